package app.content;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import it.syberel.sestosenso.R;

@SuppressLint("SetJavaScriptEnabled")
public class MapFragment extends androidx.fragment.app.n_2 implements r3.b_2 {

    /**
     * location must be set before the map callback runs, or it throws on the first line.
     */
    public InfoItem location;

    @Override
    public void i(androidx.fragment.app.f0_2 googleMap) {
        // The marker is added first, then the map settings are changed, then the camera moves to
        // the same point.
        final LatLng latLng = new LatLng(Double.valueOf(location.latitude), Double.valueOf(location.longitude));

        final t3.b_2 marcatoreOpzioni = new t3.b_2();
        marcatoreOpzioni.j = latLng;
        marcatoreOpzioni.k = location.title;
        marcatoreOpzioni.l = location.description;
        final t3.a_2 marcatore = googleMap.b(marcatoreOpzioni);
        // RemoteException is rethrown unchecked because the callback cannot declare it.
        try {
            marcatore.a.l();
        } catch (RemoteException e) {
            throw new h1.c(e);
        }

        final j1.p_2 impostazioni = googleMap.i();
        try {
            ((s3.d_2) impostazioni.a).u0();
        } catch (RemoteException e) {
            throw new h1.c(e);
        }
        googleMap.l(com.nightonke.boommenu.OnBoomListenerAdapter.y(latLng));
    }

    @Override
    public View F(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mappa, container, false);
    }

    /**
     * The cast fails if R.id.map holds a fragment that is not a SupportMapFragment.
     */
    @Override
    public void R(View view) {
        ((SupportMapFragment) r().findFragmentById(R.id.map)).getMapAsync(this);
    }
}
