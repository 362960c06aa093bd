/*
 * Carries a menu position and booking so that when b() runs it unlocks the current section and
 * asks MenuActivity to open that item.
 */
package app.content;

import it.syberel.centriestetici.MenuActivity;

public final class MenuCallback implements l6.j_2 {

    public final MenuActivity activity;
    public final int index;
    public final Booking booking;

    public MenuCallback(MenuActivity activity, int index, Booking booking) {
        this.activity = activity;
        this.index = index;
        this.booking = booking;
    }

    @Override
    public void b() {
        // The lock is cleared before openItem runs, so the item opens with the section already
        // unlocked.
        Navigation.currentSection.locked = false;
        activity.openItem(index, booking);
    }
}
