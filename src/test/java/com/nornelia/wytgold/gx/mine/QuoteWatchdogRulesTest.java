package com.nornelia.wytgold.gx.mine;

import static org.junit.Assert.assertTrue;

import com.nornelia.wytgold.gx.AppTest;
import com.nornelia.wytgold.gx.manage.market.MarketEvent;
import com.nornelia.wytgold.gx.manage.market.MarketManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

/**
 * The quote watchdog: a stream that has been silent for 30 s (checked every 30 s) is connected
 * again and subscribed again, so its snapshot arrives without the server pushing anything.
 */
public class QuoteWatchdogRulesTest extends AppTest {

    private volatile long lastQuote;

    @Subscribe
    public void onQuote(MarketEvent event) {
        if ("XAU".equals(event.getMarketBean().instID)) lastQuote = System.currentTimeMillis();
    }

    @Test
    public void silentStreamIsReconnected() {
        waitUntil(() -> MarketManager.getInstance().getMarket("XAU").last > 0);
        EventBus.getDefault().register(this);
        settle(5000); // the first check, at once, has reconnected already
        long quietFrom = System.currentTimeMillis();
        lastQuote = 0;
        long end = quietFrom + 70000;
        while (lastQuote == 0 && System.currentTimeMillis() < end) {
            settle(100);
        }
        assertTrue("no snapshot after a silent stream", lastQuote > 0);
        assertTrue("reconnected before 30 s of silence", lastQuote - quietFrom >= 20000);
    }
}
