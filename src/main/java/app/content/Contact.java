/*
 * Holds a serializable contact record and builds its display name, which the byFullName comparator
 * uses to sort contacts.
 */
package app.content;

import java.io.Serializable;
import java.util.Comparator;

public final class Contact implements ListEntry, Serializable {

    public String firstName;
    public String lastName;
    public String address;
    public String email;
    public String phone;
    public String note = "";

    public int age;
    public int rank;

    // region logic
    public String getFullName() {
        // Joins whichever parts are present: both give "first last", one gives that part alone,
        // neither gives an empty string, so the result is never null.
        if (firstName == null) {
            if (lastName == null) {
                return "";
            }
            return lastName;
        } else if (lastName == null) {
            return firstName;
        } else {
            return firstName + " " + lastName;
        }
    }
    // endregion logic

    // region comparators
    public static Comparator<Contact> byFullName = new Comparator<Contact>() {
        @Override
        public int compare(Contact left, Contact right) {
            // Uses String.compareTo, so the order is case-sensitive and every uppercase letter
            // sorts before any lowercase one.
            return left.getFullName().compareTo(right.getFullName());
        }
    };
    // endregion comparators
}
