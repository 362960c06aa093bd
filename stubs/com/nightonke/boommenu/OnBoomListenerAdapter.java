// Stand-in for the BoomMenu library's OnBoomListenerAdapter (no-op callbacks to override).
package com.nightonke.boommenu;

public class OnBoomListenerAdapter {

    public OnBoomListenerAdapter() {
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
