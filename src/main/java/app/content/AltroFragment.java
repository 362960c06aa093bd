/*
 * Builds the video list for the current section. Sessions named "V" whose id equals selectedId are
 * collected, along with their distinct dayOfWeek codes. Sessions sharing a code are grouped only
 * when there is more than one code. Groups are sorted and each becomes one ContentItem row. The
 * click listener gets the same code list and reads groups by row position, so groups and rows must
 * stay index-aligned.
 */
package app.content;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import it.syberel.centriestetici.PinnedSectionListView;
import it.syberel.centriestetici.SpaAdapter;

import it.syberel.sestosenso.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class AltroFragment extends Fragment {
    public SpaAdapter adapter;
    public ArrayList<ContentItem> sections = new ArrayList<>();
    public ArrayList<ListEntry> rows = new ArrayList<>();
    /**
     * A session matches only when its id equals this value.
     */
    public int selectedId = -1;
    /**
     * Sets both sort directions and which end of each sorted group represents the group.
     */
    public boolean ascending = false;
    /**
     * Holds one entry per list row, in row order.
     */
    public ArrayList<RankedItem> groups = new ArrayList<>();

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.altro_activity, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // onViewCreated runs again each time the view is made, so the rows are built afresh.
        groups.clear();
        sections.clear();
        rows.clear();
        int i;
        // collect the distinct codes of the matching video sessions
        ArrayList groupIds = new ArrayList();
        for (Session session : Navigation.currentSection.sessions) {
            if (session.name.equals("V") && selectedId == session.id) {
                Iterator idIterator = groupIds.iterator();
                while (true) {
                    if (idIterator.hasNext()) {
                        if (((Integer) idIterator.next()).intValue() == session.dayOfWeek) {
                            // i is 0 when the code is already listed and 1 when it is new; for
                            // codes 3, 5, 3 the list ends as [3, 5].
                            i = 0;
                            break;
                        }
                    } else {
                        i = 1;
                        break;
                    }
                }
                if (i != 0) {
                    groupIds.add(Integer.valueOf(session.dayOfWeek));
                }
            }
        }
        // group the matching sessions by code; every session gets its own group when there is at most one code
        for (Session session : Navigation.currentSection.sessions) {
            if (session.name.equals("V") && selectedId == session.id) {
                Iterator<RankedItem> groupIterator = groups.iterator();
                while (true) {
                    // With codes [3, 5] and sessions coded 3, 5, 3, the third session joins the
                    // first group, giving two groups; with a single code the loop stops at once.
                    if (groupIds.size() > 1 && groupIterator.hasNext()) {
                        RankedItem next = groupIterator.next();
                        if (next.priority == session.dayOfWeek) {
                            next.children.add(session);
                            i = 0;
                            break;
                        }
                    } else {
                        i = 1;
                        break;
                    }
                }
                if (i != 0 || groupIds.size() <= 1) {
                    RankedItem group = new RankedItem();
                    group.priority = session.dayOfWeek;
                    group.rating = session.startMinutes;
                    group.children = new ArrayList<>();
                    group.children.add(session);
                    groups.add(group);
                }
            }
        }
        // Collections.sort is stable, so the second sort sets the order and groups that tie under
        // it keep the order from the first sort.
        Collections.sort(groups, ascending ? RankedItem.byRatingAsc : RankedItem.byRatingDesc);
        Collections.sort(groups, ascending ? RankedItem.byPriorityAsc : RankedItem.byPriorityDesc);
        for (RankedItem group : groups) {
            Collections.sort(group.children, ascending ? Session.byStartAscending : Session.byStartDescending);
            // Takes index 0 when ascending and the last child otherwise; the click listener picks
            // its session the same way.
            Session shown = group.children.get(ascending ? 0 : group.children.size() - 1);
            ContentItem item = new ContentItem();
            item.subtitle = shown.endTime;
            // With more than one code the row shows the start time, otherwise the session notes.
            item.title = groupIds.size() <= 1 ? shown.notes : shown.startTime;
            SectionItem sectionItem = new SectionItem();
            sectionItem.imageUrl = item.subtitle;
            sectionItem.title = item.title;
            ArrayList<SectionItem> subItems = new ArrayList<>();
            subItems.add(sectionItem);
            item.subItems = subItems;
            sections.add(item);
        }
        // Rows are added in group order, one per group.
        rows.addAll(sections);
        PinnedSectionListView pinnedSectionListView = view.findViewById(R.id.basic_list_view);
        pinnedSectionListView.setDividerHeight(0);
        adapter = new SpaAdapter(getContext(), rows);
        pinnedSectionListView.setAdapter(adapter);
        // 1 is AbsListView.CHOICE_MODE_SINGLE.
        pinnedSectionListView.setChoiceMode(1);
        Context context = getContext();
        // The listener keeps references to groupIds and this fragment and reads groups, adapter
        // and ascending only when a row is clicked.
        pinnedSectionListView.setOnItemClickListener(new VideoItemClickListener(this, groupIds, context));
    }
}
