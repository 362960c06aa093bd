/*
 * Shows one InfoItem as a marker on a Google map. onViewCreated asks the nested SupportMapFragment
 * with id map for its map; when the map is ready, onMapReady places a marker with the item's title
 * and description, makes two further calls on the marker and the UI settings, and moves the camera
 * to the position. location must be set before the map becomes ready, since every field used is
 * read there.
 */
package app.content;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import it.syberel.sestosenso.R;

@SuppressLint("SetJavaScriptEnabled")
public class MapFragment extends Fragment implements OnMapReadyCallback {

    public InfoItem location;

    @Override
    public void onMapReady(GoogleMap googleMap) {
        final LatLng latLng = new LatLng(Double.valueOf(location.latitude), Double.valueOf(location.longitude));

        final MarkerOptions marcatoreOpzioni = new MarkerOptions();
        marcatoreOpzioni.position(latLng);
        marcatoreOpzioni.title(location.title);
        marcatoreOpzioni.snippet(location.description);
        final Marker marcatore = googleMap.addMarker(marcatoreOpzioni);
        // A RemoteException from this call is rethrown unchecked as RuntimeRemoteException, so
        // onMapReady declares no checked exception.
        try {
            marcatore.a.showInfoWindow();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }

        final UiSettings impostazioni = googleMap.getUiSettings();
        try {
            ((IUiSettingsDelegate) impostazioni.a).u0();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        // moveCamera jumps to the position without animation and keeps the current zoom level.
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mappa, container, false);
    }

    /**
     * The map fragment is looked up in the child fragment manager, since it sits inside this
     * fragment's layout; getMapAsync hands the map to onMapReady later on the main thread.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
    }
}
