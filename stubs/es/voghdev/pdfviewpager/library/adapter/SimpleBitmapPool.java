// Stand-in for the PdfViewPager library's SimpleBitmapPool: a fixed number of slots (poolSize) for page bitmaps (bitmaps).
package es.voghdev.pdfviewpager.library.adapter;

import android.graphics.Bitmap;

public class SimpleBitmapPool {

    public final Bitmap[] bitmaps;
    public final int poolSize;

    public SimpleBitmapPool(int size) {
        bitmaps = new Bitmap[size];
        poolSize = size;
    }
}
