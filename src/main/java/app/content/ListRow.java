package app.content;

/**
 * Marker for the section rows (ContentItem, ItemInfo, RankedItem); they are list rows too.
 */
public interface ListRow extends ListEntry {
}
