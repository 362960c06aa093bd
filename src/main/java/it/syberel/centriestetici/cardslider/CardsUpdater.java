/*
 * Extends the card slider's default per-card update by cross-fading two layers inside each
 * CardView as it scrolls.
 */
package it.syberel.centriestetici.cardslider;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.ramotion.cardslider.DefaultViewUpdater;

public class CardsUpdater extends DefaultViewUpdater {

    @Override
    public final void updateView(View view, float progress) {
        super.updateView(view, progress);

        // Assumes each card is a CardView whose child 0 is the background and child 1 the content
        // container.
        CardView cardView = (CardView) view;
        View container = cardView.getChildAt(1);

        View bkg = cardView.getChildAt(0);

        // The alpha read here is the one the default updater just set; the card itself is forced
        // opaque and that value is split between the layers, e.g. 0.4 gives the container 0.5 and
        // the background 0.7.
        if (progress < 0) {
            float alpha = view.getAlpha();
            view.setAlpha(1.0f);
            container.setAlpha(0.9f - alpha);
            bkg.setAlpha(0.3f + alpha);
        } else {
            container.setAlpha(0f);
            bkg.setAlpha(1f);
        }
    }
}
