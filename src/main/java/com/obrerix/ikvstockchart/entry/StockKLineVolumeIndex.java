/*
 * A StockIndex fixed to the VOL type, built from a height alone.
 */
package com.obrerix.ikvstockchart.entry;

/**
 * 成交量指标图
 */
public class StockKLineVolumeIndex extends StockIndex {

    public StockKLineVolumeIndex(int height) {
        super(height, VOL);
    }
}
