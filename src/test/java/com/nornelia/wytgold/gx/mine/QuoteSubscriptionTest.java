package com.nornelia.wytgold.gx.mine;

import static org.junit.Assert.assertEquals;

import com.nornelia.wytgold.gx.AppTest;
import com.nornelia.wytgold.gx.manage.market.MarketManager;
import com.nornelia.wytgold.gx.stub.StubServer;

import org.junit.Test;

/** Once the quote stream connects, the app subscribes (10611) and keeps each pushed quote. */
public class QuoteSubscriptionTest extends AppTest {

    @Test
    public void subscribedQuotesArrive() {
        // the subscription's snapshot fills the placeholders the manager starts with
        waitUntil(() -> MarketManager.getInstance().getMarket("Au(T+D)").last > 0
                && MarketManager.getInstance().getMarket("XAU").last > 0);
        StubServer.pushQuote("Au(T+D)", 461.23);
        waitUntil(() -> MarketManager.getInstance().getMarket("Au(T+D)").last == 461.23);
        assertEquals(461.23, StubServer.lastPrice("Au(T+D)"), 0.001);
    }
}
