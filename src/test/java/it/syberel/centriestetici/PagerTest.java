/*
 * Robolectric tests of the pager screen opened from the main menu. They check the page titles,
 * each kind of page fragment and what its taps start, that lists keep their rows when a fragment's
 * view is rebuilt, the video page of one album, and the centre screen reached from the centres
 * list. setUp starts the main screen and opens the same pager for every test; each page is then
 * turned to through the ViewPager and its fragment read back from the adapter. The positions used
 * later (1 PDF, 3 services, 6 centres, 8 booking) rest on the title order checked in the first
 * test.
 */
package it.syberel.centriestetici;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.HashSet;
import java.util.Set;

import com.etiennelawlor.imagegallery.library.activities.FullScreenImageGalleryActivity;
import com.etiennelawlor.imagegallery.library.activities.ImageGalleryActivity;
import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.content.AltroFragment;
import app.content.DetailFragment;
import app.content.GalleryFragment;
import app.content.ItemListFragment;
import app.content.ListFragment;
import app.content.MapFragment;
import app.content.Navigation;
import app.content.PdfFragment;
import app.content.Session;
import app.content.WebFragment;
import it.syberel.sestosenso.R;

/** The pager the menu opens, a page of each kind, and the centre page its centre list opens. */
@RunWith(RobolectricTestRunner.class)
public class PagerTest extends AppSteps {

    /**
     * Set fresh in setUp for each test; the helpers below read its pager view and adapter.
     */
    private PagerActivity pager;

    @Before
    public void setUp() {
        TestApp.startMain();
        pager = openMenu("Scopri Sesto Senso");
    }

    /** Turns to a page and returns its fragment once its view is made. */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T page(int position) {
        ViewPager view = pager.findViewById(R.id.pager);
        // false turns without animation, so the page is current at once.
        view.setCurrentItem(position, false);
        // Running the main looper lets the pending fragment work finish, so the page's view exists
        // before it is read.
        ShadowLooper.idleMainLooper();
        // The cast is unchecked: the caller's declared type must match the kind of page at that
        // position, or the assignment throws ClassCastException.
        return (T) pager.adapter.instantiateItem(view, position);
    }

    /** Taps a row of a page's list and returns the screen it started. */
    private static Intent tap(Fragment page, int position) {
        // Every list page must use the basic_list_view id. tapRow from AppSteps does the tap and
        // returns the started intent.
        return tapRow((ListView) page.getView().findViewById(R.id.basic_list_view), position);
    }

    @Test
    public void pagesOfTheItemByKind() {
        StringBuilder titles = new StringBuilder();
        // Each title is followed by a bar, so the expected string ends with one.
        for (int i = 0; i < pager.adapter.getCount(); i++) titles.append(pager.adapter.getPageTitle(i)).append("|");
        assertEquals("Il centro|Listino|Mappa|Trattamenti|Video|Foto|I nostri centri|In evidenza|Prenota|Planning sale|", titles.toString());

        WebFragment web = page(0);
        assertEquals("http://127.0.0.1:8089/sestosenso/page.html", shadowOf(web.webView).getLastLoadedUrl());
        // The browsable button hands the page to an outside viewer through ACTION_VIEW.
        web.getView().findViewById(R.id.browsable_button).performClick();
        assertEquals(Intent.ACTION_VIEW, started().getAction());
        WebFragment booking = page(8);
        // The booking page loads inline HTML, recognised by a piece of its embed code, rather than
        // an address.
        assertTrue(shadowOf(booking.webView).getLastLoadData().data.contains("embed.acuityscheduling.com"));
        WebFragment planning = page(9);
        // The planning page loads HTML data that wraps the server's scheduler page in an iframe.
        assertTrue(shadowOf(planning.webView).getLastLoadData().data.startsWith("<iframe src=\"http://127.0.0.1:8089/sestosenso/sheduler.html\""));

        PdfFragment pdf = page(1);
        // The PDF adapter is only set once the document has loaded, so the test polls until it
        // exists.
        TestApp.waitUntil(() -> pdf.pdfAdapter != null);
        // Once loaded, the viewer sits inside the remote root layout.
        assertEquals(pdf.remoteRoot, pdf.pdfView.getParent());
        pdf.browseButton.performClick();
        assertEquals("http://127.0.0.1:8089/sestosenso/doc.pdf", started().getDataString());

        MapFragment map = page(2);
        SupportMapFragment mapView = (SupportMapFragment) map.getChildFragmentManager().findFragmentById(R.id.map);
        assertEquals("Sesto Senso Milano", mapView.map.markers.get(0).options.getTitle());
        // The longitude is a double, so it is compared within 1e-6.
        assertEquals(9.1745, mapView.map.cameraTarget.longitude, 1e-6);

        ItemListFragment services = page(3);
        // Row 0 opens a detail screen; row 2 opens a web screen with its address in newUrl.
        assertEquals(SectionItemDettaglio.class.getName(), tap(services, 0).getComponent().getClassName());
        assertEquals("http://127.0.0.1:8089/sestosenso/page.html", tap(services, 2).getStringExtra("newUrl"));

        // Albums newest first: one video plays at once, an album of several opens the video list.
        AltroFragment videos = page(4);
        assertEquals("cEnTrO1w7Vv", tap(videos, 0).getStringExtra("videoId"));
        // codGal is the album code handed to the video list; -1 as the default would show that the
        // extra is missing.
        assertEquals(1, tap(videos, 2).getIntExtra("codGal", -1));

        GalleryFragment gallery = page(5);
        Intent album = tap(gallery, 2);
        // An album row hands its three image names to the gallery under KEY_IMAGES.
        assertEquals(3, album.getStringArrayListExtra("KEY_IMAGES").size());
        ImageGalleryActivity grid = open(album);
        // The gallery's first content child is its scrolling container; the container's first
        // child holds the thumbnails.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) grid.findViewById(android.R.id.content)).getChildAt(0);
        ImageView first = (ImageView) ((ViewGroup) scroll.getChildAt(0)).getChildAt(0);
        // Thumbnails load asynchronously, so the test waits for a drawable before tapping.
        TestApp.waitUntil(() -> first.getDrawable() != null);
        first.performClick();
        FullScreenImageGalleryActivity full = open(started());
        ViewGroup shown = (ViewGroup) full.viewPager.getChildAt(0);
        // Full-screen pages use the app's black colour as their background.
        assertEquals(pager.getColor(R.color.coloreNero), ((ColorDrawable) shown.getBackground()).getColor());
        TestApp.waitUntil(() -> ((ImageView) shown.getChildAt(0)).getDrawable() != null);

        DetailFragment detail = page(7);
        TextView action = detail.getView().findViewById(R.id.actiombtntop);
        assertEquals("Scopri di più", action.getText().toString());
        action.performClick();
        assertEquals("http://127.0.0.1:8089/sestosenso/promo.html", started().getStringExtra("newUrl"));
    }

    /** Makes a page's view again on the same fragment, as the fragment manager does on detach and attach. */
    private void remake(Fragment page) {
        // commitNow runs each transaction at once, so the detach destroys the view before the
        // attach makes it again. Idling the looper then lets any posted work finish.
        pager.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        pager.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        ShadowLooper.idleMainLooper();
    }

    private static int rows(Fragment page) {
        return ((ListView) page.getView().findViewById(R.id.basic_list_view)).getCount();
    }

    /** A page whose view is made again shows the same rows, and a PDF web page the same viewer address. */
    @Test
    public void pagesShowTheSameWhenTheirViewIsMadeAgain() {
        // Positions 3, 4 and 5 are the services, video and photo lists.
        for (int position : new int[] {3, 4, 5}) {
            Fragment list = page(position);
            int rows = rows(list);
            remake(list);
            assertEquals(rows, rows(list));
        }
        // With a PDF address as its label, the web page loads it through an online viewer.
        // Rebuilding the view must load the same viewer address.
        pager.adapter.items.get(8).label = "http://127.0.0.1:8089/sestosenso/doc.pdf";
        WebFragment web = page(8);
        remake(web);
        assertEquals("http://docs.google.com/gview?embedded=true&url=http://127.0.0.1:8089/sestosenso/doc.pdf", shadowOf(web.webView).getLastLoadedUrl());
    }

    /** A video page of one album lists each of its videos once, also when they carry no order code. */
    @Test
    public void videoPageOfOneAlbumListsEachVideo() {
        // Only the day 1 sessions remain, all starting at minute zero; the video page must still
        // list each of the album's three videos once.
        Navigation.currentSection.sessions.removeIf(session -> session.dayOfWeek != 1);
        for (Session session : Navigation.currentSection.sessions) session.startMinutes = 0;
        AltroFragment videos = page(4);
        Set<String> played = new HashSet<>();
        // Collects the played ids; a missing video leaves the set short of the three expected.
        for (int i = 0; i < rows(videos); i++) played.add(tap(videos, i).getStringExtra("videoId"));
        assertEquals(Set.of("sS6yOgA1x2Q", "sS6yOgA2r3R", "sS6yOgA3b4S"), played);
    }

    @Test
    public void centrePageShowsItsDataMenuAndBack() {
        ListFragment centres = page(6);
        // The centre screen is built from the intent that row 2 starts, through a controller so
        // that it can be paused and resumed later.
        ActivityController<MiniappActivity> controller = Robolectric.buildActivity(MiniappActivity.class, tap(centres, 2)).setup();
        MiniappActivity centre = controller.get();
        assertEquals("Sesto Senso Milano", text(centre, R.id.miniappName));
        assertEquals("Via Paolo Sarpi 12, 20154 Milano", text(centre, R.id.miniappAddress));
        // Phone, email, site, Facebook and map; the centre has no Instagram.
        assertEquals(5, centre.boomMenu.getButtonCount());
        centre.boomMenu.boom();
        // Button 0 is the phone button and starts a tel: intent with the centre's number.
        centre.boomMenu.getButton(0).performClick();
        assertEquals("tel:0212345678", started().getDataString());

        // A tap on the menu's background goes back, but not while a button's screen is opening.
        ViewGroup content = centre.findViewById(android.R.id.content);
        // The content's last child is the circle menu's background. This tap comes right after a
        // button tap, while that button's screen is opening, so the centre screen stays.
        content.getChildAt(content.getChildCount() - 1).performClick();
        assertFalse(centre.isFinishing());
        // Pause and resume stand for coming back from the started screen; after that a background
        // tap finishes the centre screen.
        controller.pause().resume();
        centre.boomMenu.boom();
        content.getChildAt(content.getChildCount() - 1).performClick();
        assertTrue(centre.isFinishing());
    }
}
