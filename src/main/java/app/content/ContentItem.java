/*
 * Serializable list row for one entry of a section, holding its display text, colors, link data,
 * sub-items and ordering fields; its comparators order entries by sortOrder.
 */
package app.content;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;

public final class ContentItem implements ListRow, Serializable {

    public String title;
    public String subtitle;
    public ArrayList<SectionItem> subItems;
    public String icon;
    public String tag;
    public String url;
    public String textColor;
    public String backgroundColor;
    public int sectionId;
    public int sortOrder;
    public boolean highlighted;
    public boolean sortAscending;
    public String description;

    public static final class ContentItemOrderComparator implements Comparator<ContentItem> {
        @Override
        public int compare(ContentItem lhs, ContentItem rhs) {
            // Ascending by sortOrder: orders 2 and 5 give 2 - 5 = -3, so 2 comes first.
            return lhs.sortOrder - rhs.sortOrder;
        }
    }

    public static Comparator ORDER_COMPARATOR = new ContentItemOrderComparator();

    public static Comparator ORDER_DESC_COMPARATOR = new Comparator() {
        @Override
        public int compare(Object item1, Object item2) {
            // Same difference with the operands swapped, so 5 now precedes 2; ItemListFragment
            // sorts with it when a section is marked descending.
            return ((ContentItem) item2).sortOrder - ((ContentItem)item1).sortOrder;
        }
    };
}
