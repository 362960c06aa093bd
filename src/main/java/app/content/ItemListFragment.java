/*
 * Lists the current section's content entries whose sectionId equals this fragment's sectionId in
 * a pinned-section list view, and sends taps to ListItemClickListener. sectionId must be set
 * before the view is created, as TitlePagerAdapter does. items holds the matching entries and
 * displayItems the rows handed to the adapter.
 */
package app.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import it.syberel.centriestetici.PinnedSectionListView;
import it.syberel.centriestetici.SpaAdapter;
import it.syberel.sestosenso.R;

import java.util.ArrayList;
import java.util.Collections;

public class ItemListFragment extends Fragment {

    // Items from section
    public ArrayList<ContentItem> items = new ArrayList<ContentItem>();

    // Rows shown in the list
    public ArrayList<ListEntry> displayItems = new ArrayList<ListEntry>();

    public int sectionId;

    public SpaAdapter adapter;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.altro_activity, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        boolean isOrderAsc = true;
        // onViewCreated runs again each time the view is made, so the rows are built afresh.
        items.clear();
        displayItems.clear();
        for (ContentItem item : Navigation.currentSection.contentItems) {
            if (item.sectionId == sectionId) {
                items.add(item);
                // The last matching entry decides the order: if entries flagged true, true, false
                // match, the list sorts descending.
                isOrderAsc = item.sortAscending;
            }
        }
        // Descending sorts by sortOrder from high to low; otherwise the entries keep their order
        // from contentItems.
        if (isOrderAsc == false) {
            Collections.sort(items, ContentItem.ORDER_DESC_COMPARATOR);
        }

        displayItems.addAll(items);

        PinnedSectionListView listView = (PinnedSectionListView) view.findViewById(R.id.basic_list_view);
        listView.setDividerHeight(0);
        // The adapter is kept in a field because ListItemClickListener asks it which rows are
        // enabled.
        listView.setAdapter(adapter = new SpaAdapter(getActivity(), displayItems));
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new ListItemClickListener(this, getActivity()));
    }
}
