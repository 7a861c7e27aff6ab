package com.obrerix.ikvstockchart.align;

/**
 * X 轴标记的位置
 */
public enum XMarkerAlign {
    TOP,
    BOTTOM
}
