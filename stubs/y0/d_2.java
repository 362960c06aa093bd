// Adapter for AndroidX Palette's Target under its shrunk name y0.d_2: the six standard targets.
package y0;

import androidx.palette.graphics.Target;

public final class d_2 {

    public static final d_2 e = new d_2(Target.LIGHT_VIBRANT);
    public static final d_2 f = new d_2(Target.VIBRANT);
    public static final d_2 g = new d_2(Target.DARK_VIBRANT);
    public static final d_2 h = new d_2(Target.LIGHT_MUTED);
    public static final d_2 i = new d_2(Target.MUTED);
    public static final d_2 j = new d_2(Target.DARK_MUTED);

    final Target target;

    private d_2(Target target) {
        this.target = target;
    }
}
