/*
 * Opens the full-screen image gallery from the detail image, passing a list with just the
 * fragment's current image and starting at position 0.
 */
package app.content;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.etiennelawlor.imagegallery.library.activities.FullScreenImageGalleryActivity;

import java.util.ArrayList;

public final class GalleryClickListener implements View.OnClickListener {
    public final Context context;
    public final DetailFragment fragment;

    public GalleryClickListener(DetailFragment fragment, FragmentActivity context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(context, FullScreenImageGalleryActivity.class);
        Bundle extras = new Bundle();
        final ArrayList<String> images = new ArrayList<String>();
        // The item is read at click time, so it must still be set; DetailFragment attaches this
        // listener only when it has one. The gallery then loads the picture through
        // DetailFragment.loadFullScreenImage.
        images.add(fragment.item.imageUrl);
        extras.putStringArrayList("KEY_IMAGES", images);
        extras.putInt("KEY_POSITION", 0);
        i.putExtras(extras);
        fragment.startActivity(i);
    }
}
