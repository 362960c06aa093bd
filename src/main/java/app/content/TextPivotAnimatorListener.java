/*
 * When an animation ends, resets a text label's pivot to the stored point; the label counterpart
 * of FabPivotAnimatorListener.
 */
package app.content;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.TextView;

public final class TextPivotAnimatorListener extends AnimatorListenerAdapter {
    public final TextView label;
    /**
     * Pivot coordinates in the label's own pixels, set only at animation end.
     */
    public final float pivotX;
    public final float pivotY;

    public TextPivotAnimatorListener(TextView label, float pivotX, float pivotY) {
        this.label = label;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        label.setPivotX(pivotX);
        label.setPivotY(pivotY);
    }
}
