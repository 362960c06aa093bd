package app.content;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.adapter.SimpleBitmapPool;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;

import it.syberel.sestosenso.R;

/**
 * Shows a remote PDF. The view is built in onViewCreated, and onSuccess() adds it to remoteRoot with the browse
 * button.
 */
public class PdfFragment extends Fragment implements DownloadFile.Listener {

    public Toast loadingToast;
    public RemotePDFViewPager pdfView;
    public PDFPagerAdapter pdfAdapter;

    public RelativeLayout remoteRoot;
    public ImageButton browseButton;
    public String pdfUrl;
    public boolean browsable;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.pdf_activity, container, false);
        return view;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        remoteRoot = view.findViewById(R.id.remote_pdf_root);
        browseButton = view.findViewById(R.id.browsable_button);
        // The button is hidden unless browsable, and the listener is attached only when it can be
        // seen.
        browseButton.setVisibility(browsable ? View.VISIBLE : View.GONE);
        if (browsable) {
            browseButton.setOnClickListener(new UrlClickListener(this));
        }
        // The pager view is created here but not added to any layout. It is added in onSuccesgetContext().
        pdfView = new RemotePDFViewPager(getContext(), pdfUrl, this);
        pdfView.setId(R.id.pdfViewPager);
        // The toast is kept in a field so onSuccesgetContext() can cancel it.
        loadingToast = Toast.makeText(getContext(), getString(R.string.Loading), Toast.LENGTH_SHORT);
        loadingToast.show();
    }

    @Override
    public void onSuccess(final String url, final String destinationPath) {
        // The page may have been swiped away and destroyed while the file was downloading.
        if (!isAdded()) return;
        if (loadingToast != null)
            loadingToast.cancel();
        pdfAdapter = new PDFPagerAdapter(getContext(),
                url.substring(url.lastIndexOf('/') + 1));
        pdfView.setAdapter(pdfAdapter);
        // The root is emptied so the pager and button are each added once. The button is added
        // after the pager so it draws on top of it.
        remoteRoot.removeAllViews();
        browseButton.setVisibility(browsable ? View.VISIBLE : View.GONE);
        browseButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.circle_browsable_button));
        browseButton.setImageResource(R.drawable.browsable);
        browseButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        browseButton.setAdjustViewBounds(true);
        pdfView.setVisibility(View.VISIBLE);
        remoteRoot.addView(this.pdfView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        remoteRoot.addView(browseButton);
    }

    @Override
    public void onProgressUpdate(int progress, int total) {
    }

    @Override
    public void onFailure(Exception exception) {
        exception.printStackTrace();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pdfAdapter != null) {
            // recycle the cached page bitmaps
            final SimpleBitmapPool cache = pdfAdapter.bitmapContainer;
            if (cache != null) {
                // Slots are nulled after recycling so a recycled bitmap cannot be drawn again.
                // Only the first cache.poolSize slots are visited.
                for (int i = 0; i < cache.poolSize; i++) {
                    final Bitmap bitmap = cache.bitmaps[i];
                    if (bitmap != null) {
                        bitmap.recycle();
                        cache.bitmaps[i] = null;
                    }
                }
            }
            // The adapter's renderer is closed only after the page bitmaps are released.
            if (pdfAdapter.renderer != null) {
                pdfAdapter.renderer.close();
            }
        }
    }
}
