/*
 * Shows the URL from the "newUrl" extra in a WebView with JavaScript on, with a loading toast that
 * is cancelled when a page finishes or a key is pressed. For pages whose URL contains a fixed
 * marker, it downloads a script once per activity and runs it each time such a page finishes
 * loading. PDF links go through an embedded document viewer. The back key walks WebView history
 * before leaving, and WebView state is saved and restored across recreation instead of reloading
 * the URL.
 */
package it.syberel.centriestetici;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import it.syberel.sestosenso.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Random;

import app.content.Navigation;

/**
 * JavaScript is enabled in onCreate, so the lint warning for it is suppressed on the class.
 */
@SuppressLint("SetJavaScriptEnabled")
public class WebActivity extends AppCompatActivity {

    public Toast loadingToast;
    /**
     * Cached script text: null until the first marked page finishes, then reused for every later
     * one.
     */
    public StringBuilder pageScript = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.web_activity);
        // Must be non-null, since url.contains is called on it below.
        final String url = getIntent().getStringExtra("newUrl");
        // When true, a button opens the same URL in an external app through ACTION_VIEW.
        boolean browsable = getIntent().getBooleanExtra("browsable", false);

        final WebView webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);

        ImageButton browsableButton = (ImageButton) findViewById(R.id.browsable_button);
        browsableButton.setVisibility(browsable?View.VISIBLE:View.GONE);
        if(browsable) {
            browsableButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri webpage = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                    startActivity(intent);
                }
            });
        }

        loadingToast = Toast.makeText(this, getString(R.string.Loading), Toast.LENGTH_SHORT);
        loadingToast.show();

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (loadingToast != null) loadingToast.cancel();
                // Runs only for marked URLs that lack the referrer parameter checked here.
                if(url.contains("gazzettaufficiale") && !url.contains("referrer=Safari")) {
                    if(pageScript==null) {
                        // Tablets and phones fetch different script files; the random version
                        // value, from 1 to 10000, makes each download request a different URL.
                        String fileName = getResources().getBoolean(R.bool.isTablet) ? "gazzetta03" : "gazzetta04";
                        String settings = "https://scripts.example/apps/gazzettaufficiale/gazzettaufficiale/js/"+ fileName +".js?version=" + (1+ new Random().nextInt(10000));
                        pageScript = new StringBuilder();
                        try {
                            URL jsonUrl = new URL(settings);
                            BufferedReader reader = new BufferedReader(new InputStreamReader(jsonUrl.openStream()));
                            String line;
                            // Lines are trimmed and joined with no separator, so the script must
                            // not rely on line breaks.
                            while ((line = reader.readLine()) != null) {
                                pageScript.append(line.trim());
                            }
                            reader.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The script's result value is ignored.
                    webView.evaluateJavascript(pageScript.toString(), new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                        }
                    });
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false keeps every navigation inside this WebView instead of handing
                // links to other apps.
                return false;
            }
        });
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Marked URLs get overview mode, a wide viewport and zoom controls.
        if(url.contains("gazzettaufficiale")) {
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setBuiltInZoomControls(true);
        }
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // load the page only when there is no saved state to restore
        if (savedInstanceState == null) {
            // WebView does not render PDFs itself, so PDF links, and "/file.html" on this one
            // appKey, go through the embedded document viewer.
            if ((url.contains(".pdf")) || (url.endsWith("/file.html") && Navigation.currentSection.appKey.equals("piscinadellerose"))) {
                webView.loadUrl("http://docs.google.com/gview?embedded=true&url=" + url);
            } else {
                webView.loadUrl(url);
            }
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (loadingToast != null) loadingToast.cancel();
        // This allows the user to go back to the previous page inside the webview,
        // instead of finishing the activity
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The WebView is looked up by id again because onCreate keeps it only in a local.
            WebView webView = (WebView) findViewById(R.id.webview);
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    // Restore the saved state of the web view
    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        WebView webView = (WebView) findViewById(R.id.webview);
        webView.restoreState(savedInstanceState);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        WebView webView = (WebView) findViewById(R.id.webview);
        // Saves the WebView's back/forward list into the bundle; the platform passes it to
        // onRestoreInstanceState after onCreate, which skipped loadUrl because the bundle was
        // non-null.
        webView.saveState(outState);
    }
}
