// Stand-in for the Ramotion CardSlider library's DefaultViewUpdater: the cards after the active one
// shrink, down to 80 %, and the card leaving on the left fades out.
package com.ramotion.cardslider;

import android.view.View;

public class DefaultViewUpdater {

    /** Gives a card its look; position is its place in the row: 0 = active, 1 = next, -1 = one before. */
    public void updateView(View view, float position) {
        float scale = position < 0 ? 1f : Math.max(0.8f, 1f - 0.2f * position);
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setAlpha(position < 0 ? Math.max(0f, 1f + position) : 1f);
    }
}
