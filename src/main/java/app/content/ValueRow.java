/*
 * A list row carrying one string value fixed at construction.
 */
package app.content;

public final class ValueRow implements ListEntry {
    public final String value;

    public ValueRow(String value) {
        this.value = value;
    }
}
