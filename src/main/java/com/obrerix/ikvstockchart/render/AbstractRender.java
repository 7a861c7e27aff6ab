/*
 * Holds the matrices and highlight state that every renderer shares. Subclasses rebuild
 * matrixValue, matrixTouch and matrixOffset with the post helpers before drawing. Drawings then
 * call mapPoints to turn data points into pixels, so mapped results reflect the last matrix setup.
 * invertMapPoints runs the combined main-chart mapping backwards; onHighlight uses it to turn a
 * touch into an entry index stored in the EntrySet. getHighlightPoint maps that entry back to
 * pixels, and subclasses can narrow the allowed index range.
 */
package com.obrerix.ikvstockchart.render;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.obrerix.ikvstockchart.entry.Entry;
import com.obrerix.ikvstockchart.entry.EntrySet;
import com.obrerix.ikvstockchart.entry.SizeColor;

/**
 * 渲染器：把数据坐标（x 为数据位置，y 为数值）映射为像素。
 * 主图映射 = matrixValue（y 数值 -> 区域内高度）· matrixTouch（x 位置 -> 宽度，缩放与滚动）· matrixOffset（区域左上角）。
 * 指标图用自己的矩阵代替 matrixValue，矩阵已包含指标图的 top。
 */
public abstract class AbstractRender {

    protected final Matrix matrixValue = new Matrix();
    protected final Matrix matrixTouch = new Matrix();
    protected final Matrix matrixOffset = new Matrix();
    /**
     * Scratch objects reused by the mapping methods, so no allocation is needed per call.
     */
    private final Matrix matrixConcat = new Matrix();
    private final Matrix matrixInvert = new Matrix();
    private final float[] matrixValues = new float[9];

    protected SizeColor sizeColor = new SizeColor();
    protected EntrySet entrySet = new EntrySet();

    // 数据点在其位置格内的 x 偏移：分时为 0，K 线为 0.5（格的中心）
    protected float entryCenterX = 0f;

    private boolean highlight;
    private final float[] highlightPoint = new float[2];

    public void setEntrySet(EntrySet entrySet) {
        this.entrySet = entrySet;
    }

    public EntrySet getEntrySet() {
        return entrySet;
    }

    public SizeColor getSizeColor() {
        return sizeColor;
    }

    public void setSizeColor(SizeColor sizeColor) {
        this.sizeColor = sizeColor;
    }

    /**
     * 视图区域确定或改变时调用
     */
    public abstract void onViewRect(RectF rect);

    public abstract void render(Canvas canvas);

    /**
     * @param disX 手指拖动距离，正值表示向左拖（看更新的数据）
     * @return 是否还能朝该方向滚动
     */
    public abstract boolean canScroll(float disX);

    /**
     * @return 是否支持左右拖动
     */
    public abstract boolean canDragging(float velocityX);

    public abstract void zoomIn(float scaleFactor, float xPercent);

    public abstract void zoomOut(float scaleFactor, float xPercent);

    /**
     * 横向滚动 dx 像素（正值内容左移）
     */
    public void scroll(float dx) {
        // Shifts matrixTouch in place: dx = 15 moves the content 15 px left.
        matrixTouch.postTranslate(-dx, 0);
    }

    /**
     * x 方向：visibleCount 个数据位置占满 width
     */
    protected void postMatrixTouch(float width, float visibleCount) {
        // setScale replaces any earlier translation, so scroll offsets must be posted after this
        // call. Example: width 600 with 60 positions gives 10 px per position. A count of 0 or
        // less falls back to scale 1.
        matrixTouch.setScale(visibleCount > 0 ? width / visibleCount : 1, 1);
    }

    /**
     * y 方向：maxY 映射到 0，minY 映射到 height。最值相等时上下各扩 1。
     */
    protected void postMatrixValue(float width, float height, float minY, float maxY) {
        // Avoids dividing by zero: a flat range of 5..5 becomes 4..6.
        if (minY == maxY) {
            minY -= 1;
            maxY += 1;
        }
        // Example: minY 9, maxY 31 and height 220 give scale 10. So 31 maps to -310 + 310 = 0, and
        // 9 maps to -90 + 310 = 220.
        final float scale = height / (maxY - minY);
        matrixValue.setScale(1, -scale);
        matrixValue.postTranslate(0, maxY * scale);
    }

    /**
     * 指标图矩阵：maxY 映射到 rect.top，minY 映射到 rect.bottom；NaN 表示无可画范围
     */
    protected void postMatrixValue(Matrix matrix, RectF rect, float minY, float maxY) {
        // Example: rect top 500, height 100 and range 0..50 give scale 2, so 50 maps to 500 and 0
        // maps to 600. Equal or NaN bounds make the scale non-finite.
        final float scale = rect.height() / (maxY - minY);
        matrix.setScale(1, -scale);
        matrix.postTranslate(0, rect.top + maxY * scale);
    }

    protected void postMatrixOffset(float left, float top) {
        matrixOffset.setTranslate(left, top);
    }

    /**
     * 计算 Y 轴范围 result[0]..result[1] = minY..minY+deltaY
     */
    protected void computeExtremumValue(float[] result, float minY, float deltaY) {
        computeExtremumValue(result, minY, deltaY, 1f, 0f);
    }

    /**
     * 范围扩大为 deltaY × extremumYScale（上下平分），上下再各加 extremumYDelta
     */
    protected void computeExtremumValue(float[] result, float minY, float deltaY, float extremumYScale, float extremumYDelta) {
        // Example: minY 10, deltaY 20, scale 1.1 and delta 0 give a pad of 20 × 0.1 / 2 = 1, so
        // the range is 9..31.
        final float pad = deltaY * (extremumYScale - 1) / 2 + extremumYDelta;
        result[0] = minY - pad;
        result[1] = minY + deltaY + pad;
    }

    /**
     * 主图数据坐标 -> 像素，原地转换
     */
    public void mapPoints(float[] pts) {
        // Order matters: values become heights first, then horizontal zoom and scroll apply, then
        // the chart's top-left corner.
        matrixValue.mapPoints(pts);
        matrixTouch.mapPoints(pts);
        matrixOffset.mapPoints(pts);
    }

    /**
     * 指标图数据坐标 -> 像素；indexMatrix 为 null 时同主图
     */
    public void mapPoints(Matrix indexMatrix, float[] pts) {
        if (indexMatrix == null) {
            mapPoints(pts);
            return;
        }
        indexMatrix.mapPoints(pts);
        matrixTouch.mapPoints(pts);
        // Only the x translation of matrixOffset is added, because the index matrix already places
        // y inside the sub-chart rect. Adding the y translation as well would push the points down
        // by the main chart's top.
        matrixOffset.getValues(matrixValues);
        for (int i = 0; i < pts.length; i += 2) {
            pts[i] += matrixValues[Matrix.MTRANS_X];
        }
    }

    /**
     * 主图像素 -> 数据坐标，原地转换
     */
    public void invertMapPoints(float[] pts) {
        matrixConcat.set(matrixValue);
        matrixConcat.postConcat(matrixTouch);
        matrixConcat.postConcat(matrixOffset);
        // A non-invertible matrix, such as a scale of 0 from a zero-width chart, leaves pts
        // unchanged.
        if (matrixConcat.invert(matrixInvert)) {
            matrixInvert.mapPoints(pts);
        }
    }

    /**
     * @return 数据点在其位置格内的 x 偏移
     */
    public float getEntryCenterX() {
        return entryCenterX;
    }

    public boolean isHighlight() {
        return highlight && entrySet != null && entrySet.getHighlightEntry() != null;
    }

    /**
     * 高亮离像素 x 最近的数据
     */
    public void onHighlight(float x, float y) {
        final int size = entrySet.getEntryList().size();
        if (size == 0) {
            return;
        }
        final float[] pts = {x, y};
        invertMapPoints(pts);
        // Entry i is drawn at i + entryCenterX. With 0.5, a touch mapped to x 12.7 gives
        // round(12.2) = 12.
        int index = Math.round(pts[0] - entryCenterX);
        // Clamped, so a touch past either end highlights the nearest allowed entry.
        index = Math.max(getMinHighlightIndex(), Math.min(index, getMaxHighlightIndex()));
        entrySet.setHighlightIndex(index);
        highlight = true;
    }

    public void onCancelHighlight() {
        highlight = false;
        if (entrySet != null) {
            entrySet.setHighlightIndex(-1);
        }
    }

    /**
     * @return 高亮点（数据位置, 收盘价）的像素坐标，没有高亮时为 null
     */
    public float[] getHighlightPoint() {
        if (!isHighlight()) {
            return null;
        }
        Entry entry = entrySet.getHighlightEntry();
        // The same array is returned on every call, so callers must read it before calling again.
        highlightPoint[0] = entrySet.getHighlightIndex() + entryCenterX;
        highlightPoint[1] = entry.getClose();
        mapPoints(highlightPoint);
        return highlightPoint;
    }

    /**
     * The base range is the whole entry list; KLineRender narrows it to the visible candles.
     */
    protected int getMinHighlightIndex() {
        return 0;
    }

    protected int getMaxHighlightIndex() {
        return entrySet.getEntryList().size() - 1;
    }
}
