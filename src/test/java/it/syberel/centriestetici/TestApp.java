/*
 * Helpers shared by the Robolectric tests. resetNavigation must run before startMain, because the
 * static Navigation state survives from test to test and startMain's wait reads
 * Navigation.currentSection. startMain uses waitUntil so that the app's background loading can
 * post its results to the main thread before the activity is handed back.
 */
package it.syberel.centriestetici;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import app.content.Navigation;

/** Test helpers: a fresh navigation state per test and the app's main screen with its data loaded. */
public final class TestApp {

    private TestApp() {
    }

    /** Navigation is static and outlives a test's application, so each test starts from a new root section. */
    public static void resetNavigation() {
        // The stack is cleared first, so nothing left by an earlier test stays under the section
        // pushed next, and both indices go back to -1.
        Navigation.stack.clear();
        Navigation.selectedIndex = -1;
        Navigation.previousIndex = -1;
        Navigation.pushSectionWithIndex(Navigation.sectionSubtitle, 3);
    }

    /** Idles the main looper until the condition holds (background threads post to it). */
    public static void waitUntil(BooleanSupplier condition) {
        // At most 400 rounds. Each round sleeps 10 ms of real time so background threads can run,
        // then advances the looper 10 ms to run what they posted. That gives up after about 4
        // seconds of both.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // The interrupt flag is set again so callers can still see it, and the loop goes
                // on polling.
                Thread.currentThread().interrupt();
            }
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        // Checked once more after the loop, so a condition met in the last round still passes.
        // Otherwise the test fails with this message.
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** Starts MainActivity as the launcher does and waits until the data server's menu has loaded. */
    public static MainActivity startMain() {
        // A device creates the manifest's content providers before the app starts; Robolectric
        // does not, and Picasso.get() needs its provider's context.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // setup() takes the activity through create, start and resume, as a launch would.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The wait ends only when the menu has at least one item, so a server that answers with an
        // empty menu fails here after the timeout.
        waitUntil(() -> !Navigation.currentSection.linkItems.isEmpty());
        return activity;
    }
}
