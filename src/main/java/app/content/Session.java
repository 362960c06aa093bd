/*
 * Holds a serializable session with a day, a numeric start and display times, plus comparators
 * that order sessions by dayOfWeek descending or by startMinutes in either direction.
 */
package app.content;

import java.io.Serializable;
import java.util.Comparator;

public final class Session implements ListEntry, Serializable {

    public int id;
    public int dayOfWeek;
    /**
     * Numeric start used only by the sort comparators; startTime and endTime hold the display
     * text.
     */
    public int startMinutes;

    public String name;
    public String room;
    public String notes;
    public String startTime;
    public String endTime;

    // region comparators
    public static Comparator<Session> byPositionDescending = new Comparator<Session>() {
        @Override
        public int compare(Session left, Session right) {
            // Orders by dayOfWeek, highest first: days 5, 1, 3 sort as 5, 3, 1.
            return right.dayOfWeek - left.dayOfWeek;
        }
    };

    public static Comparator<Session> byStartAscending = new Comparator<Session>() {
        @Override
        public int compare(Session left, Session right) {
            // Earliest start first, so 540 sorts before 600.
            return left.startMinutes - right.startMinutes;
        }
    };

    public static Comparator<Session> byStartDescending = new Comparator<Session>() {
        @Override
        public int compare(Session left, Session right) {
            return right.startMinutes - left.startMinutes;
        }
    };
    // endregion comparators
}
