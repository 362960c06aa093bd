// Stand-in for the Google Maps SDK's UI settings delegate (shrunk name s3.d_2): records that the
// app applied its map UI settings.
package s3;

import android.os.RemoteException;

public class d_2 {
    public boolean applied;

    /** Applies the app's UI setting. */
    public void u0() throws RemoteException {
        applied = true;
    }
}
