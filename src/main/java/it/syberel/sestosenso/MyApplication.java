/*
 * Sets up app-wide values in the static Navigation state when the process starts: the section
 * title and subtitle, the package name, and the server URL. It counts launches in private
 * SharedPreferences. It then pushes the first section, using the subtitle and index 3, so
 * activities find it ready.
 */
package it.syberel.sestosenso;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.List;

import app.content.Navigation;

public class MyApplication extends Application {

    @Override
    public final void onCreate() {
        super.onCreate();

        Navigation.sectionTitle = getResources().getString(R.string.google_api_key);

        Context context = getApplicationContext();
        if (context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> pids = am.getRunningAppProcesses();

            if (pids != null) {
                // The break keeps only the first entry the ActivityManager reports, taken as this
                // app's process name.
                for (ActivityManager.RunningAppProcessInfo rai : pids) {
                    Navigation.packageName = rai.processName;
                    Log.d("CustomerValue", "packageString: " + Navigation.packageName);
                    break;
                }
            }
        }

        Navigation.sectionSubtitle = "sestosenso";

        if (context != null) {
            // The preferences file name comes from a string resource, while the counter key
            // "openedTimes" is a literal, so both must stay the same across releases for the count
            // to carry on.
            SharedPreferences prefs = context.getSharedPreferences(
                    context.getString(R.string.openedTimes), Context.MODE_PRIVATE);

            // Defaults to 0 on first launch, so the stored value becomes 1.
            int openedTimes = prefs.getInt("openedTimes", 0);
            openedTimes += 1;

            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("openedTimes", openedTimes);
            // apply writes in the background, so onCreate is not blocked on disk.
            editor.apply();
        }

        Navigation.serverUrl = getString(R.string.server_url);
        // Runs after serverUrl and sectionSubtitle are set, since both are already assigned when
        // the section is pushed.
        Navigation.pushSectionWithIndex(Navigation.sectionSubtitle, 3);
    }
}
