// Stand-in for the Google Maps SDK's UiSettings.
package com.google.android.gms.maps;

import com.google.android.gms.maps.internal.IUiSettingsDelegate;

public class UiSettings {
    /** The settings delegate; there is no map the app's UI setting could change. */
    public final IUiSettingsDelegate a = () -> {
    };
}
