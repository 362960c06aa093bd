// Stand-in for the ImageGallery library's full-screen adapter: holds the full-screen image loader interface.
package d2;

import android.widget.ImageView;
import android.widget.LinearLayout;

public class a_2 {

    /** Loads imageUrl into imageView at the given width; progress is the container behind the image. */
    public interface a_3 {
        void f(ImageView imageView, String imageUrl, int width, LinearLayout progress);
    }
}
