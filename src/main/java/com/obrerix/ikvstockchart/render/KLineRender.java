/*
 * Lays out the main chart and the enabled sub-charts inside the view rect. On each frame it
 * derives the visible candle range from endOffset and visibleCount, rebuilds the matrices, and
 * runs every drawing through computePoint, onComputeOver and onDrawOver. Scrolling and zooming
 * change only endOffset and visibleCount. computeVisibleRange clamps them and recomputes
 * visibleLeft and the index range, and it runs before each method that reads that range.
 * onViewRect must run before render so drawings receive their rects, and again whenever the
 * enabled sub-charts change.
 */
package com.obrerix.ikvstockchart.render;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.obrerix.ikvstockchart.R;
import com.obrerix.ikvstockchart.compat.ViewUtils;
import com.obrerix.ikvstockchart.drawing.CandleDrawing;
import com.obrerix.ikvstockchart.drawing.EmptyDataDrawing;
import com.obrerix.ikvstockchart.drawing.HighlightDrawing;
import com.obrerix.ikvstockchart.drawing.HistogramDrawing;
import com.obrerix.ikvstockchart.drawing.IDrawing;
import com.obrerix.ikvstockchart.drawing.KLineGridAxisDrawing;
import com.obrerix.ikvstockchart.drawing.KLineVolumeHighlightDrawing;
import com.obrerix.ikvstockchart.drawing.LineDrawing;
import com.obrerix.ikvstockchart.drawing.StockIndexYLabelDrawing;
import com.obrerix.ikvstockchart.entry.Entry;
import com.obrerix.ikvstockchart.entry.StockIndex;
import com.obrerix.ikvstockchart.entry.StockKLineVolumeIndex;
import com.obrerix.ikvstockchart.marker.XAxisTextMarkerView;
import com.obrerix.ikvstockchart.marker.YAxisTextMarkerView;

import java.util.ArrayList;
import java.util.List;

/**
 * K 线渲染器：主图为蜡烛图与 MA5/10/20（或 BOLL），下方为一个指标图（VOL、MACD、KDJ、RSI、BOLL 之一）。
 * 可左右拖动与缩放，第 i 根 K 线占 x 区间 [i, i+1]。
 */
public class KLineRender extends AbstractRender {

    /**
     * Bounds that zoom applies to the number of visible candles. DEFAULT is the count before any
     * zoom.
     */
    private static final float MIN_VISIBLE_COUNT = 20;
    private static final float MAX_VISIBLE_COUNT = 240;
    private static final float DEFAULT_VISIBLE_COUNT = 60;
    // 主图 Y 轴上下共留 10% 空白
    private static final float CHART_EXTREMUM_SCALE = 1.1f;

    /**
     * Kept so that setStockIndexType can redo the layout with the last view rect.
     */
    private final RectF viewRect = new RectF();
    private final RectF chartRect = new RectF();
    private final float[] extremumY = new float[2];
    private final List<IDrawing> drawingList = new ArrayList<>();
    private final List<StockIndex> stockIndexList = new ArrayList<>();
    private final KLineGridAxisDrawing gridAxisDrawing = new KLineGridAxisDrawing();
    private final YAxisTextMarkerView yAxisTextMarkerView;

    private boolean showBoll;
    private float visibleCount = DEFAULT_VISIBLE_COUNT;
    // 最右侧可见位置之后还有多少根 K 线，0 表示显示到最新
    private float endOffset;
    /**
     * visibleLeft is the fractional data x at the left edge. minVisibleIndex is inclusive and
     * maxVisibleIndex is exclusive; computeVisibleRange sets all three.
     */
    private float visibleLeft;
    private int minVisibleIndex;
    private int maxVisibleIndex;

    public KLineRender(Context context) {
        // Candle i spans x from i to i + 1, so its center is at i + 0.5.
        entryCenterX = 0.5f;
        sizeColor = ViewUtils.getSizeColor(context, null, 0);
        Resources res = context.getResources();
        final int markerHeight = res.getDimensionPixelOffset(R.dimen.stock_marker_view_height);
        final int indexHeight = res.getDimensionPixelOffset(R.dimen.stock_index_view_height);
        final int tabHeight = res.getDimensionPixelOffset(R.dimen.stock_index_tab_height);

        HighlightDrawing highlightDrawing = new HighlightDrawing();
        yAxisTextMarkerView = new YAxisTextMarkerView(markerHeight, context);
        highlightDrawing.addMarkerView(yAxisTextMarkerView);
        highlightDrawing.addMarkerView(new XAxisTextMarkerView(markerHeight, context));
        // List order is draw order: the grid lies under the candles and the highlight is drawn
        // last, on top.
        drawingList.add(gridAxisDrawing);
        drawingList.add(new CandleDrawing());
        drawingList.add(new LineDrawing(LineDrawing.MA));
        drawingList.add(new EmptyDataDrawing());
        drawingList.add(highlightDrawing);

        // 指标图上方留出 tabHeight 给指标说明文字
        for (int type = StockIndex.VOL; type <= StockIndex.BOLL; type++) {
            // All five types get a sub-chart up front, so switching types only flips enable flags
            // and redoes the layout.
            StockIndex stockIndex = type == StockIndex.VOL
                    ? new StockKLineVolumeIndex(indexHeight + tabHeight)
                    : new StockIndex(indexHeight + tabHeight, type);
            // The top padding keeps the tab strip out of the drawing rect.
            stockIndex.setPadding(0, tabHeight, 0, 0);
            HighlightDrawing indexHighlightDrawing = new KLineVolumeHighlightDrawing();
            switch (type) {
                case StockIndex.VOL:
                    stockIndex.addDrawing(new HistogramDrawing(HistogramDrawing.VOLUME));
                    stockIndex.addDrawing(new LineDrawing(LineDrawing.VOLUME_MA));
                    indexHighlightDrawing.addMarkerView(new XAxisTextMarkerView(markerHeight, context).setIs_Vol_flag(true));
                    break;
                case StockIndex.MACD:
                    stockIndex.addDrawing(new HistogramDrawing(HistogramDrawing.MACD));
                    stockIndex.addDrawing(new LineDrawing(LineDrawing.MACD));
                    break;
                case StockIndex.KDJ:
                    stockIndex.addDrawing(new LineDrawing(LineDrawing.KDJ));
                    break;
                case StockIndex.RSI:
                    stockIndex.addDrawing(new LineDrawing(LineDrawing.RSI));
                    break;
                default:
                    stockIndex.addDrawing(new LineDrawing(LineDrawing.BOLL));
                    break;
            }
            stockIndex.addDrawing(new StockIndexYLabelDrawing());
            stockIndex.addDrawing(indexHighlightDrawing);
            stockIndex.setEnable(type == StockIndex.VOL);
            stockIndexList.add(stockIndex);
        }
    }

    /**
     * 主图显示 BOLL（否则显示 MA5/10/20）
     */
    public void setShowBoll(boolean showBoll) {
        this.showBoll = showBoll;
    }

    public boolean isShowBoll() {
        return showBoll;
    }

    /**
     * 只显示指定类型的指标图
     *
     * @param type StockIndex.VOL、MACD、KDJ、RSI 或 BOLL
     */
    public void setStockIndexType(int type) {
        // An unknown type disables every sub-chart, which gives the main chart the full height.
        for (StockIndex stockIndex : stockIndexList) {
            stockIndex.setEnable(stockIndex.getType() == type);
        }
        // A new layout is needed because the main chart's height depends on which sub-charts are
        // enabled. It is skipped before the first onViewRect.
        if (!viewRect.isEmpty()) {
            onViewRect(viewRect);
        }
    }

    /**
     * 按品种的小数位数显示价格
     */
    public void setInstID(String instID) {
        yAxisTextMarkerView.setInstID(instID);
        gridAxisDrawing.setInstID(instID);
    }

    /**
     * @return 可见范围的终点（不含），显示到最新时等于数据个数
     */
    public int getMaxVisibleIndex() {
        computeVisibleRange();
        return maxVisibleIndex;
    }

    /**
     * 滚动到最新的数据
     */
    public void scrollToEnd() {
        // Only resets the offset. The range is recomputed by the next call that reads it, such as
        // render.
        endOffset = 0;
    }

    @Override
    public void onViewRect(RectF rect) {
        viewRect.set(rect);
        // One x-label strip is taken from the space shared by the main chart and the sub-charts.
        // Example: a view of 0..800 with 40 px labels gives y = 760 and totalHeight = 760.
        final float y = rect.bottom - sizeColor.getXLabelViewHeight();
        final int totalHeight = (int) (y - rect.top);
        int usedHeight = 0;
        for (StockIndex stockIndex : stockIndexList) {
            if (stockIndex.isEnable()) {
                // A sub-chart is kept only if it fits strictly within the remaining space. With
                // totalHeight 760, a 200 px sub-chart uses 200 and leaves the main chart 0..560.
                stockIndex.setEnable(stockIndex.getHeight() > 0 && stockIndex.getHeight() + usedHeight < totalHeight);
                usedHeight += stockIndex.isEnable() ? stockIndex.getHeight() : 0;
            }
        }
        chartRect.set(rect.left, rect.top, rect.right, y - usedHeight);
        for (IDrawing drawing : drawingList) {
            drawing.onInit(chartRect, this);
        }
        // The label strip sits between the main chart and the sub-charts. With the chart bottom at
        // 560 and 40 px labels, the first sub-chart runs from 600 to 800.
        float top = chartRect.bottom + sizeColor.getXLabelViewHeight();
        for (StockIndex stockIndex : stockIndexList) {
            if (stockIndex.isEnable()) {
                stockIndex.setRect(rect.left + stockIndex.getPaddingLeft(), top + stockIndex.getPaddingTop(),
                        rect.right - stockIndex.getPaddingRight(), top + stockIndex.getHeight() - stockIndex.getPaddingBottom());
                top += stockIndex.getHeight();
                for (IDrawing drawing : stockIndex.getDrawingList()) {
                    drawing.onInit(stockIndex.getRect(), this);
                }
            }
        }
    }

    @Override
    public void render(Canvas canvas) {
        computeVisibleRange();
        // matrixTouch is rebuilt from scratch on every frame. With width 600 and 60 visible
        // candles (10 px each) and visibleLeft 30, the shift is -300 px, which puts candle 30 at
        // the chart's left edge.
        postMatrixTouch(chartRect.width(), visibleCount);
        matrixTouch.postTranslate(-visibleLeft * chartRect.width() / visibleCount, 0);

        // 主图范围：可见 K 线的最低/最高价，以及显示中的均线（或 BOLL）
        entrySet.computeMinMax(minVisibleIndex, maxVisibleIndex - 1, stockIndexList);
        float minY = entrySet.getMinY();
        float maxY = entrySet.getMaxY();
        List<Entry> entryList = entrySet.getEntryList();
        for (int i = minVisibleIndex; i < maxVisibleIndex; i++) {
            Entry entry = entryList.get(i);
            float[] values = showBoll
                    ? new float[]{entry.getUp(), entry.getDn()}
                    : new float[]{entry.getMa5(), entry.getMa10(), entry.getMa20()};
            for (float value : values) {
                // Zero values are treated as not computed and left out, just as StockIndex does
                // for BOLL.
                if (value != 0) {
                    minY = Math.min(minY, value);
                    maxY = Math.max(maxY, value);
                }
            }
        }
        // Pads the price range by 10 % in total: prices of 10..30 give an axis of 9..31.
        computeExtremumValue(extremumY, minY, maxY - minY, CHART_EXTREMUM_SCALE, 0);
        postMatrixValue(chartRect.width(), chartRect.height(), extremumY[0], extremumY[1]);
        postMatrixOffset(chartRect.left, chartRect.top);
        // Drawings receive the unpadded price range, not the padded axis.
        renderDrawingList(canvas, drawingList, minY, maxY);

        for (StockIndex stockIndex : stockIndexList) {
            if (stockIndex.isEnable()) {
                final float deltaY = stockIndex.getDeltaY();
                Matrix matrix = stockIndex.getMatrix();
                // deltaY is not positive in two cases: when no entries were included (negative
                // infinity), or when all values are equal, such as a volume sub-chart whose
                // visible volumes are all 0. In both cases the matrix and the range are set to
                // NaN.
                if (deltaY > 0) {
                    computeExtremumValue(extremumY, stockIndex.getMinY(), deltaY,
                            stockIndex.getExtremumYScale(), stockIndex.getExtremumYDelta());
                    postMatrixValue(matrix, stockIndex.getRect(), extremumY[0], extremumY[1]);
                    renderDrawingList(canvas, stockIndex.getDrawingList(), stockIndex.getMinY(), stockIndex.getMaxY());
                } else {
                    postMatrixValue(matrix, stockIndex.getRect(), Float.NaN, Float.NaN);
                    renderDrawingList(canvas, stockIndex.getDrawingList(), Float.NaN, Float.NaN);
                }
            }
        }
    }

    private void renderDrawingList(Canvas canvas, List<IDrawing> drawingList, float minY, float maxY) {
        // Three passes: every drawing sees every visible index through computePoint, then each
        // finishes in onComputeOver, and only after that does any drawing run onDrawOver.
        for (int i = minVisibleIndex; i < maxVisibleIndex; i++) {
            for (IDrawing drawing : drawingList) {
                drawing.computePoint(minVisibleIndex, maxVisibleIndex, i);
            }
        }
        for (IDrawing drawing : drawingList) {
            drawing.onComputeOver(canvas, minVisibleIndex, maxVisibleIndex, minY, maxY);
        }
        for (IDrawing drawing : drawingList) {
            drawing.onDrawOver(canvas);
        }
    }

    /**
     * 可见范围：x 区间 [visibleLeft, visibleLeft + visibleCount]，右端距最新数据 endOffset 根；
     * 数据不足一屏时从最左侧开始
     */
    private void computeVisibleRange() {
        final int size = entrySet.getEntryList().size();
        // Example: 100 entries, 60 visible and endOffset 10 give visibleLeft 30 and indices
        // 30..89. Here endOffset is clamped to 0..40. With only 30 entries it becomes 0, giving
        // visibleLeft 0 and indices 0..29.
        endOffset = Math.max(0, Math.min(endOffset, size - visibleCount));
        visibleLeft = Math.max(0, size - endOffset - visibleCount);
        // A fractional visibleLeft of 29.5 gives indices from 29 up to ceil(89.5) = 90, exclusive,
        // so the partly shown candle at each side is included.
        minVisibleIndex = Math.min((int) visibleLeft, size);
        maxVisibleIndex = Math.min(size, (int) Math.ceil(visibleLeft + visibleCount));
    }

    @Override
    public boolean canScroll(float disX) {
        computeVisibleRange();
        if (disX > 0) {
            // Dragging toward newer data needs candles to the right; dragging toward older data
            // needs visibleLeft above 0. A distance of 0 returns false.
            return endOffset > 0;
        }
        return disX < 0 && visibleLeft > 0;
    }

    @Override
    public boolean canDragging(float velocityX) {
        return !entrySet.getEntryList().isEmpty();
    }

    @Override
    public void scroll(float dx) {
        if (chartRect.width() > 0) {
            // Pixels become candle positions: with width 600 and 60 visible, dx 30 lowers
            // endOffset by 3, moving toward newer data. matrixTouch is left alone here because
            // render rebuilds it.
            endOffset -= dx * visibleCount / chartRect.width();
        }
        computeVisibleRange();
    }

    @Override
    public void zoomIn(float scaleFactor, float xPercent) {
        // Both directions compute visibleCount / scaleFactor, so the factor alone sets the
        // direction: 2 halves the count and 0.5 doubles it.
        zoom(visibleCount / scaleFactor, xPercent);
    }

    @Override
    public void zoomOut(float scaleFactor, float xPercent) {
        zoom(visibleCount / scaleFactor, xPercent);
    }

    /**
     * 缩放到 count 根，手势焦点处的 K 线位置不变
     */
    private void zoom(float count, float xPercent) {
        computeVisibleRange();
        // focus is the data x under the gesture, at xPercent of the width.
        final float focus = visibleLeft + xPercent * visibleCount;
        visibleCount = Math.max(MIN_VISIBLE_COUNT, Math.min(count, MAX_VISIBLE_COUNT));
        // Solves for the endOffset that keeps focus at the same xPercent. Example: 100 entries,
        // visibleLeft 30, 60 visible and xPercent 0.5 give focus 60. Zooming to 30 gives endOffset
        // 100 - 45 - 30 = 25 and visibleLeft 45, and 45 + 15 = 60 again.
        endOffset = entrySet.getEntryList().size() - (focus - xPercent * visibleCount) - visibleCount;
        computeVisibleRange();
    }

    @Override
    protected int getMinHighlightIndex() {
        // Highlights are limited to the visible candles. With no data the range would be 0..-1,
        // but onHighlight returns before using it.
        computeVisibleRange();
        return minVisibleIndex;
    }

    @Override
    protected int getMaxHighlightIndex() {
        computeVisibleRange();
        return maxVisibleIndex - 1;
    }
}
