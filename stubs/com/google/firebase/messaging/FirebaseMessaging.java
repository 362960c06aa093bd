// Stand-in for Firebase Cloud Messaging's FirebaseMessaging: no push service; the token is made
// locally and subscribed topics are kept in the store n (FirebaseMessaging.n.topics).
package com.google.firebase.messaging;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;

import java.util.concurrent.Executor;

public class FirebaseMessaging {
    /** The token and the subscribed topics. */
    public static final a_2 n = new a_2();
    private static FirebaseMessaging instance;

    /** Instance-id provider: none here, so the token is made on h. */
    public FirebaseInstanceIdInternal b;
    /** Executor that makes the token (the main thread). */
    public final Executor h = z3.k_2.a;
    /** Hands the store to topic subscriptions; complete from the start. */
    public final z3.v_2<a_2> j = new z3.v_2<>();

    private FirebaseMessaging() {
        j.setResult(n);
    }

    public static synchronized FirebaseMessaging getInstance(FirebaseApp app) {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }
}
