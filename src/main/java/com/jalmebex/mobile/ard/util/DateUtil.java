package com.jalmebex.mobile.ard.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats dates for logs and descriptions.
 */
public class DateUtil {

    /**
     * Formats the date as yyyy-MM-dd, or returns null for a null date.
     */
    public static String format(Date date) {
        if (date == null) {
            return null;
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }
}
