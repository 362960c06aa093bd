/*
 * Stores an activity with a booking and a center item, and on b hands both items to the activity's
 * openMiniapp method.
 */
package app.content;

import it.syberel.centriestetici.MiniappActivity;

import l6.j_2;

public final class MiniappOpenTask implements j_2 {
    public final MiniappActivity activity;
    public final Booking first;
    public final CenterItem second;

    public MiniappOpenTask(MiniappActivity activity, Booking booking, CenterItem centerItem) {
        this.activity = activity;
        this.first = booking;
        this.second = centerItem;
    }

    @Override
    public final void b() {
        activity.openMiniapp(first, second);
    }
}
