/*
 * Draws a filled circle, as large as fits and centred in the view, with the text drawn white and
 * centred inside it. The colour starts at one entry of colors and changes through
 * setBackgroundColor, and the text changes through setTitleText; both setters call invalidate so
 * onDraw repaints with the new value.
 */
package it.syberel.centriestetici;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A coloured circle with a short text (the initials of a name) in its centre.
 */
public class RoundedLetterView extends View {

    /**
     * Circle colours that callers pick from at random.
     */
    public static String[] colors = {
            "#F44336", "#E91E63", "#9C27B0", "#673AB7", "#3F51B5", "#2196F3",
            "#03A9F4", "#00BCD4", "#009688", "#4CAF50", "#8BC34A", "#CDDC39",
            "#FFC107", "#FF9800", "#FF5722", "#795548", "#607D8B", "#455A64"
    };

    /**
     * Only the circle uses this paint. Because setBackgroundColor is overridden to set it, the
     * view's own background is left untouched.
     */
    public final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public String titleText = "";

    public RoundedLetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The circle starts with the colour at index 16 of colors until a caller sets another.
        circlePaint.setColor(Color.parseColor(colors[16]));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTitleText(String title) {
        // A null title becomes empty, so drawText in onDraw never receives null.
        titleText = title == null ? "" : title;
        invalidate();
    }

    /**
     * Tints the circle; the area around it stays transparent.
     */
    @Override
    public void setBackgroundColor(int color) {
        circlePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is the smaller half-side, so the circle touches the shorter edges: a 100 x 60
        // view gives cx 50, cy 30 and radius 30.
        float radius = Math.min(cx, cy);
        canvas.drawCircle(cx, cy, radius, circlePaint);
        // The text size follows the radius and is set again on every draw, so a resize rescales
        // it: radius 30 gives size 24.
        textPaint.setTextSize(radius * 0.8f);
        // Baseline so the text is vertically centred on the circle.
        float baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(titleText, cx, baseline, textPaint);
    }
}
