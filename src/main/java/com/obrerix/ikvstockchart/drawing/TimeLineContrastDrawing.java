/*
 * Draws a price line joining consecutive close prices across the visible range. onInit stores the
 * render and clip rect and styles the paint from the size/colour settings. computePoint fills one
 * four-float segment per index into lineBuffer. onComputeOver maps the buffer to screen
 * coordinates and draws every segment in [start, end) except the last.
 */
package com.obrerix.ikvstockchart.drawing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.obrerix.ikvstockchart.entry.Entry;
import com.obrerix.ikvstockchart.entry.EntrySet;
import com.obrerix.ikvstockchart.entry.SizeColor;
import com.obrerix.ikvstockchart.render.AbstractRender;

/**
 * 分时叠加价格线
 */

public class TimeLineContrastDrawing implements IDrawing{

    /* 数据点 */
    private float[] pointBuffer = new float[2];

    /**
     * Four floats per segment, the start and end as (index, price) before mapping.
     */
    private float[] lineBuffer = new float[4];

    private Paint linePaint;

    private AbstractRender render;

    /* 蜡烛图主体边框绘制区域 */
    private final RectF chartRect = new RectF();

    @Override
    public void onInit(RectF chartRect, AbstractRender render) {
        this.render = render;
        SizeColor sizeColor = render.getSizeColor();

        // Created once; width and colour are refreshed on every onInit.
        if (linePaint == null) {
            linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            linePaint.setStyle(Paint.Style.FILL);
        }

        linePaint.setStrokeWidth( sizeColor.getTimeLineSize());
        linePaint.setColor( sizeColor.getTimeLineColor());

        this.chartRect.set(chartRect);
    }

    /**
     * Reads entry i+1 when it exists; the last list entry fills no segment.
     */
    @Override
    public void computePoint(int scrollX, int mMaxDrawX, int i) {
        // 相邻两个收盘价构建的线段
        int count = (mMaxDrawX - scrollX) * 4;

        // 默认绘制区域不扩张情况下，由于 touch 或 fling 导致 scrollX 变化
        // 此时所需要的绘制 buffer 长度是动态变动的，因此这里进行数组长度检测并扩张处理
        if (lineBuffer.length < count) {
            // E.g. scrollX 0 and mMaxDrawX 50 need 200 floats.
            lineBuffer = new float[count];
        }
        EntrySet entrySet = render.getEntrySet();
        Entry data = entrySet.getEntryList().get(i);

        int x = i - scrollX;
        if(i < mMaxDrawX && i + 1 < entrySet.getEntryList().size()) {
            lineBuffer[4 * x + 0] = i;
            // Both ends are lowered by one price unit before mapping.
            lineBuffer[4 * x + 1] = data.getClose() - 1;
            lineBuffer[4 * x + 2] = i + 1;
            lineBuffer[4 * x + 3] = entrySet.getEntryList().get(i+1).getClose() - 1;
        }
    }

    @Override
    public void onComputeOver(Canvas canvas, int start, int end,float unitX,float unitY) {

        canvas.save();
        canvas.clipRect(chartRect);
        render.mapPoints(lineBuffer);
        // E.g. start 10 and end 15 give 20 floats; drawing 16 of them yields four segments from
        // offset 0.
        int count = (end - start) * 4;
        // A range of zero indices draws nothing.
        if (count - 4 >= 0) {
            canvas.drawLines(lineBuffer, 0, count - 4, linePaint);
        }
        canvas.restore();
    }

    @Override
    public void onDrawOver(Canvas canvas) {

    }
}
