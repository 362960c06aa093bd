/*
 * Opens the web fragment's currentUrl through an ACTION_VIEW intent when its button is clicked;
 * the URL is read at click time, so any rewrite made while loading is what gets opened.
 */
package app.content;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class BrowseClickListener implements View.OnClickListener {

    public final WebFragment owner;

    public BrowseClickListener(WebFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        final Uri uri = Uri.parse(owner.currentUrl);
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        owner.startActivity(intent);
    }
}
