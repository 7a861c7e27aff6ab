package com.obrerix.ikvstockchart.drawing;

/**
 * 分时均价线
 */
public class AverageDrawing extends LineDrawing {

    public AverageDrawing() {
        super(AVERAGE);
    }
}
