/*
 * Builds a ring menu in code on a FrameLayout. The constructor adds a hidden ring effect view and
 * the centre button, addButton adds a mini button and a label for each entry, and placeButtons
 * puts them on a circle at a given fraction of the radius. The static animators drive placeButtons
 * between 0 and 1 and keep isAnimating set while they run. onButtonClick, which acts only when the
 * menu is open and idle, spins the tapped button around the centre, then closes the menu and
 * reports the index.
 */
package it.syberel.centriestetici;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import app.content.CircleMenuClickListener;
import app.content.CircleMenuExpandListener;
import app.content.FabPivotAnimatorListener;
import app.content.TextPivotAnimatorListener;

/**
 * A round menu: the centre button opens and closes a ring of buttons, each with a text label.
 * A tap on a ring button spins it once around the centre, closes the menu and then tells the
 * listeners which button it was.
 */
public class CircleMenuView extends FrameLayout {

    /**
     * Receives the menu events.
     */
    public interface CircleMenuCallback {

        /** The button at index was tapped; its animation is over and the menu is closed. */
        default void onButtonClickAnimationEnd(CircleMenuView view, int index) {
        }
    }

    /**
     * Event listener whose callbacks do nothing.
     */
    public static class EventListener implements CircleMenuCallback {
    }

    /**
     * buttons and buttonLabels run in parallel: entry i of each belongs to the same ring item, and
     * addButton and clearButtons keep the two lists the same length.
     */
    public final ArrayList<View> buttons = new ArrayList<>();
    public final ArrayList<View> buttonLabels = new ArrayList<>();
    public final View ringEffectView;
    public final FloatingActionButton menuButton;
    public final float elevation;
    /**
     * This stays true for the whole of a move animation, and while it is set onButtonClick returns
     * at once and onSizeChanged does not place the buttons.
     */
    public boolean isAnimating;
    public boolean isOpened;
    /**
     * openDuration is also the length of the tap animation in onButtonClick.
     */
    public int openDuration = 500;
    public int closeDuration = 500;
    /**
     * Both listener and eventListener are called, listener first, and either may be null.
     */
    public CircleMenuCallback listener;
    public EventListener eventListener;

    public CircleMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int ringSize = dp(64);
        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        ring.setStroke(dp(3), Color.WHITE);
        ringEffectView = new View(context);
        ringEffectView.setBackground(ring);
        // The ring view starts hidden, and the end of each tap animation returns it to hidden at
        // full alpha.
        ringEffectView.setVisibility(View.INVISIBLE);
        addView(ringEffectView, new LayoutParams(ringSize, ringSize, Gravity.CENTER));

        menuButton = new FloatingActionButton(context);
        menuButton.setImageResource(android.R.drawable.ic_menu_more);
        menuButton.setOnClickListener(new CircleMenuClickListener(this, new CircleMenuListener(this)));
        addView(menuButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        elevation = menuButton.getCompatElevation();
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Removes every ring button and its label.
     */
    public void clearButtons() {
        for (View view : buttons) removeView(view);
        for (View view : buttonLabels) removeView(view);
        buttons.clear();
        buttonLabels.clear();
    }

    /**
     * Adds a ring button of the given colour with text as its label.
     */
    public void addButton(String text, int color) {
        // The index is fixed here as the button's place in the list and the click handler keeps
        // it, so after clearButtons the next button gets 0 again.
        final int index = buttons.size();
        FloatingActionButton fab = new FloatingActionButton(getContext());
        fab.setSize(FloatingActionButton.SIZE_MINI);
        fab.setBackgroundTintList(ColorStateList.valueOf(color));
        fab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick(index);
            }
        });
        TextView label = new TextView(getContext());
        label.setText(text);
        label.setTextColor(color);
        label.setTextSize(12);
        addView(fab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        buttons.add(fab);
        buttonLabels.add(label);
        // A button added while the menu is open shows on the ring at once, and one added while it
        // is closed waits hidden at the centre. All buttons are placed again so the ring spreads
        // evenly for the new count.
        setButtonsVisible(isOpened);
        placeButtons(isOpened ? 1f : 0f);
    }

    /**
     * Closes the menu at once if it is open.
     */
    public void close() {
        // Closes without animation: the buttons hide and snap to the centre at once, and nothing
        // happens if the menu is already closed.
        if (isOpened) {
            setButtonsVisible(false);
            placeButtons(0f);
            isOpened = false;
        }
    }

    public void setButtonsVisible(boolean visible) {
        for (View view : buttons) view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        for (View view : buttonLabels) view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Puts the buttons on the ring, fraction of the way out from the centre (0 = all at the centre).
     */
    public void placeButtons(float fraction) {
        int count = buttons.size();
        // For example, at density 1 in a 300 by 400 view the radius is 150 minus 40, which is 110.
        // Before layout the size is 0, the result is negative, and 100 dp is used instead.
        float radius = Math.min(getWidth(), getHeight()) / 2f - dp(40);
        if (radius <= 0) radius = dp(100);
        for (int i = 0; i < count; i++) {
            // The first button is at the top, the others follow clockwise.
            double angle = Math.toRadians(-90 + 360.0 * i / count);
            float x = (float) (Math.cos(angle) * radius * fraction);
            float y = (float) (Math.sin(angle) * radius * fraction);
            View button = buttons.get(i);
            button.setTranslationX(x);
            button.setTranslationY(y);
            View label = buttonLabels.get(i);
            label.setTranslationX(x);
            // At full spread each label sits 30 dp below its button, and it fades in with the
            // fraction, so at 0 it is invisible at the centre.
            label.setTranslationY(y + dp(30) * fraction);
            label.setAlpha(fraction);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The radius depends on the view's size, so an open menu is laid out again, while during a
        // move animation its frame updates place the buttons instead.
        if (isOpened && !isAnimating) placeButtons(1f);
    }

    public static Animator getOpenMenuAnimation(final CircleMenuView view) {
        return getMoveAnimation(view, 0f, 1f);
    }

    public static Animator getCloseMenuAnimation(final CircleMenuView view) {
        return getMoveAnimation(view, 1f, 0f);
    }

    private static Animator getMoveAnimation(final CircleMenuView view, float from, final float to) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.placeButtons((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                view.isAnimating = true;
                // The buttons are shown at the start in both directions, so a closing menu stays
                // visible while it moves inward.
                view.setButtonsVisible(true);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.isAnimating = false;
                view.placeButtons(to);
                // At the end the buttons snap to the exact target, and they are hidden only when
                // the animation was a close to 0.
                view.setButtonsVisible(to > 0f);
            }
        });
        return animator;
    }

    /**
     * Spins the tapped button and its label once around the centre while the ring fades out
     * from it, then closes the menu and notifies the listeners.
     */
    public void onButtonClick(final int index) {
        if (isAnimating || !isOpened) return;
        FloatingActionButton fab = (FloatingActionButton) buttons.get(index);
        TextView label = (TextView) buttonLabels.get(index);

        ObjectAnimator fabSpin = ObjectAnimator.ofFloat(fab, View.ROTATION, 0f, 360f);
        // The listener receives the current pivot before the lines below overwrite it, so this
        // order must stay.
        fabSpin.addListener(new FabPivotAnimatorListener(fab, fab.getPivotX(), fab.getPivotY()));
        // The pivot is measured in the button's own coordinates, and subtracting its translation
        // moves the pivot to the menu centre, where every button rests when untranslated. For
        // example, a width of 40 with translationX 110 gives a pivotX of 20 minus 110, which is
        // -90, so the rotation circles the centre.
        fab.setPivotX(fab.getWidth() / 2f - fab.getTranslationX());
        fab.setPivotY(fab.getHeight() / 2f - fab.getTranslationY());

        ObjectAnimator labelSpin = ObjectAnimator.ofFloat(label, View.ROTATION, 0f, 360f);
        labelSpin.addListener(new TextPivotAnimatorListener(label, label.getPivotX(), label.getPivotY()));
        label.setPivotX(label.getWidth() / 2f - label.getTranslationX());
        label.setPivotY(label.getHeight() / 2f - label.getTranslationY());

        // The ring effect starts on the tapped button, then grows to 1.6 times its size while it
        // fades out.
        ringEffectView.setTranslationX(fab.getTranslationX());
        ringEffectView.setTranslationY(fab.getTranslationY());
        ObjectAnimator ringFade = ObjectAnimator.ofPropertyValuesHolder(ringEffectView,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.6f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.6f),
                PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f));

        AnimatorSet set = new AnimatorSet();
        set.playTogether(fabSpin, labelSpin, ringFade);
        set.setDuration(openDuration);
        set.addListener(new CircleMenuExpandListener(this, fab, label, elevation));
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ringEffectView.setVisibility(View.INVISIBLE);
                // Alpha is reset to 1 so the next tap's fade starts from opaque.
                ringEffectView.setAlpha(1f);
                // close() runs before the callbacks, so the listeners see isOpened as false.
                close();
                if (listener != null) listener.onButtonClickAnimationEnd(CircleMenuView.this, index);
                if (eventListener != null) eventListener.onButtonClickAnimationEnd(CircleMenuView.this, index);
            }
        });
        set.start();
    }

    private int dp(int value) {
        // For example, at density 2.75 dp(64) is 176.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
