// Adapter for Picasso's Request under its shrunk name r6.w; only its Builder (a_2) is used.
package r6;

import com.squareup.picasso.RequestCreator;

public final class w {

    private w() {
    }

    /**
     * Request.Builder: resize goes straight to the request; e (center crop) and f (its gravity)
     * are fields, applied by x_2.b when the image is loaded.
     */
    public static final class a_2 {

        private final RequestCreator creator;
        public boolean e;
        public int f;

        a_2(RequestCreator creator) {
            this.creator = creator;
        }

        /** resize(targetWidth, targetHeight) */
        public final a_2 a(int targetWidth, int targetHeight) {
            creator.resize(targetWidth, targetHeight);
            return this;
        }
    }
}
