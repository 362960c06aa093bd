/*
 * Checks the fidelity-card flow against the sample server: the code entry screen, the card code
 * kept in a private preferences file, the points screen, and a club item that swaps the menu. Each
 * test seeds or inspects those preferences through stored(), before or after TestApp.startMain,
 * because the stored code decides what the fidelity menu items open.
 */
package it.syberel.centriestetici;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.content.FidelityCard;
import app.content.Navigation;
import it.syberel.sestosenso.R;

@RunWith(RobolectricTestRunner.class)
public class FidelityTest extends AppSteps {

    private static SharedPreferences stored() {
        Context app = RuntimeEnvironment.getApplication();
        // The file name joins Navigation.packageName and the resource string, and must match the
        // file the app uses, or seeded codes would not be seen.
        return app.getSharedPreferences(Navigation.packageName + "." + app.getString(R.string.preference_file_fidelity), Context.MODE_PRIVATE);
    }

    private static int prizes(android.app.Activity activity, int id) {
        // The prize rows are the container's children, one per matching prize.
        return ((LinearLayout) activity.findViewById(id)).getChildCount();
    }

    /** No stored code: the customer enters one; only a valid card of the programme is stored and its points open, then straight away. */
    @Test
    public void enterCodeThenPoints() {
        TestApp.startMain();
        CodiceActivity code = openMenu("Fidelity card");
        // Tapping the item must also close the boom menu.
        assertFalse(Navigation.currentSection.boomMenu.isBoomed());
        List<Integer> cards = new ArrayList<>();
        for (FidelityCard card : code.cards) cards.add(card.level);
        assertEquals(List.of(1001, 1002, 2001), cards);
        // The code screen already lists the programme's prizes, three in the sample data.
        assertEquals(3, prizes(code, R.id.codicePrizes));
        EditText input = code.findViewById(R.id.codiceInput);
        // 2001 is one of the cards listed above, yet it is refused with an alert and nothing is
        // stored under fidelity1, because only a valid card of this programme is accepted.
        input.setText("2001");
        code.findViewById(R.id.codiceButton).performClick();
        assertEquals("Codice non valido: Il codice inserito non corrisponde a nessuna carta attiva.", alert());
        assertFalse(stored().contains("fidelity1"));
        input.setText("1002");
        code.findViewById(R.id.codiceButton).performClick();
        // 1002 is accepted and the points screen opens showing 40 out of 300.
        SchedaPuntiActivity points = open(started());
        assertEquals("Punti: 40 / 300", text(points, R.id.schedaPoints));
        assertEquals(3, prizes(points, R.id.schedaPrizes));

        // With the code now stored, the same item goes straight to the points screen without
        // asking again.
        tapMenu("Fidelity card");
        SchedaPuntiActivity again = open(started());
        assertEquals("Punti: 40 / 300", text(again, R.id.schedaPoints));
    }

    /** A stored code whose card is cancelled ("A") is cleared and the code is asked for again. */
    @Test
    public void cancelledCardClearsCode() {
        // commit rather than apply, so the write is finished before the app starts reading.
        stored().edit().putInt("fidelity1", 1003).commit();
        TestApp.startMain();
        CodiceActivity code = openMenu("Fidelity card");
        // The key fidelity1 belongs to programme 1.
        assertEquals(1, code.programme);
        assertFalse(stored().contains("fidelity1"));
        assertEquals(0, Navigation.currentSection.marginTop);
    }

    /** A "fidelitynew2" item with a valid stored card shows its children as the menu; Back restores the menu. */
    @Test
    public void clubShowsItsMenu() {
        // Storing card 2001 under fidelity2 gives the club item a valid card before the app
        // starts.
        stored().edit().putInt("fidelity2", 2001).commit();
        MainActivity main = TestApp.startMain();
        int top = Navigation.currentSection.linkItems.size();
        tapMenu("Club Sesto Senso");
        // The menu swap happens after a load, so the test waits until the two children appear.
        TestApp.waitUntil(() -> Navigation.currentSection.linkItems.size() == 2);
        assertEquals("Vantaggi soci", Navigation.currentSection.linkItems.get(0).name);
        assertEquals("Regolamento club", Navigation.currentSection.linkItems.get(1).name);
        assertEquals(2, Navigation.currentSection.boomMenu.getButtonCount());
        // Back must bring back the full top-level menu counted before the tap.
        main.onBackPressed();
        assertEquals(top, Navigation.currentSection.linkItems.size());
    }
}
