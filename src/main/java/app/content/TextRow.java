/*
 * A list row holding text, empty by default, and a selection flag.
 */
package app.content;

import java.io.Serializable;

public final class TextRow implements ListEntry, Serializable {
    public String text;
    public boolean selected;

    public TextRow() {
        text = "";
        selected = false;
    }
}
