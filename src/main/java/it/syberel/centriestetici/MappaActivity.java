package it.syberel.centriestetici;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.f0_2;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import it.syberel.sestosenso.R;

import settings.MapUiSettings;

import app.content.InfoItem;

import base.BaseActivity;
import common.CallbackAdapter;
import errors.RemoteCallException;
import maps.MapReadyCallback;
import delegates.UiSettingsDelegate;
import markers.MapMarker;
import markers.MarkerSpec;

public class MappaActivity extends BaseActivity
								implements MapReadyCallback {

	public InfoItem infoItem;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.mappa);
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		// The InfoItem extra is required; without extras this line fails.
		infoItem = (InfoItem) extras.get("InfoItem");

		SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().D(R.id.map);
		mapFragment.f0(this);
	}

	@Override
	public final void onMapReady(f0_2 googleMap) {
		LatLng latLng = new LatLng(Double.valueOf(infoItem.latitude), Double.valueOf(infoItem.longitude));
		MarkerSpec markerOptions = new MarkerSpec();
		markerOptions.position = latLng;
		markerOptions.title = infoItem.title;
		markerOptions.snippet = infoItem.snippet;
		// Showing the info window, applying UI settings and moving the camera all happen only
		// after the map is ready.
		MapMarker marker = googleMap.b(markerOptions);
		// RemoteException is checked and onMapReady cannot declare it, so it is rethrown
		// unchecked.
		try {
			marker.delegate.showInfo();
		} catch (RemoteException e) {
			throw new RemoteCallException(e);
		}
		MapUiSettings settings = googleMap.i();

		try {
			UiSettingsDelegate iUiSettingsDelegate = (UiSettingsDelegate) settings.delegate;
			iUiSettingsDelegate.applySettings();
		} catch (RemoteException e) {
			throw new RemoteCallException(e);
		}

		// Centres the camera on the same position as the marker.
		googleMap.l(CallbackAdapter.cameraUpdateFor(latLng));
	}
}
