// Stand-in for the Google Maps SDK's SupportMapFragment: shows a plain view and hands its map (a
// recorder that draws nothing) to the callback at once.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    /** The map; it records what the app asked for. */
    public final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new View(inflater.getContext());
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        // The callback runs at once on the caller's thread, before getMapAsync returns. The Maps
        // SDK calls it later on the main thread, once the map is ready.
        callback.onMapReady(map);
    }
}
