/*
 * Stand-in for com.yhao.floatwindow.util.DensityUtil (FloatWindow fork, not served): screen size
 * and dp conversion.
 */
package com.yhao.floatwindow.util;

import android.content.Context;

public final class DensityUtil {

    private DensityUtil() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
