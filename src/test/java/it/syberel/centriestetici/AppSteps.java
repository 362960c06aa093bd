/*
 * Gives each test a running sample data server and a reset navigation state, and stops the server
 * afterwards. It offers static steps that drive the app the way a user would under Robolectric.
 * Menu taps go through the current section's boom menu. The screen a tap starts is read from the
 * application's shadow as the next started intent, then built with buildActivity. List, cell and
 * alert helpers read what the screen shows.
 */
package it.syberel.centriestetici;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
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

    /**
     * A new server is started for every test in serve and stopped in stopServing.
     */
    private SampleServer server;

    @Before
    public final void serve() throws IOException {
        server = SampleServer.start();
        // This runs before every test, so each test starts from the state TestApp.resetNavigation
        // sets up rather than from what the previous test left behind.
        TestApp.resetNavigation();
    }

    @After
    public final void stopServing() {
        server.stop();
    }

    /** Opens the boom menu and taps the button of the item with this title. */
    public static void tapMenu(String title) {
        Section section = Navigation.currentSection;
        // The menu is boomed first so its buttons exist to click. The index of the matching link
        // item is used as the button index, so linkItems and the boom buttons must be in the same
        // order.
        section.boomMenu.boom();
        for (int i = 0; i < section.linkItems.size(); i++) {
            if (section.linkItems.get(i).name.equals(title)) {
                section.boomMenu.getButton(i).performClick();
                return;
            }
        }
        // fail throws, so the method only returns after a click.
        fail("no menu item " + title);
    }

    /** The next screen the app starts, waiting while it loads data. */
    public static Intent started() {
        Intent[] intent = new Intent[1];
        // getNextStartedActivity consumes the intent, so the first non-null one is kept in the
        // one-element array. The intent[0] != null check stops further polls from losing it.
        TestApp.waitUntil(() -> intent[0] != null || (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return intent[0];
    }

    /** Builds the screen an intent names, as the system does when it is started. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            // The class is taken from the intent's component name, so only explicit intents work;
            // setup runs create, start and resume.
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A missing class becomes a test failure instead of a checked exception.
            throw new AssertionError(e);
        }
    }

    /** Taps a menu item and builds the screen it starts. */
    public static <T extends Activity> T openMenu(String title) {
        tapMenu(title);
        return open(started());
    }

    /** Opens the circle menu of the current section and waits until its buttons are out. */
    public static CircleMenuView openCircleMenu() {
        CircleMenuView circle = Navigation.currentSection.circleMenu;
        circle.menuButton.performClick();
        TestApp.waitUntil(() -> circle.isOpened);
        return circle;
    }

    /** The screen's list. */
    public static ListView list(Activity activity) {
        return activity.findViewById(R.id.basic_list_view);
    }

    /** A view of a list's row as the list shows it. */
    public static <T extends View> T cell(ListView list, int position, int id) {
        // With a null convertView the adapter builds a fresh row on every call, so the view
        // returned is a detached copy rather than the one on screen.
        return list.getAdapter().getView(position, null, list).findViewById(id);
    }

    /** Taps a row of a list; returns the screen the tap started, null when none. */
    public static Intent tapRow(ListView list, int position) {
        // The position is passed as the id too. The started intent is read right after, so an
        // earlier unread start would be returned instead.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Taps a row of the screen's list; returns the screen the tap started, null when none. */
    public static Intent tapRow(Activity activity, int position) {
        return tapRow(list(activity), position);
    }

    /** Title and message of the latest alert (AppUtility.createDialog), as "title: message". */
    public static String alert() {
        // This expects the dialog's title to be a custom TextView, and joins title and message
        // with ": ".
        return ((TextView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getCustomTitleView()).getText() + ": " + message();
    }

    /** Message of the latest alert. */
    public static String message() {
        // The message is read from the dialog's custom view, which must be a TextView.
        return ((TextView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
