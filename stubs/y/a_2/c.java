// Adapter for AndroidX core's ContextCompat colour lookup under its shrunk name y.a_2.c.
package y.a_2;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class c {

    private c() {
    }

    /** ContextCompat.getColor(context, id) */
    public static int a(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
