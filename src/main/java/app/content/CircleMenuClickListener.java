/*
 * Opens or closes a circle menu on click: it picks the open or close animation from
 * CircleMenuView, sets its duration, attaches the supplied listener and starts it.
 */
package app.content;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import it.syberel.centriestetici.CircleMenuView;
import it.syberel.centriestetici.CircleMenuListener;

public final class CircleMenuClickListener implements View.OnClickListener {
    public final CircleMenuView menu;
    public final AnimatorListenerAdapter listener;

    public CircleMenuClickListener(CircleMenuView menu, CircleMenuListener listener) {
        this.menu = menu;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // A click that comes while an animation runs is dropped, so this path never starts a
        // second animation on top of a running one.
        if (menu.isAnimating) {
            return;
        }

        Animator animator;
        if (menu.isOpened) {
            animator = CircleMenuView.getCloseMenuAnimation(menu);
        } else {
            animator = CircleMenuView.getOpenMenuAnimation(menu);
        }
        // isOpened still holds the state before the toggle here, so an open menu gets
        // closeDuration and a closed one openDuration.
        animator.setDuration(menu.isOpened ? menu.closeDuration : menu.openDuration);
        animator.addListener(listener);
        animator.start();
    }
}
