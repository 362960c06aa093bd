/*
 * A serializable record of one centre, filled field by field, with comparators for ordering a list
 * of centres.
 */
package app.content;

import java.io.Serializable;
import java.util.Comparator;

/**
 * One centre of the "miniapp" list.
 */
public final class CenterItem implements ListEntry, Serializable {

    public int id;
    // the app code (codApp) the centre belongs to; ListFragment filters on it
    public int categoryId;
    public int menuType;
    public boolean showName;

    public String name;
    public String image;
    public String description;
    public String address;
    public String phone;
    public String email;
    public String latitude;
    public String longitude;
    public String facebook;
    public String instagram;
    public String website;
    // "http"/"www" link, "app:NAME[:N]" section link, or empty for the centre's own page
    public String link;
    public String backgroundColor;
    public String textColor;
    public String descriptionColor;

    // region comparators
    public static Comparator<CenterItem> byId = new Comparator<CenterItem>() {
        @Override
        public int compare(CenterItem left, CenterItem right) {
            // Sorts ascending by id, since a negative difference puts left first.
            return left.id - right.id;
        }
    };

    public static Comparator<CenterItem> byName = new Comparator<CenterItem>() {
        @Override
        public int compare(CenterItem left, CenterItem right) {
            // Uses case-sensitive String order, so names in upper case sort before names in lower
            // case.
            return left.name.compareTo(right.name);
        }
    };

    /**
     * By name, then by id for equal names: the order parseCenters leaves the list in.
     */
    public static Comparator<CenterItem> defaultOrder = new Comparator<CenterItem>() {
        @Override
        public int compare(CenterItem left, CenterItem right) {
            // For example, two centres with the same name and ids 7 and 3 compare equal by name,
            // so byId gives 4 and id 3 comes first.
            int byNames = byName.compare(left, right);
            return byNames != 0 ? byNames : byId.compare(left, right);
        }
    };
    // endregion comparators
}
