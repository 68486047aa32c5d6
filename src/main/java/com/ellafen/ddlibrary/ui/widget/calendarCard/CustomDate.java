/*
 * An immutable day with a 1-based month, converted to a Calendar to get the weekday or to compare
 * dates.
 */
package com.ellafen.ddlibrary.ui.widget.calendarCard;

import java.util.Calendar;

/** A day of the calendar; month 1 to 12, week 1 (Monday) to 7 (Sunday). */
public class CustomDate {

    private final int year;
    private final int month;
    private final int day;

    public CustomDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public static CustomDate today() {
        Calendar c = Calendar.getInstance();
        return new CustomDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    Calendar toCalendar() {
        Calendar c = Calendar.getInstance();
        // clear() zeroes the time fields that getInstance fills in, so two dates of the same day
        // compare equal.
        c.clear();
        c.set(year, month - 1, day);
        return c;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public int getWeek() {
        int dow = toCalendar().get(Calendar.DAY_OF_WEEK);
        // Calendar numbers Sunday 1 to Saturday 7; this shifts Monday to 1 and Sunday to 7, so
        // Tuesday (3) becomes 2.
        return dow == Calendar.SUNDAY ? 7 : dow - 1;
    }
}
