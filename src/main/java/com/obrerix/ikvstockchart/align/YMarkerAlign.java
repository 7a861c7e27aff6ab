package com.obrerix.ikvstockchart.align;

/**
 * Y 轴标记的位置
 */
public enum YMarkerAlign {
    LEFT,
    RIGHT
}
