// Stand-in for the PdfViewPager library's PDFPagerAdapter: pages the downloaded PDF (a file name in the
// cache dir) with android.graphics.pdf.PdfRenderer (renderer), one page bitmap per page kept in the pool
// bitmapContainer. Where the host can't open or render a PDF (Robolectric has no PDF engine) a page is a
// plain "page N" text.
package es.voghdev.pdfviewpager.library.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.io.File;
import java.io.IOException;

public class PDFPagerAdapter extends PagerAdapter {

    private final Context context;
    public PdfRenderer renderer;
    public final SimpleBitmapPool bitmapContainer = new SimpleBitmapPool(3);

    public PDFPagerAdapter(Context context, String fileName) {
        this.context = context;
        ParcelFileDescriptor file = null;
        try {
            file = ParcelFileDescriptor.open(new File(context.getCacheDir(), fileName), ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(file);
        } catch (Exception | LinkageError noEngine) {
            // the renderer owns the file only once it is made
            if (file != null) try { file.close(); } catch (IOException ignored) { }
        }
    }

    /** The PDF's page count; one stand-in page when it can't be opened. */
    @Override
    public int getCount() {
        return renderer != null ? renderer.getPageCount() : 1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        try (PdfRenderer.Page page = renderer.openPage(position)) {
            Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            bitmapContainer.bitmaps[position % bitmapContainer.poolSize] = bitmap;
            ImageView image = new ImageView(context);
            image.setImageBitmap(bitmap);
            view = image;
        } catch (RuntimeException | LinkageError noEngine) {
            TextView text = new TextView(context);
            text.setText("page " + (position + 1));
            view = text;
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
