package com.obrerix.ikvstockchart.drawing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.obrerix.ikvstockchart.render.AbstractRender;

/**
 * 没有数据时在图中央显示提示
 */
public class EmptyDataDrawing implements IDrawing {

    private static final String EMPTY_TEXT = "暂无数据";

    private final RectF contentRect = new RectF();
    private AbstractRender render;
    private Paint textPaint;

    @Override
    public void onInit(RectF contentRect, AbstractRender render) {
        this.render = render;
        this.contentRect.set(contentRect);
        if (textPaint == null) {
            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }
        textPaint.setColor(render.getSizeColor().getAxisLabelColor());
        textPaint.setTextSize(render.getSizeColor().getAxisLabelSize());
    }

    @Override
    public void computePoint(int minIndex, int maxIndex, int currentIndex) {
    }

    @Override
    public void onComputeOver(Canvas canvas, int minIndex, int maxIndex, float minY, float maxY) {
        if (render.getEntrySet() == null || render.getEntrySet().getEntryList().isEmpty()) {
            canvas.drawText(EMPTY_TEXT, contentRect.centerX(), contentRect.centerY(), textPaint);
        }
    }

    @Override
    public void onDrawOver(Canvas canvas) {
    }
}
