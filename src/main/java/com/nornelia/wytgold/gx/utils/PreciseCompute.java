/*
 * Runs double arithmetic through BigDecimal values built from Double.toString, so a value such as
 * 0.1 is taken as its printed decimal and not its binary expansion; the result is converted back
 * to double, float or int.
 */
package com.nornelia.wytgold.gx.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * double arithmetic through BigDecimal built from the decimal strings, rounding HALF_UP.
 */
public class PreciseCompute {

    // 默认除法精度
    private static final int DEF_DIV_SCALE = 10;

    public static double sub(double v1, double v2) {
        // e.g. sub(0.3, 0.1) gives 0.2, where plain double subtraction gives 0.19999999999999998.
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double div(double v1, double v2) {
        return div(v1, v2, DEF_DIV_SCALE);
    }

    /**
     * e.g. div(123456, 10000, 1) gives 12.3.
     */
    public static double div(double v1, double v2, int scale) {
        // A zero v2 makes BigDecimal.divide throw ArithmeticException; NaN or infinite inputs
        // throw NumberFormatException in the BigDecimal constructor.
        return new BigDecimal(Double.toString(v1)).divide(new BigDecimal(Double.toString(v2)), scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static double round(double v, int scale) {
        return new BigDecimal(Double.toString(v)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static float roundFloat(double v, int scale) {
        return new BigDecimal(Double.toString(v)).setScale(scale, RoundingMode.HALF_UP).floatValue();
    }

    public static int roundInt(double v) {
        return new BigDecimal(Double.toString(v)).setScale(0, RoundingMode.HALF_UP).intValue();
    }
}
