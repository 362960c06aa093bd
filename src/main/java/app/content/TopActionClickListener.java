/*
 * Click handler for the detail page's top action button; like the bottom one, it runs
 * DetailFragment.openItemLink on its fragment.
 */
package app.content;

import android.view.View;

public final class TopActionClickListener implements View.OnClickListener {
    public final DetailFragment fragment;

    public TopActionClickListener(DetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DetailFragment.openItemLink(fragment);
    }
}
