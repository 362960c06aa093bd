// Stand-in for the BoomMenu library's OnBoomListenerAdapter (no-op callbacks to override), merged with the
// camera factory of the Maps stand-in (y = a camera update that centres the map on a position).
package com.nightonke.boommenu;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.model.LatLng;

public class OnBoomListenerAdapter {

    public OnBoomListenerAdapter() {
    }

    public void onBoomWillShow() {
    }

    public void onBoomDidShow() {
    }

    public void onBoomDidHide() {
    }

    /** Called when the dimmed background is tapped while the buttons are shown. */
    public void b() {
    }

    public static CameraUpdate y(LatLng latLng) {
        return new CameraUpdate(latLng);
    }
}
