/*
 * Draws an indicator chart's border and labels its value range at the left edge: the maximum at
 * top-left and, except for volume, the minimum at bottom-left. minY and maxY arrive through
 * onComputeOver. The stock index given by setStockIndex decides whether the volume format is used.
 */
package com.obrerix.ikvstockchart.drawing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.obrerix.ikvstockchart.entry.SizeColor;
import com.obrerix.ikvstockchart.entry.StockIndex;
import com.obrerix.ikvstockchart.render.AbstractRender;

import java.text.DecimalFormat;

/**
 * 指标图的 Y 轴文字：左上角最大值，左下角最小值（成交量只标最大值，满 1 万以“万”为单位）
 */
public class StockIndexYLabelDrawing implements IDrawing {

    private final RectF contentRect = new RectF();
    private final DecimalFormat decimalFormatter = new DecimalFormat("0.00");
    private StockIndex stockIndex;
    private Paint labelPaint;
    private Paint borderPaint;

    @Override
    public void setStockIndex(StockIndex stockIndex) {
        this.stockIndex = stockIndex;
    }

    @Override
    public void onInit(RectF contentRect, AbstractRender render) {
        this.contentRect.set(contentRect);
        SizeColor sizeColor = render.getSizeColor();
        if (labelPaint == null) {
            labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // Both paints are created together on the first init and only restyled afterwards.
            borderPaint.setStyle(Paint.Style.STROKE);
        }
        labelPaint.setColor(sizeColor.getAxisLabelColor());
        labelPaint.setTextSize(sizeColor.getAxisLabelSize());
        borderPaint.setColor(sizeColor.getGridLineColor());
        borderPaint.setStrokeWidth(sizeColor.getGridLineSize());
    }

    @Override
    public void computePoint(int minIndex, int maxIndex, int currentIndex) {
    }

    @Override
    public void onComputeOver(Canvas canvas, int minIndex, int maxIndex, float minY, float maxY) {
        canvas.drawRect(contentRect, borderPaint);
        // The border is always drawn, but a NaN bound skips all labels.
        if (Float.isNaN(maxY) || Float.isNaN(minY)) {
            return;
        }
        final float padding = labelPaint.getTextSize() / 4;
        // With no stock index set, the chart is treated as non-volume and both bounds use two
        // decimals.
        boolean volume = stockIndex != null && stockIndex.getType() == StockIndex.VOL;
        canvas.drawText(volume ? formatVolume(maxY) : decimalFormatter.format(maxY),
                contentRect.left + padding, contentRect.top + labelPaint.getTextSize(), labelPaint);
        if (!volume) {
            canvas.drawText(decimalFormatter.format(minY),
                    contentRect.left + padding, contentRect.bottom - padding, labelPaint);
        }
    }

    @Override
    public void onDrawOver(Canvas canvas) {
    }

    private String formatVolume(float volume) {
        // Examples: 123456 becomes "12.35万". 9999.7 is below the threshold and the int cast
        // truncates it to "9999".
        return volume >= 10000 ? decimalFormatter.format(volume / 10000f) + "万" : String.valueOf((int) volume);
    }
}
