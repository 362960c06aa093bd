/*
 * Holds a serializable service or place record with contact, location, flag and ordering fields,
 * plus comparators that sort records by position in either direction or by category id.
 */
package app.content;

import java.io.Serializable;
import java.util.Comparator;

public final class ServiceItem implements Serializable {

    public String title;
    public String subtitle;
    public String description;
    public String imageUrl;
    public String address;
    public String city;
    public String zipCode;
    public String country;
    public String email;
    public String phone;
    public String website;
    public int latitude;
    public int longitude;

    public boolean deleted;
    public boolean visible;
    public boolean featured;
    public boolean enabled;

    public int categoryId;
    /**
     * Sort key for both position comparators.
     */
    public int position;

    // region comparators
    public static Comparator<ServiceItem> byPositionAscending = new Comparator<ServiceItem>() {
        @Override
        public int compare(ServiceItem public0, ServiceItem public1) {
            // Negative when the first record has the smaller position, so lower positions come
            // first; the descending comparator swaps the operands to reverse this.
            return public0.position - public1.position;
        }
    };

    public static Comparator<ServiceItem> byPositionDescending = new Comparator<ServiceItem>() {
        @Override
        public int compare(ServiceItem public0, ServiceItem public1) {
            return public1.position - public0.position;
        }
    };

    public static Comparator<ServiceItem> byCategoryIdAscending = new Comparator<ServiceItem>() {
        @Override
        public int compare(ServiceItem public0, ServiceItem public1) {
            // Equal categoryId values compare as 0, and Collections.sort is stable, so sorting by
            // position first and by category second gives position order within each category.
            return public0.categoryId - public1.categoryId;
        }
    };
    // endregion comparators
}
