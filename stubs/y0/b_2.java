// Adapter for AndroidX Palette's Palette under its shrunk name y0.b_2, with its Builder (b_3),
// PaletteAsyncListener (d_2) and Swatch (e_2): each wraps or extends the real class.
package y0;

import android.graphics.Bitmap;

import androidx.palette.graphics.Palette;

public class b_2 {

    private final Palette palette;

    private b_2(Palette palette) {
        this.palette = palette;
    }

    /** getSwatchForTarget(target), or null */
    public final e_2 a(y0.d_2 target) {
        Palette.Swatch swatch = palette.getSwatchForTarget(target.target);
        return swatch == null ? null : new e_2(swatch);
    }

    /** Palette.Builder */
    public static class b_3 {

        private final Palette.Builder builder;

        public b_3(Bitmap bitmap) {
            builder = new Palette.Builder(bitmap);
        }

        /** generate(listener), in the background */
        public final void b(d_2 listener) {
            builder.generate(listener);
        }
    }

    /** Palette.PaletteAsyncListener: a(palette) is onGenerated(palette). */
    public interface d_2 extends Palette.PaletteAsyncListener {

        void a(b_2 palette);

        @Override
        default void onGenerated(Palette palette) {
            a(new b_2(palette));
        }
    }

    /** Palette.Swatch: d is the RGB colour; a() fills g, the title text colour. */
    public static class e_2 {

        private final Palette.Swatch swatch;
        public final int d;
        public int g;

        private e_2(Palette.Swatch swatch) {
            this.swatch = swatch;
            this.d = swatch.getRgb();
        }

        public final void a() {
            g = swatch.getTitleTextColor();
        }
    }
}
