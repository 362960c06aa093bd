// Stand-in for the Google Maps SDK's UiSettings (shrunk name j1.p_2).
package j1;

public class p_2 {
    /** The settings delegate. */
    public final s3.d_2 a = new s3.d_2();
}
