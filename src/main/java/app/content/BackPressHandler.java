/*
 * Passes a back press on to the parent activity unless the miniapp activity has set its
 * interceptBack flag; the flag is read each time b() runs, so it can change after construction.
 */
package app.content;

import android.app.Activity;

import com.nightonke.boommenu.OnBoomListenerAdapter;

import it.syberel.centriestetici.MiniappActivity;

public final class BackPressHandler extends OnBoomListenerAdapter {

    public final MiniappActivity miniappActivity;
    public final Activity activity;

    public BackPressHandler(MiniappActivity activity, Activity parentActivity) {
        miniappActivity = activity;
        this.activity = parentActivity;
    }

    @Override
    public void b() {
        if (!miniappActivity.interceptBack) activity.onBackPressed();
    }
}
