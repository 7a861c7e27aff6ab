/*
 * Stand-in for com.scwang.smartrefresh.layout.util.SmartUtil (SmartRefreshLayout 1.x): hands on
 * to the served 2.x SmartUtil.
 */
package com.scwang.smartrefresh.layout.util;

public final class SmartUtil {

    private SmartUtil() {
    }

    public static int dp2px(float dp) {
        return com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(dp);
    }
}
