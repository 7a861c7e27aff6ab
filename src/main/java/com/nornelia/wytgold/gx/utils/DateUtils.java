package com.nornelia.wytgold.gx.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers on Calendar and SimpleDateFormat in the default time zone. Calendar fields are the
 * java.util.Calendar constants, e.g. Calendar.DATE or Calendar.MONTH.
 */
public class DateUtils {

    public static final String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    public static String getStringByFormat(Date date, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    public static String getStringByFormat(long millis, String format) {
        return getStringByFormat(new Date(millis), format);
    }

    public static String getCurrentDate(String format) {
        return getStringByFormat(new Date(), format);
    }

    /**
     * Now moved by amount units of calendarField, e.g. ("yyyyMMdd", Calendar.MONTH, -1) is one
     * month ago.
     */
    public static String getCurrentDateByOffset(String format, int calendarField, int amount) {
        return getDateByOffset(new Date(), calendarField, amount, format);
    }

    /**
     * The date moved by amount units of calendarField, formatted as yyyy-MM-dd HH:mm:ss.
     */
    public static String getDateByOffset(Date date, int calendarField, int amount) {
        return getDateByOffset(date, calendarField, amount, FORMAT_DATE_TIME);
    }

    private static String getDateByOffset(Date date, int calendarField, int amount, String format) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(calendarField, amount);
        return getStringByFormat(calendar.getTime(), format);
    }

    /**
     * Parses date with format; null when it does not match.
     */
    public static Date getDateByFormat(String date, String format) {
        try {
            return new SimpleDateFormat(format, Locale.getDefault()).parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Moves a date written in format and writes it back in the same format, e.g.
     * ("20200302", "yyyyMMdd", Calendar.DATE, -3) gives "20200228". Null when date does not parse.
     */
    public static String getStringByOffset(String date, String format, int calendarField, int amount) {
        Date d = getDateByFormat(date, format);
        if (d == null) {
            return null;
        }
        return getDateByOffset(d, calendarField, amount, format);
    }

    /**
     * Day of week, 0 = Sunday ... 6 = Saturday.
     */
    public static int getWeek(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * Calendar days from millis2 to millis1: 1 when millis1 is on the next day, whatever the
     * hours; negative when millis1 is on an earlier day.
     */
    public static int getOffectDay(long millis1, long millis2) {
        return (int) Math.round((startOfDay(millis1) - startOfDay(millis2)) / (double) DAY_MILLIS);
    }

    private static long startOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
