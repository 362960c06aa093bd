// Stand-in for the Ramotion CardSlider library's CardSnapHelper: after a scroll or fling the row settles
// with a whole card at the active place (a fling moves one card in its direction).
package com.ramotion.cardslider;

import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class CardSnapHelper extends LinearSnapHelper {

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        return layoutManager.findViewByPosition(((CardSliderLayoutManager) layoutManager).getActiveCardPosition());
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        return new int[]{layoutManager.getDecoratedLeft(targetView) - ((CardSliderLayoutManager) layoutManager).activeCardLeft, 0};
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        int active = ((CardSliderLayoutManager) layoutManager).getActiveCardPosition();
        if (active == RecyclerView.NO_POSITION) return RecyclerView.NO_POSITION;
        return Math.max(0, Math.min(layoutManager.getItemCount() - 1, active + Integer.signum(velocityX)));
    }
}
