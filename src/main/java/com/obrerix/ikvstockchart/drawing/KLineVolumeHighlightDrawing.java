/*
 * Indicator-chart highlight that turns off the horizontal line, leaving only the vertical one.
 */
package com.obrerix.ikvstockchart.drawing;

/**
 * 指标图中的高亮：只画竖线
 */
public class KLineVolumeHighlightDrawing extends HighlightDrawing {

    public KLineVolumeHighlightDrawing() {
        drawHorizontal = false;
    }
}
