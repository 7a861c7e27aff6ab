/*
 * Formats amounts as text: thousands-grouped with two decimals for display, or plain two-decimal
 * strings.
 */
package com.nornelia.wytgold.gx.utils.helper;

import java.text.DecimalFormat;

public class NumberHelper {
    /**
     * 银行数字
     */
    public static String bankMoneyShow(double money){
        // The integer digits are optional, so 1234567.5 gives "1,234,567.50" and 0.5 gives ".50".
        return new DecimalFormat("###,###.00").format(money);
    }

    /**
     * 转成两位小数的字符串
     */
    public static String toFix2(double money){
        String ret = null;

        try {
            // Returns null if formatting throws.
            ret = String.format("%.2f", money);
        }catch (Exception e){
            e.printStackTrace();
        }

        return ret;
    }
}
