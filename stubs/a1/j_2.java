// Stand-in for Firebase messaging's token job (shrunk name a1.j_2): completes the source with the
// locally made token.
package a1;

import com.google.firebase.messaging.FirebaseMessaging;

public final class j_2 implements Runnable {
    private final z3.j_2<String> source;

    /** which: the shrunk build's job kind (9 = get the token), the only kind here. */
    public j_2(FirebaseMessaging messaging, int which, z3.j_2<String> source) {
        this.source = source;
    }

    @Override
    public void run() {
        source.a.setResult(FirebaseMessaging.n.token());
    }
}
