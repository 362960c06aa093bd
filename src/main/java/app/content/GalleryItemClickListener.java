/*
 * Turns a click on the gallery list into an ImageGalleryActivity launch. It checks that the row is
 * enabled, reads the matching group from the fragment, builds whole image URLs from the group's
 * children and passes them with a title. The click position indexes both the adapter and
 * fragment.groups, so the two must stay in the same order.
 */
package app.content;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.etiennelawlor.imagegallery.library.activities.ImageGalleryActivity;

import java.util.ArrayList;

/**
 * Opens the image gallery with all the images of the clicked album.
 */
public final class GalleryItemClickListener implements AdapterView.OnItemClickListener {

    public final GalleryFragment fragment;
    public final Context context;

    public GalleryItemClickListener(GalleryFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Rows the adapter reports as disabled ignore clicks.
        if (fragment.adapter.isEnabled(position)) {
            // One row per group, in the order GalleryFragment built them.
            RankedItem group = fragment.groups.get(position);
            ArrayList<String> images = new ArrayList<>();
            for (Session session : group.children) {
                // endTime holds the image; a bare file name lives under the section's address,
                // because the full-screen loader takes only whole URLs.
                images.add(session.endTime.startsWith("http") ? session.endTime : Navigation.currentSection.otherPageUrl + session.endTime);
            }
            Intent intent = new Intent(context, ImageGalleryActivity.class);
            intent.putStringArrayListExtra("KEY_IMAGES", images);
            // The title is the first child's startTime, so every group needs at least one child.
            intent.putExtra("KEY_TITLE", group.children.get(0).startTime);
            fragment.startActivity(intent);
        }
    }
}
