/*
 * Drives the section menu. refreshMenu fills the boom menu and the circle menu from
 * Navigation.currentSection.linkItems, wiring both to one MenuCallback per item, and openItem
 * decides what a tapped item does. Fidelity refs load the stored cards and start a FidelityFetcher
 * thread; items with children swap linkItems for a sub-menu, saving the top menu in buttonItems;
 * other refs build an Intent that launchItem starts at once or leaves in section.launchIntent for
 * the boom menu's close. openSection pushes another section onto Navigation and opens it in a new
 * MainActivity. All state lives on the shared currentSection, so refreshMenu must run after
 * setContentView and after any change to linkItems.
 */
package it.syberel.centriestetici;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.nightonke.boommenu.BoomMenuButton;

import it.syberel.centriestetici.cardslider.CardSliderActivity;
import it.syberel.sestosenso.R;

import java.util.ArrayList;

import app.content.AppUtility;
import app.content.Booking;
import app.content.InfoItem;
import app.content.MenuCallback;
import app.content.Navigation;
import app.content.Section;

/**
 * Base of the menu screen: fills the boom menu and the circle menu with the current section's
 * items and opens what a tapped item stands for.
 */
public class MenuActivity extends AppCompatActivity implements FidelityFetcher.Host {

    /**
     * Rebuilds both menus from Navigation.currentSection.linkItems. The layout must already be
     * set, because the menus are looked up here.
     */
    public void refreshMenu() {
        Section section = Navigation.currentSection;
        // Both menus are kept on the section so openItem, launchItem and openSection can close the
        // boom menu later.
        section.boomMenu = (BoomMenuButton) findViewById(R.id.boomMenu);
        section.circleMenu = (CircleMenuView) findViewById(R.id.circleMenu);

        // Filled in menu order, so CircleMenuHandler can map a circle button's index to the same
        // item's callback.
        ArrayList<MenuCallback> callbacks = new ArrayList<>();
        // Cleared first, so a second call for a sub-menu replaces the buttons rather than adding
        // to them.
        section.boomMenu.clearButtons();
        section.circleMenu.clearButtons();
        for (Booking booking : section.linkItems) {
            // Colour from the item's color and alpha, with "#555555" passed as the fallback.
            int color = AppUtility.parseColor(booking.color, booking.alpha, "#555555");
            MenuCallback callback = new MenuCallback(this, color, booking);
            callbacks.add(callback);
            section.boomMenu.addButton(booking.name, color, callback);
            section.circleMenu.addButton(booking.name, color);
        }
        // The listener is replaced on every refresh, so it always holds the callbacks of the
        // buttons now shown.
        section.circleMenu.listener = new CircleMenuHandler(this, callbacks);
    }

    /**
     * Opens a menu item. Fidelity items go through FidelityFetcher; an item with children shows
     * them as a sub-menu (Back restores the parent menu); otherwise the item's ref
     * picks the screen.
     */
    public void openItem(int color, Booking booking) {
        Section section = Navigation.currentSection;
        String ref = booking.ref;

        // Checked before the children, because FidelityFetcher itself shows the children of a
        // "fidelitynew2" item once the customer's card is valid.
        if (ref.startsWith("fidelity")) {
            section.primaryItem = booking;
            // fidelityProgramme gives 3 for "fidelity3" and 1 for a bare "fidelity"; the result is
            // kept as the section's selectedPosition.
            section.selectedPosition = fidelityProgramme(ref);
            // Reads the stored card codes (those CodiceActivity saves) before the fetcher thread
            // starts.
            AppUtility.loadFidelityPreferences(this);
            if (section.boomMenu.isBoomed()) section.boomMenu.reboom();
            // The fetch runs on a new thread, with this activity as its FidelityFetcher.Host.
            new Thread(new FidelityFetcher(this)).start();
            return;
        }

        // An empty result means the item is a leaf and its ref picks a screen below.
        ArrayList<Booking> children = booking.filterSiblings(section.footerItems);
        if (!children.isEmpty()) {
            // Only the top menu is saved, so Back from any sub-menu level returns to it.
            if (section.buttonItems.isEmpty()) section.buttonItems.addAll(section.linkItems);
            // The children become the current linkItems, so the refresh below and any later tap
            // work on the sub-menu.
            section.linkItems = children;
            refreshMenu();
            return;
        }

        Intent intent;
        switch (ref) {
            case "info":
            case "mappa":
                // Both screens get the info entry for the item's categoryId, or the first entry
                // when no id matches.
                intent = new Intent(this, ref.equals("info") ? InfoActivity.class : MappaActivity.class);
                intent.putExtra("InfoItem", findInfoItem(booking.categoryId));
                break;
            case "servizi":
                // Menu type 2 shows the services as cards.
                if (booking.menuType == 2) {
                    intent = new Intent(this, CardSliderActivity.class);
                    intent.putExtra("title", booking.name);
                } else {
                    intent = new Intent(this, ServiziActivity.class);
                }
                intent.putExtra("codMen", booking.categoryId);
                break;
            case "video":
                intent = new Intent(this, VideoActivity.class);
                intent.putExtra("codMen", booking.categoryId);
                intent.putExtra("codGal", -1);
                break;
            case "insegnanti":
                intent = new Intent(this, InsegnantiActivity.class);
                intent.putExtra("codMen", booking.categoryId);
                break;
            case "orari":
                intent = new Intent(this, LezioniActivity.class);
                break;
            case "ricercaorari":
                intent = new Intent(this, RicercaOrariActivity.class);
                break;
            case "corsi":
                intent = new Intent(this, CorsiActivity.class);
                intent.putExtra("title", booking.name);
                break;
            case "questionario":
            case "pager":
                intent = new Intent(this, ref.equals("pager") ? PagerActivity.class : QuestionarioActivity.class);
                intent.putExtra("codMen", booking.categoryId);
                break;
            case "web":
                intent = new Intent(this, WebActivity.class);
                intent.putExtra("newUrl", booking.menuUrl);
                break;
            case "facebook":
                // The page is opened directly, without launchItem, so the boom menu is not closed
                // here.
                AppUtility.openFacebookPage(this, booking.menuUrl);
                return;
            case "promo":
                // Uses the pageName of the last banner item as the address to view.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(section.bannerItems.get(section.bannerItems.size() - 1).pageName));
                break;
            case "app":
                // openSection closes the menu and starts MainActivity itself, so launchItem is
                // skipped.
                openSection(booking.menuUrl);
                return;
            default:
                // A kind with no screen here opens nothing.
                return;
        }
        // Every case that breaks out of the switch ends here with a built intent.
        launchItem(intent);
    }

    /**
     * Starts a screen for the current section: once the boom menu has closed when it is open
     * (MainActivity's onBoomDidHide starts launchIntent), otherwise at once.
     */
    public final void launchItem(Intent intent) {
        Section section = Navigation.currentSection;
        // Kept on the section so the boom menu's hide handler can start it after the close
        // animation.
        section.launchIntent = intent;
        section.hasMenu = true;
        // Exactly one path starts the intent: the close handler after reboom, or startActivity
        // here.
        if (section.boomMenu.isBoomed()) section.boomMenu.reboom();
        else startActivity(intent);
    }

    /**
     * Opens the section named by an "app:NAME[:N]" link, read as the content links read it, in a
     * new MainActivity.
     */
    public final void openSection(String link) {
        // "app:spa" splits into ["app", "spa"]; "app:spa:2" adds "2", which becomes the index.
        // Spaces around the link and around each part are trimmed.
        String[] tokens = link.trim().split(":");
        // The menu is closed before the push, while currentSection is still this section.
        BoomMenuButton boomMenu = Navigation.currentSection.boomMenu;
        if (boomMenu.isBoomed()) boomMenu.reboom();
        if (tokens.length == 2) {
            Navigation.pushSection(tokens[1].trim());
        } else {
            // The third part must be an integer; Integer.valueOf throws NumberFormatException
            // otherwise.
            Navigation.pushSectionWithIndex(tokens[1].trim(), Integer.valueOf(tokens[2].trim()));
        }
        // Started after the push, so the new section is already current when MainActivity starts.
        startActivity(new Intent(this, MainActivity.class));
    }

    /**
     * The info entry whose id is the given one, else the first; null when there is none.
     */
    public static InfoItem findInfoItem(int id) {
        ArrayList<InfoItem> items = Navigation.currentSection.mapItems;
        for (InfoItem item : items) {
            if (item.id == id) return item;
        }
        // An empty mapItems list gives null, which the caller passes on as the extra.
        return items.isEmpty() ? null : items.get(0);
    }

    /**
     * The programme number at the end of a fidelity ref ("fidelity2", "fidelitynew2" give 2);
     * 1 when the ref ends in no number.
     */
    public static int fidelityProgramme(String ref) {
        // Walks back over trailing digits: for "fidelitynew12" (length 13) start stops at 11, so
        // substring gives "12"; for "fidelity" no digit is found and the result is 1.
        int start = ref.length();
        while (start > 0 && Character.isDigit(ref.charAt(start - 1))) start--;
        return start < ref.length() ? Integer.parseInt(ref.substring(start)) : 1;
    }

    /**
     * Circle menu listener: a tapped button runs the same callback as the boom menu button of its
     * item.
     */
    public static class CircleMenuHandler extends CircleMenuView.EventListener {

        public final Context context;
        public final Activity activity;
        /**
         * Same order as the circle buttons, so index i belongs to the i-th linkItem.
         */
        public final ArrayList<MenuCallback> callbacks;

        public CircleMenuHandler(MenuActivity activity, ArrayList<MenuCallback> callbacks) {
            this.context = activity;
            this.activity = activity;
            this.callbacks = callbacks;
        }

        @Override
        public void onButtonClickAnimationEnd(CircleMenuView view, int index) {
            // The index follows refreshMenu's order, so the tapped circle button reaches its own
            // item's callback once the click animation has finished.
            callbacks.get(index).b();
        }
    }
}
