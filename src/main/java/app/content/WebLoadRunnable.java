package app.content;

import android.text.TextUtils;

/**
 * Chooses how WebFragment loads currentUrl. It is posted to the WebView, so it runs on the UI
 * thread after onViewCreated returns.
 */
public final class WebLoadRunnable implements Runnable {

    public final WebFragment owner;

    public WebLoadRunnable(WebFragment owner) {
        this.owner = owner;
    }

    public void run() {
        // URLs containing "acuity" are embedded in an iframe with the embed script. htmlEncode
        // keeps quotes and '&' in the URL from ending the src attribute.
        if (owner.currentUrl != null &&
                owner.currentUrl.contains("acuity")) {
            final String acuityHtml =
                    "<iframe src=\"" +
                            TextUtils.htmlEncode(owner.currentUrl) +
                            "\" width=\"100%\" " +
                            "height=\"800\" " +
                            "frameBorder=\"0\">" +
                            "</iframe>" +
                            "\n" +
                            "<script src=\"" +
                            "https://embed.acuityscheduling.com/js/embed.js" +
                            "\" type=\"text/javascript\">" +
                            "</script>";
            owner.webView.loadData(
                    acuityHtml,
                    "text/html",
                    "utf-8");
        } else if (owner.currentUrl != null &&
                owner.currentUrl.contains("shedul")) {
            final String sheduleHtml =
                    "<iframe src=\"" +
                            TextUtils.htmlEncode(owner.currentUrl) +
                            "\" width=\"100%\" " +
                            "height=\"100%\" " +
                            "frameBorder=\"0\">" +
                            "</iframe>" +
                            "\n";
            owner.webView.loadData(
                    sheduleHtml,
                    "text/html",
                    "utf-8");
        } else { // other
            if (owner.currentUrl != null) {
                // A ".pdf" anywhere in the URL, or "/file.html" for that one appKey only, is shown
                // through the document viewer, once: a URL already wrapped is left as it is.
                if ((owner.currentUrl.contains(".pdf") ||
                        (owner.currentUrl.endsWith("/file.html") && Navigation.currentSection.appKey.equals("piscinadellerose")))
                        && !owner.currentUrl.startsWith("http://docs.google.com/gview?embedded=true&url=")) {
                    // This rewrites the field itself, so browse clicks open the viewer URL.
                    owner.currentUrl = "http://docs.google.com/gview?embedded=true&url=" +
                            owner.currentUrl;
                }
            }
            // This path is taken when currentUrl matches neither embed pattern, including when it
            // is null.
            owner.webView.loadUrl(owner.currentUrl);
        }
    }
}
