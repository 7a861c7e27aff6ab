package com.obrerix.ikvstockchart.drawing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.obrerix.ikvstockchart.entry.Entry;
import com.obrerix.ikvstockchart.entry.EntrySet;
import com.obrerix.ikvstockchart.entry.SizeColor;
import com.obrerix.ikvstockchart.entry.StockIndex;
import com.obrerix.ikvstockchart.render.AbstractRender;

import java.util.List;

/**
 * 从 0 起的柱状图：
 * VOLUME K 线成交量（收 >= 开 涨色，否则跌色）；
 * TIME_VOLUME 分时成交量（收 >= 上一点收盘 涨色，第一点与昨收比较）；
 * MACD 柱（>= 0 涨色，否则跌色）。柱宽为一格的 0.8，值为 0 不画。
 */
public class HistogramDrawing implements IDrawing {

    public static final int VOLUME = 0;
    public static final int TIME_VOLUME = 1;
    public static final int MACD = 2;

    private final int kind;
    private final RectF contentRect = new RectF();
    private final float[] barBuffer = new float[4];
    private AbstractRender render;
    private StockIndex stockIndex;
    private Paint barPaint;

    public HistogramDrawing(int kind) {
        this.kind = kind;
    }

    @Override
    public void setStockIndex(StockIndex stockIndex) {
        this.stockIndex = stockIndex;
    }

    @Override
    public void onInit(RectF contentRect, AbstractRender render) {
        this.render = render;
        this.contentRect.set(contentRect);
        if (barPaint == null) {
            barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            barPaint.setStyle(Paint.Style.FILL);
        }
    }

    @Override
    public void computePoint(int minIndex, int maxIndex, int currentIndex) {
    }

    @Override
    public void onComputeOver(Canvas canvas, int minIndex, int maxIndex, float minY, float maxY) {
        EntrySet entrySet = render.getEntrySet();
        List<Entry> entryList = entrySet.getEntryList();
        SizeColor sizeColor = render.getSizeColor();
        final float centerX = render.getEntryCenterX();
        final int end = Math.min(maxIndex, entryList.size() - 1);

        canvas.save();
        canvas.clipRect(contentRect);
        for (int i = Math.max(minIndex, 0); i <= end; i++) {
            Entry entry = entryList.get(i);
            float value;
            boolean rise;
            if (kind == MACD) {
                value = entry.getMacd();
                rise = value >= 0;
            } else if (kind == TIME_VOLUME) {
                value = entry.getVolume();
                float prevClose = i == 0 ? entrySet.getTime_last_close() : entryList.get(i - 1).getClose();
                rise = entry.getClose() >= prevClose;
            } else {
                value = entry.getVolume();
                rise = entry.getClose() >= entry.getOpen();
            }
            if (value == 0) {
                continue;
            }
            barBuffer[0] = i + centerX - 0.4f;
            barBuffer[1] = value;
            barBuffer[2] = i + centerX + 0.4f;
            barBuffer[3] = 0;
            render.mapPoints(stockIndex == null ? null : stockIndex.getMatrix(), barBuffer);
            if (Float.isNaN(barBuffer[1])) {
                break;
            }
            // 至少 1 像素宽、1 像素高
            float right = Math.max(barBuffer[2], barBuffer[0] + 1);
            float top = Math.min(barBuffer[1], barBuffer[3]);
            float bottom = Math.max(Math.max(barBuffer[1], barBuffer[3]), top + 1);
            barPaint.setColor(rise ? sizeColor.getIncreasingColor() : sizeColor.getDecreasingColor());
            canvas.drawRect(barBuffer[0], top, right, bottom, barPaint);
        }
        canvas.restore();
    }

    @Override
    public void onDrawOver(Canvas canvas) {
    }
}
