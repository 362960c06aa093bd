// Adapter for Picasso's Picasso under its shrunk name r6.t_2: wraps the real Picasso singleton.
package r6;

import com.squareup.picasso.Picasso;

public class t_2 {

    private final Picasso picasso;

    private t_2(Picasso picasso) {
        this.picasso = picasso;
    }

    /** Picasso.get() */
    public static t_2 d() {
        return new t_2(Picasso.get());
    }

    /** load(path) */
    public final x_2 e(String path) {
        return new x_2(picasso.load(path));
    }
}
