/*
 * Time-chart price line: a LineDrawing fixed to the CLOSE kind.
 */
package com.obrerix.ikvstockchart.drawing;

/**
 * 分时价格线
 */
public class TimeLineDrawing extends LineDrawing {

    public TimeLineDrawing() {
        super(CLOSE);
    }
}
