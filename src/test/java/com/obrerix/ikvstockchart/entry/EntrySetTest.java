/*
 * Checks EntrySet's indicators on short series whose values are worked out by hand in the
 * comments. Each test fills an EntrySet, runs computeStockIndex (or the time-line methods) once,
 * then reads the per-entry getters. Bars before an indicator's window is full are expected to read
 * 0.
 */
package com.obrerix.ikvstockchart.entry;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.List;

/** Indicator values on short series worked out by hand. */
public class EntrySetTest {

    /**
     * The tolerance absorbs float error from running sums and divisions; exact checks pass 0
     * instead.
     */
    private static final float EPS = 1e-3f;

    /**
     * Puts the close in both the first and fourth arguments, so only high, low and volume differ
     * from it.
     */
    private static Entry bar(float high, float low, float close, int volume) {
        return new Entry(close, high, low, close, volume, "");
    }

    /**
     * Builds flat bars (high = low = close) with volume 0, so RSI and MACD see only the closes.
     */
    private static List<Entry> closes(float... closes) {
        EntrySet set = new EntrySet();
        for (float c : closes) {
            set.addEntry(bar(c, c, c, 0));
        }
        set.computeStockIndex();
        return set.getEntryList();
    }

    @Test
    public void movingAveragesAndBollStartAtTheirNthBar() {
        // closes 9, 11, 9, 11, ... (20 bars), volumes 1..20
        EntrySet set = new EntrySet();
        for (int i = 0; i < 20; i++) {
            float c = i % 2 == 0 ? 9 : 11;
            set.addEntry(bar(c, c, c, i + 1));
        }
        set.computeStockIndex();
        List<Entry> e = set.getEntryList();

        // Index 3 is the fourth bar, one short of a five-bar window, so the value is still 0.
        assertEquals(0, e.get(3).getMa5(), 0);
        assertEquals(0, e.get(3).getVolumeMa5(), 0);
        // Gives 49 / 5 = 9.8.
        assertEquals(9.8f, e.get(4).getMa5(), EPS);          // (9+11+9+11+9)/5
        assertEquals(3, e.get(4).getVolumeMa5(), EPS);       // (1+..+5)/5
        assertEquals(0, e.get(8).getMa10(), 0);
        assertEquals(0, e.get(8).getVolumeMa10(), 0);
        // Ten bars of five 9s and five 11s give 100 / 10 = 10.
        assertEquals(10, e.get(9).getMa10(), EPS);
        assertEquals(5.5f, e.get(9).getVolumeMa10(), EPS);   // (1+..+10)/10
        assertEquals(0, e.get(18).getMa20(), 0);
        assertEquals(0, e.get(18).getMb(), 0);
        assertEquals(0, e.get(18).getUp(), 0);
        assertEquals(0, e.get(18).getDn(), 0);

        Entry last = e.get(19);
        assertEquals(10.2f, last.getMa5(), EPS);             // bars 15..19: (11+9+11+9+11)/5
        assertEquals(18, last.getVolumeMa5(), EPS);          // (16+..+20)/5
        assertEquals(15.5f, last.getVolumeMa10(), EPS);      // (11+..+20)/10
        // Twenty alternating bars give 200 / 20 = 10.
        assertEquals(10, last.getMa20(), EPS);
        // BOLL(20,2): mean 10, every deviation ±1 -> population std 1 (sample std would be 1.026)
        assertEquals(10, last.getMb(), EPS);
        // 10 + 2 × 1 for the upper band and 10 − 2 × 1 for the lower band.
        assertEquals(12, last.getUp(), EPS);
        assertEquals(8, last.getDn(), EPS);
    }

    @Test
    public void macdUsesEmasSeededWithTheFirstClose() {
        // The jump of 351 is chosen so the EMA steps come out whole: 351 × 2 / 13 = 54 and 351 × 2
        // / 27 = 26.
        List<Entry> e = closes(10, 361, 90);
        // bar 0: EMA12 = EMA26 = 10 -> DIFF = DEA = MACD = 0
        assertEquals(0, e.get(0).getDiff(), EPS);
        assertEquals(0, e.get(0).getDea(), EPS);
        assertEquals(0, e.get(0).getMacd(), EPS);
        // bar 1: EMA12 = 10 + 351*2/13 = 64, EMA26 = 10 + 351*2/27 = 36, DIFF = 28,
        // DEA = 0*8/10 + 28*2/10 = 5.6, MACD = 2*(28-5.6) = 44.8
        assertEquals(28, e.get(1).getDiff(), EPS);
        assertEquals(5.6f, e.get(1).getDea(), EPS);
        assertEquals(44.8f, e.get(1).getMacd(), EPS);
        // bar 2: EMA12 = 64 + 26*2/13 = 68, EMA26 = 36 + 54*2/27 = 40, DIFF = 28,
        // DEA = 5.6*8/10 + 28*2/10 = 10.08, MACD = 2*(28-10.08) = 35.84
        assertEquals(28, e.get(2).getDiff(), EPS);
        assertEquals(10.08f, e.get(2).getDea(), EPS);
        assertEquals(35.84f, e.get(2).getMacd(), EPS);
    }

    @Test
    public void kdjTakesRsvOverTheLastNineBars() {
        EntrySet set = new EntrySet();
        set.addEntry(bar(10, 10, 10, 0));       // 0: HH = LL -> RSV 50
        set.addEntry(bar(20, 0, 10, 0));        // 1: RSV (10-0)/(20-0) = 50
        for (int i = 2; i <= 9; i++) {
            set.addEntry(bar(10, 10, 10, 0));   // 2..9: window still holds bar 1 -> RSV 50
        }
        set.addEntry(bar(12, 10, 12, 0));       // 10: window 2..10: HH 12, LL 10 -> RSV 100 (60 if bar 1 counted)
        set.computeStockIndex();
        List<Entry> e = set.getEntryList();

        for (int i : new int[]{0, 9}) {         // RSV 50 keeps K = D = J = 50
            assertEquals(50, e.get(i).getK(), EPS);
            assertEquals(50, e.get(i).getD(), EPS);
            assertEquals(50, e.get(i).getJ(), EPS);
        }
        // K = 2/3*50 + 1/3*100 = 200/3, D = 2/3*50 + 1/3*200/3 = 500/9, J = 3K - 2D = 800/9
        assertEquals(200f / 3, e.get(10).getK(), EPS);
        assertEquals(500f / 9, e.get(10).getD(), EPS);
        assertEquals(800f / 9, e.get(10).getJ(), EPS);
    }

    @Test
    public void rsiUsesWilderAverages() {
        // A flat step, then a rise of 3, then a fall of 3, checked for each of the three RSI
        // periods 6, 12 and 24.
        List<Entry> e = closes(10, 10, 13, 10);
        // no change yet -> 50
        assertEquals(50, e.get(1).getRsi1(), EPS);
        assertEquals(50, e.get(1).getRsi3(), EPS);
        // +3: gain = 3/N, loss = 0 -> 100
        assertEquals(100, e.get(2).getRsi1(), EPS);
        assertEquals(100, e.get(2).getRsi2(), EPS);
        // -3: gain = (N-1)/N * 3/N, loss = 3/N -> RSI = (N-1)/(2N-1)*100
        assertEquals(500f / 11, e.get(3).getRsi1(), EPS);    // N = 6
        assertEquals(1100f / 23, e.get(3).getRsi2(), EPS);   // N = 12
        assertEquals(2300f / 47, e.get(3).getRsi3(), EPS);   // N = 24
    }

    @Test
    public void timeLineAverageIsVolumeWeightedAndMinMaxCoversTheRange() {
        EntrySet set = new EntrySet();
        // Time-line entries take a price, a volume and a time label.
        set.addEntry(new Entry(10, 100, "09:01"));
        set.addEntry(new Entry(13, 200, "09:02"));
        set.addEntry(new Entry(7, 0, "09:03"));
        set.computeTimeLineAverage();
        List<Entry> e = set.getEntryList();
        assertEquals(10, e.get(0).getAverage(), EPS);
        assertEquals(12, e.get(1).getAverage(), EPS);        // (10*100 + 13*200) / 300
        assertEquals(12, e.get(2).getAverage(), EPS);        // no volume: unchanged

        // A range of 0 to 3 covers all three prices, so the minimum 7 and maximum 13 both come
        // from the data.
        set.computeTimeLineMinMax(0, 3);
        assertEquals(7, set.getMinY(), 0);
        assertEquals(13, set.getMaxY(), 0);
        set.computeTimeLineMinMax(0, 2);                     // end is exclusive
        assertEquals(10, set.getMinY(), 0);
        assertEquals(13, set.getMaxY(), 0);
    }
}
