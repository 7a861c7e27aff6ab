/*
 * Renders an intraday time-line chart: a main price area with a stack of optional sub-index areas
 * below the time labels. The constructor builds a fixed drawing stack (grid and axis, line,
 * average, indicators, empty-data layer, highlight); custom drawings are appended after it.
 * setEntrySet computes the price range and sets up the value-to-pixel matrix from chartRect, which
 * onViewRect sizes. onViewRect splits the view between the main chart and the enabled sub-indexes
 * and initialises their drawings. render runs every drawing through per-entry computePoint, then
 * onComputeOver, then onDrawOver, first for the main stack and then for each enabled sub-index;
 * scrolling, dragging and zooming are disabled.
 */
package com.obrerix.ikvstockchart.render;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.obrerix.ikvstockchart.config.InstConfig;
import com.obrerix.ikvstockchart.drawing.AverageDrawing;
import com.obrerix.ikvstockchart.drawing.EmptyDataDrawing;
import com.obrerix.ikvstockchart.drawing.HighlightDrawing;
import com.obrerix.ikvstockchart.drawing.IDrawing;
import com.obrerix.ikvstockchart.drawing.TimeIndicatorsDrawing;
import com.obrerix.ikvstockchart.drawing.TimeLineContrastDrawing;
import com.obrerix.ikvstockchart.drawing.TimeLineDrawing;
import com.obrerix.ikvstockchart.drawing.TimeLineGridAxisDrawing;
import com.obrerix.ikvstockchart.entry.EntrySet;
import com.obrerix.ikvstockchart.entry.StockIndex;
import com.obrerix.ikvstockchart.marker.IMarkerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分时图渲染器
 */
public class TimeLineRender extends AbstractRender {

    /**
     * 均线数据
     **/
    private final AverageDrawing averageDrawing;
    private final TimeIndicatorsDrawing indicatorsDrawing;//指标
    private final RectF chartRect;//主图
    /**
     * Two-element scratch array filled by computeExtremumValue; setEntrySet uses it for the main
     * chart and render reuses it for each sub-index, so its contents only hold the last
     * computation.
     */
    private final float[] extremumY;//极值
    /**
     * List order is draw order, so the grid is painted first and the highlight above the built-in
     * layers; clearDrawing relies on the highlight's position in this list.
     */
    private final List<IDrawing> drawingList;//主图绘图
    private final HighlightDrawing highlightDrawing;//高亮
    private final TimeLineContrastDrawing timeLineDrawing;
    /**
     * The same list object is handed to the grid-axis drawing; setIsChinaFlag clears and refills
     * it in place and passes it again.
     */
    private final List<String> xLabelList;
    private final TimeLineGridAxisDrawing timeLineGridAxisDrawing;

    /**
     * Order in this list is the top-to-bottom stacking order used by onViewRect.
     */
    private final List<StockIndex> stockIndexList;//子指标表
    /**
     * count and lastIndex are set at the start of render and read by renderDrawingList, so they
     * are only current during a render pass.
     */
    private int count;//分时数量
    private int lastIndex;//最后一个

    public TimeLineRender() {
        this.stockIndexList = new ArrayList<>();
        this.indicatorsDrawing = new TimeIndicatorsDrawing();
        this.chartRect = new RectF();
        this.extremumY = new float[2];
        this.drawingList = new ArrayList<>();
        this.highlightDrawing = new HighlightDrawing();
        this.averageDrawing = new AverageDrawing();
        this.timeLineDrawing = new TimeLineContrastDrawing();
        this.xLabelList = new ArrayList<>();
        this.xLabelList.add("6:00");
        this.xLabelList.add("12:00");
        this.xLabelList.add("18:00");
        this.xLabelList.add("00:00");
        this.xLabelList.add("6:00");
        this.timeLineGridAxisDrawing = new TimeLineGridAxisDrawing(xLabelList);

        // Layers are added in painting order; the highlight layer must stay last of the built-ins
        // for clearDrawing to keep them.
        drawingList.add(timeLineGridAxisDrawing);
        drawingList.add(new TimeLineDrawing());

        drawingList.add(averageDrawing);
        drawingList.add(indicatorsDrawing);

        drawingList.add(new EmptyDataDrawing());

        drawingList.add(highlightDrawing);
    }

    /**
     * 移除一个指标图
     * @param stockIndex 要移除的StockIndex
     */
    public void removeStockIndex(StockIndex stockIndex) {
        // The layout is not recomputed here; the freed height returns to the main chart only on
        // the next onViewRect.
        stockIndexList.remove(stockIndex);
    }

    public void clearStockIndex() {
        stockIndexList.clear();
    }

    public void setIsChinaFlag(String instID, boolean isTwoDay, String todayOpenDate) {
        // The indicator drawing is two-day only for gold on the two-day chart.
        indicatorsDrawing.setIsTwoDay(InstConfig.isSHGold(instID) && isTwoDay);
        // Labels depend on the instrument check and the two-day flag; in every branch the grid
        // drawing gets setInstID before the new label list.
        if (InstConfig.isSHGold(instID)) {
            if (isTwoDay) {
                xLabelList.clear();
                String labelString = "";
                try {
                    // Splits an eight-character value into its first four, next two and next two
                    // characters joined by slashes; a null or shorter value throws, the exception
                    // is swallowed and the single label stays empty.
                    labelString = todayOpenDate.substring(0, 4) + "/" + todayOpenDate.substring(4, 6) + "/" + todayOpenDate.substring(6, 8);
                } catch (Exception e) {
                }
                xLabelList.add(labelString);
                timeLineGridAxisDrawing.setInstID(instID, isTwoDay);
                timeLineGridAxisDrawing.setxLabelList(xLabelList);
            } else {
                xLabelList.clear();
                // Single-day gold view uses three fixed labels, one of them a combined break
                // label.
                xLabelList.add("20:00");
                xLabelList.add("02:30/09:00");
                xLabelList.add("15:30");
                timeLineGridAxisDrawing.setInstID(instID, isTwoDay);
                timeLineGridAxisDrawing.setxLabelList(xLabelList);
            }
        } else {
            // Non-gold two-day view builds its one date label the same way as the gold branch.
            if (isTwoDay) {
                xLabelList.clear();
                String labelString = "";
                try {
                    labelString = todayOpenDate.substring(0, 4) + "/" + todayOpenDate.substring(4, 6) + "/" + todayOpenDate.substring(6, 8);
                } catch (Exception e) {
                }
                xLabelList.add(labelString);
                timeLineGridAxisDrawing.setInstID(instID, isTwoDay);
                timeLineGridAxisDrawing.setxLabelList(xLabelList);
            } else {
                xLabelList.clear();
                // Restores the same five labels the constructor starts with.
                xLabelList.add("6:00");
                xLabelList.add("12:00");
                xLabelList.add("18:00");
                xLabelList.add("00:00");
                xLabelList.add("6:00");
                timeLineGridAxisDrawing.setInstID(instID, isTwoDay);
                timeLineGridAxisDrawing.setxLabelList(xLabelList);
            }
        }
    }

    /**
     * 添加一个自定义的绘图
     * @param drawing 要添加Drawing
     */
    public void addDrawing(IDrawing drawing) {
        // Drawings added here land after the highlight drawing, which is what lets clearDrawing
        // remove exactly these.
        drawingList.add(drawing);
    }

    /**
     * 移除所有自定义的绘图
     */
    public void clearDrawing() {
        // Only drawings added after the highlight drawing are removed; the constructor's layers stay.
        drawingList.subList(drawingList.indexOf(highlightDrawing) + 1, drawingList.size()).clear();
    }

    /**
     * 获取主图的矩形区域
     * @return 返回主图的矩形区域
     */
    public RectF getChartRect() {
        // The live field is returned, so callers that modify it change the area the drawings use.
        return chartRect;
    }

    /**
     * 设置数据模型
     * @param set 要设置的数据模型
     */
    @Override
    public void setEntrySet(EntrySet set) {
        super.setEntrySet(set);

        // The horizontal scale is based on the configured maximum count, not the current entry
        // count, so a partial day fills only part of the width.
        int timeLineMaxCount = sizeColor.getTimeLineMaxCount();
        postMatrixTouch(chartRect.width(), timeLineMaxCount);

        // Range and average are computed over the whole entry list because the time line never
        // scrolls.
        set.computeTimeLineMinMax(0, set.getEntryList().size());
        set.computeTimeLineAverage();
        float close = set.getTime_last_close();
        float midDelta;
        // A zero previous close means there is no centre, so the plain minimum and range are used.
        if (close == 0) {
            computeExtremumValue(extremumY, set.getMinY(), set.getDeltaY());
        } else {
            // 以昨收价为中心，上下取相同的幅度
            final float deltaMin = Math.abs(close - set.getMinY());
            final float deltaMax = Math.abs(close - set.getMaxY());
            if (deltaMin <= deltaMax && set.getMinY() > close) {
                // Reached only when minY > close and deltaMin <= deltaMax, so the span is deltaMax
                // * 2 and the lower bound mirrors maxY below the previous close. Example: close
                // 10, min 11, max 14 gives deltaMin 1, deltaMax 4, lower bound 11 - 4 - 1 = 6 and
                // span 8, so the axis runs 6..14 around 10.
                midDelta = set.getMinY() - deltaMax - deltaMin;
                computeExtremumValue(extremumY, deltaMin <= deltaMax ? midDelta : set.getMinY(),
                        deltaMin <= deltaMax ? deltaMax * 2 : deltaMin * 2);
            } else {
                // Covers minY at or below close, or deltaMin above deltaMax; the larger distance
                // sets a span of twice that distance around close. Example: close 10, min 9, max
                // 13 gives deltaMin 1, deltaMax 3, lower bound 9 - 3 + 1 = 7 and span 6, so 7..13;
                // with min 8, max 11 the lower bound stays 8 and span 4, so 8..12.
                computeExtremumValue(extremumY, deltaMin < deltaMax ? set.getMinY() - deltaMax + deltaMin : set.getMinY(),
                        deltaMin < deltaMax ? deltaMax * 2 : deltaMin * 2);
            }

        }
        // Maps the computed value range onto chartRect, then shifts to its top-left corner.
        postMatrixValue(chartRect.width(), chartRect.height(), extremumY[0], extremumY[1]);
        postMatrixOffset(chartRect.left, chartRect.top);
        scroll(0);
    }

    /**
     * 当绘图区域确定，或者改变时调用
     * @param rect 给定的绘图矩形区域
     */
    @Override
    public void onViewRect(RectF rect) {
        // y is the top of the x-label strip; sub-indexes are placed below it, so the space above
        // it is shared by chart and indexes.
        final float y = rect.bottom - sizeColor.getXLabelViewHeight();
        final int totalHeight = (int) (y - rect.top);//指标最大高度
        int usedHeight = 0;//已占用高度
        for (StockIndex stockIndex : stockIndexList) {
            if (stockIndex.isEnable()) {
                // An index stays enabled only with a positive height that fits strictly inside
                // what is left. Example: total 300, used 200, height 100 gives 300 < 300 false, so
                // it is disabled; disabled ones are skipped on later calls, so they stay off.
                stockIndex.setEnable(stockIndex.getHeight() > 0 && stockIndex.getHeight() + usedHeight < totalHeight);
                usedHeight += stockIndex.isEnable() ? stockIndex.getHeight() : 0;
            }
        }

        // The main chart shrinks by the total height of the indexes kept.
        chartRect.set(rect.left, rect.top, rect.right, y - usedHeight);
        initDrawingList(chartRect, drawingList);
        int totalIndexHeight = 0;//已累计的指标高度
        for (StockIndex stockIndex : stockIndexList) {
            if (stockIndex.isEnable()) {
                totalIndexHeight += stockIndex.getHeight();
                // Each index sits below the label strip after the ones before it. Example: chart
                // bottom 200, label height 20, heights 50 then 40 give 220..270 and 270..310.
                final float top = chartRect.bottom + sizeColor.getXLabelViewHeight() + (float) totalIndexHeight - stockIndex.getHeight();
                final float bottom = chartRect.bottom + sizeColor.getXLabelViewHeight() + (float) totalIndexHeight;

                // Padding insets the index rect inside its slot; the drawings are initialised with
                // the inset rect.
                stockIndex.setRect(rect.left + stockIndex.getPaddingLeft(), top + stockIndex.getPaddingTop(), rect.right - stockIndex.getPaddingRight(), bottom - stockIndex.getPaddingBottom());
                initDrawingList(stockIndex.getRect(), stockIndex.getDrawingList());
            }
        }
    }


    private void initDrawingList(RectF rect, List<IDrawing> drawingList) {
        for (IDrawing drawing : drawingList) {
            drawing.onInit(rect, this);
        }
    }

    /**
     * 核心方法，绘制
     * @param canvas 画布
     */
    @Override
    public void render(Canvas canvas) {
        count = entrySet.getEntryList().size();
        // With no entries count is 0 and lastIndex is -1, so the per-entry loops do nothing.
        lastIndex = count - 1;//lastIndex 为最右边一根 K线的 Index
        // The entry set's min and max, including those of the listed sub-indexes, must be
        // refreshed before the drawings compute points and read them below.
        computeVisibleIndex();//计算Y轴最值

        // Three passes: every drawing sees every entry, then all finish computing, then all draw,
        // so painting follows list order.
        for (int i = 0;i < count;i++) {
            for (IDrawing chartDrawing : drawingList) {
                chartDrawing.computePoint(0, lastIndex, i);
            }
        }
        for (IDrawing chartDrawing : drawingList) {
            chartDrawing.onComputeOver(canvas, 0, lastIndex, entrySet.getMinY(), entrySet.getMaxY());
        }
        for (IDrawing chartDrawing : drawingList) {
            chartDrawing.onDrawOver(canvas);
        }
        for (StockIndex stockIndex : stockIndexList) {
            if (stockIndex.isEnable()) {
                final float deltaY = stockIndex.getDeltaY();
                // A non-positive range means no usable values, so the matrix and drawings get NaN
                // bounds instead of a zero-height scale.
                if (deltaY > 0) {
                    computeExtremumValue(extremumY, stockIndex.getMinY(),
                            deltaY, stockIndex.getExtremumYScale(), stockIndex.getExtremumYDelta());

                    Matrix matrix = stockIndex.getMatrix();
                    postMatrixValue(matrix, stockIndex.getRect(), extremumY[0], extremumY[1]);
                    renderDrawingList(canvas, stockIndex.getDrawingList(), stockIndex.getMinY(), stockIndex.getMaxY());
                } else {
                    postMatrixValue(stockIndex.getMatrix(), stockIndex.getRect(), Float.NaN, Float.NaN);
                    renderDrawingList(canvas, stockIndex.getDrawingList(), Float.NaN, Float.NaN);
                }
            }
        }
    }

    /**
     * Same three-pass sequence as the main stack, using count and lastIndex set by render.
     */
    private void renderDrawingList(Canvas canvas, List<IDrawing> drawingList, float minY, float maxY) {
        for (int i = 0;i < count;i++) {
            for (IDrawing chartDrawing : drawingList) {
                chartDrawing.computePoint(0, lastIndex, i);
            }
        }
        for (IDrawing chartDrawing : drawingList) {
            chartDrawing.onComputeOver(canvas, 0, lastIndex, minY, maxY);
        }
        for (IDrawing chartDrawing : drawingList) {
            chartDrawing.onDrawOver(canvas);
        }
    }

    /**
     * 是否可左右拖动操作
     * @param velocityX x轴速率
     * @return 返回是否可拖动
     */
    @Override
    public boolean canDragging(float velocityX) {
        // Dragging is always refused because the whole day is always shown.
        return false;
    }

    /**
     * 是否可滚动
     * @param disX x轴距离
     * @return 返回是否可滚动
     */
    @Override
    public boolean canScroll(float disX){
        // Scrolling is refused for the same reason.
        return false;
    }

    /**
     * 放大，分时图不支持
     */
    @Override
    public void zoomIn(float scaleFactor, float xPercent) {

    }

    /**
     * 缩小，分时图不支持
     */
    @Override
    public void zoomOut(float scaleFactor, float xPercent) {

    }

    public void addStockIndex(StockIndex stockIndex) {
        // The new index gets space only at the next onViewRect, and only if it fits.
        stockIndexList.add(stockIndex);
    }

    /**
     * 计算可视范围内的最小值和最大值
     */
    private void computeVisibleIndex() {
        // Covers the full list from 0 to lastIndex, as every entry is visible.
        entrySet.computeMinMax(0, lastIndex, stockIndexList);
    }

    public void addMarkerView(IMarkerView markerView) {
        // Markers are attached to the highlight layer, which draws them with the selection
        // highlight.
        highlightDrawing.addMarkerView(markerView);
    }

}
