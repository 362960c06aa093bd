/*
 * Holds one entry's labels and codes; byPosition orders entries by ascending position, for example
 * positions 2 and 5 compare as -3, so 2 sorts first.
 */
package app.content;

import java.io.Serializable;
import java.util.Comparator;

public final class SortableEntry implements Serializable {
    public String label;
    public String title;
    public String subtitle;
    public int menuCode;
    public int galleryCode;
    public int position;

    final static class ByPositionComparator implements Comparator {
        @Override
        public final int compare(Object lho, Object rho) {
            return ((SortableEntry) lho).position - ((SortableEntry) rho).position;
        }
    }

    public static SortableEntry.ByPositionComparator byPosition = new SortableEntry.ByPositionComparator();
}
