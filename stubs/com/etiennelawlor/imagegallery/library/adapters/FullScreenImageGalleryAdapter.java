// Stand-in for the ImageGallery library's FullScreenImageGalleryAdapter: holds the full-screen image loader interface.
package com.etiennelawlor.imagegallery.library.adapters;

import android.widget.ImageView;
import android.widget.LinearLayout;

public class FullScreenImageGalleryAdapter {

    /** Loads imageUrl into imageView at the given width; progress is the container behind the image. */
    public interface FullScreenImageLoader {
        void loadFullScreenImage(ImageView imageView, String imageUrl, int width, LinearLayout progress);
    }
}
