/*
 * Serializable list row with child sessions, a priority and a rating; its four comparators sort
 * rows by either number, ascending or descending.
 */
package app.content;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;

public final class RankedItem implements ListRow, Serializable {
    public ArrayList<Session> children;
    public int priority;
    public int rating;

    /**
     * Each comparator returns the difference of the two values: with priorities 1 and 4 the
     * ascending one gives -3 and puts 1 first, while the descending ones swap the operands.
     */
    public static Comparator byPriorityAsc = new Comparator() {
        @Override
        public int compare(Object item1, Object item2) {
            return ((RankedItem) item1).priority - ((RankedItem) item2).priority;
        }
    };

    public static Comparator byPriorityDesc = new Comparator() {
        @Override
        public int compare(Object item1, Object item2) {
            return ((RankedItem) item2).priority - ((RankedItem) item1).priority;
        }
    };

    public static Comparator byRatingAsc = new Comparator() {
        @Override
        public int compare(Object item1, Object item2) {
            return ((RankedItem) item1).rating - ((RankedItem) item2).rating;
        }
    };

    public static Comparator byRatingDesc = new Comparator() {
        @Override
        public int compare(Object item1, Object item2) {
            return ((RankedItem) item2).rating - ((RankedItem) item1).rating;
        }
    };
}
