/*
 * Shows a page in a WebView, with an optional button that opens currentUrl outside the app.
 * onViewCreated shows a loading toast that WebLoadClient cancels when a page finishes, enables
 * JavaScript, and posts a WebLoadRunnable that decides how currentUrl is loaded. onDestroy
 * destroys the WebView.
 */
package app.content;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import it.syberel.sestosenso.R;

@SuppressLint("SetJavaScriptEnabled")
public class WebFragment extends Fragment {

    /**
     * Must be set before onViewCreated; the posted runnable may rewrite it, and the browse button
     * reads it at click time.
     */
    public String currentUrl;
    /**
     * Decides whether the browse button is shown and given a click listener.
     */
    public boolean browsable;
    public WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_pager_web_view, container, false);
        return view;
    }

    @Override
    public void onDestroy() {
        // webView is null if onViewCreated never ran.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {

        webView = view.findViewById(R.id.web_view);

        final ImageButton browseButton = view.findViewById(R.id.browsable_button);
        browseButton.setVisibility(browsable ? View.VISIBLE : View.GONE);
        if (browsable) {
            browseButton.setOnClickListener(new BrowseClickListener(this));
        }

        // The same toast goes to the client, so the first finished page cancels it.
        final Toast toast = Toast.makeText(getContext(), getString(R.string.Loading), Toast.LENGTH_SHORT);
        toast.show();
        webView.setWebViewClient(new WebLoadClient(toast));
        final WebSettings webSettings = webView.getSettings();
        webSettings.setLoadsImagesAutomatically(true);
        // Needed for scripts in the loaded pages, including the embed script that WebLoadRunnable
        // can add.
        webSettings.setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Posting defers the load until onViewCreated has returned and the view is attached.
        webView.post(new WebLoadRunnable(this));
    }
}
