package com.obrerix.ikvstockchart.marker;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.obrerix.ikvstockchart.render.AbstractRender;

/**
 * 高亮时绘制的标记
 */
public interface IMarkerView {

    /**
     * @param viewPortHandlerRect 所在图的绘图区域
     */
    void onInitMarkerView(RectF viewPortHandlerRect, AbstractRender render);

    /**
     * @param xPoint 高亮点的 x 像素坐标
     * @param yPoint 高亮点的 y 像素坐标
     */
    void onDrawMarkerView(Canvas canvas, float xPoint, float yPoint);
}
