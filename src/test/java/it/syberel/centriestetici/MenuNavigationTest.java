/*
 * Robolectric tests of how the main screen's menus move between sections: a sub-menu and Back, an
 * app: link that opens another section's screen, the menu code extras handled at start, and the
 * banner dialog shown at start and on the circle menu. The tests share the static state in
 * Navigation (current section, selected and previous index). They use the AppSteps and TestApp
 * steps to start screens, tap items and read the last started intent.
 */
package it.syberel.centriestetici;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.content.Navigation;
import app.content.Section;

@RunWith(RobolectricTestRunner.class)
public class MenuNavigationTest extends AppSteps {

    /**
     * Names of the current section's link items in order. The list is read from
     * Navigation.currentSection, so it follows whichever section the last tap made current.
     */
    private static List<String> menu() {
        return Navigation.currentSection.linkItems.stream().map(b -> b.name).collect(Collectors.toList());
    }

    /** A sub-menu replaces the menu and Back restores it; Back then leaves a section an app: link opened. */
    @Test
    public void subMenuAndBack() {
        MainActivity main = TestApp.startMain();
        // Kept so the test can check later that leaving the opened section puts back this very
        // Section object.
        Section root = Navigation.currentSection;
        List<String> top = menu();
        tapMenu("Area relax");
        assertEquals(List.of("Massaggi", "Prenota online", "Terapisti", "La spa", "Listino prezzi"), menu());
        // The root's circle menu is rebuilt for the sub-menu, so its button count follows the five
        // items above.
        assertEquals(5, root.boomMenu.getButtonCount());
        main.onBackPressed();
        assertEquals(top, menu());
        assertEquals(top.size(), root.boomMenu.getButtonCount());
        // Back on a sub-menu only restores the menu; it does not close the main screen.
        assertFalse(main.isFinishing());

        tapMenu("Centro sportivo");
        // The app: link starts a new MainActivity, and its section becomes current.
        MainActivity sport = open(started());
        assertEquals("centrosportivo", Navigation.currentSection.sectionName);
        // its banner is a page: the browser opens it once the data have loaded
        assertEquals("http://127.0.0.1:8089/centrosportivo/promo.html", started().getDataString());
        // In the opened section, Back finishes that screen and makes the root section current
        // again.
        sport.onBackPressed();
        assertTrue(sport.isFinishing());
        assertSame(root, Navigation.currentSection);
    }

    /** Starts the main screen with a menu code extra. */
    private static void startMain(String extra, String code) {
        open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(extra, code));
    }

    /** "codMen" or "nextCodMen" opens that item once the data have loaded; a value that is no number clears both. */
    @Test
    public void menuCode() {
        startMain("codMen", "30");
        // Code 30 leads to the services screen and is passed on to it; the selected index is back
        // at -1 once the code is handled.
        Intent screen = started();
        assertEquals(ServiziActivity.class.getName(), screen.getComponent().getClassName());
        assertEquals(30, screen.getIntExtra("codMen", 0));
        assertEquals(-1, Navigation.selectedIndex);
        startMain("nextCodMen", "40");
        assertEquals(VideoActivity.class.getName(), started().getComponent().getClassName());

        // Non-default indices are set first, so the test can see that a code that is no number
        // resets both to -1 and starts no screen.
        Navigation.selectedIndex = 30;
        Navigation.previousIndex = 40;
        startMain("codMen", "trenta");
        assertEquals(-1, Navigation.selectedIndex);
        assertEquals(-1, Navigation.previousIndex);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The last banner, a message, shows at start and again when the circle menu opens on the root section. */
    @Test
    public void bannerAtStartAndOnCircleMenu() {
        TestApp.startMain();
        AlertDialog atStart = ShadowAlertDialog.getLatestAlertDialog();
        // Right after start, the banner dialog is the latest dialog shown.
        assertTrue(alert().startsWith("Novit\u00e0 di dicembre: Dal 15 dicembre"));
        // Title and message read clearly on their backgrounds (WCAG AA contrast).
        for (View text : List.of(shadowOf(atStart).getCustomTitleView(), shadowOf(atStart).getView())) {
            // 4.5 is the WCAG AA minimum ratio for normal text. Both the custom title view and the
            // message view need a ColorDrawable background, or the cast fails.
            assertTrue(ColorUtils.calculateContrast(((TextView) text).getCurrentTextColor(), ((ColorDrawable) text.getBackground()).getColor()) >= 4.5);
        }
        atStart.dismiss();
        openCircleMenu();
        AlertDialog onMenu = ShadowAlertDialog.getLatestAlertDialog();
        // Opening the circle menu on the root section builds a new dialog rather than showing the
        // dismissed one again.
        assertNotSame(atStart, onMenu);
        assertTrue(onMenu.isShowing());
    }
}
