/*
 * Holds a titled list of schedules; byTitle orders lists by String.compareTo on their titles, so a
 * null title throws NullPointerException during sorting.
 */
package app.content;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;

public final class EntryList implements Serializable {
    public String title;
    public ArrayList<Schedule> entries;

    final static class ByTitleComparator implements Comparator {
        @Override
        public final int compare(Object lho, Object rho) {
            return ((EntryList)lho).title.compareTo(((EntryList)rho).title);
        }
    }

    public static EntryList.ByTitleComparator byTitle = new EntryList.ByTitleComparator();
}
