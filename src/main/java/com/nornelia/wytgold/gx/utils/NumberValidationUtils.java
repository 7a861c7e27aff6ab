package com.nornelia.wytgold.gx.utils;

public class NumberValidationUtils {

    /**
     * True for a number written with a decimal point, e.g. "12.25" or "-0.5"; false for "12",
     * "1.0E-4" or null.
     */
    public static boolean isDecimal(String str) {
        return str != null && str.matches("[-+]?\\d+\\.\\d+");
    }
}
