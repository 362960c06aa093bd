/*
 * When an animation ends, puts a floating action button's pivot back to the stored point, so later
 * scaling or rotation turns around it again.
 */
package app.content;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabPivotAnimatorListener extends AnimatorListenerAdapter {
    public final FloatingActionButton button;
    /**
     * Pivot coordinates in the button's own pixels, applied only when the animation ends.
     */
    public final float pivotX;
    public final float pivotY;

    public FabPivotAnimatorListener(FloatingActionButton button, float pivotX, float pivotY) {
        this.button = button;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        button.setPivotX(pivotX);
        button.setPivotY(pivotY);
    }
}
