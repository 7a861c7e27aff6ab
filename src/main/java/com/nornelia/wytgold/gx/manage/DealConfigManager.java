/*
 * Holds static helpers that classify a trade by its exch_type codes, giving it a display colour
 * and a long or short label. DealCompleteManager and DealUpdateManager use getLongOrShortStr to
 * decide direction.
 */
package com.nornelia.wytgold.gx.manage;

import androidx.core.content.ContextCompat;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.base.MyApplication;
import com.obrerix.ikvstockchart.config.InstConfig;

public class DealConfigManager {


    /**
     * Opening trades (offsetFlag "0") take the up colour for long codes, the down colour for short
     * codes and the neutral colour otherwise. Every closing trade gets the fixed close-text
     * colour.
     */
    public static int getOpenCloseColor(String offsetFlag, String exchType) {
        //设置开仓色值
        int color;
        if ("0".equals(offsetFlag)) {
            if ("4021".equals(exchType) || "4041".equals(exchType) || "4043".equals(exchType)) {
                color = InstConfig.getUpDownTextViewColor(MyApplication.myApp, 1.0);
            } else if ("4022".equals(exchType) || "4042".equals(exchType) || "4044".equals(exchType)) {
                color = InstConfig.getUpDownTextViewColor(MyApplication.myApp, -1.0);
            } else {
                color = InstConfig.getUpDownTextViewColor(MyApplication.myApp, 0.0);
            }
        } else {
            color = ContextCompat.getColor(MyApplication.myApp, R.color.colorMarketCloseText);
        }
        return color;
    }



    /**
     * The same three long codes and three short codes as in getOpenCloseColor. Any other code,
     * null included, returns the "未定义" label, which callers treat as neither direction.
     */
    public static String getLongOrShortStr(String exchType) {
        String longOrShort;
        if ("4021".equals(exchType) || "4041".equals(exchType) || "4043".equals(exchType)) {
            //交易类型    多
            longOrShort = "多";
        } else if ("4022".equals(exchType) || "4042".equals(exchType) || "4044".equals(exchType)) {
            //交易类型    空
            longOrShort = "空";
        } else {
            longOrShort = "未定义";
        }
        return longOrShort;
    }

}
