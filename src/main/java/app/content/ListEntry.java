package app.content;

/**
 * Marker for any row that a list adapter can show.
 */
public interface ListEntry {
}
