/*
 * Checks the main screen's start. Online, every section list fills from the sample server, a
 * second fetch leaves the sizes unchanged, both menus get one button per link item, the push topic
 * is subscribed and the notification channel exists. Offline, a no-connection alert shows and
 * nothing is loaded.
 */
package it.syberel.centriestetici;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import app.content.Navigation;
import app.content.Section;
import it.syberel.sestosenso.R;

/** The start job: the main screen loads its section from the data server, or warns when offline. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppSteps {

    @Test
    public void startOnlineLoadsEveryKeyAndShowsTheTopLevelMenu() {
        MainActivity main = TestApp.startMain();
        Section section = Navigation.currentSection;
        // All sixteen lists of the section are checked, so a data key that fails to load shows up
        // as an empty list.
        List<?>[] lists = {section.styleItems, section.bannerItems, section.headerItems, section.linkItems,
                section.footerItems, section.mapItems, section.contactItems, section.sessions, section.eventItems,
                section.videoItems, section.centerItems, section.formItems, section.teachers, section.sections,
                section.photoItems, section.contentItems};
        StringBuilder sizes = new StringBuilder();
        for (List<?> list : lists) {
            assertFalse(list.isEmpty());
            sizes.append(list.size()).append(' ');
        }
        // A repeat fetch replaces the data instead of adding them again.
        new DataFetcher(main).run();
        ShadowLooper.idleMainLooper();
        StringBuilder again = new StringBuilder();
        for (List<?> list : lists) again.append(list.size()).append(' ');
        assertEquals(sizes.toString(), again.toString());
        // The sample data has 17 link items, and both menus must match that count.
        assertEquals(17, section.linkItems.size());
        assertEquals(section.linkItems.size(), section.boomMenu.getButtonCount());
        assertEquals(section.linkItems.size(), section.circleMenu.buttons.size());
        assertEquals("Chi siamo", ((TextView) section.boomMenu.getButton(0)).getText().toString());
        // The start subscribes the app to the sestosenso topic.
        assertTrue(FirebaseMessaging.n.topics.contains("sestosenso"));
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        assertNotNull(notifications.getNotificationChannel(RuntimeEnvironment.getApplication().getString(R.string.default_notification_channel_id)));
    }

    @Test
    public void startOfflineShowsTheNoConnectionAlert() {
        Context context = RuntimeEnvironment.getApplication();
        // With no active network the app treats itself as offline and shows the alert without
        // fetching.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(MainActivity.class).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        TextView title = (TextView) shadowOf(dialog).getCustomTitleView();
        assertEquals(context.getString(R.string.NoInternetConnection), title.getText().toString());
        // No link items means no fetch took place.
        assertTrue(Navigation.currentSection.linkItems.isEmpty());
    }
}
