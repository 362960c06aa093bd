/*
 * Holds what one section needs while it is shown: addresses built in the constructor from
 * Navigation.serverUrl and the section name, and style values that applyStyle overwrites from the
 * parsed style entries. It also holds the data lists that get filled in, and the flags for the
 * menus and for loading. Every address is built from Navigation.serverUrl at construction, so that
 * value must be set before the first section is pushed. The lists start empty rather than null, so
 * readers can test isEmpty without a null check.
 */
package app.content;

import android.content.Intent;
import android.graphics.Color;

import com.nightonke.boommenu.BoomMenuButton;

import it.syberel.centriestetici.CircleMenuView;

import java.util.ArrayList;

/**
 * One app section (a customer app on the server): its addresses, style, data lists and the
 * state of its menus. Navigation creates them and keeps them on a stack.
 */
public final class Section {

    // 1-based depth on the Navigation stack; 1 is the root
    public int sectionId;
    public String sectionName;

    // region addresses: everything lives under server address + section name + "/"
    public String baseUrl;
    public String dataUrl;
    public String staffUrl;
    public String otherPageUrl;
    // the customer key (the section name)
    public String appKey;
    // endregion addresses

    // region style (applyStyle)
    public String infoTitle;
    /**
     * applyStyle passes this same grey to AppUtility.parseColor as its fallback argument.
     */
    public int accentColor = Color.parseColor("#555555");
    public boolean centerTitle = true;
    public boolean centerDescription = true;
    public String privacyPolicyUrl = "";
    // 1 shows the logo, the credits and the privacy link; the data carry no value for it
    public int brandingMode = 1;
    // endregion style

    // region data
    public ArrayList<ItemInfo> styleItems = new ArrayList<>();
    /**
     * Banner reads only the last entry, so the order of this list decides which banner is live.
     */
    public ArrayList<Banner> bannerItems = new ArrayList<>();
    // every enabled menu entry; linkItems is the menu shown, footerItems the sub-menu entries
    public ArrayList<Booking> headerItems = new ArrayList<>();
    public ArrayList<Booking> linkItems = new ArrayList<>();
    public ArrayList<Booking> footerItems = new ArrayList<>();
    // the parent menu saved while a sub-menu is shown
    public ArrayList<Booking> buttonItems = new ArrayList<>();
    public ArrayList<InfoItem> mapItems = new ArrayList<>();
    // fidelity prizes
    public ArrayList<OptionItem> contactItems = new ArrayList<>();
    public ArrayList<Session> sessions = new ArrayList<>();
    public ArrayList<ServiceItem> eventItems = new ArrayList<>();
    // pager pages
    public ArrayList<SortableEntry> videoItems = new ArrayList<>();
    public ArrayList<CenterItem> centerItems = new ArrayList<>();
    public ArrayList<SortableRow> formItems = new ArrayList<>();
    public ArrayList<Contact> teachers = new ArrayList<>();
    // schedule days ("orari" and "eventi")
    public ArrayList<EntryList> sections = new ArrayList<>();
    // courses ("corsi")
    public ArrayList<ContentItem> photoItems = new ArrayList<>();
    // services ("servizi")
    public ArrayList<ContentItem> contentItems = new ArrayList<>();
    // the customer's fidelity cards
    public ArrayList<FidelityCard> noticeItems = new ArrayList<>();
    // endregion data

    // region fidelity
    // the fidelity programme (1..4) being opened, sent as "prgFid"
    public int selectedPosition;
    // the codes stored for programmes 1..4 (see AppUtility.loadFidelityPreferences)
    public int marginTop;
    public int marginBottom;
    public int marginLeft;
    public int marginRight;
    // the menu item that opened fidelity
    public Booking primaryItem;
    public boolean isExpanded;
    // endregion fidelity

    // region menu state
    public BoomMenuButton boomMenu;
    public CircleMenuView circleMenu;
    public Loader loader;
    // started when the boom menu has closed, if hasMenu
    public Intent launchIntent;
    public boolean hasMenu;
    public boolean locked;
    public boolean isRefreshing;
    public boolean isLoaded;
    public int loadCount;
    // endregion menu state

    /**
     * Reloads the current section.
     */
    public interface Loader {
        void load(boolean refresh);
    }

    /**
     * For example, a section named X gets the base address made of the server address followed by
     * X/, its data at data.json under that address, and staffUrl and otherPageUrl equal to the
     * base address.
     */
    public Section(String sectionName, int sectionId) {
        this.sectionName = sectionName;
        this.sectionId = sectionId;
        baseUrl = Navigation.serverUrl + sectionName + "/";
        dataUrl = baseUrl + "data.json";
        staffUrl = baseUrl;
        otherPageUrl = baseUrl;
        appKey = sectionName;
    }

    /**
     * Takes the style from the last "cliente" entry; with none the defaults stay.
     */
    public void applyStyle() {
        // With no entries, the fields keep whatever they already held, either the defaults or the
        // values from an earlier call.
        if (styleItems.isEmpty()) {
            return;
        }
        // Each call reads the last entry afresh, so calling it again after more entries are added
        // applies the newest style.
        ItemInfo info = styleItems.get(styleItems.size() - 1);
        accentColor = AppUtility.parseColor(info.url, null, "#555555");
        // Here enabled and visible set the centring of the title and of the description, note sets
        // the privacy link and name sets the info title.
        centerTitle = info.enabled;
        centerDescription = info.visible;
        privacyPolicyUrl = info.note;
        infoTitle = info.name;
    }
}
