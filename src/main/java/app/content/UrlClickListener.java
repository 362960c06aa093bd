/*
 * Opens the PDF fragment's pdfUrl in another app through an ACTION_VIEW intent when its button is
 * clicked; the URL is read at click time.
 */
package app.content;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class UrlClickListener implements View.OnClickListener {

    public final PdfFragment owner;

    public UrlClickListener(PdfFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        final Uri uri = Uri.parse(owner.pdfUrl);
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        owner.startActivity(intent);
    }
}
