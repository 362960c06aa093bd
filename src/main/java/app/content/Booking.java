/*
 * Holds one serializable menu entry with display, link and hierarchy fields, plus a helper that
 * finds the entries whose parentId is this entry's categoryId and a comparator that sorts entries
 * by their order field.
 */
package app.content;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;

public final class Booking implements ListEntry, Serializable {

    public String name;
    public String imageId;
    public String alpha;
    public String textColor;

    public String color;
    public String ref;
    public String outerTextColor;
    public String menuUrl;

    public int menuType;
    public int menuPosition;

    public int categoryId;
    public int parentId;
    public int order;
    public int menuMargin;

    public String menuImage;
    public String subtitle;

    // region logic
    public ArrayList<Booking> filterSiblings(final ArrayList<Booking> items) {
        final ArrayList<Booking> result = new ArrayList<Booking>();
        // A null or empty input gives an empty list, never null.
        if ((items != null) && !items.isEmpty()) {
            for (final Booking item : items) {
                // Keeps entries whose parentId equals this categoryId but skips any entry sharing
                // this categoryId, so an entry that is its own parent is not returned. Example:
                // this categoryId 5; (6, parent 5) is kept, (5, parent 5) and (7, parent 3) are
                // dropped.
                if ((item.categoryId != this.categoryId) &&
                        (item.parentId == this.categoryId)) {
                    result.add(item);
                }
            }
        }
        return result;
    }
    // endregion logic

    // region comparators
    public static Comparator<Booking> byOrderAscending = new Comparator<Booking>() {
        @Override
        public int compare(Booking left, Booking right) {
            // Negative when left has the lower order, so sorting puts the lowest order first.
            return left.order - right.order;
        }
    };
    // endregion comparators
}
