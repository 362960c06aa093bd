/*
 * Shows the current section's center items, either all of them or one category, in a
 * pinned-section list sorted by CenterItem.defaultOrder, with taps handled by
 * ListItemClickListener2. The list is rebuilt from Navigation.currentSection every time the view
 * is created.
 */
package app.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import it.syberel.centriestetici.CenterListAdapter;
import it.syberel.centriestetici.PinnedSectionListView;
import it.syberel.sestosenso.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ListFragment extends Fragment {

    public CenterListAdapter adapter;

    /**
     * Category to show; -1 shows every item, and the default 0 matches only items whose categoryId
     * is 0.
     */
    public int categoryFilter;
    public String searchText = "";

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.altro_activity, container, false);
        return view;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {

        if (searchText == null) {
            searchText = "";
        }

        // retrieve theme objects
        final List<CenterItem> allItems = Navigation.currentSection.centerItems;

        // build first level list
        final ArrayList<CenterItem> items = new ArrayList<CenterItem>();
        for (final CenterItem item : allItems) {
            // Example: a filter of 3 keeps items with categoryId 3; a filter of -1 keeps all.
            if ((item.categoryId == categoryFilter) || (categoryFilter == -1)) {
                items.add(item);
            }
        }
        Collections.sort(items, CenterItem.defaultOrder);
        // Copied into a list of ListEntry because that is the row type the adapter takes.
        final ArrayList<ListEntry> filteredItems = new ArrayList<ListEntry>();
        filteredItems.addAll(items);

        final PinnedSectionListView listView = view.findViewById(R.id.basic_list_view);
        listView.setDividerHeight(0);
        // Kept in a field so the click listener can ask it whether a tapped position is enabled.
        adapter = new CenterListAdapter(this.getActivity(), filteredItems);
        listView.setAdapter(adapter);
        listView.setChoiceMode(PinnedSectionListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new ListItemClickListener2(this));
    }
}
