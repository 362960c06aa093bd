// Adapter for AndroidX core's ContextCompat drawable lookup under its shrunk name y.a_2.b_2.
package y.a_2;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public final class b_2 {

    private b_2() {
    }

    /** ContextCompat.getDrawable(context, id) */
    public static Drawable b(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }
}
