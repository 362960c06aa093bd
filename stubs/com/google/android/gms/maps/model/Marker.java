// Stand-in for the Google Maps SDK's Marker: keeps its options.
package com.google.android.gms.maps.model;

import android.os.RemoteException;

public class Marker {
    /** The options the marker was added with. */
    public final MarkerOptions options;
    /** The marker's delegate; here the marker answers for itself. */
    public final Marker a = this;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    /** showInfoWindow, as the delegate declares it: there is no map to show it on. */
    public void showInfoWindow() throws RemoteException {
    }
}
