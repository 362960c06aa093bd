// Stand-in for AndroidX core's ColorUtils.setAlphaComponent: hands on to it.
package color;

import androidx.core.graphics.ColorUtils;

public final class ColorHelper {

    private ColorHelper() {
    }

    /** color with its alpha byte replaced by alpha (0-255) */
    public static int withAlpha(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }
}
