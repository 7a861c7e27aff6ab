/*
 * Time-chart volume bars: a HistogramDrawing fixed to TIME_VOLUME.
 */
package com.obrerix.ikvstockchart.drawing;

/**
 * 分时成交量柱
 */
public class TimeLineVolumeDrawing extends HistogramDrawing {

    public TimeLineVolumeDrawing() {
        super(TIME_VOLUME);
    }
}
