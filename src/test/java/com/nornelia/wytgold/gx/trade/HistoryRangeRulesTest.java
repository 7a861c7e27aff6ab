/*
 * Checks the date range the history filter builds for today, a week, a month and three months.
 * filter sets the gold market's quote date, picks a choice in the filter popup, confirms it, and
 * reads the private filterBean of the first HistoryInfoFragment by reflection. The range start
 * counts back from the device date, while the end is the trading day before the quote date.
 */
package com.nornelia.wytgold.gx.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.activity.HistoryInfoQueryActivity;
import com.nornelia.wytgold.gx.bean.HisInfoQueryBean;
import com.nornelia.wytgold.gx.fragment.HistoryInfoFragment;
import com.nornelia.wytgold.gx.manage.market.MarketManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/** The history filter: today alone, or a week/month/three months back to the trading day before the quote date (weekends back to Friday). */
public class HistoryRangeRulesTest extends TradeJobs {

    /**
     * The quote date is set before the popup opens so the range is computed from it; if no
     * HistoryInfoFragment is attached an AssertionError is thrown.
     */
    private static HisInfoQueryBean filter(HistoryInfoQueryActivity screen, int choice, String quoteDate) throws Exception {
        MarketManager.getInstance().getMarket(AU).quoteDate = quoteDate;
        screen.findViewById(R.id.iv_filter).performClick();
        View pop = popup();
        pop.findViewById(choice).performClick();
        pop.findViewById(R.id.tv_filter).performClick();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof HistoryInfoFragment) {
                // filterBean is private, so reflection is the only way to read the bean the
                // confirm built.
                java.lang.reflect.Field bean = HistoryInfoFragment.class.getDeclaredField("filterBean");
                bean.setAccessible(true);
                return (HisInfoQueryBean) bean.get(f);
            }
        }
        throw new AssertionError("no entrust history page");
    }

    @Test
    public void dayWeekMonthRangesEndOnTheLastTradingDay() throws Exception {
        // The trade tab is opened first so the session and the gold market exist before the
        // history screen is built on its own.
        openTradeTab();
        waitUntil(() -> MarketManager.getInstance().getMarket(AU) != null);
        HistoryInfoQueryActivity screen = Robolectric.buildActivity(HistoryInfoQueryActivity.class).setup().get();
        DateTimeFormatter ymd = DateTimeFormatter.ofPattern("yyyyMMdd");
        // Range starts are computed from the device date, so they are derived at run time rather
        // than written out.
        LocalDate today = LocalDate.now();

        // The day choice gives type 0 and leaves both ends null.
        HisInfoQueryBean b = filter(screen, R.id.tv_day, "20261217");
        assertEquals(0, b.type); // today: no range, the day's own queries
        assertNull(b.startData);
        assertNull(b.endData);

        // A Monday quote date ends the week range on the Friday three days earlier, skipping
        // Sunday and Saturday.
        b = filter(screen, R.id.tv_week, "20261214"); // Monday: the day before is Sunday, so Friday
        assertEquals(1, b.type);
        assertEquals(today.minusDays(7).format(ymd), b.startData);
        assertEquals("20261211", b.endData);

        // With a Sunday quote date, the day before is a Saturday, so the month range ends on the
        // Friday.
        b = filter(screen, R.id.tv_mouth, "20261220"); // Sunday: the day before is Saturday, so Friday
        assertEquals(today.minusMonths(1).format(ymd), b.startData);
        assertEquals("20261218", b.endData);

        // A Thursday quote date ends the range on the Wednesday before, with no weekend in
        // between.
        b = filter(screen, R.id.tv_three_mouth, "20261217"); // Thursday: the day before
        assertEquals(3, b.type);
        assertEquals(today.minusMonths(3).format(ymd), b.startData);
        assertEquals("20261216", b.endData);
    }
}
