// Stand-in for the Google Maps SDK's UI settings delegate (IUiSettingsDelegate).
package com.google.android.gms.maps.internal;

import android.os.RemoteException;

public interface IUiSettingsDelegate {
    /** Applies the app's UI setting (one boolean setter; which one is not known). */
    void u0() throws RemoteException;
}
