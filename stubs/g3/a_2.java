// Stand-in for the BoomMenu library's listener adapter (no-op callbacks to override).
package g3;

public class a_2 {

    public a_2(int unused) {
    }

    public void onBoomWillShow() {
    }

    public void onBoomDidShow() {
    }

    public void onBoomDidHide() {
    }

    /** Called when the dimmed background is tapped while the buttons are shown. */
    public void b() {
    }
}
