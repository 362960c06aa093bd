// Stand-in for Firebase messaging's local store (shrunk name a_2): the token made on this device
// and the topics it is subscribed to. There is no push service; tests read these back.
package com.google.firebase.messaging;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class a_2 {
    /** Topics subscribed so far, in order. */
    public final Set<String> topics = new LinkedHashSet<>();
    private String token;

    /** The registration token, made locally on first use. */
    public synchronized String token() {
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return token;
    }
}
