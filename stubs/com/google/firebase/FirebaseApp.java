// Stand-in for Firebase's FirebaseApp: the one default app.
package com.google.firebase;

public class FirebaseApp {
    private static final FirebaseApp DEFAULT = new FirebaseApp();

    /** The default app. */
    public static FirebaseApp getInstance() {
        // This always returns the same app, with no setup needed. Firebase's getInstance throws
        // IllegalStateException when the default app has not been initialised.
        return DEFAULT;
    }
}
