/*
 * Robolectric tests of the single screens the menu opens: info, map, the services list, item
 * detail and its actions, and the card slider. Each test starts the main screen, opens a screen by
 * its menu name through AppSteps, and checks the views against the data and the intent each tap
 * starts. Some steps change shared state, such as the section's privacy address or the current
 * section after a sport link, so the order of steps within a test matters.
 */
package it.syberel.centriestetici;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ramotion.cardslider.CardSliderLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.content.ContentItem;
import app.content.Navigation;
import app.content.SectionItem;
import it.syberel.centriestetici.cardslider.CardSliderActivity;
import it.syberel.centriestetici.cardslider.CardSliderDetailsActivity;
import it.syberel.sestosenso.R;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends AppSteps {

    /**
     * Returns the map of the fragment with the map id; the cast needs that fragment to be a
     * SupportMapFragment.
     */
    private static GoogleMap map(androidx.fragment.app.FragmentActivity activity) {
        return ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).map;
    }

    /**
     * Works only on views whose background is a plain ColorDrawable.
     */
    private static int color(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /** Info: style title and alignment, the item's text and colours, gallery, links, map; no coordinates, no map. */
    @Test
    public void info() {
        TestApp.startMain();
        InfoActivity info = openMenu("Chi siamo");
        TextView title = info.findViewById(R.id.labelTitle);
        TextView description = info.findViewById(R.id.labelDesc);
        assertEquals("Sesto Senso Benessere & Sport", title.getText().toString());
        // The title is centred, while the description keeps start alignment.
        assertEquals(View.TEXT_ALIGNMENT_CENTER, title.getTextAlignment());
        assertTrue(description.getText().toString().startsWith("Centro estetico e palestra"));
        assertEquals(View.TEXT_ALIGNMENT_TEXT_START, description.getTextAlignment());
        assertEquals(Color.parseColor("#8E2A5B"), title.getCurrentTextColor());
        assertEquals(Color.parseColor("#333333"), description.getCurrentTextColor());
        // The scroll view's background takes the item's background colour.
        assertEquals(Color.parseColor("#FBEFF4"), color(info.findViewById(R.id.scrollView)));

        // A tap on the centre image opens the gallery with its one image.
        info.findViewById(R.id.centerInfo).performClick();
        Intent gallery = started();
        assertEquals(List.of("info_milano.jpg"), gallery.getStringArrayListExtra("KEY_IMAGES"));
        open(gallery);
        info.findViewById(R.id.credits).performClick();
        assertEquals("https://studio.example/credits-app", started().getStringExtra("newUrl"));
        info.findViewById(R.id.privacypolicy).performClick();
        assertEquals("http://127.0.0.1:8089/sestosenso/privacy.html", started().getStringExtra("newUrl"));
        // With an empty section privacy address, the link falls back to the app's own privacy
        // page.
        Navigation.currentSection.privacyPolicyUrl = "";
        info.findViewById(R.id.privacypolicy).performClick();
        assertEquals("https://studio.example/appprivacypolicy/sestosenso.html", started().getStringExtra("newUrl"));
        // A delta of 0: the coordinates must match the data exactly.
        assertEquals(45.4810, map(info).markers.get(0).options.getPosition().latitude, 0);
        assertEquals(9.1745, map(info).cameraTarget.longitude, 0);

        tapMenu("Area relax");
        InfoActivity spa = openMenu("La spa");
        // The spa item has no coordinates, so its map view is hidden and no marker is added.
        assertEquals(View.GONE, spa.getSupportFragmentManager().findFragmentById(R.id.map).getView().getVisibility());
        assertTrue(map(spa).markers.isEmpty());
    }

    /** Map, opened from the circle menu: the marker with title and address, the camera on it. */
    @Test
    public void map() {
        TestApp.startMain();
        // Button 1 of the circle menu opens the map screen.
        openCircleMenu().buttons.get(1).performClick();
        GoogleMap map = map(open(started()));
        MarkerOptions marker = map.markers.get(0).options;
        assertEquals("Sesto Senso Sesto San Giovanni", marker.getTitle());
        assertEquals("Viale Casiraghi 45, 20099 Sesto San Giovanni (MI)", marker.getSnippet());
        assertEquals(45.5350, marker.getPosition().latitude, 0);
        assertEquals(9.2315, marker.getPosition().longitude, 0);
        // The camera is centred on the marker's position.
        assertEquals(45.5350, map.cameraTarget.latitude, 0);
        assertEquals(9.2315, map.cameraTarget.longitude, 0);
    }

    /** Services of the item in the items' order; a service with one sub-item follows its link by kind. */
    @Test
    public void services() {
        TestApp.startMain();
        ServiziActivity services = openMenu("Trattamenti");
        ListView list = list(services);
        List<String> titles = new ArrayList<>();
        // Titles are read from the list's items, to check that they keep the items' order.
        for (int i = 0; i < list.getCount(); i++) titles.add(((ContentItem) list.getItemAtPosition(i)).title);
        assertEquals(List.of("Trattamento viso", "Massaggio drenante", "Listino prezzi", "Centro sportivo", "Chiamaci", "Pacchetti"), titles);

        // A service with its own detail opens the detail screen, with its SectionItem as a
        // serializable extra.
        assertEquals("Trattamento viso", ((SectionItem) tapRow(services, 0).getSerializableExtra("SectionItem")).title);
        assertEquals("http://127.0.0.1:8089/sestosenso/page.html", tapRow(services, 2).getStringExtra("newUrl"));
        Intent dial = tapRow(services, 4);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0212345678", dial.getDataString());
        // The last row starts no screen, so tapRow gives null.
        assertNull(tapRow(services, 5));

        tapMenu("Area relax");
        ServiziActivity massages = openMenu("Massaggi");
        // An openinstore link becomes a store details address; an openinbrowser link becomes a
        // VIEW intent.
        assertEquals("market://details?id=it.syberel.sestosenso", tapRow(massages, 2).getDataString());
        Intent browser = tapRow(massages, 3);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://127.0.0.1:8089/sestosenso/page.html", browser.getDataString());

        // Tapping the sport row on the earlier services screen opens a new main screen and makes
        // its section current.
        assertEquals(MainActivity.class.getName(), tapRow(services, 3).getComponent().getClassName());
        assertEquals("centrosportivo", Navigation.currentSection.sectionName);
    }

    /** On a tablet a phone link shows the number instead of dialling. */
    @Test
    @Config(qualifiers = "sw600dp")
    public void servicesPhoneOnTablet() {
        TestApp.startMain();
        // sw600dp makes the device a tablet. The phone row starts nothing and shows an alert with
        // the number instead.
        assertNull(tapRow(openMenu("Trattamenti"), 4));
        assertEquals("Telefono: 0212345678", alert());
    }

    /** Detail: image, texts, colours, the action button at the bottom or on top; tel and mail actions. */
    @Test
    public void detail() {
        TestApp.startMain();
        ServiziActivity services = openMenu("Trattamenti");
        SectionItemDettaglio detail = open(tapRow(services, 0));
        TextView title = detail.findViewById(R.id.labelTitle);
        assertEquals("Trattamento viso", title.getText().toString());
        assertTrue(text(detail, R.id.labelDesc).startsWith("Pulizia profonda"));
        assertEquals(Color.parseColor("#8E2A5B"), title.getCurrentTextColor());
        assertEquals(Color.parseColor("#333333"), ((TextView) detail.findViewById(R.id.labelDesc)).getCurrentTextColor());
        assertEquals(Color.parseColor("#FBEFF4"), color(detail.findViewById(R.id.srollViewID)));
        // This detail shows its button at the bottom, so the top one is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.actiombtntop).getVisibility());
        assertEquals("Prenota", text(detail, R.id.actiombtn));
        detail.findViewById(R.id.actiombtn).performClick();
        assertEquals("tel:0212345678", started().getDataString());
        detail.findViewById(R.id.imageDett).performClick();
        Intent gallery = started();
        assertEquals(List.of("srv_viso_det.jpg"), gallery.getStringArrayListExtra("KEY_IMAGES"));
        open(gallery);

        // The second service has its button on top and a mail action. With no mail app installed,
        // an alert is shown instead of an intent.
        SectionItemDettaglio mail = open(tapRow(services, 1));
        assertEquals(View.GONE, mail.findViewById(R.id.actiombtn).getVisibility());
        assertEquals("Scrivici", text(mail, R.id.actiombtntop));
        mail.findViewById(R.id.actiombtntop).performClick();
        assertEquals("Nessuna app di posta: Installa un'app di posta elettronica per inviare il messaggio", alert());
    }

    /** The detail's other actions: web page, mail with a mail app, store, browser. */
    @Test
    public void detailActions() {
        TestApp.startMain();
        // Registers a mail app for SENDTO mailto:, so the mail action resolves and starts instead
        // of showing the alert.
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "mail.app";
        mailApp.activityInfo.name = "Mail";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mailApp);
        String[] actions = {"www.sestosenso.example", "mail://info@sestosenso.example",
                "openinstore:it.syberel.sestosenso", "openinbrowser:http://127.0.0.1:8089/sestosenso/page.html"};
        String[] opened = {"it.syberel.centriestetici.WebActivity www.sestosenso.example", "android.intent.action.SENDTO mailto:",
                "android.intent.action.VIEW market://details?id=it.syberel.sestosenso",
                "android.intent.action.VIEW http://127.0.0.1:8089/sestosenso/page.html"};
        for (int i = 0; i < actions.length; i++) {
            SectionItem item = new SectionItem();
            item.action = actions[i];
            item.buttonLabel = "Vai";
            // showTopButton puts the button at the top, which is the view the loop taps.
            item.showTopButton = true;
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SectionItemDettaglio.class).putExtra("SectionItem", item);
            open(intent).findViewById(R.id.actiombtntop).performClick();
            Intent next = started();
            // Intents with data are described as action and data; the others as class name and
            // newUrl extra.
            assertEquals(opened[i], next.getData() != null ? next.getAction() + " " + next.getDataString()
                    : next.getComponent().getClassName() + " " + next.getStringExtra("newUrl"));
        }
    }

    /** Card slider: cards from the services, faded by CardsUpdater; a later card scrolls to the front and titles the screen; the front one opens its details. */
    @Test
    public void cardSlider() {
        TestApp.startMain();
        CardSliderActivity slider = openMenu("Percorsi benessere");
        assertEquals("Percorsi benessere", text(slider, R.id.tv_country_1));
        // The text switcher starts on the first card's title.
        assertEquals("Percorso sport", ((TextView) slider.textSwitcher.getCurrentView()).getText().toString());
        RecyclerView cards = slider.findViewById(R.id.recycler_view);
        CardSliderLayoutManager layout = (CardSliderLayoutManager) cards.getLayoutManager();
        CardView next = (CardView) layout.findViewByPosition(1);
        // While the second card is not in front, its child 1 is fully transparent.
        assertEquals(0f, next.getChildAt(1).getAlpha(), 0);

        next.performClick();
        // The switcher changes title as soon as the card is tapped, before the scroll ends.
        assertEquals("Percorso coppia", ((TextView) slider.textSwitcher.getCurrentView()).getText().toString());
        // The card must be active and the scroll over before a tap reaches it as the front card.
        TestApp.waitUntil(() -> layout.getActiveCardPosition() == 1 && !layout.isSmoothScrolling());
        layout.findViewByPosition(1).performClick();
        CardSliderDetailsActivity details = open(started());
        assertEquals("Percorso coppia", text(details, R.id.labelTitle));
        // This card has no action, so both buttons are hidden.
        assertEquals(View.GONE, details.findViewById(R.id.actiombtntop).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.actiombtn).getVisibility());
    }
}
