/*
 * Cancels the loading toast once the WebView reports a finished page.
 */
package app.content;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

public final class WebLoadClient extends WebViewClient {

    public final Toast toast;

    public WebLoadClient(Toast toast) {
        this.toast = toast;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        // Runs for every finished page; cancelling a toast already dismissed has no effect.
        toast.cancel();
    }
}
