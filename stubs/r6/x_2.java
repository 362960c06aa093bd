// Adapter for Picasso's RequestCreator under its shrunk name r6.x_2: wraps a real RequestCreator;
// field b stands for its request data (size and center crop).
package r6;

import android.widget.ImageView;

import com.squareup.picasso.RequestCreator;

public class x_2 {

    private final RequestCreator creator;
    public final w.a_2 b;

    x_2(RequestCreator creator) {
        this.creator = creator;
        this.b = new w.a_2(creator);
    }

    /** noPlaceholder() (the shrunk name does not tell which no-argument option it was) */
    public final x_2 c() {
        creator.noPlaceholder();
        return this;
    }

    /** noFade() (the shrunk name does not tell which no-argument option it was) */
    public final x_2 a() {
        creator.noFade();
        return this;
    }

    /** into(target, callback); a center crop set on b is applied first. */
    public final void b(ImageView target, e_2 callback) {
        if (b.e) {
            creator.centerCrop(b.f);
        }
        creator.into(target, callback);
    }
}
