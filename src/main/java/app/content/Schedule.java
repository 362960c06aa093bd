/*
 * Holds a timed serializable schedule entry and static helpers that format its start time and
 * compare it with the device clock. Start times are read as today's date at startHour:startMinute
 * in the default time zone, and hasEnded adds durationMinutes to get the end; isActiveNow combines
 * a started check with hasEnded. A comparator orders entries by start time, then by dateText.
 */
package app.content;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;

public final class Schedule implements Serializable, ListEntry {

    public String id;
    public String dateText;
    public int startHour;
    public int startMinute;
    /**
     * Added to the start time in hasEnded to get the end time.
     */
    public int durationMinutes;

    // extra fields
    public String title;
    public String label;
    public String description;
    public ArrayList<Contact> tags;
    /**
     * Date text in dd-MM-yyyy form, read by isScheduledLater only when dated is true.
     */
    public String date;
    public boolean dated;
    public String group;
    public String url;
    public String extra;
    public String place;
    public String code;
    public ArrayList items;
    public boolean enabled;
    public boolean active;

    // region logic
    public static String formatTime(Schedule item) {
        // Pads each part to two digits: hour 9 and minute 5 give "09:05"; 14 and 30 give "14:30".
        return (item.startHour < 10 ? "0" : "")
                + item.startHour
                + ":"
                + (item.startMinute < 10 ? "0" : "")
                + item.startMinute;
    }

    // started today and not ended yet
    public static boolean isActiveNow(Schedule item) {
        // Builds today's date at the start time with seconds 0. Example: start 10:00, duration 60;
        // now 10:30 gives true, 11:00 gives false since hasEnded is true, 9:59 gives false since
        // the start is still ahead.
        int hour = item.startHour, minute = item.startMinute;
        final Calendar cal = Calendar.getInstance();
        Date currentLocalTime = cal.getTime();
        Calendar targetCal = new GregorianCalendar(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), hour, minute, 0);
        Date target = targetCal.getTime();
        return !target.after(currentLocalTime) && !hasEnded(item);
    }

    // true when the item is dated (dd-MM-yyyy) after today
    public static boolean isScheduledLater(Schedule item) {
        if (item.dated) {
            try {
                final DateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                final Calendar cal = Calendar.getInstance();
                // Today at midnight; parsed dates are also at midnight, so an item dated today is
                // not later, while tomorrow's date is.
                final Date currentLocalDate = new GregorianCalendar(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE)).getTime();
                // parse throws on null or unparsable text, and the catch below turns that into
                // false.
                if (sdf.parse(item.date).compareTo(currentLocalDate) > 0) {
                    return true;
                }
            } catch (Exception e) {
            }
        }
        return false;
    }

    public static boolean hasEnded(Schedule item) {
        int hour = item.startHour, minute = item.startMinute, duration = item.durationMinutes;
        final Calendar cal = Calendar.getInstance();
        Date currentLocalTime = cal.getTime();
        Calendar targetCal = new GregorianCalendar(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), hour, minute, 0);
        // Adding minutes can roll past midnight: a start of 23:30 with 60 minutes ends at 00:30
        // the next day, so the item has not ended today.
        targetCal.add(Calendar.MINUTE, duration);
        Date target = targetCal.getTime();
        // An end equal to the current moment counts as ended.
        return !target.after(currentLocalTime);
    }
    // endregion logic

    // region comparators
    public static Comparator<Schedule> byTimeThenDuration = new Comparator<Schedule>() {
        @Override
        public int compare(Schedule left, Schedule right) {

            // Equal start times fall back to comparing dateText as strings, so dateText must be
            // non-null then; otherwise the hour decides, then the minute, so 9:50 comes before
            // 10:05.
            if ((left.startHour == right.startHour)
                    && (left.startMinute == right.startMinute)) {
                return left.dateText.compareTo(right.dateText);
            } else if (left.startHour == right.startHour) {
                return left.startMinute - right.startMinute;
            } else {
                return left.startHour - right.startHour;
            }
        }
    };
    // endregion comparators
}
