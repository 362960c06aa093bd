/*
 * Lists the current section's sessions that match a fixed name and the selected id, grouped by
 * dayOfWeek in a pinned-section list, and loads images for the gallery activities. onViewCreated
 * filters Navigation.currentSection.sessions, buckets the matches into RankedItem groups, sorts
 * the groups by priority, then turns each group's first session into a ContentItem row holding one
 * SectionItem. The rows fill items, which backs a SpaAdapter, and clicks go to a
 * GalleryItemClickListener. The two load methods fill a thumbnail or full-screen ImageView from a
 * URL, or clear it when the URL is empty.
 */
package app.content;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.etiennelawlor.imagegallery.library.activities.FullScreenImageGalleryActivity;
import com.etiennelawlor.imagegallery.library.activities.ImageGalleryActivity;
import com.etiennelawlor.imagegallery.library.adapters.FullScreenImageGalleryAdapter;
import com.etiennelawlor.imagegallery.library.adapters.ImageGalleryAdapter;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import it.syberel.centriestetici.PinnedSectionListView;
import it.syberel.centriestetici.SpaAdapter;
import it.syberel.sestosenso.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GalleryFragment extends Fragment implements ImageGalleryAdapter.ImageThumbnailLoader, FullScreenImageGalleryAdapter.FullScreenImageLoader {

    /**
     * Section rows built from the groups; all of them are then copied into items.
     */
    public ArrayList<ContentItem> sections = new ArrayList<ContentItem>();
    public ArrayList<ListEntry> items = new ArrayList<ListEntry>();

    public SpaAdapter adapter;

    /**
     * Session id a session must carry to be listed; with the default -1 only sessions whose id is
     * -1 match, so it has to be set before onViewCreated runs.
     */
    public int selectedGroup = -1;
    /**
     * Sort direction for the groups; false sorts by descending priority.
     */
    public boolean ascending = false;
    /**
     * Working buckets, one for each distinct dayOfWeek among the matching sessions.
     */
    public ArrayList<RankedItem> groups = new ArrayList<RankedItem>();

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.altro_activity, container, false);
        return view;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {

        // Binds ButterKnife to the host activity, not to this fragment's view.
        ButterKnife.bind(getActivity());

        // retrieve theme objects
        final String gruppoScelto = "I";

        // Both loaders are registered through static setters on the gallery activity classes, so
        // this fragment loads images for galleries opened after this point.
        ImageGalleryActivity.setImageThumbnailLoader(this);
        FullScreenImageGalleryActivity.setFullScreenImageLoader(this);

        // Read on every view creation, so the list follows whichever section is current at that
        // moment.
        final List<Session> allItems = Navigation.currentSection.sessions;
        // onViewCreated runs again each time the view is made, so the rows are built afresh.
        groups.clear();
        sections.clear();
        items.clear();

        // group the items and build list
            for (Session item : allItems) {
                // A session is kept only if its name equals "I" and its id equals selectedGroup;
                // name must be non-null or equals throws.
                if (item.name.equals(gruppoScelto) &&
                        (selectedGroup == item.id)) {
                    boolean nuovoGruppo = true;
                    // Linear scan for a group with this dayOfWeek; the first match takes the
                    // session, so each dayOfWeek yields one group. Example: sessions with days 2,
                    // 4, 2 give two groups, day 2 holding two sessions and day 4 one.
                    for (RankedItem group : groups) {
                        if (group.priority == item.dayOfWeek) {
                            group.children.add(item);
                            nuovoGruppo = false;
                            break;
                        }
                    }
                    if (nuovoGruppo) {
                        RankedItem nuovoGruppoItem = new RankedItem();
                        nuovoGruppoItem.priority = item.dayOfWeek;
                        nuovoGruppoItem.children = new ArrayList<Session>();
                        nuovoGruppoItem.children.add(item);
                        groups.add(nuovoGruppoItem);
                    }

                }
            }
            // Sorted before the rows are built, so the row order follows group priority.
            Collections.sort(groups, ascending ? RankedItem.byPriorityAsc : RankedItem.byPriorityDesc);
            for (RankedItem group : groups) {
                // A group is only created together with its first session, so every group has at
                // least one child and get(0) cannot fail.
                final Session sampleItem = group.children.get(0);
                ContentItem firstLevel = new ContentItem();
                // The row takes the first session's startTime as title and endTime as subtitle;
                // later sessions in the group are not shown in the row.
                firstLevel.subtitle = sampleItem.endTime;
                firstLevel.title = sampleItem.startTime;
                final SectionItem secondLevel = new SectionItem();
                // The child's imageUrl receives the endTime text copied from the row subtitle.
                secondLevel.imageUrl = firstLevel.subtitle;
                secondLevel.title = firstLevel.title;
                ArrayList<SectionItem> childrenOfFirst = new ArrayList<SectionItem>();
                childrenOfFirst.add(secondLevel);
                firstLevel.subItems = childrenOfFirst;
                sections.add(firstLevel);
            }

            // Only the section rows are added; each SectionItem reaches the adapter only through
            // its ContentItem's subItems.
            items.addAll(sections);

        // setup list view
        final PinnedSectionListView listView = view.findViewById(R.id.basic_list_view);
        listView.setDividerHeight(0);
        adapter = new SpaAdapter(getContext(), items);
        listView.setAdapter(adapter);
        listView.setChoiceMode(PinnedSectionListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new GalleryItemClickListener(this, getContext()));
    }

    // region libreria ImageGalleryActivity
    @Override
    public void loadImageThumbnail(ImageView thumbnailImageView, String imageUrl, int dimension) {
        // A null or empty URL clears the image so a reused ImageView shows no earlier picture;
        // dimension is used for both width and height, giving a square thumbnail.
        if (!TextUtils.isEmpty(imageUrl))
            AppUtility.loadImageSized(
                    thumbnailImageView.getContext(),
                    thumbnailImageView,
                    imageUrl,
                    dimension,
                    dimension);
        else thumbnailImageView.setImageDrawable(null);
    }

    @Override
    public void loadFullScreenImage(ImageView imageView, String imageUrl, final int size, final LinearLayout llProgressBar) {
        // The progress layout background is set black whatever the URL.
        llProgressBar.setBackgroundColor(getResources().getColor(R.color.coloreNero));
        if (!TextUtils.isEmpty(imageUrl)) {
            final RequestCreator request = Picasso.get().load(imageUrl);
            // A height of 0 lets Picasso keep the aspect ratio: a 2000x1000 image at size 1000 is
            // loaded as 1000x500.
            request.resize(size, 0);
            // The null callback means no success or error hook runs, and llProgressBar is not
            // hidden by this method.
            request.into(imageView, null);
        } else imageView.setImageDrawable(null);
    }
    // endregion libreria ImageGalleryActivity
}
