/*
 * Owns the entry list, the highlight position, the previous close, deal points, indicator beans
 * and the y range of the visible window. Callers add entries, then run computeTimeLineAverage or
 * computeStockIndex to fill each Entry's indicator fields. Then they run computeTimeLineMinMax or
 * computeMinMax over the visible range before reading getMinY and getMaxY. Both compute passes
 * walk the whole list each call. minY and maxY are shared and hold whatever the last min-max call
 * left.
 */
package com.obrerix.ikvstockchart.entry;

import com.obrerix.ikvstockchart.bean.IndicatorBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图表数据：数据列表、高亮位置、Y 轴最值，以及各指标的计算。
 */
public class EntrySet {

    /**
     * getEntryList hands out this list itself, so edits made through it skip the highlight shift
     * that insertFirst applies.
     */
    private final List<Entry> entryList = new ArrayList<>();
    private final Map<Integer, IndicatorBean> indicatorMap = new HashMap<>();
    private Map<Integer, String> timeDealPointMap = new HashMap<>();

    private float minY;
    private float maxY;
    /**
     * -1 means nothing is highlighted.
     */
    private int highlightIndex = -1;
    // 分时图的昨收（昨结）价，0 表示没有
    private float time_last_close;

    public void addEntry(Entry entry) {
        entryList.add(entry);
    }

    public void addEntries(List<Entry> entries) {
        entryList.addAll(entries);
    }

    /**
     * 在最前面插入更早的数据，高亮位置随之后移
     */
    public void insertFirst(List<Entry> entries) {
        // For example, highlight 3 plus 10 inserted entries gives 13, which is still the same
        // entry. Indicator values are not recomputed here.
        entryList.addAll(0, entries);
        if (highlightIndex >= 0) {
            highlightIndex += entries.size();
        }
    }

    public List<Entry> getEntryList() {
        return entryList;
    }

    public int getHighlightIndex() {
        return highlightIndex;
    }

    public void setHighlightIndex(int highlightIndex) {
        this.highlightIndex = highlightIndex;
    }

    /**
     * @return 高亮的数据，没有高亮时为 null
     */
    public Entry getHighlightEntry() {
        // An index past the end, for example after the list shrinks, also yields null.
        if (highlightIndex < 0 || highlightIndex >= entryList.size()) {
            return null;
        }
        return entryList.get(highlightIndex);
    }

    public float getMinY() {
        return minY;
    }

    public float getMaxY() {
        return maxY;
    }

    public float getDeltaY() {
        return maxY - minY;
    }

    public float getTime_last_close() {
        return time_last_close;
    }

    public void setTime_last_close(float time_last_close) {
        this.time_last_close = time_last_close;
    }

    /**
     * 高亮标记计算涨跌幅的基准价，即分时图的昨收价；K 线为 0
     */
    public float getTimeYLabel() {
        // Returns the same field as getTime_last_close.
        return time_last_close;
    }

    /**
     * @return 分时图成交点，key 为分时位置，value 为 "B"（买）或其他（卖）
     */
    public Map<Integer, String> getTimeDealPointMap() {
        return timeDealPointMap;
    }

    public void setTimeDealPointMap(Map<Integer, String> timeDealPointMap) {
        this.timeDealPointMap = timeDealPointMap;
    }

    public Map<Integer, IndicatorBean> getIndicatorMap() {
        return indicatorMap;
    }

    /**
     * 分时均价：累计 close×volume / 累计 volume；累计成交量为 0 时取累计 close 的算术平均
     */
    public void computeTimeLineAverage() {
        // Running sums are kept in double. For example, closes 10 and 11 with volumes 100 and 300
        // give an average at index 1 of (1000 + 3300) / 400 = 10.75. With zero volume, closes 10
        // and 12 give 11.
        double amount = 0;
        double volume = 0;
        double closeSum = 0;
        for (int i = 0; i < entryList.size(); i++) {
            Entry entry = entryList.get(i);
            amount += (double) entry.getClose() * entry.getVolume();
            volume += entry.getVolume();
            closeSum += entry.getClose();
            entry.average = (float) (volume > 0 ? amount / volume : closeSum / (i + 1));
        }
    }

    /**
     * 分时图收盘价的最值，范围 [start, end)
     */
    public void computeTimeLineMinMax(int start, int end) {
        // end is exclusive and clipped to the list size, and start is clamped to 0.
        end = Math.min(end, entryList.size());
        minY = Float.MAX_VALUE;
        maxY = -Float.MAX_VALUE;
        for (int i = Math.max(start, 0); i < end; i++) {
            float close = entryList.get(i).getClose();
            minY = Math.min(minY, close);
            maxY = Math.max(maxY, close);
        }
        // An empty range leaves min above max, so both are set to 0.
        if (minY > maxY) {
            minY = maxY = 0;
        }
    }

    /**
     * 最低价/最高价的最值，以及已启用的指标图各自的最值，范围 [start, stop]（含 stop）
     */
    public void computeMinMax(int start, int stop, List<StockIndex> stockIndexList) {
        // Unlike computeTimeLineMinMax, stop is inclusive and clipped to the last index.
        stop = Math.min(stop, entryList.size() - 1);
        minY = Float.MAX_VALUE;
        maxY = -Float.MAX_VALUE;
        // Every stock index is reset, but only enabled ones accumulate values in the loop below.
        for (StockIndex stockIndex : stockIndexList) {
            stockIndex.resetMinMax();
        }
        for (int i = Math.max(start, 0); i <= stop; i++) {
            Entry entry = entryList.get(i);
            minY = Math.min(minY, entry.getLow());
            maxY = Math.max(maxY, entry.getHigh());
            for (StockIndex stockIndex : stockIndexList) {
                if (stockIndex.isEnable()) {
                    stockIndex.computeMinMax(entry);
                }
            }
        }
        if (minY > maxY) {
            minY = maxY = 0;
        }
    }

    /**
     * 计算 K 线指标：
     * MA5/10/20（收盘价）、成交量 MA5/10、BOLL(20,2)、MACD(12,26,9)、KDJ(9,3,3)、RSI(6,12,24)
     */
    public void computeStockIndex() {
        // State is carried across iterations, so each entry's MACD, KDJ and RSI depend on all
        // earlier entries, and the loop must run from index 0 in order.
        double ema12 = 0;
        double ema26 = 0;
        double dea = 0;
        double k = 50;
        double d = 50;
        final int[] rsiN = {6, 12, 24};
        final double[] gain = new double[3];
        final double[] loss = new double[3];
        final float[] rsi = new float[3];

        for (int i = 0; i < entryList.size(); i++) {
            Entry entry = entryList.get(i);
            final double close = entry.getClose();

            // closeMa and volumeMa give 0 until enough entries exist, which LineDrawing treats as
            // not drawn.
            entry.ma5 = closeMa(i, 5);
            entry.ma10 = closeMa(i, 10);
            entry.ma20 = closeMa(i, 20);
            entry.volumeMa5 = volumeMa(i, 5);
            entry.volumeMa10 = volumeMa(i, 10);

            // BOLL: 中轨 MA20，上下轨 ±2 倍标准差（总体标准差，除以 20）
            if (i >= 19) {
                double mean = 0;
                for (int n = i - 19; n <= i; n++) {
                    mean += entryList.get(n).getClose();
                }
                mean /= 20;
                double sum = 0;
                for (int n = i - 19; n <= i; n++) {
                    double dc = entryList.get(n).getClose() - mean;
                    sum += dc * dc;
                }
                // Population standard deviation: if all 20 closes are equal, std is 0 and the
                // upper, middle and lower bands coincide.
                double std = Math.sqrt(sum / 20);
                entry.mb = (float) mean;
                entry.up = (float) (mean + 2 * std);
                entry.dn = (float) (mean - 2 * std);
            } else {
                entry.mb = entry.up = entry.dn = 0;
            }

            // MACD: EMA 以第一根收盘价起算，DEA 从 0 起算
            if (i == 0) {
                ema12 = ema26 = close;
            } else {
                // The weights equal 2/(N+1): 2/13 for N=12 and 2/27 for N=26. DEA below uses 2/10
                // for N=9.
                ema12 = ema12 * 11 / 13 + close * 2 / 13;
                ema26 = ema26 * 25 / 27 + close * 2 / 27;
            }
            double diff = ema12 - ema26;
            // At index 0 both EMAs equal the close, so diff and dea are both 0.
            dea = i == 0 ? diff : dea * 8 / 10 + diff * 2 / 10;
            entry.diff = (float) diff;
            entry.dea = (float) dea;
            entry.macd = (float) (2 * (diff - dea));

            // KDJ: RSV 取最近 9 根（不足取全部），K、D 初值 50
            double hh = -Double.MAX_VALUE;
            double ll = Double.MAX_VALUE;
            for (int n = Math.max(0, i - 8); n <= i; n++) {
                hh = Math.max(hh, entryList.get(n).getHigh());
                ll = Math.min(ll, entryList.get(n).getLow());
            }
            // A flat window (high equal to low) gives RSV 50. For example, high 12, low 10 and
            // close 11 also give 50.
            double rsv = hh > ll ? (close - ll) / (hh - ll) * 100 : 50;
            // At the first entry, k = 50·2/3 + rsv/3.
            k = k * 2 / 3 + rsv / 3;
            d = d * 2 / 3 + k / 3;
            entry.k = (float) k;
            entry.d = (float) d;
            entry.j = (float) (3 * k - 2 * d);

            // RSI: 涨跌幅的平滑平均 avg = (x + (N-1)·avg') / N，初值 0；无涨跌时为 50
            double change = i == 0 ? 0 : close - entryList.get(i - 1).getClose();
            for (int m = 0; m < 3; m++) {
                int n = rsiN[m];
                gain[m] = (Math.max(change, 0) + (n - 1) * gain[m]) / n;
                loss[m] = (Math.max(-change, 0) + (n - 1) * loss[m]) / n;
                rsi[m] = gain[m] + loss[m] > 0 ? (float) (gain[m] / (gain[m] + loss[m]) * 100) : 50;
            }
            entry.rsi1 = rsi[0];
            entry.rsi2 = rsi[1];
            entry.rsi3 = rsi[2];
        }
    }

    /**
     * For example, index 3 with n 5 returns 0, and index 4 averages closes 0 through 4.
     */
    private float closeMa(int index, int n) {
        if (index < n - 1) {
            return 0;
        }
        double sum = 0;
        for (int i = index - n + 1; i <= index; i++) {
            sum += entryList.get(i).getClose();
        }
        return (float) (sum / n);
    }

    /**
     * The same window rule as closeMa, applied to volumes, with the ints summed in double.
     */
    private float volumeMa(int index, int n) {
        if (index < n - 1) {
            return 0;
        }
        double sum = 0;
        for (int i = index - n + 1; i <= index; i++) {
            sum += entryList.get(i).getVolume();
        }
        return (float) (sum / n);
    }
}
