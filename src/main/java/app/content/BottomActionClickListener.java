/*
 * Click handler for the detail page's lower action button; it passes its fragment to
 * DetailFragment.openItemLink, which acts on the item's action.
 */
package app.content;

import android.view.View;

public final class BottomActionClickListener implements View.OnClickListener {
    public final DetailFragment fragment;

    public BottomActionClickListener(DetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DetailFragment.openItemLink(fragment);
    }
}
