/*
 * Converts between epoch milliseconds and the picker's two string forms with SimpleDateFormat in
 * the default time zone, creating a new formatter on each call.
 */
package com.nornelia.wytgold.gx.view.datepicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date strings of the date picker: "yyyy-MM-dd HH:mm" with time, "yyyy-MM-dd" without.
 */
public class DateFormatUtils {

    private static final String DATE_FORMAT_PATTERN_YMD = "yyyy-MM-dd";
    private static final String DATE_FORMAT_PATTERN_YMD_HM = "yyyy-MM-dd HH:mm";

    public static String long2Str(long timestamp, boolean isPreciseTime) {
        return new SimpleDateFormat(isPreciseTime ? DATE_FORMAT_PATTERN_YMD_HM : DATE_FORMAT_PATTERN_YMD, Locale.CHINA).format(timestamp);
    }

    /**
     * Parses either form; -1 when the string is neither.
     */
    public static long str2Long(String dateStr) {
        if (dateStr == null) {
            return -1;
        }
        // Any string longer than the ten-character date-only pattern is parsed with the
        // hour-and-minute pattern; anything else uses the date-only one, so such a result is local
        // midnight.
        String pattern = dateStr.length() > DATE_FORMAT_PATTERN_YMD.length() ? DATE_FORMAT_PATTERN_YMD_HM : DATE_FORMAT_PATTERN_YMD;
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(dateStr).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }
}
