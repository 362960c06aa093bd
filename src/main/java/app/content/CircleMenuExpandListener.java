/*
 * Animation listener tied to one circle menu button and its label. At the start it marks the menu
 * busy and raises that button, its label and the ring effect one step above the base elevation,
 * dropping every other button and label to zero. At the end it clears the busy flag and puts all
 * buttons, labels and the ring back to the base elevation. isAnimating is the same flag
 * CircleMenuClickListener checks before it toggles the menu.
 */
package app.content;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.core.view.ViewCompat;

import it.syberel.centriestetici.CircleMenuView;

import java.util.ArrayList;

public final class CircleMenuExpandListener extends AnimatorListenerAdapter {
    public final CircleMenuView menu;
    public final FloatingActionButton fab;
    public final TextView label;
    /**
     * Base elevation, restored at the end; the raised views use this value plus one.
     */
    public final float elevation;

    public CircleMenuExpandListener(CircleMenuView menu, FloatingActionButton fab, TextView label, float elevation) {
        this.menu = menu;
        this.fab = fab;
        this.label = label;
        this.elevation = elevation;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // lift the clicked button and its label above the others
        menu.isAnimating = true;
        fab.setCompatElevation(elevation + 1);
        label.setElevation(elevation + 1);
        ViewCompat.setElevation(menu.ringEffectView, elevation + 1);
        // Every element of buttons must be a FloatingActionButton for these casts; all but the
        // clicked one go to zero so the clicked button sits on top.
        for (View button : (ArrayList<View>) menu.buttons) {
            if (button != this.fab) {
                ((FloatingActionButton) button).setCompatElevation(0);
            }
        }
        for (View view : (ArrayList<View>) menu.buttonLabels) {
            if (view != label) {
                view.setElevation(0);
            }
        }
        // The ring starts each run at full size and visible, whatever scale an earlier run left it
        // at.
        menu.ringEffectView.setScaleX(1);
        menu.ringEffectView.setScaleY(1);
        menu.ringEffectView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // restore the elevation
        menu.isAnimating = false;
        // The clicked button is reset as well, so after the animation all buttons share one
        // elevation again.
        for (View button : (ArrayList<View>) menu.buttons) {
            ((FloatingActionButton) button).setCompatElevation(elevation);
        }
        for (View view : (ArrayList<View>) menu.buttonLabels) {
            view.setElevation(elevation);
        }
        ViewCompat.setElevation(menu.ringEffectView, elevation);
    }
}
