package app.shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

/**
 * Holds the paints, path and gradient tables used to draw shadows. The static arrays are shared by
 * every instance.
 */
public final class ShadowPainter {

    public ShadowPainter() {
        // Field initializers have already run here, so applyColor can set shadowPaint.
        applyColor(Color.BLACK);
        clearPaint.setColor(Color.TRANSPARENT);
        blurPaint = new Paint(Paint.DITHER_FLAG);
        blurPaint.setStyle(Paint.Style.FILL);
        // Takes a snapshot of blurPaint's settings. Later changes to blurPaint are not carried
        // over.
        blurPaintCopy = new Paint(blurPaint);
    }

    public final void applyColor(int color) {
        shadowAlpha = ColorUtils.setAlphaComponent(color, 0x44);
        shadowRed   = ColorUtils.setAlphaComponent(color, 0x14);
        shadowGreen = ColorUtils.setAlphaComponent(color, 0);
        shadowPaint.setColor(shadowAlpha);
    }

    // Shadow color with alpha 0x44, 0x14 and 0
    public int shadowAlpha;
    public int shadowRed;
    public int shadowGreen;

    // Reusable path
    public final Path path = new Path();

    // Transparent paint
    public final Paint clearPaint = new Paint();

    // Paint in the first shadow color
    public final Paint shadowPaint = new Paint();

    // Dithered fill paint
    public final Paint blurPaint;

    // Copy of blurPaint
    public final Paint blurPaintCopy;

    // Gradient colors and stops
    public final static int[] colors3 = new int[3];
    public final static float[] stops3 = {0, 0.5f, 1};

    public final static int[] colors4 = new int[4];
    public final static float[] stops4 = {0, 0, 0.5f, 1};
}
