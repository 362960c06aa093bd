/*
 * Waits until a scroll of the slider settles, then reads the active card from the activity's
 * layout manager and shows it.
 */
package adapters;

import androidx.recyclerview.widget.RecyclerView;

import it.syberel.centriestetici.cardslider.CardSliderActivity;

/**
 * When the slider comes to rest, the header shows the title of the card that became active.
 */
public class ScrollListener extends RecyclerView.OnScrollListener {

    public final CardSliderActivity activity;

    public ScrollListener(CardSliderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            int pos = activity.layoutManager.getActiveCardPosition();
            // The position check keeps a settle on the same card from showing that card again.
            if (pos != activity.currentPosition) activity.showPlaceAt(pos);
        }
    }
}
