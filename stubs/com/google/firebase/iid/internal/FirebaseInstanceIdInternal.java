// Stand-in for Firebase's instance-id provider interface, FirebaseInstanceIdInternal. The stand-in
// FirebaseMessaging has none (its field b stays null).
package com.google.firebase.iid.internal;

public interface FirebaseInstanceIdInternal {
    z3.i_2<String> getTokenTask();
}
