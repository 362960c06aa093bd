// Stand-in for the PdfViewPager library's bitmap pool: a fixed number of slots (b) for page bitmaps (a).
package t6;

import android.graphics.Bitmap;

public class d_2 {

    public final Bitmap[] a;
    public final int b;

    public d_2(int size) {
        a = new Bitmap[size];
        b = size;
    }
}
