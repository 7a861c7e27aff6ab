/*
 * Holds one sub-chart under the main chart: its type and total height, the padded rect and
 * y-to-pixel matrix that the renderer fills in, the drawings attached to it, and a running Y
 * minimum and maximum. Code in the entry package calls resetMinMax and then computeMinMax once per
 * entry. The type decides which entry fields widen the range. The renderer then reads getDeltaY to
 * decide whether there is a range to map.
 */
package com.obrerix.ikvstockchart.entry;

import android.graphics.Matrix;
import android.graphics.RectF;

import com.obrerix.ikvstockchart.drawing.IDrawing;

import java.util.ArrayList;
import java.util.List;

/**
 * 主图下方的一个指标图（成交量、MACD、KDJ、RSI、BOLL）：区域、坐标矩阵、绘图与 Y 轴最值。
 */
public class StockIndex {

    /**
     * Type codes. KLineRender builds one sub-chart per value by looping from VOL to BOLL, so these
     * must stay consecutive integers.
     */
    public static final int VOL = 0;
    public static final int MACD = 1;
    public static final int KDJ = 2;
    public static final int RSI = 3;
    public static final int BOLL = 4;

    /**
     * Full height of the sub-chart, padding included. KLineRender stacks the enabled sub-charts by
     * this value.
     */
    private final int height;
    private final int type;
    /**
     * The rect is set by the renderer during layout and the matrix on every frame. The matrix maps
     * data y values to pixels inside rect, with its top already included.
     */
    private final RectF rect = new RectF();
    private final Matrix matrix = new Matrix();
    private final List<IDrawing> drawingList = new ArrayList<>();

    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;

    /**
     * KLineRender may turn this off during layout when the sub-chart does not fit. It stays off
     * until setStockIndexType enables it again.
     */
    private boolean enable = true;
    private float minY;
    private float maxY;

    // Y 轴留白：范围扩大为 deltaY × extremumYScale，上下再各加 extremumYDelta
    private final float extremumYScale = 1f;
    private final float extremumYDelta = 0f;

    /**
     * @param height 指标图高度（含上下 padding）
     * @param type   VOL、MACD、KDJ、RSI 或 BOLL，决定取哪些值计算最值
     */
    public StockIndex(int height, int type) {
        this.height = height;
        this.type = type;
    }

    /**
     * Drawings render in the order they are added, and each one gets a back reference to this
     * sub-chart.
     */
    public void addDrawing(IDrawing drawing) {
        drawingList.add(drawing);
        drawing.setStockIndex(this);
    }

    public List<IDrawing> getDrawingList() {
        return drawingList;
    }

    public int getType() {
        return type;
    }

    public int getHeight() {
        return height;
    }

    public RectF getRect() {
        return rect;
    }

    public void setRect(float left, float top, float right, float bottom) {
        rect.set(left, top, right, bottom);
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public float getMinY() {
        return minY;
    }

    public float getMaxY() {
        return maxY;
    }

    /**
     * @return 最值之差；没有数据时为负
     */
    public float getDeltaY() {
        // After resetMinMax with no values this is -Float.MAX_VALUE - Float.MAX_VALUE, which
        // overflows to negative infinity. A single included value gives 0.
        return maxY - minY;
    }

    public float getExtremumYScale() {
        return extremumYScale;
    }

    public float getExtremumYDelta() {
        return extremumYDelta;
    }

    /**
     * Sentinels, so that the first included value becomes both the minimum and the maximum.
     * Without this call before a new pass, the previous range would carry over.
     */
    void resetMinMax() {
        minY = Float.MAX_VALUE;
        maxY = -Float.MAX_VALUE;
    }

    /**
     * 把一个数据的指标值计入最值。成交量从 0 起算；BOLL 未计算出的 0 值不计入。
     */
    void computeMinMax(Entry entry) {
        switch (type) {
            case VOL:
                // Including 0 pins the volume axis to zero: volumes of 300 to 900 give a range of
                // 0 to 900.
                include(0);
                include(entry.getVolume());
                include(entry.volumeMa5);
                include(entry.volumeMa10);
                break;
            case MACD:
                include(entry.diff);
                include(entry.dea);
                include(entry.macd);
                break;
            case KDJ:
                include(entry.k);
                include(entry.d);
                include(entry.j);
                break;
            case RSI:
                include(entry.rsi1);
                include(entry.rsi2);
                include(entry.rsi3);
                break;
            case BOLL:
                if (entry.mb != 0) {
                    include(entry.up);
                    include(entry.dn);
                }
                break;
        }
    }

    /**
     * Widens minY and maxY just enough to cover value.
     */
    private void include(float value) {
        minY = Math.min(minY, value);
        maxY = Math.max(maxY, value);
    }
}
