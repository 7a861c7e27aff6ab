package com.nornelia.wytgold.gx.utils;

import com.brilaria.api.utils.StringUtil;

public class StringUtils {

    public static boolean isEmpty(String str) {
        return StringUtil.isEmpty(str);
    }

    /**
     * Plain decimal numbers such as "12", "-0.5" or ".5"; no exponent, spaces or NaN.
     */
    public static boolean isDouble(String str) {
        return str != null && str.matches("[-+]?(\\d+(\\.\\d*)?|\\.\\d+)");
    }

    /**
     * Whole numbers that fit in a long.
     */
    public static boolean isLong(String str) {
        if (str == null) {
            return false;
        }
        try {
            Long.parseLong(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
