/*
 * Draws the time chart's border, quarter lines, evenly spaced x labels with vertical lines, and
 * price labels at the top and bottom edges. When a previous close is set, it also draws that close
 * at mid-height and percentage changes on the right. The x labels come from the constructor or
 * setxLabelList and may be null. setInstID sets the price decimals. valueAt turns edge pixel rows
 * back into prices through render.invertMapPoints. Label colors are set per label in
 * onComputeOver, because they depend on whether a previous close exists.
 */
package com.obrerix.ikvstockchart.drawing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.obrerix.ikvstockchart.config.InstConfig;
import com.obrerix.ikvstockchart.entry.EntrySet;
import com.obrerix.ikvstockchart.entry.SizeColor;
import com.obrerix.ikvstockchart.render.AbstractRender;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 分时图网格与坐标轴文字：
 * 横线四等分；左侧为顶、底（有昨收时还有中线处的昨收）价格，右侧为相对昨收的涨跌幅；
 * X 轴文字均匀分布在主图下方（只有一个时居中），并画对应的竖线。
 */
public class TimeLineGridAxisDrawing implements IDrawing {

    private final RectF contentRect = new RectF();
    private final float[] pointBuffer = new float[2];
    /**
     * Percentages always use two decimals, whatever the instrument's price precision.
     */
    private final DecimalFormat percentFormatter = new DecimalFormat("0.00");
    private DecimalFormat decimalFormatter = new DecimalFormat("0.00");
    private List<String> xLabelList;
    private boolean isTwoDay;

    private AbstractRender render;
    private Paint gridPaint;
    private Paint labelPaint;

    public TimeLineGridAxisDrawing(List<String> xLabelList) {
        this.xLabelList = xLabelList;
    }

    /**
     * 按品种的小数位数显示价格
     *
     * @param isTwoDay 两日分时
     */
    public void setInstID(String instID, boolean isTwoDay) {
        // The same format building as the K-line grid: pointNum 2 gives "0.00".
        int pointNum = InstConfig.getPointNum(instID);
        StringBuilder format = new StringBuilder("0");
        for (int i = 0; i < pointNum; i++) {
            format.append(i == 0 ? ".0" : "0");
        }
        this.decimalFormatter = new DecimalFormat(format.toString());
        this.isTwoDay = isTwoDay;
    }

    public void setxLabelList(List<String> xLabelList) {
        this.xLabelList = xLabelList;
    }

    @Override
    public void onInit(RectF contentRect, AbstractRender render) {
        this.render = render;
        this.contentRect.set(contentRect);
        SizeColor sizeColor = render.getSizeColor();
        if (gridPaint == null) {
            gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            gridPaint.setStyle(Paint.Style.STROKE);
            labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        gridPaint.setColor(sizeColor.getGridLineColor());
        gridPaint.setStrokeWidth(sizeColor.getGridLineSize());
        // Only the text size is set here, since each label's color is chosen while drawing.
        labelPaint.setTextSize(sizeColor.getAxisLabelSize());
    }

    @Override
    public void computePoint(int minIndex, int maxIndex, int currentIndex) {
    }

    @Override
    public void onComputeOver(Canvas canvas, int minIndex, int maxIndex, float minY, float maxY) {
        SizeColor sizeColor = render.getSizeColor();
        final float textSize = labelPaint.getTextSize();

        canvas.drawRect(contentRect, gridPaint);
        for (int i = 1; i < 4; i++) {
            float y = contentRect.top + contentRect.height() * i / 4;
            canvas.drawLine(contentRect.left, y, contentRect.right, y, gridPaint);
        }

        // X 轴文字与竖线，两日分时时唯一的文字（当日日期）在两日分界处
        labelPaint.setColor(sizeColor.getAxisLabelColor());
        // A null label list is treated as empty, leaving only the price labels.
        final int n = xLabelList == null ? 0 : xLabelList.size();
        final float labelY = contentRect.bottom + (sizeColor.getXLabelViewHeight() + textSize) / 2 - textSize / 8;
        for (int i = 0; i < n; i++) {
            // Labels span the full width. For example, n = 5 over 400 px gives x offsets 0, 100,
            // 200, 300 and 400. A single label is centered.
            float x = n == 1 ? contentRect.centerX() : contentRect.left + contentRect.width() * i / (n - 1);
            // No vertical line is drawn on the left or right edge, since the border already covers
            // them.
            if (x > contentRect.left && x < contentRect.right) {
                canvas.drawLine(x, contentRect.top, x, contentRect.bottom, gridPaint);
            }
            // The first label is left-aligned and the last right-aligned so the text stays within
            // the chart. Middle and single labels are centered.
            labelPaint.setTextAlign(n > 1 && i == 0 ? Paint.Align.LEFT : n > 1 && i == n - 1 ? Paint.Align.RIGHT : Paint.Align.CENTER);
            canvas.drawText(xLabelList.get(i), x, labelY, labelPaint);
        }

        EntrySet entrySet = render.getEntrySet();
        // Price labels need data: a null or empty entry set stops after the grid and x labels.
        if (entrySet == null || entrySet.getEntryList().isEmpty()) {
            return;
        }
        // top and bottom are the prices at the rectangle's edges, read back through valueAt.
        final float top = valueAt(contentRect.top);
        final float bottom = valueAt(contentRect.bottom);
        final float close = entrySet.getTime_last_close();
        final float padding = textSize / 4;

        labelPaint.setTextAlign(Paint.Align.LEFT);
        // Without a previous close (0), both edge prices use the plain axis color, and no middle
        // or percentage labels are drawn.
        labelPaint.setColor(close != 0 ? sizeColor.getIncreasingColor() : sizeColor.getAxisLabelColor());
        canvas.drawText(decimalFormatter.format(top), contentRect.left + padding, contentRect.top + textSize, labelPaint);
        labelPaint.setColor(close != 0 ? sizeColor.getDecreasingColor() : sizeColor.getAxisLabelColor());
        canvas.drawText(decimalFormatter.format(bottom), contentRect.left + padding, contentRect.bottom - padding, labelPaint);
        if (close != 0) {
            labelPaint.setColor(sizeColor.getNeutralColor());
            canvas.drawText(decimalFormatter.format(close), contentRect.left + padding, contentRect.centerY() - padding, labelPaint);

            labelPaint.setTextAlign(Paint.Align.RIGHT);
            labelPaint.setColor(sizeColor.getIncreasingColor());
            // close is nonzero here, so the division is defined. For example, top 10.5 and close
            // 10 give "5.00%", and bottom 9.5 gives "-5.00%".
            canvas.drawText(percentFormatter.format((top - close) / close * 100) + "%",
                    contentRect.right - padding, contentRect.top + textSize, labelPaint);
            labelPaint.setColor(sizeColor.getDecreasingColor());
            canvas.drawText(percentFormatter.format((bottom - close) / close * 100) + "%",
                    contentRect.right - padding, contentRect.bottom - padding, labelPaint);
        }
    }

    @Override
    public void onDrawOver(Canvas canvas) {
    }

    /**
     * Overwrites the shared pointBuffer and returns the y of the inverse-mapped point.
     */
    private float valueAt(float y) {
        pointBuffer[0] = contentRect.left;
        pointBuffer[1] = y;
        render.invertMapPoints(pointBuffer);
        return pointBuffer[1];
    }
}
