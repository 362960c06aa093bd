// Stand-in for the ImageGallery library's thumbnail adapter: holds the thumbnail loader interface.
package d2;

import android.widget.ImageView;

public class b_2 {

    /** Loads imageUrl into a square thumbnail of the given size. */
    public interface b_3 {
        void h(ImageView imageView, String imageUrl, int dimension);
    }
}
