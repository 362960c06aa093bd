// Stand-in for the ImageGallery library's ImageGalleryActivity: a grid of thumbnails (three a row) of the
// "KEY_IMAGES" urls, loaded by the loader given to setImageThumbnailLoader; a tap opens
// FullScreenImageGalleryActivity at that image.
package com.etiennelawlor.imagegallery.library.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.etiennelawlor.imagegallery.library.adapters.ImageGalleryAdapter;

import java.util.ArrayList;

public class ImageGalleryActivity extends Activity {

    /** Thumbnail loader, set by the app before starting this screen. */
    private static ImageGalleryAdapter.ImageThumbnailLoader imageThumbnailLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ArrayList<String> images = getIntent().getStringArrayListExtra("KEY_IMAGES");
        String title = getIntent().getStringExtra("KEY_TITLE");
        if (title != null) setTitle(title);
        int size = getResources().getDisplayMetrics().widthPixels / 3;
        GridLayout grid = new GridLayout(this);
        grid.setColumnCount(3);
        for (int i = 0; i < images.size(); i++) {
            final int position = i;
            ImageView thumbnail = new ImageView(this);
            thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            grid.addView(thumbnail, size, size);
            imageThumbnailLoader.loadImageThumbnail(thumbnail, images.get(i), size);
            thumbnail.setOnClickListener(v -> {
                Intent intent = new Intent(this, FullScreenImageGalleryActivity.class);
                intent.putStringArrayListExtra("KEY_IMAGES", images);
                intent.putExtra("KEY_POSITION", position);
                startActivity(intent);
            });
        }
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(grid);
        setContentView(scrollView);
    }

    public static void setImageThumbnailLoader(ImageGalleryAdapter.ImageThumbnailLoader loader) {
        imageThumbnailLoader = loader;
    }
}
