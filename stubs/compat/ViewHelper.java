// Stand-in for AndroidX core's ViewCompat elevation helper (Api21Impl): hands on to View.setElevation.
package compat;

import android.view.View;

public final class ViewHelper {

    private ViewHelper() {
    }

    public static final class ElevationImpl {

        private ElevationImpl() {
        }

        public static void setElevation(View view, float elevation) {
            view.setElevation(elevation);
        }
    }
}
