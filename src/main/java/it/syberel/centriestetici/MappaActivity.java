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

import app.content.InfoItem;

public class MappaActivity extends d.d_2
								implements r3.b_2 {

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

		SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
		mapFragment.getMapAsync(this);
	}

	@Override
	public final void i(f0_2 googleMap) {
		LatLng latLng = new LatLng(Double.valueOf(infoItem.latitude), Double.valueOf(infoItem.longitude));
		t3.b_2 markerOptions = new t3.b_2();
		markerOptions.j = latLng;
		markerOptions.k = infoItem.title;
		markerOptions.l = infoItem.snippet;
		// Showing the info window, applying UI settings and moving the camera all happen only
		// after the map is ready.
		t3.a_2 marker = googleMap.b(markerOptions);
		// RemoteException is checked and onMapReady cannot declare it, so it is rethrown
		// unchecked.
		try {
			marker.a.l();
		} catch (RemoteException e) {
			throw new h1.c(e);
		}
		j1.p_2 settings = googleMap.i();

		try {
			s3.d_2 iUiSettingsDelegate = (s3.d_2) settings.a;
			iUiSettingsDelegate.u0();
		} catch (RemoteException e) {
			throw new h1.c(e);
		}

		// Centres the camera on the same position as the marker.
		googleMap.l(com.nightonke.boommenu.OnBoomListenerAdapter.y(latLng));
	}
}
