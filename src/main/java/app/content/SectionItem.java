/*
 * A serializable holder for one detail page of a ContentItem, with a comparator that orders
 * sub-items by sortOrder.
 */
package app.content;

import java.io.Serializable;
import java.util.Comparator;

/**
 * One sub-item of a ContentItem: the detail page with its text, image and optional action button.
 */
public final class SectionItem implements ListEntry, Serializable {

    public String title;
    // body text; for a list row with a single sub-item it is also the link
    public String description;
    public String imageUrl;
    // link run by the action button ("http", "tel://", "mail://", "openinstore:", "openinbrowser:")
    public String action;
    public String buttonLabel;
    public boolean showTopButton;
    public String backgroundColor;
    public String textColor;
    public String descriptionColor;
    // no order key is parsed for sub-items, so it stays 0 and the stable sort keeps the JSON order
    public int sortOrder;

    // region comparators
    public static Comparator<SectionItem> ORDER_COMPARATOR = new Comparator<SectionItem>() {
        @Override
        public int compare(SectionItem left, SectionItem right) {
            // Sorts ascending: orders 2 and 5 give -3, so 2 comes first, and equal orders give 0,
            // which leaves the pair as it is.
            return left.sortOrder - right.sortOrder;
        }
    };
    // endregion comparators
}
