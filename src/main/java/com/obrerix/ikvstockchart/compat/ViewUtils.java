package com.obrerix.ikvstockchart.compat;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.obrerix.ikvstockchart.R;
import com.obrerix.ikvstockchart.entry.Entry;
import com.obrerix.ikvstockchart.entry.EntrySet;
import com.obrerix.ikvstockchart.entry.SizeColor;

public class ViewUtils {

    public static int dpTopx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 图表的尺寸与颜色：涨跌平颜色取应用的行情颜色，文字与 X 轴文字高度按屏幕密度换算。
     * 没有自定义属性，attrs、defStyleAttr 不读取。
     */
    public static SizeColor getSizeColor(Context context, AttributeSet attrs, int defStyleAttr) {
        SizeColor sizeColor = new SizeColor();
        sizeColor.setIncreasingColor(ContextCompat.getColor(context, R.color.colorMarketUp));
        sizeColor.setDecreasingColor(ContextCompat.getColor(context, R.color.colorMarketDown));
        sizeColor.setNeutralColor(ContextCompat.getColor(context, R.color.colorMarketNormal));
        sizeColor.markerBGColor = ContextCompat.getColor(context, R.color.colorMarketDefBG);
        sizeColor.setAxisLabelSize(dpTopx(context, 10));
        sizeColor.setCandleExtremumLabelSize(dpTopx(context, 10));
        sizeColor.setXLabelViewHeight(dpTopx(context, 16));
        return sizeColor;
    }

    /**
     * 按第 index 根 K 线的涨跌设置画笔：收 > 开 为涨色空心，收 < 开 为跌色实心，相等为平色实心。
     *
     * @return 第 index 根 K 线
     */
    public static Entry setUpCandlePaint(Paint paint, EntrySet entrySet, int index, SizeColor sizeColor) {
        Entry entry = entrySet.getEntryList().get(index);
        if (entry.getClose() > entry.getOpen()) {
            paint.setColor(sizeColor.getIncreasingColor());
            paint.setStyle(Paint.Style.STROKE);
        } else if (entry.getClose() < entry.getOpen()) {
            paint.setColor(sizeColor.getDecreasingColor());
            paint.setStyle(Paint.Style.FILL);
        } else {
            paint.setColor(sizeColor.getNeutralColor());
            paint.setStyle(Paint.Style.FILL);
        }
        return entry;
    }
}
