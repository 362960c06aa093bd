// Stand-in for the YouTube Android Player API's unchecked wrapper of RemoteException (shrunk name
// j5.j_2).
package j5;

import android.os.RemoteException;

public class j_2 extends RuntimeException {
    public j_2(RemoteException e) {
        super(e);
    }
}
