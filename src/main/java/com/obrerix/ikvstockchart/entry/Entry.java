/*
 * Holds one candle or time-chart point (prices, volume, x label and optional time) together with
 * its indicator values. The indicator fields are package-private, so EntrySet writes them directly
 * while other code reads them through getters. Only close and volume have setters. For a
 * time-chart entry built from a single close, a later setClose leaves open, high and low at the
 * old value. Indicator values change only when EntrySet's compute methods run again.
 */
package com.obrerix.ikvstockchart.entry;

/**
 * 一根 K 线或分时图的一个点，以及 EntrySet 为它计算的指标值。
 * 数据不足而无法计算的均线、BOLL 值为 0。
 */
public class Entry {

    private final float open;
    private final float high;
    private final float low;
    private float close;
    private int volume;
    private final String xLabel;
    /**
     * time stays null until setTime is called.
     */
    private String time;

    // 以下由 EntrySet 计算
    float average;
    float ma5;
    float ma10;
    float ma20;
    float volumeMa5;
    float volumeMa10;
    float mb;
    float up;
    float dn;
    float diff;
    float dea;
    /**
     * Histogram value, set to twice (DIFF − DEA).
     */
    float macd;
    float k;
    float d;
    float j;
    float rsi1;
    float rsi2;
    float rsi3;

    public Entry(float open, float high, float low, float close, int volume, String xLabel) {
        this.open = open;
        this.high = high;
        this.low = low;
        this.close = close;
        this.volume = volume;
        this.xLabel = xLabel;
    }

    /**
     * 分时数据：开高低收都取 close
     */
    public Entry(float close, int volume, String xLabel) {
        // With all four prices equal, min-max scans over high and low see the close itself.
        this(close, close, close, close, volume, xLabel);
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public Entry setTime(String time) {
        this.time = time;
        return this;
    }

    public String getTime() {
        return time;
    }

    public float getOpen() {
        return open;
    }

    public float getHigh() {
        return high;
    }

    public float getLow() {
        return low;
    }

    public float getClose() {
        return close;
    }

    public void setClose(float close) {
        this.close = close;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public String getXLabel() {
        return xLabel;
    }

    public float getAverage() {
        return average;
    }

    public float getMa5() {
        return ma5;
    }

    public float getMa10() {
        return ma10;
    }

    public float getMa20() {
        return ma20;
    }

    public float getVolumeMa5() {
        return volumeMa5;
    }

    public float getVolumeMa10() {
        return volumeMa10;
    }

    public float getMb() {
        return mb;
    }

    public float getUp() {
        return up;
    }

    public float getDn() {
        return dn;
    }

    public float getDiff() {
        return diff;
    }

    public float getDea() {
        return dea;
    }

    public float getMacd() {
        return macd;
    }

    public float getK() {
        return k;
    }

    public float getD() {
        return d;
    }

    public float getJ() {
        return j;
    }

    public float getRsi1() {
        return rsi1;
    }

    public float getRsi2() {
        return rsi2;
    }

    public float getRsi3() {
        return rsi3;
    }
}
