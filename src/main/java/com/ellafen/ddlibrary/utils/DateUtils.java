/*
 * Formats epoch milliseconds with the given pattern, using the Chinese locale and the default time
 * zone.
 */
package com.ellafen.ddlibrary.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String formatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
