// Stand-in for the Google Maps SDK's UI settings delegate (shrunk name s3.d_2): there is no map
// the app's UI setting could change.
package s3;

import android.os.RemoteException;

public class d_2 {
    /** Applies the app's UI setting: nothing to change here. */
    public void u0() throws RemoteException {
    }
}
