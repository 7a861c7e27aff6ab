/*
 * Holds every size and color the drawings read through getters. Only some fields have setters, and
 * the others keep their initial values. BOLL, MACD, KDJ and RSI colors have no fields of their
 * own: their getters return the MA5, MA10 and MA20 colors, so those three fields color every
 * indicator line.
 */
package com.obrerix.ikvstockchart.entry;

import com.obrerix.ikvstockchart.align.XMarkerAlign;
import com.obrerix.ikvstockchart.align.YMarkerAlign;

/**
 * 图表的尺寸与颜色。尺寸为像素，markerTextSize 为 dp。
 * ViewUtils.getSizeColor 按屏幕密度和应用颜色资源设置其中一部分。
 */
public class SizeColor {

    /**
     * Public fields, which callers can write directly without a setter.
     */
    public int candleExtremumLableBGColor = 0xFF666666;
    public int markerBGColor = 0xFFFFFFFF;

    /**
     * In the time grid these color the top and bottom price and percentage labels when a previous
     * close exists. Neutral colors the close label itself.
     */
    private int increasingColor = 0xFFD32F2F;
    private int decreasingColor = 0xFF2E7D32;
    private int neutralColor = 0xFF616161;

    private int gridLineColor = 0xFFE0E0E0;
    /**
     * Pixel sizes, per the class comment.
     */
    private float gridLineSize = 1f;
    private int axisLabelColor = 0xFF999999;
    /**
     * Both grid drawings derive their padding (a quarter of this) and label baselines from this
     * size.
     */
    private float axisLabelSize = 24f;
    /**
     * The band under the main chart in which both grid drawings center their x labels.
     */
    private float xLabelViewHeight = 40f;

    private int timeLineColor = 0xFF3D7BF7;
    /**
     * Used for CLOSE and AVERAGE lines. indexLineSize is used for every other LineDrawing kind.
     */
    private float timeLineSize = 2f;
    private int averageLineColor = 0xFFF5A623;
    /**
     * Default count of x points for the time chart, changeable through setTimeLineMaxCount.
     */
    private int timeLineMaxCount = 1440;

    private float candleBorderSize = 2f;
    private float candleExtremumLabelSize = 24f;
    private float indexLineSize = 2f;

    private int ma5Color = 0xFFFF9800;
    private int ma10Color = 0xFF2196F3;
    private int ma20Color = 0xFFE91E63;

    private int markerBorderColor = 0xFF999999;
    private float markerBorderSize = 2f;
    private int markerTextColor = 0xFF333333;
    /**
     * Unlike the other sizes, this one is in dp, per the class comment.
     */
    private float markerTextSize = 10f;
    /**
     * Default marker placements, with no setters.
     */
    private XMarkerAlign xMarkerAlign = XMarkerAlign.BOTTOM;
    private YMarkerAlign yMarkerAlign = YMarkerAlign.LEFT;

    public int getIncreasingColor() {
        return increasingColor;
    }

    public void setIncreasingColor(int increasingColor) {
        this.increasingColor = increasingColor;
    }

    public int getDecreasingColor() {
        return decreasingColor;
    }

    public void setDecreasingColor(int decreasingColor) {
        this.decreasingColor = decreasingColor;
    }

    public int getNeutralColor() {
        return neutralColor;
    }

    public void setNeutralColor(int neutralColor) {
        this.neutralColor = neutralColor;
    }

    public int getGridLineColor() {
        return gridLineColor;
    }

    public float getGridLineSize() {
        return gridLineSize;
    }

    public int getAxisLabelColor() {
        return axisLabelColor;
    }

    public float getAxisLabelSize() {
        return axisLabelSize;
    }

    public void setAxisLabelSize(float axisLabelSize) {
        this.axisLabelSize = axisLabelSize;
    }

    /**
     * @return 主图与指标图之间 X 轴文字的高度
     */
    public float getXLabelViewHeight() {
        return xLabelViewHeight;
    }

    public void setXLabelViewHeight(float xLabelViewHeight) {
        this.xLabelViewHeight = xLabelViewHeight;
    }

    public int getTimeLineColor() {
        return timeLineColor;
    }

    public float getTimeLineSize() {
        return timeLineSize;
    }

    public int getAverageLineColor() {
        return averageLineColor;
    }

    /**
     * @return 分时图 X 轴的点数
     */
    public int getTimeLineMaxCount() {
        return timeLineMaxCount;
    }

    public void setTimeLineMaxCount(int timeLineMaxCount) {
        this.timeLineMaxCount = timeLineMaxCount;
    }

    public float getCandleBorderSize() {
        return candleBorderSize;
    }

    public float getCandleExtremumLabelSize() {
        return candleExtremumLabelSize;
    }

    public void setCandleExtremumLabelSize(float candleExtremumLabelSize) {
        this.candleExtremumLabelSize = candleExtremumLabelSize;
    }

    public float getIndexLineSize() {
        return indexLineSize;
    }

    public int getMa5Color() {
        return ma5Color;
    }

    public int getMa10Color() {
        return ma10Color;
    }

    public int getMa20Color() {
        return ma20Color;
    }

    /**
     * The BOLL bands reuse the MA colors: upper MA5, middle MA10, lower MA20.
     */
    public int getBollUpperLineColor() {
        return ma5Color;
    }

    public int getBollMidLineColor() {
        return ma10Color;
    }

    public int getBollLowerLineColor() {
        return ma20Color;
    }

    /**
     * DIFF and DEA reuse the MA5 and MA10 colors.
     */
    public int getDiffLineColor() {
        return ma5Color;
    }

    public int getDeaLineColor() {
        return ma10Color;
    }

    /**
     * The MACD highlight text reuses the MA20 color.
     */
    public int getMacdHighlightTextColor() {
        return ma20Color;
    }

    /**
     * K, D and J reuse the MA5, MA10 and MA20 colors in order.
     */
    public int getKdjKLineColor() {
        return ma5Color;
    }

    public int getKdjDLineColor() {
        return ma10Color;
    }

    public int getKdjJLineColor() {
        return ma20Color;
    }

    /**
     * RSI1, RSI2 and RSI3 reuse the MA5, MA10 and MA20 colors in order.
     */
    public int getRsi1LineColor() {
        return ma5Color;
    }

    public int getRsi2LineColor() {
        return ma10Color;
    }

    public int getRsi3LineColor() {
        return ma20Color;
    }

    public int getMarkerBorderColor() {
        return markerBorderColor;
    }

    public float getMarkerBorderSize() {
        return markerBorderSize;
    }

    public int getMarkerTextColor() {
        return markerTextColor;
    }

    public float getMarkerTextSize() {
        return markerTextSize;
    }

    public XMarkerAlign getXMarkerAlign() {
        return xMarkerAlign;
    }

    public YMarkerAlign getYMarkerAlign() {
        return yMarkerAlign;
    }
}
