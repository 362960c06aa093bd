// Stand-in for the Google Maps SDK's MarkerOptions (shrunk name t3.b_2).
package t3;

import com.google.android.gms.maps.model.LatLng;

public class b_2 {
    /** position. */
    public LatLng j;
    /** title. */
    public String k;
    /** snippet. */
    public String l;
}
