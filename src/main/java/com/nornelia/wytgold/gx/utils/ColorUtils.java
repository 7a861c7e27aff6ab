/*
 * Blends two colours channel by channel and builds a colour with a given alpha.
 */
package com.nornelia.wytgold.gx.utils;

import android.graphics.Color;

public class ColorUtils {

    public static int caculateColor(int start, int end, float percent){
        // Each colour is turned into hex text, blended, and parsed back to an int.
        return Color.parseColor(caculateColor("#"+Integer.toHexString(start), "#"+Integer.toHexString(end) , percent));
    }

    /**
     * Both strings must be "#AARRGGBB", and each channel moves linearly, truncated toward zero.
     * From #ff000000 to #ffffffff at 0.5, red becomes (int)127.5 = 127, giving "#ff7f7f7f".
     */
    public static String caculateColor(String start, String end, float percent){
        int a1 = Integer.parseInt(start.substring(1, 3), 16);
        int r1 = Integer.parseInt(start.substring(3, 5), 16);
        int g1 = Integer.parseInt(start.substring(5, 7), 16);
        int b1 = Integer.parseInt(start.substring(7), 16);

        int a2 = Integer.parseInt(end.substring(1, 3), 16);
        int r2 = Integer.parseInt(end.substring(3, 5), 16);
        int g2 = Integer.parseInt(end.substring(5, 7),16);
        int b2 = Integer.parseInt(end.substring(7), 16);

        int a3 = (int)(a1 + ((a2 - a1) * percent));
        int r3 = (int)(r1 + ((r2 - r1) * percent));
        int g3 = (int)(g1 + ((g2 - g1) * percent));
        int b3 = (int)(b1 + ((b2 - b1) * percent));

        String ss = "#"+getHexString(a3) + getHexString(r3) + getHexString(g3) + getHexString(b3);
        return ss;
    }

    public static String getHexString(int value){
        String result = Integer.toHexString(value);
        // Single digits are padded so each channel takes two characters, e.g. 5 becomes "05".
        return result.length() == 1 ? "0" + result : result;
    }

    /**
     * 获取含有透明度的颜色
     *
     * @param alpha      透明值(0~1)
     * @param colorValue 颜色值
     */
    public static int getColorWithAlpha(float alpha, int colorValue) {

        // Alpha 0.5 gives (int)127.5 = 127, shifted to 0x7F000000; out-of-range alphas clamp to 0
        // or 255.
        int a = Math.min(255, Math.max(0, (int) (alpha * 255))) << 24;
        int rgb = 0x00ffffff & colorValue;
        // Addition acts as OR here because the alpha and RGB bits never overlap.
        return a + rgb;
    }
}
