/*
 * Shows one InfoItem from the launch intent on a full-screen Google map. onCreate stores the item
 * and requests the map. onMapReady then places a marker at the item's coordinates with its title
 * and snippet, opens the marker's info window and centres the camera there.
 */
package it.syberel.centriestetici;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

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

import app.content.InfoItem;

public class MappaActivity extends AppCompatActivity
								implements OnMapReadyCallback {

	public InfoItem infoItem;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, otherwise the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.mappa);
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		// The intent must carry an InfoItem extra. onMapReady reads infoItem and only runs after
		// getMapAsync, which is called after this line.
		infoItem = (InfoItem) extras.get("InfoItem");

		SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
		mapFragment.getMapAsync(this);
	}

	@Override
	public final void onMapReady(GoogleMap googleMap) {
		LatLng latLng = new LatLng(Double.valueOf(infoItem.latitude), Double.valueOf(infoItem.longitude));
		MarkerOptions markerOptions = new MarkerOptions();
		markerOptions.position(latLng);
		markerOptions.title(infoItem.title);
		markerOptions.snippet(infoItem.snippet);
		Marker marker = googleMap.addMarker(markerOptions);
		// The checked RemoteException from these calls is rethrown as the unchecked
		// RuntimeRemoteException.
		try {
			marker.a.showInfoWindow();
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
		UiSettings settings = googleMap.getUiSettings();

		try {
			IUiSettingsDelegate iUiSettingsDelegate = (IUiSettingsDelegate) settings.a;
			iUiSettingsDelegate.u0();
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}

		// newLatLng moves the camera to the marker without animation and keeps the current zoom.
		googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
	}
}
