/*
 * Limits an amount field to digits and at most one decimal point with a fixed number of decimal
 * places, and refuses edits whose value exceeds a maximum. Android calls filter for each edit.
 * Returning "" drops the inserted text, returning the source keeps it, and any other string
 * replaces it.
 */
package com.nornelia.wytgold.gx.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CashierInputFilter implements InputFilter {
    Pattern mPattern;
    private int mPointLength = 2;


    private static final String POINTER = ".";
    private static final String ZERO = "0";
    private double mMaxValue = Double.MAX_VALUE;

    public CashierInputFilter(int pointLength) {
        if (pointLength < 0) {
            pointLength = 0;
        }
        mPointLength = pointLength;
        String regex ;
        // With scale zero the dot is left out of the pattern, so a point can never be typed.
        if(pointLength  == 0){
            regex = "([0-9])*" ;
        }else {
            regex = "([0-9]|\\.)*" ;
        }
        mPattern = Pattern.compile(regex);
    }

    public CashierInputFilter() {
        this(2);
    }

    public void setMaxValue(double maxValue) {
        this.mMaxValue = maxValue;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source == null ? "" : source.toString();
        String destText = dest == null ? "" : dest.toString();
        if (TextUtils.isEmpty(sourceText)) {
            //点在第一位，自动补零
            if (dstart == 0 && destText.indexOf(POINTER) == 1) {
                // Example: deleting the 5 of "5.3" (dstart 0, dot at index 1) inserts "0", leaving
                // "0.3".
                return ZERO;
            }
            //正常删除操作
            return "";
        }
        Matcher matcher = mPattern.matcher(sourceText);
        if (destText.contains(POINTER)) {
            if (!matcher.matches()) {
                return "";
            } else {
                // A second dot is refused once the text already holds one.
                if (POINTER.equals(sourceText)) {
                    return "";
                }
                //当前已存在小数及其位数，避免重复输入小数点
                //验证小数位数
                int index = destText.indexOf(POINTER);
                // length counts the dot plus the digits after it. With scale 2, "1.2" gives 2 and
                // accepts one more digit, while "1.23" gives 3 and refuses input placed after the
                // dot.
                int length = destText.length() - index;
                //如果当前光标大于小数点的位置，并且当前位数大于指定位数，则不能输入
                if (length > mPointLength && dstart > index) {
                    return "";
                }
            }
        } else {
            if (!matcher.matches()) {
                return "";
            } else {
                // A dot typed at the start becomes "0."; this early return skips the maximum
                // check.
                if (POINTER.equals(sourceText) && dstart == 0) {
                    return ZERO + POINTER;
                }
            }
        }

        try {
            // The value tested is the existing text followed by the new text, e.g. "99" + "9" =
            // 999 against mMaxValue.
            if(new BigDecimal(destText + sourceText).doubleValue() > mMaxValue){
                // Returning the replaced span of dest keeps the old characters, so the edit has no
                // effect.
                return dest.subSequence(dstart, dend);
            }
        } catch (NumberFormatException e) {
            // Text that BigDecimal cannot parse is refused.
            return "";
        }

        return sourceText;
    }
}
