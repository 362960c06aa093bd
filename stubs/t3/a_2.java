// Stand-in for the Google Maps SDK's Marker (shrunk name t3.a_2): keeps its options.
package t3;

import android.os.RemoteException;

public class a_2 {
    /** The options the marker was added with. */
    public final b_2 options;
    /** The marker's delegate; here the marker answers for itself. */
    public final a_2 a = this;

    public a_2(b_2 options) {
        this.options = options;
    }

    /** showInfoWindow: there is no map to show it on. */
    public void l() throws RemoteException {
    }
}
