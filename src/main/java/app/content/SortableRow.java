/*
 * Holds one list row's name, description, thumbnail and enabled flag.
 */
package app.content;

import java.io.Serializable;
import java.util.Comparator;

public final class SortableRow implements ListEntry, Serializable {
    public String name;
    public String description;
    public String thumbnail;
    public boolean enabled;
    public int sequence;
    public int rank;

    /**
     * Orders rows by ascending rank: ranks 4 and 1 give 3, so the rank-1 row sorts first.
     */
    final static class ByRankComparator implements Comparator {
        @Override
        public final int compare(Object lho, Object rho) {
            return ((SortableRow) lho).rank - ((SortableRow) rho).rank;
        }
    }

    /**
     * Orders rows by ascending sequence number, using the difference of the two sequence values as
     * the result.
     */
    final static class BySequenceComparator implements Comparator {
        @Override
        public final int compare(Object lho, Object rho) {
            return ((SortableRow) lho).sequence - ((SortableRow) rho).sequence;
        }
    }

    public static SortableRow.ByRankComparator byRank = new SortableRow.ByRankComparator();
    public static SortableRow.BySequenceComparator bySequence = new SortableRow.BySequenceComparator();
}
