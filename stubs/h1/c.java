// Stand-in for the Google Maps SDK's RuntimeRemoteException (shrunk name h1.c).
package h1;

import android.os.RemoteException;

public class c extends RuntimeException {
    public c(RemoteException e) {
        super(e);
    }
}
