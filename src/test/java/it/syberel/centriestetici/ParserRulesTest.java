/*
 * Plain Robolectric tests of the static parsers in AppUtility and the banner checks in Banner, fed
 * with JSON written in the tests rather than with server data. Navigation is reset before each
 * test, because parsePopups writes into the current section's banner list and the banner checks
 * read it. Dates are built relative to today, so the validity windows hold on any day the tests
 * run.
 */
package it.syberel.centriestetici;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.content.AppUtility;
import app.content.Banner;
import app.content.Booking;
import app.content.Contact;
import app.content.EntryList;
import app.content.Navigation;
import it.syberel.sestosenso.R;

/** The rules the data parsers and the banner checks rest on. */
@RunWith(RobolectricTestRunner.class)
public class ParserRulesTest {

    private Context context;

    @Before
    public void setUp() {
        // Resets the static navigation state, so banners parsed in one test do not leak into the
        // next.
        TestApp.resetNavigation();
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * Formats today plus offset days as dd-MM-yyyy, the date format given to the parsers; for
     * example, -1 gives yesterday.
     */
    private static String day(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, offset);
        return new SimpleDateFormat("dd-MM-yyyy").format(calendar.getTime());
    }

    /**
     * Builds one lesson object whose teacher list always holds id 7, the id of the only staff
     * member parsed in the test.
     */
    private static String lesson(String course, String from, String to, boolean upcoming) {
        return "{\"corso\":\"" + course + "\",\"validFrom\":\"" + from + "\",\"validTo\":\"" + to
                + "\",\"inArrivo\":" + upcoming + ",\"idInsegnanti\":[7]}";
    }

    @Test
    public void scheduleKeepsLessonsInTheirWindowAndMergesEvents() throws Exception {
        ArrayList<Contact> teachers = new ArrayList<>();
        AppUtility.parseStaff("[{\"nome\":\"Anna\",\"cognome\":\"Neri\",\"id\":7}]", teachers);
        ArrayList<EntryList> days = new ArrayList<>();
        // The lessons cover the window's cases: one spanning today, one for today only, one that
        // ended yesterday, one starting tomorrow, one starting tomorrow but marked upcoming, and
        // one with empty dates.
        AppUtility.parseSchedule("[{\"giornoSettimana\":\"1\",\"lezioni\":["
                + lesson("current", day(-1), day(1), false) + ","
                + lesson("today", day(0), day(0), false) + ","
                + lesson("ended", day(-9), day(-1), false) + ","
                + lesson("later", day(1), day(9), false) + ","
                + lesson("announced", day(1), day(9), true) + ","
                + lesson("open", "", "", false) + "]}]", days, teachers, false);
        // The second call, with true, adds to the same list: its Monday event joins the existing
        // day 1, and day 7 becomes a new day.
        AppUtility.parseSchedule("[{\"giornoSettimana\":\"1\",\"lezioni\":[" + lesson("event", "", "", false) + "]},"
                + "{\"giornoSettimana\":\"7\",\"lezioni\":[" + lesson("sunday", "", "", false) + "]}]", days, teachers, true);

        // Only two days, because the event merged into day 1 instead of making a new one.
        assertEquals(2, days.size());
        StringBuilder monday = new StringBuilder();
        for (app.content.Schedule schedule : days.get(0).entries) monday.append(schedule.title).append(' ');
        // ended and later are dropped; announced stays because it is marked upcoming; open stays
        // because empty dates set no limit; the merged event comes last.
        assertEquals("current today announced open event ", monday.toString());
        // The teacher id 7 is resolved to the parsed staff member.
        assertEquals("Anna", days.get(0).entries.get(0).tags.get(0).firstName);
        // Entry 4 is the event from the second call.
        assertTrue(days.get(0).entries.get(4).enabled);
        assertEquals("7", days.get(1).title);
    }

    @Test
    public void menuAndPagesTreatAbilitaDefaultsApartAndPromoFollowsTheBanners() throws Exception {
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The menu mixes an enabled item, an item with no abilita, the backmenu and closesubmenu
        // entries, and a promo item with ordAnd 1.
        String menu = "[{\"ref\":\"info\",\"title\":\"On\",\"abilita\":true,\"ordAnd\":2},"
                + "{\"ref\":\"info\",\"title\":\"Missing abilita\"},"
                + "{\"ref\":\"backmenu\",\"abilita\":true},{\"ref\":\"closesubmenu\",\"abilita\":true},"
                + "{\"ref\":\"promo\",\"title\":\"Promo\",\"abilita\":true,\"ordAnd\":1}]";
        ArrayList<Booking> items = new ArrayList<>();
        AppUtility.parseMenuItems(menu, items, activity);
        // Only On is left: an item with no abilita is not shown, the backmenu and closesubmenu
        // entries do not become items, and promo is left out while the section has no banners.
        assertEquals(1, items.size());
        assertEquals("On", items.get(0).name);
        assertEquals(-1, items.get(0).parentId);

        // Once the section has a banner, the promo item appears, and its ordAnd of 1 puts it
        // before On.
        AppUtility.parsePopups("[{\"id\":1,\"url\":\"http://127.0.0.1/promo.html\"}]", Navigation.currentSection.bannerItems);
        items.clear();
        AppUtility.parseMenuItems(menu, items, activity);
        assertEquals("Promo", items.get(0).name);

        ArrayList<app.content.SortableEntry> pages = new ArrayList<>();
        // For sub-menu pages a missing abilita counts as enabled, and only an explicit false hides
        // a page, the reverse of the menu default above.
        AppUtility.parseSubMenus("[{\"ref\":\"web\"},{\"ref\":\"pdf\",\"abilita\":false}]", pages);
        assertEquals(1, pages.size());
        assertEquals("web", pages.get(0).title);
    }

    @Test
    public void bannerShowsTheLastOneByItsKindDatesAndShowCount() throws Exception {
        // With no banners, neither check passes.
        assertFalse(Banner.canShowAlt(false, context));
        assertFalse(Banner.canShowMain(false, context));
        ArrayList<Banner> banners = Navigation.currentSection.bannerItems;

        // A URL banner, then a message banner. Only the last one counts, so the message kind
        // passes the alternative check and not the main one.
        AppUtility.parsePopups("[{\"id\":1,\"url\":\"http://127.0.0.1/a.html\"},{\"id\":2,\"message\":true,\"messaggio\":\"Hi\"}]", banners);
        assertTrue(Banner.canShowAlt(true, context));
        assertFalse(Banner.canShowMain(true, context));

        banners.clear();
        // A validFrom of tomorrow is not yet valid.
        AppUtility.parsePopups("[{\"id\":3,\"message\":true,\"validFrom\":\"" + day(1) + "\"}]", banners);
        assertFalse(Banner.canShowAlt(false, context));
        banners.clear();
        // A validTo of yesterday has expired.
        AppUtility.parsePopups("[{\"id\":3,\"message\":true,\"validTo\":\"" + day(-1) + "\"}]", banners);
        assertFalse(Banner.canShowAlt(false, context));
        banners.clear();
        // A window of today only is valid, and show 2 caps the number of opens on which the banner
        // appears.
        AppUtility.parsePopups("[{\"id\":3,\"message\":true,\"validFrom\":\"" + day(0) + "\",\"validTo\":\"" + day(0) + "\",\"show\":2}]", banners);
        assertTrue(Banner.canShowAlt(false, context));
        // With the stored open count at 3, past show 2, the banner no longer shows.
        context.getSharedPreferences(context.getString(R.string.openedTimes), Context.MODE_PRIVATE).edit().putInt("openedTimes", 3).commit();
        assertFalse(Banner.canShowAlt(false, context));
    }

    @Test
    public void parseColorUsesOnlyHashRgbAndATwoDigitAlpha() {
        // A #RRGGBB colour plus a two-digit alpha gives #AARRGGBB, here 80 in front of 112233.
        assertEquals(Color.parseColor("#80112233"), AppUtility.parseColor("#112233", "80", "#555555"));
        // An alpha of any other length is ignored, and the colour stays opaque.
        assertEquals(Color.parseColor("#112233"), AppUtility.parseColor("#112233", "FFF", "#555555"));
        // A colour without the leading hash, or a null one, falls back to the default.
        assertEquals(Color.parseColor("#555555"), AppUtility.parseColor("112233", "80", "#555555"));
        assertEquals(Color.parseColor("#555555"), AppUtility.parseColor(null, null, "#555555"));
    }
}
