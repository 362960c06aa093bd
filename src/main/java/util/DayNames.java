/*
 * Maps a weekday number string to its name by indexing NAMES, and hands anything else back
 * unchanged.
 */
package util;

/**
 * Turns the server's weekday value ("giornoSettimana", "1" = Monday … "7" = Sunday) into the
 * Italian day name.
 */
public final class DayNames {

    private static final String[] NAMES = {"Lunedì", "Martedì", "Mercoledì", "Giovedì", "Venerdì", "Sabato", "Domenica"};

    /**
     * Returns the day name, or the value unchanged when it is not a day number.
     */
    public static String getName(String value) {
        try {
            // Trimming lets " 3 " map to the third name. A non-number throws NumberFormatException
            // and null throws NullPointerException; the catch swallows both, so null comes back as
            // null and "abc" as "abc".
            int day = Integer.parseInt(value.trim());
            if (day >= 1 && day <= 7) {
                // Day 1 reads index 0 and day 7 reads index 6; 0, 8 or negative values fall
                // through to the unchanged return.
                return NAMES[day - 1];
            }
        } catch (Exception e) {
        }
        return value;
    }
}
