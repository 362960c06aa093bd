/*
 * Serializable list row for a named link with a note and visible and enabled flags.
 */
package app.content;

import java.io.Serializable;

public final class ItemInfo implements ListRow, Serializable {
    public String name;
    public String url;
    public String note;
    public boolean visible;
    public boolean enabled;
}
