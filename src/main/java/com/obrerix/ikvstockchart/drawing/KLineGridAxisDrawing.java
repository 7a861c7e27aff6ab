/*
 * Draws the candlestick main chart's border and three inner horizontal lines that split it into
 * quarters. It labels the price at each quarter line down the left edge, and the dates of the
 * first, middle and last visible entries below the chart. onInit caches the render, a copy of the
 * content rectangle and the paints, and onComputeOver does all the drawing. onComputeOver reads
 * entries from the render's entry set and turns pixel rows back into prices through
 * render.invertMapPoints. computePoint and onDrawOver do nothing.
 */
package com.obrerix.ikvstockchart.drawing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.obrerix.ikvstockchart.config.InstConfig;
import com.obrerix.ikvstockchart.entry.Entry;
import com.obrerix.ikvstockchart.entry.SizeColor;
import com.obrerix.ikvstockchart.render.AbstractRender;

import java.text.DecimalFormat;
import java.util.List;

/**
 * K 线主图网格与坐标轴文字：横线四等分并在左侧标价格；
 * 主图下方标出可见范围第一根、中间一根和最后一根 K 线的日期。
 */
public class KLineGridAxisDrawing implements IDrawing {

    /**
     * RectF.set copies the coordinates, so later changes to the caller's rectangle do not move
     * this drawing's grid.
     */
    private final RectF contentRect = new RectF();
    /**
     * Reused scratch point for mapping between pixel and value space, so no array is allocated per
     * label.
     */
    private final float[] pointBuffer = new float[2];
    private DecimalFormat decimalFormatter = new DecimalFormat("0.00");

    private AbstractRender render;
    private Paint gridPaint;
    private Paint labelPaint;

    /**
     * 按品种的小数位数显示价格
     */
    public void setInstID(String instID) {
        // The format grows with the digit count: pointNum 3 appends ".0", then "0", then "0",
        // giving "0.000". pointNum 0 or less leaves "0", so prices print as whole numbers.
        int pointNum = InstConfig.getPointNum(instID);
        StringBuilder format = new StringBuilder("0");
        for (int i = 0; i < pointNum; i++) {
            format.append(i == 0 ? ".0" : "0");
        }
        this.decimalFormatter = new DecimalFormat(format.toString());
    }

    @Override
    public void onInit(RectF contentRect, AbstractRender render) {
        this.render = render;
        this.contentRect.set(contentRect);
        SizeColor sizeColor = render.getSizeColor();
        // The paints are created only on the first init. Later inits only restyle them, so a size
        // or color change applies without reallocating.
        if (gridPaint == null) {
            gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            gridPaint.setStyle(Paint.Style.STROKE);
            labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        gridPaint.setColor(sizeColor.getGridLineColor());
        gridPaint.setStrokeWidth(sizeColor.getGridLineSize());
        labelPaint.setColor(sizeColor.getAxisLabelColor());
        labelPaint.setTextSize(sizeColor.getAxisLabelSize());
    }

    @Override
    public void computePoint(int minIndex, int maxIndex, int currentIndex) {
    }

    @Override
    public void onComputeOver(Canvas canvas, int minIndex, int maxIndex, float minY, float maxY) {
        final float textSize = labelPaint.getTextSize();
        // The gap between labels and grid lines is a quarter of the text size, for example 6 px
        // for 24 px text.
        final float padding = textSize / 4;
        canvas.drawRect(contentRect, gridPaint);
        for (int i = 1; i < 4; i++) {
            // i runs 1 to 3, giving lines at 1/4, 1/2 and 3/4 of the height. The outer edges come
            // from drawRect above.
            float y = contentRect.top + contentRect.height() * i / 4;
            canvas.drawLine(contentRect.left, y, contentRect.right, y, gridPaint);
        }

        List<Entry> entryList = render.getEntrySet().getEntryList();
        // maxIndex is treated as exclusive and clipped to the list. For example, maxIndex 60 on 50
        // entries gives last 49. With an empty list or empty range, only the grid is drawn.
        final int last = Math.min(maxIndex, entryList.size()) - 1;
        if (last < minIndex) {
            return;
        }
        // The alignment must be reset every frame because the date labels below leave the paint at
        // RIGHT or CENTER.
        labelPaint.setTextAlign(Paint.Align.LEFT);
        // Five labels, including both edges. The top label's baseline is pushed down by one text
        // height so it stays inside the rectangle, and the others sit padding above their line.
        for (int i = 0; i <= 4; i++) {
            float y = contentRect.top + contentRect.height() * i / 4;
            pointBuffer[0] = contentRect.left;
            pointBuffer[1] = y;
            // invertMapPoints overwrites the buffer in place, and only the resulting y is printed
            // as the price.
            render.invertMapPoints(pointBuffer);
            canvas.drawText(decimalFormatter.format(pointBuffer[1]), contentRect.left + padding,
                    i == 0 ? y + textSize : y - padding, labelPaint);
        }

        // The baseline centers the text in the x label band under the chart, raised by an eighth
        // of the text size. For example, a band of 40 and text of 24 give bottom + 32 − 3 = bottom
        // + 29.
        final float labelY = contentRect.bottom + (render.getSizeColor().getXLabelViewHeight() + textSize) / 2 - textSize / 8;
        canvas.drawText(entryList.get(minIndex).getXLabel(), contentRect.left, labelY, labelPaint);
        // The last date is drawn only when it differs from the first, right-aligned to the chart
        // edge so it does not run past it.
        if (last > minIndex) {
            labelPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(entryList.get(last).getXLabel(), contentRect.right, labelY, labelPaint);
        }
        // The middle date needs an index strictly between first and last. For example, minIndex 0
        // and last 2 draw index 1, while last 1 gives middle 0 and is skipped.
        final int middle = (minIndex + last) / 2;
        if (middle > minIndex && middle < last) {
            // The x is in entry units (index plus the render's center offset) and is mapped to
            // pixels. The y is a placeholder and is not used.
            pointBuffer[0] = middle + render.getEntryCenterX();
            pointBuffer[1] = 0;
            render.mapPoints(pointBuffer);
            labelPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(entryList.get(middle).getXLabel(), pointBuffer[0], labelY, labelPaint);
        }
    }

    @Override
    public void onDrawOver(Canvas canvas) {
    }
}
