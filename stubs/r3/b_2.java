// Stand-in for the Google Maps SDK's OnMapReadyCallback (shrunk name r3.b_2).
package r3;

public interface b_2 {
    /** onMapReady. */
    void i(androidx.fragment.app.f0_2 map);
}
