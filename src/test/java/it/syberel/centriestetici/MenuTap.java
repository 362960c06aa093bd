package it.syberel.centriestetici;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.robolectric.Robolectric;

import app.content.Navigation;

/** Taps a main-menu item as a user does and builds the screens it starts. */
public final class MenuTap {

    private MenuTap() {
    }

    /** Taps the boom menu button of the main-menu item with this ref; returns the screen it started. */
    public static Intent open(MainActivity main, String ref) {
        int i = 0;
        while (!ref.equals(Navigation.currentSection.linkItems.get(i).imageUrl)) i++;
        Navigation.currentSection.boomMenu.j(false);
        Navigation.currentSection.boomMenu.getButton(i).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** Builds and shows the screen an intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T show(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    /** Taps row position of the activity's list and returns the screen it started. */
    public static Intent tap(Activity activity, ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return shadowOf(activity).getNextStartedActivity();
    }
}
