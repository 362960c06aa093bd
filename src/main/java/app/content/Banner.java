/*
 * Holds the banner records parsed from the section data and decides whether the newest one is due.
 * canShowAlt and canShowMain both go through current(), which takes the last entry of the current
 * section's bannerItems. current() drops that entry when today lies outside its dates or the
 * stored start count is past its limit. The two methods then differ only by the kind flag, and a
 * page also needs a non-blank pageName. Navigation.currentSection must be set before either is
 * called.
 */
package app.content;

import android.content.Context;

import it.syberel.sestosenso.R;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * A promotion of the "webpage" data: either a message shown in an alert (useAltPage) or a page
 * opened in the browser (pageName). Only the last one (highest id) is ever shown.
 */
public final class Banner implements Serializable {

    public int bannerId;
    // the page opened in the browser ("url")
    public String pageName;
    // validity window, dd-MM-yyyy; "" leaves that end open
    public String startDate;
    public String endDate;
    // shown during the first maxViews app starts; 0 or less (-1 when "show" is missing) = no limit
    public int maxViews;
    // true: a message kind (alert), false: a page kind (browser)
    public boolean useAltPage;
    // the alert message ("messaggio")
    public String altTitle;
    // the alert title ("title")
    public String altPageName;

    // region logic
    /**
     * True when the last banner is a message to show now. The flag tells when the caller asks (at
     * start, false, or when the circle menu opens, true); the answer is the same for both.
     * No side effects.
     */
    public static boolean canShowAlt(boolean menuOpened, Context context) {
        Banner banner = current(context);
        return banner != null && banner.useAltPage;
    }

    /**
     * True when the last banner is a page to open now (see canShowAlt).
     */
    public static boolean canShowMain(boolean menuOpened, Context context) {
        Banner banner = current(context);
        return banner != null && !banner.useAltPage && banner.pageName != null && !banner.pageName.trim().equals("");
    }

    // The last banner when it is within its dates and view count, else null.
    private static Banner current(Context context) {
        // Only the last entry is tested, and if it is out of date, earlier entries are not tried
        // and null is returned.
        ArrayList<Banner> banners = Navigation.currentSection.bannerItems;
        if (banners.isEmpty()) {
            return null;
        }
        Banner banner = banners.get(banners.size() - 1);
        // same day test as AppUtility.parseSchedule: today at midnight, ends included
        Calendar calendar = Calendar.getInstance();
        // Rebuilding the date from year, month and day drops the time of day, so a banner that
        // ends today compares equal, not greater, and is shown for the whole day.
        Date today = new GregorianCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE)).getTime();
        DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        // Any date text that fails to parse lands in the empty catch, so that end of the window is
        // left open.
        try {
            if (today.compareTo(dateFormat.parse(banner.startDate)) < 0) {
                return null;
            }
        } catch (Exception e) {
        }
        try {
            if (today.compareTo(dateFormat.parse(banner.endDate)) > 0) {
                return null;
            }
        } catch (Exception e) {
        }
        // MyApplication counts the app starts in this file
        int openedTimes = context.getSharedPreferences(context.getString(R.string.openedTimes), Context.MODE_PRIVATE).getInt("openedTimes", 0);
        // For example, with maxViews 3, starts 1 to 3 pass and the fourth start, with openedTimes
        // 4, returns null.
        if (banner.maxViews > 0 && openedTimes > banner.maxViews) {
            return null;
        }
        return banner;
    }
    // endregion logic

    // region comparators
    public static Comparator<Banner> ID_ORDER = new Comparator<Banner>() {
        @Override
        public int compare(Banner left, Banner right) {
            // Sorts ascending by id, since a negative result puts left first.
            return left.bannerId - right.bannerId;
        }
    };
    // endregion comparators
}
