/*
 * Formats the current time and parses text with SimpleDateFormat in the default locale and time
 * zone, turning parse failures into IllegalArgumentException.
 */
package com.example.applibrary.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String getNowDateTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss".
     */
    public static Date getDateTime(String text) {
        return getDateTime(text, "yyyy-MM-dd HH:mm:ss");
    }

    public static Date getDateTime(String text, String pattern) {
        try {
            // With "yyyy-MM-dd" the resulting Date is midnight of that day in the default time
            // zone, which is the value DBManager matches reminders on.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static long getDateToLong(Date date) {
        return date.getTime();
    }
}
