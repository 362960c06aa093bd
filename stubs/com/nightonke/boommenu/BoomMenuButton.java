// Stand-in for the BoomMenu library's BoomMenuButton: a round menu button; a tap shows ("booms") its
// buttons over a dimmed background laid on the activity's content, another tap hides ("rebooms") them.
// No animation: the state changes at once; the listener hears will/did show, then did hide.
package com.nightonke.boommenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class BoomMenuButton extends FrameLayout {

    /** Whether the buttons are shown. */
    private boolean boomed;
    /** Keep the menu button visible while the buttons are shown (read by the listener). */
    public boolean n0;

    private OnBoomListenerAdapter listener = new OnBoomListenerAdapter();
    private final FrameLayout background;
    private final LinearLayout column;

    public BoomMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        int dp = (int) context.getResources().getDisplayMetrics().density;
        TextView menu = new TextView(context);
        menu.setText("\u2630");
        menu.setTextSize(24);
        menu.setTextColor(Color.WHITE);
        menu.setGravity(Gravity.CENTER);
        menu.setMinimumWidth(56 * dp);
        menu.setMinimumHeight(56 * dp);
        GradientDrawable round = new GradientDrawable();
        round.setShape(GradientDrawable.OVAL);
        round.setColor(Color.DKGRAY);
        menu.setBackground(round);
        addView(menu, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(v -> {
            if (isBoomed()) reboom();
            else boom();
        });

        background = new FrameLayout(context);
        background.setBackgroundColor(0x88000000);
        background.setVisibility(GONE);
        background.setOnClickListener(v -> {
            listener.b();
            reboom();
        });
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        // The column scrolls when its buttons are more than the screen holds.
        ScrollView scroll = new ScrollView(context);
        scroll.addView(column);
        background.addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setOnBoomListener(OnBoomListenerAdapter listener) {
        this.listener = listener;
    }

    public void clearButtons() {
        column.removeAllViews();
    }

    /** Adds a button with the given text on a solid background of the given colour; a tap calls onClick.b(). */
    public void addButton(String text, int color, l6.j_2 onClick) {
        int dp = (int) getResources().getDisplayMetrics().density;
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setGravity(Gravity.CENTER);
        button.setPadding(16 * dp, 12 * dp, 16 * dp, 12 * dp);
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(8 * dp);
        shape.setColor(color);
        button.setBackground(shape);
        button.setOnClickListener(v -> onClick.b());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(32 * dp, 6 * dp, 32 * dp, 6 * dp);
        column.addView(button, params);
    }

    public int getButtonCount() {
        return column.getChildCount();
    }

    public View getButton(int i) {
        return column.getChildAt(i);
    }

    public boolean isBoomed() {
        return boomed;
    }

    /** Boom: shows the buttons. Does nothing while they are already shown. */
    public void boom() {
        if (boomed) return;
        listener.onBoomWillShow();
        if (background.getParent() == null) {
            ViewGroup content = getRootView().findViewById(android.R.id.content);
            (content != null ? content : this).addView(background, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        background.setVisibility(VISIBLE);
        background.bringToFront();
        boomed = true;
        listener.onBoomDidShow();
    }

    /** Reboom: hides the buttons. Does nothing while they are already hidden. */
    public void reboom() {
        if (!boomed) return;
        background.setVisibility(GONE);
        boomed = false;
        listener.onBoomDidHide();
    }

    /** There is no animation here, so this is reboom(). */
    public void reboomImmediately() {
        reboom();
    }
}
