/*
 * Converts a CustomDate into a count of days relative to today.
 */
package com.ellafen.ddlibrary.ui.widget.calendarCard;

import java.util.concurrent.TimeUnit;

public class DateUtil {

    /** Whole days from today to the date: 0 today, 1 tomorrow, negative in the past. */
    public static int getDayOffset(CustomDate date) {
        long diff = date.toCalendar().getTimeInMillis() - CustomDate.today().toCalendar().getTimeInMillis();
        // Rounding instead of truncating keeps a 23- or 25-hour span across a daylight-saving
        // change at one day. For example, 23 h gives 0.96, which rounds to 1.
        return (int) Math.round(diff / (double) TimeUnit.DAYS.toMillis(1));
    }
}
