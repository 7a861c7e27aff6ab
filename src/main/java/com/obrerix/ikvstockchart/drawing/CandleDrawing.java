package com.obrerix.ikvstockchart.drawing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.obrerix.ikvstockchart.compat.ViewUtils;
import com.obrerix.ikvstockchart.entry.Entry;
import com.obrerix.ikvstockchart.entry.EntrySet;
import com.obrerix.ikvstockchart.entry.SizeColor;
import com.obrerix.ikvstockchart.render.AbstractRender;

/**
 * 蜡烛图：实体宽为一格的 0.8，上下影线画在格的中心
 */
public class CandleDrawing implements IDrawing {

    private final RectF contentRect = new RectF();
    private final float[] candleBuffer = new float[8];
    private AbstractRender render;
    private Paint candlePaint;

    @Override
    public void onInit(RectF contentRect, AbstractRender render) {
        this.render = render;
        this.contentRect.set(contentRect);
        if (candlePaint == null) {
            candlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        candlePaint.setStrokeWidth(render.getSizeColor().getCandleBorderSize());
    }

    @Override
    public void computePoint(int minIndex, int maxIndex, int currentIndex) {
    }

    @Override
    public void onComputeOver(Canvas canvas, int minIndex, int maxIndex, float minY, float maxY) {
        EntrySet entrySet = render.getEntrySet();
        SizeColor sizeColor = render.getSizeColor();
        final int end = Math.min(maxIndex, entrySet.getEntryList().size() - 1);

        canvas.save();
        canvas.clipRect(contentRect);
        for (int i = Math.max(minIndex, 0); i <= end; i++) {
            Entry entry = ViewUtils.setUpCandlePaint(candlePaint, entrySet, i, sizeColor);
            // 实体左上、右下，影线的最高点、最低点
            candleBuffer[0] = i + 0.1f;
            candleBuffer[1] = Math.max(entry.getOpen(), entry.getClose());
            candleBuffer[2] = i + 0.9f;
            candleBuffer[3] = Math.min(entry.getOpen(), entry.getClose());
            candleBuffer[4] = i + 0.5f;
            candleBuffer[5] = entry.getHigh();
            candleBuffer[6] = i + 0.5f;
            candleBuffer[7] = entry.getLow();
            render.mapPoints(candleBuffer);

            float bodyBottom = Math.max(candleBuffer[3], candleBuffer[1] + 1);
            canvas.drawLine(candleBuffer[4], candleBuffer[5], candleBuffer[4], candleBuffer[1], candlePaint);
            canvas.drawLine(candleBuffer[4], bodyBottom, candleBuffer[6], candleBuffer[7], candlePaint);
            canvas.drawRect(candleBuffer[0], candleBuffer[1], candleBuffer[2], bodyBottom, candlePaint);
        }
        canvas.restore();
    }

    @Override
    public void onDrawOver(Canvas canvas) {
    }
}
