package com.obrerix.ikvstockchart.drawing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.obrerix.ikvstockchart.entry.SizeColor;
import com.obrerix.ikvstockchart.marker.IMarkerView;
import com.obrerix.ikvstockchart.render.AbstractRender;

import java.util.ArrayList;
import java.util.List;

/**
 * 高亮十字线（过高亮数据的位置与收盘价）及其标记，画在最上层
 */
public class HighlightDrawing implements IDrawing {

    protected final RectF contentRect = new RectF();
    private final List<IMarkerView> markerViewList = new ArrayList<>();
    protected AbstractRender render;
    protected Paint linePaint;

    // 是否画横线；指标图只画竖线
    protected boolean drawHorizontal = true;

    public void addMarkerView(IMarkerView markerView) {
        markerViewList.add(markerView);
    }

    @Override
    public void onInit(RectF contentRect, AbstractRender render) {
        this.render = render;
        this.contentRect.set(contentRect);
        SizeColor sizeColor = render.getSizeColor();
        if (linePaint == null) {
            linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            linePaint.setStyle(Paint.Style.STROKE);
        }
        linePaint.setColor(sizeColor.getMarkerBorderColor());
        linePaint.setStrokeWidth(sizeColor.getGridLineSize());
        for (IMarkerView markerView : markerViewList) {
            markerView.onInitMarkerView(contentRect, render);
        }
    }

    @Override
    public void computePoint(int minIndex, int maxIndex, int currentIndex) {
    }

    @Override
    public void onComputeOver(Canvas canvas, int minIndex, int maxIndex, float minY, float maxY) {
    }

    @Override
    public void onDrawOver(Canvas canvas) {
        float[] point = render.getHighlightPoint();
        if (point == null || point[0] < contentRect.left || point[0] > contentRect.right) {
            return;
        }
        final float x = point[0];
        final float y = point[1];
        canvas.drawLine(x, contentRect.top, x, contentRect.bottom, linePaint);
        if (drawHorizontal && y >= contentRect.top && y <= contentRect.bottom) {
            canvas.drawLine(contentRect.left, y, contentRect.right, y, linePaint);
        }
        for (IMarkerView markerView : markerViewList) {
            markerView.onDrawMarkerView(canvas, x, y);
        }
    }
}
