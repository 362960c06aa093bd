// Adapter for Picasso's Callback under its shrunk name r6.e_2: a() is onSuccess(); errors are
// ignored.
package r6;

import com.squareup.picasso.Callback;

public interface e_2 extends Callback {

    void a();

    @Override
    default void onSuccess() {
        a();
    }

    @Override
    default void onError(Exception e) {
    }
}
