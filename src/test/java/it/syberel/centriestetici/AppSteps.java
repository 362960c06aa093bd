package it.syberel.centriestetici;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.content.Navigation;
import app.content.Section;
import it.syberel.sestosenso.R;

/** Base of the app tests: serves the sample data and does what a user does in the started app. */
public abstract class AppSteps {

    private SampleServer server;

    @Before
    public final void serve() throws IOException {
        server = SampleServer.start();
        TestApp.resetNavigation();
    }

    @After
    public final void stopServing() {
        server.stop();
    }

    /** Opens the boom menu and taps the button of the item with this title. */
    public static void tapMenu(String title) {
        Section section = Navigation.currentSection;
        section.boomMenu.j(false);
        for (int i = 0; i < section.linkItems.size(); i++) {
            if (section.linkItems.get(i).name.equals(title)) {
                section.boomMenu.getButton(i).performClick();
                return;
            }
        }
        fail("no menu item " + title);
    }

    /** The next screen the app starts, waiting while it loads data. */
    public static Intent started() {
        Intent[] intent = new Intent[1];
        TestApp.waitUntil(() -> intent[0] != null || (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return intent[0];
    }

    /** Builds the screen an intent names, as the system does when it is started. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps a menu item and builds the screen it starts. */
    public static <T extends Activity> T openMenu(String title) {
        tapMenu(title);
        return open(started());
    }

    /** Taps a row of the screen's list. */
    public static void tapRow(Activity activity, int position) {
        ListView list = activity.findViewById(R.id.basic_list_view);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Title and message of the latest alert (AppUtility.createDialog), as "title: message". */
    public static String alert() {
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        return ((TextView) dialog.getCustomTitleView()).getText() + ": " + ((TextView) dialog.getView()).getText();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
