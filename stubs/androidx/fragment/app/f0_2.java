// Stand-in for the Google Maps SDK's GoogleMap (the shrunk build put it under this name): records
// the markers and the camera target the app asks for and hands out its UI settings; draws nothing.
package androidx.fragment.app;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class f0_2 {
    /** Markers added, in order. */
    public final List<t3.a_2> markers = new ArrayList<>();
    /** Where the camera was last moved, or null. */
    public LatLng cameraTarget;
    private final j1.p_2 uiSettings = new j1.p_2();

    /** addMarker. */
    public t3.a_2 b(t3.b_2 options) {
        t3.a_2 marker = new t3.a_2(options);
        markers.add(marker);
        return marker;
    }

    /** getUiSettings. */
    public j1.p_2 i() {
        return uiSettings;
    }

    /** moveCamera. */
    public void l(CameraUpdate update) {
        cameraTarget = update.target;
    }
}
