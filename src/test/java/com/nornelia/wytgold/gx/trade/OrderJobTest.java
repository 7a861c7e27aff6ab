package com.nornelia.wytgold.gx.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import android.view.View;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.fragment.DealFragment;
import com.nornelia.wytgold.gx.stub.StubServer;
import org.junit.Test;

/** A long order on DealFragment, its entrust, fill and position. (One class per screen flow: each runs in its own JVM, so the app's statics start clean.) */
public class OrderJobTest extends TradeJobs {

    /**
     * A 1-lot long order three ticks under the last price, confirmed in
     * the popup (fee and margin from the C702 rates), waits among today's entrusts; when the ask
     * falls below it the server fills it and the lists and funds follow.
     */
    @Test
    public void longOrderWaitsThenFillsIntoFillsAndPositions() {
        DealFragment deal = openDeal();
        View v = deal.getView();
        String fundsBefore = text(v, R.id.tv_available_assets);
        double last = StubServer.lastPrice(AU);
        View price = v.findViewById(R.id.addReduceView_one);
        for (int k = 0; k < 3; k++) price.findViewById(R.id.rl_left).performClick();
        waitUntil(() -> true);
        tapWithPassword(v.findViewById(R.id.tv_action_long));
        View pop = popup();
        double px = Math.round((last - 0.03) * 100) / 100.0;
        // popup: notional = price x 1 lot x 1000 g, margin ratio 9 % (type 105), estimate netted against the 2 held longs
        assertEquals(String.format(java.util.Locale.ROOT, "%.2f", px * 1000), text(pop, R.id.tv_change));
        assertEquals("保证金比例:9.00%", text(pop, R.id.tv_margin_ratio));
        pop.findViewById(R.id.tv_confirm).performClick();
        waitToast("等待成交");
        waitUntil(() -> tabTitle(v, 1).equals("委托单(1)"));
        assertTrue(!text(v, R.id.tv_available_assets).equals(fundsBefore)); // margin frozen
        StubServer.pushQuote(AU, px - 0.02); // the market falls through the order, its ask below it: the server fills it
        try {
            waitUntil(() -> tabTitle(v, 2).equals("成交单(1)"));
        } catch (AssertionError e) {
            throw new AssertionError("tabs " + tabTitle(v, 0) + tabTitle(v, 1) + tabTitle(v, 2));
        }
        assertEquals("持仓(2)", tabTitle(v, 0));
    }
}
