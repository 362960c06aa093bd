// Stand-in for FirebaseApp (shrunk name l5.d_2): the one default app.
package l5;

public class d_2 {
    private static final d_2 DEFAULT = new d_2();

    /** getInstance: the default app. */
    public static d_2 b() {
        return DEFAULT;
    }
}
