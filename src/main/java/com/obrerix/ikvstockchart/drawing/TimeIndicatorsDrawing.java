/*
 * Marks trade points on the chart as coloured dots at the close price of flagged entries. onInit
 * must run first: it stores the render, size/colour settings and clip rect, and creates the paints
 * once. computePoint is then called for each index to store (index, close) pairs in pointBuffer.
 * onComputeOver maps that buffer to screen coordinates and draws a dot for each index in [start,
 * end) that has a non-null entry in the entry set's time-deal map.
 */
package com.obrerix.ikvstockchart.drawing;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.obrerix.ikvstockchart.entry.Entry;
import com.obrerix.ikvstockchart.entry.EntrySet;
import com.obrerix.ikvstockchart.entry.SizeColor;
import com.obrerix.ikvstockchart.render.AbstractRender;

import java.util.Map;

/**
 * 分笔叠加指标
 */

public class TimeIndicatorsDrawing implements IDrawing{

    /* 数据点 */
    private float[] pointBuffer = new float[2];

    /**
     * Source of the entry set, the size/colour settings and the point mapping, so every other
     * method needs onInit to have run.
     */
    private AbstractRender render;

    /* 蜡烛图主体边框绘制区域 */
    private final RectF chartRect = new RectF();

    private SizeColor sizeColor;

    private Paint pointPaint;
    /**
     * When true, onComputeOver reads buffer slots shifted by 780 indices.
     */
    private boolean isTwoDay;
    private Paint linePaint;
    private Paint textBgPaint;

    @Override
    public void onInit(RectF chartRect, AbstractRender render) {
        this.render = render;
        sizeColor = render.getSizeColor();

        // Paints are created only on the first onInit; later calls restyle the existing line
        // paint.
        if (linePaint == null) {
            linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            linePaint.setStyle(Paint.Style.FILL);

        }
        linePaint.setStrokeWidth( sizeColor.getTimeLineSize());
        linePaint.setColor( sizeColor.candleExtremumLableBGColor);
        linePaint.setTextSize(26f);
        linePaint.setTextAlign(Paint.Align.CENTER);
        // This later setColor overrides the previous one, so the line paint ends white.
        linePaint.setColor(Color.WHITE);

        this.chartRect.set(chartRect);

        if (pointPaint == null) {
            pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            pointPaint.setStyle(Paint.Style.FILL);
            pointPaint.setColor(Color.RED);
        }
        if (textBgPaint == null) {
            textBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textBgPaint.setStyle(Paint.Style.FILL);
            textBgPaint.setColor(Color.parseColor("#33ff0000"));
        }
    }

    @Override
    public void computePoint(int scrollX, int mMaxDrawX, int i) {
        // 收盘价构建的数据点
        int count = (mMaxDrawX - scrollX) * 2;

        // 默认绘制区域不扩张情况下，由于 touch 或 fling 导致 scrollX 变化
        // 此时所需要的绘制 buffer 长度是动态变动的，因此这里进行数组长度检测并扩张处理
        if (pointBuffer.length < count) {
            // The replacement array starts zero-filled, so earlier points are not kept.
            pointBuffer = new float[count];
        }

        EntrySet entrySet = render.getEntrySet();
        Entry datum = entrySet.getEntryList().get(i);

        // Slot relative to the scroll start, e.g. scrollX 100 and i 103 write floats 6 and 7.
        int x = i - scrollX;
        // The entry is fetched before this check, so i must still be a valid list index even when
        // the point is skipped.
        if(i < mMaxDrawX) {
            pointBuffer[2 * x + 0] = i;
            pointBuffer[2 * x + 1] = datum.getClose();

        }
    }

    @Override
    public void onComputeOver(Canvas canvas, int start, int end,float unitX,float unitY) {
        canvas.save();
        try {
            canvas.clipRect(chartRect);
            // Converts the stored (index, close) pairs into canvas coordinates before any dot is
            // placed.
            render.mapPoints(pointBuffer);
            EntrySet entrySet = render.getEntrySet();
            for (int i = start; i < end; i++) {
                Map<Integer, String> timeDealPoint = entrySet.getTimeDealPointMap();
                int index = i - start;
                if(isTwoDay){
                    // E.g. start 0 and i 5 read slot 785, floats 1570 and 1571.
                    index = i + 780 - start;
                }
                // An index with no map entry, or one mapped to null, draws nothing.
                if(timeDealPoint.containsKey(i)){
                    String type = timeDealPoint.get(i);
                    if(type == null){
                        continue;
                    }
                    // "B" takes the increasing colour; any other string takes the decreasing
                    // colour.
                    if("B".equals(type)){
                        pointPaint.setColor(sizeColor.getIncreasingColor());
                        textBgPaint.setColor( Color.parseColor("#33ff0000"));
                    }else{
                        pointPaint.setColor(sizeColor.getDecreasingColor());
                        textBgPaint.setColor( Color.parseColor("#3300ff00"));
                    }
                    canvas.drawCircle(pointBuffer[2 * index + 0],pointBuffer[2 * index + 1],5f,pointPaint);

                }

            }
        }catch (Exception e){
            // Any exception from mapping or drawing is printed and ends the loop for this frame.
            e.printStackTrace();
        }
        // Outside the try, so the save is balanced even after an exception.
        canvas.restore();
    }

    @Override
    public void onDrawOver(Canvas canvas) {

    }
    /**
     * Must be set before onComputeOver to change which slots are read.
     */
    public void setIsTwoDay(boolean isTwoDay){
        this.isTwoDay = isTwoDay;
    }
}
