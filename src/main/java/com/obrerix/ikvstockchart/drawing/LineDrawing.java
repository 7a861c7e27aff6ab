/*
 * Draws line series of one kind chosen at construction, as one segment per pair of neighbouring
 * visible entries for each series. Values in entry units are mapped to pixels by the render and
 * drawn clipped to the content rectangle. getColors and getValue must agree per kind, since the
 * number of colors decides how many series getValue is asked for. An MA instance draws BOLL
 * instead when its render is a KLineRender with BOLL shown. For MA, BOLL and volume MA, zero means
 * not yet computed and the segment is skipped.
 */
package com.obrerix.ikvstockchart.drawing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.obrerix.ikvstockchart.entry.Entry;
import com.obrerix.ikvstockchart.entry.SizeColor;
import com.obrerix.ikvstockchart.entry.StockIndex;
import com.obrerix.ikvstockchart.render.AbstractRender;
import com.obrerix.ikvstockchart.render.KLineRender;

import java.util.List;

/**
 * 折线：分时价格、均价、MA（开启 BOLL 时为 BOLL）、成交量均线、MACD 的 DIFF/DEA、KDJ、RSI。
 * 均线与 BOLL 的 0 值表示尚未算出，不画。
 */
public class LineDrawing implements IDrawing {

    /**
     * Kind codes select colors and values in the switches below. Any code not listed, including
     * MA, falls into the MA5/10/20 default.
     */
    public static final int CLOSE = 0;
    public static final int AVERAGE = 1;
    public static final int MA = 2;
    public static final int BOLL = 3;
    public static final int VOLUME_MA = 4;
    public static final int MACD = 5;
    public static final int KDJ = 6;
    public static final int RSI = 7;

    private final int kind;
    private final RectF contentRect = new RectF();
    private AbstractRender render;
    private StockIndex stockIndex;
    private Paint linePaint;
    /**
     * Holds four floats per segment (x1, y1, x2, y2). It only ever grows, and is reused across
     * frames and series.
     */
    private float[] lineBuffer = new float[4];

    public LineDrawing(int kind) {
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
        if (linePaint == null) {
            linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            linePaint.setStyle(Paint.Style.STROKE);
        }
        SizeColor sizeColor = render.getSizeColor();
        // CLOSE and AVERAGE use the time line width, and every other kind uses the index line
        // width.
        linePaint.setStrokeWidth(kind == CLOSE || kind == AVERAGE ? sizeColor.getTimeLineSize() : sizeColor.getIndexLineSize());
    }

    @Override
    public void computePoint(int minIndex, int maxIndex, int currentIndex) {
    }

    @Override
    public void onComputeOver(Canvas canvas, int minIndex, int maxIndex, float minY, float maxY) {
        List<Entry> entryList = render.getEntrySet().getEntryList();
        // The BOLL switch is decided per frame, so toggling isShowBoll takes effect on the next
        // draw without building a new drawing.
        final int kind = this.kind == MA && render instanceof KLineRender && ((KLineRender) render).isShowBoll() ? BOLL : this.kind;
        final int[] colors = getColors(kind, render.getSizeColor());
        // A segment is dropped if either end is zero. For example, if MA20 is 0 at index 18 and
        // set from 19, the first MA20 segment drawn is 19–20.
        final boolean skipZero = kind == MA || kind == BOLL || kind == VOLUME_MA;
        final float centerX = render.getEntryCenterX();
        // 可见范围向左多画一段，末段画到 maxIndex 之后一个点，越界部分被裁剪
        final int start = Math.max(minIndex - 1, 0);
        // Segments run from i to i+1 for i in [start, end). For example, minIndex 10, maxIndex 40
        // and 100 entries give start 9, end 40, 31 segments and 124 floats.
        final int end = Math.min(maxIndex, entryList.size() - 1);
        // Fewer than two points means no segment can be formed.
        if (end <= start) {
            return;
        }
        if (lineBuffer.length < (end - start) * 4) {
            lineBuffer = new float[(end - start) * 4];
        }

        // Saving and restoring keeps this clip from limiting whatever is drawn on the canvas
        // afterwards.
        canvas.save();
        canvas.clipRect(contentRect);
        for (int line = 0; line < colors.length; line++) {
            // count restarts for each series, so each series overwrites the buffer from the front.
            int count = 0;
            for (int i = start; i < end; i++) {
                float v1 = getValue(kind, line, entryList.get(i));
                float v2 = getValue(kind, line, entryList.get(i + 1));
                if (skipZero && (v1 == 0 || v2 == 0)) {
                    continue;
                }
                lineBuffer[count++] = i + centerX;
                lineBuffer[count++] = v1;
                lineBuffer[count++] = i + 1 + centerX;
                lineBuffer[count++] = v2;
            }
            if (count > 0) {
                // When no stock index is set, null is passed instead of a matrix. Only the first
                // count floats are drawn, even though the whole buffer is passed for mapping.
                render.mapPoints(stockIndex == null ? null : stockIndex.getMatrix(), lineBuffer);
                linePaint.setColor(colors[line]);
                canvas.drawLines(lineBuffer, 0, count, linePaint);
            }
        }
        canvas.restore();
    }

    @Override
    public void onDrawOver(Canvas canvas) {
    }

    /**
     * One color per series: CLOSE and AVERAGE have 1, VOLUME_MA and MACD have 2, and BOLL, KDJ,
     * RSI and the MA default have 3.
     */
    private static int[] getColors(int kind, SizeColor sizeColor) {
        switch (kind) {
            case CLOSE:
                return new int[]{sizeColor.getTimeLineColor()};
            case AVERAGE:
                return new int[]{sizeColor.getAverageLineColor()};
            case BOLL:
                return new int[]{sizeColor.getBollUpperLineColor(), sizeColor.getBollMidLineColor(), sizeColor.getBollLowerLineColor()};
            case VOLUME_MA:
                return new int[]{sizeColor.getMa5Color(), sizeColor.getMa10Color()};
            case MACD:
                return new int[]{sizeColor.getDiffLineColor(), sizeColor.getDeaLineColor()};
            case KDJ:
                return new int[]{sizeColor.getKdjKLineColor(), sizeColor.getKdjDLineColor(), sizeColor.getKdjJLineColor()};
            case RSI:
                return new int[]{sizeColor.getRsi1LineColor(), sizeColor.getRsi2LineColor(), sizeColor.getRsi3LineColor()};
            default:
                return new int[]{sizeColor.getMa5Color(), sizeColor.getMa10Color(), sizeColor.getMa20Color()};
        }
    }

    /**
     * line picks the series within a kind, and any line past the last listed one falls to the
     * final getter of that kind.
     */
    private static float getValue(int kind, int line, Entry entry) {
        switch (kind) {
            case CLOSE:
                return entry.getClose();
            case AVERAGE:
                return entry.getAverage();
            case BOLL:
                return line == 0 ? entry.getUp() : line == 1 ? entry.getMb() : entry.getDn();
            case VOLUME_MA:
                return line == 0 ? entry.getVolumeMa5() : entry.getVolumeMa10();
            case MACD:
                return line == 0 ? entry.getDiff() : entry.getDea();
            case KDJ:
                return line == 0 ? entry.getK() : line == 1 ? entry.getD() : entry.getJ();
            case RSI:
                return line == 0 ? entry.getRsi1() : line == 1 ? entry.getRsi2() : entry.getRsi3();
            default:
                return line == 0 ? entry.getMa5() : line == 1 ? entry.getMa10() : entry.getMa20();
        }
    }
}
