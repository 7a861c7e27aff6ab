/*
 * Static helpers that format and convert quote values. They produce signed percentages,
 * fixed-precision numbers with optional four-digit grouping, and volumes scaled to 万 or 亿. They
 * also convert between double, float and string with guards. Every formatter that takes a double
 * checks for NaN and infinity first and returns fixed fallback text such as "0" or "0.00%".
 */
package com.nornelia.wytgold.gx.manage.market;

import com.nornelia.wytgold.gx.utils.PreciseCompute;

import java.text.DecimalFormat;

public final class CalculateUtils {
    /**
     * 输入浮点数，小数后保留2位百分比 正按照+开头显示
     * 负按照-开头显示
     *
     * @param upDown
     * @return
     */
    public static String formatUpDownNumberPercentage(double upDown) {

        // Both cases return early, so NaN and infinity never reach DecimalFormat.
        if (Double.isNaN(upDown) || Double.isInfinite(upDown)) {
            return "0.00%";
        }
        // The % pattern multiplies by 100: 0.0123 gives "+1.23%", -0.05 gives "-5.00%" with
        // DecimalFormat adding the minus, and 0 gives "0.00%" with no sign.
        if (upDown > 0) {
            // 正值因该显示+
            return "+" + new DecimalFormat("#0.00%").format(upDown);
        }
        return new DecimalFormat("#0.00%").format(upDown);
    }

    /**
     * 输入浮点数，按小数点位数格式化
     *
     * @param number
     * @param precision
     * @return
     */
    public static String formatNumber(double number, int precision) {
        return formatNumber(number, false, precision, true);
    }

    public static String formatNumberWithDelimiter(double number, int precision) {
        return formatNumber(number, true, precision, true);
    }

    /**
     * 输入浮点数，按小数点位数格式化，展示的时候可以选择前面的数组是否使用 千位分隔符的格式
     *
     * @param number
     * @param isDelimiter 千位分隔符
     * @param precision
     * @param is0Fill     是否用0来填充。    true小数点不足的位数会用0补全。  false小数点后没有数字的位数不会显示
     * @return
     */
    public static String formatNumber(double number, boolean isDelimiter, int precision, boolean is0Fill) {
        if (Double.isNaN(number) || Double.isInfinite(number)) {
            return "0";
        }

        StringBuilder sb = new StringBuilder();
        // In "###,###0" the last grouping separator sits four digits from the end, so
        // DecimalFormat groups by four: 12345678 becomes "1234,5678".
        sb.append(!isDelimiter ? "##0" : "###,###0");
        // A precision of 0 or below leaves an integer-only pattern. Otherwise "0" digits keep
        // trailing zeros and "#" drops them, so 1.5 at precision 2 gives "1.50" or "1.5".
        if (precision > 0) {
            sb.append(".");
            for (int i = 0; i < precision; i++) {
                sb.append(is0Fill ? "0" : "#");
            }
        }
        // The value goes through PreciseCompute.round at the same precision before DecimalFormat
        // applies the pattern.
        return new DecimalFormat(sb.toString()).format(PreciseCompute.round(number, precision));
    }


    /**
     * 成交量，持仓量，以及成交额显示的时候 都要按照这个规则，如 1万以上显示成万 1亿以上显示成亿   万，亿之间用逗号分隔显示
     *
     * @param data
     * @return
     */
    public static String formatNumberWithDelimiterAndUnit(double data) {

        if (Double.isNaN(data) || Double.isInfinite(data)) {
            return "0";
        }
        // For example, 123456789 / 100000000 gives "1.23亿" and 56789 / 10000 gives "5.68万". Below
        // 10000, whole numbers print without decimals (500 gives "500") and others with two (12.5
        // gives "12.50"). Negative values always take the last branch.
        if (data >= 100000000) {
            return formatNumberWithDelimiter(PreciseCompute.div(data, 100000000), 2) + "亿";
        } else if (data >= 10000) {
            return formatNumberWithDelimiter(PreciseCompute.div(data, 10000), 2) + "万";
        } else {
            return formatNumberWithDelimiter(data, data % 1 == 0 ? 0 : 2);
        }
    }

    /**
     * 浮点数取小数点特定位数
     *
     * @param turnOver
     * @param scale
     * @return
     */
    public static float getDecimal(double turnOver, int scale) {

        // Zero is treated like NaN here and yields Float.NaN, not 0.
        if (Double.isNaN(turnOver) || Double.isInfinite(turnOver) || turnOver == 0) {
            return Float.NaN;
        }
        float r = PreciseCompute.roundFloat(turnOver, scale);

        return r;
    }

    /**
     * 浮点数取整再转成int
     *
     * @param data
     * @return
     */
    public static int getIntDecimal(double data) {
        // Unlike getDecimal, the invalid and zero cases return 0 rather than NaN.
        if (Double.isNaN(data) || Double.isInfinite(data) || data == 0) {
            return 0;
        }
        return PreciseCompute.roundInt(data);
    }

    /**
     * 将一个字符串转成float
     *
     * @param data
     * @return
     */
    public static float strToFloat(String data) {
        // Null, empty and unparseable text all give 0, so a real "0" cannot be told apart from bad
        // input.
        if (data == null || data.isEmpty()) {
            return 0;
        }
        try {
            return Float.parseFloat(data);
        } catch (Exception e) {
            return 0;
        }
    }


    public static float getDoubleFloat(double data) {

        // Zero maps to Float.NaN. Other finite values are narrowed by the cast and may lose
        // precision.
        if (Double.isNaN(data) || Double.isInfinite(data) || data == 0) {
            return Float.NaN;
        }
        return (float) data;
    }


    // 验证是否是数字
    public static boolean isNumber(final String str) {
        // Accepts unsigned digits with an optional fractional part: "12" and "12.5" match, while
        // "-1", ".5", "12." and "1e3" do not.
        return str.matches("^[0-9]+(\\.[0-9]+)?$");
    }

}
