// Stand-in for the Google Maps SDK's GoogleMap: records the markers and the camera target the app
// asks for and hands out its UI settings; draws nothing.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    /** Markers added, in order. */
    public final List<Marker> markers = new ArrayList<>();
    /** Where the camera was last moved, or null. */
    public LatLng cameraTarget;
    private final UiSettings uiSettings = new UiSettings();

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        cameraTarget = update.target;
    }
}
