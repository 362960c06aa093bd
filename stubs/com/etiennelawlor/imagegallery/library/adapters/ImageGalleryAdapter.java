// Stand-in for the ImageGallery library's ImageGalleryAdapter: holds the thumbnail loader interface.
package com.etiennelawlor.imagegallery.library.adapters;

import android.widget.ImageView;

public class ImageGalleryAdapter {

    /** Loads imageUrl into a square thumbnail of the given size. */
    public interface ImageThumbnailLoader {
        void loadImageThumbnail(ImageView imageView, String imageUrl, int dimension);
    }
}
