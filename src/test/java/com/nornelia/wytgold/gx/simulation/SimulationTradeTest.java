/*
 * Drives one simulated trade through the screens: a tap on the simulation entry yields the intent
 * for the tab activity, a long order is confirmed from the deal page's popup, and the order is
 * then found in the entrust list and revoked. Each step waits on the state the step before
 * produces, so they must run in this order: a priced market before the screen is built, loaded
 * assets before the order, a listed entrust before the revoke.
 */
package com.nornelia.wytgold.gx.simulation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.activity.mvvm.SimulationTabActivity;
import com.nornelia.wytgold.gx.fragment.MNRevokeDealFragment;
import com.nornelia.wytgold.gx.fragment.SimulationDealFragment;
import com.nornelia.wytgold.gx.manage.market.MarketManager;
import com.nornelia.wytgold.gx.stub.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SimulationTradeTest extends SimulationAppTest {

    /**
     * A registered user enters simulation, orders a long (C405) that the market
     * has moved away from, finds it among the simulated entrusts (C803) and revokes it (C413).
     */
    @Test
    public void registeredUserOrdersAndSeesEntrust() {
        // The returned intent is the one the tap started, and the activity is later built from it,
        // so its "pos" extra of 1 carries into the screen.
        Intent next = tapSimulationIcon("13800000001", "abc12345");
        assertStarted(SimulationTabActivity.class, next);
        assertEquals(1, next.getIntExtra("pos", 0));
        // getMarket is called twice because the first check only proves the entry exists; the
        // activity is built only once a positive last price is there to price the order.
        waitUntil(() -> MarketManager.getInstance().getMarket("Au(T+D)") != null
                && MarketManager.getInstance().getMarket("Au(T+D)").last > 0);
        SimulationTabActivity tab = Robolectric.buildActivity(SimulationTabActivity.class, next).setup().get();
        SimulationDealFragment deal = fragment(tab, SimulationDealFragment.class);
        View page = deal.getView();
        // "--" is what the assets field shows before the funds arrive; tapping the long button
        // earlier would order against an empty page.
        waitUntil(() -> !page.<TextView>findViewById(R.id.tv_available_assets).getText().toString().contains("--"));

        page.findViewById(R.id.tv_action_long).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The quote is raised by one between opening and confirming the order, so the market has
        // moved off the order price and the entrust can still be revoked later.
        StubServer.pushQuote("Au(T+D)", StubServer.lastPrice("Au(T+D)") + 1);
        pop.getContentView().findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> !pop.isShowing());

        MNRevokeDealFragment entrusts = fragment(tab, MNRevokeDealFragment.class);
        ((ViewGroup) page.findViewById(R.id.tabview)).getChildAt(1).performClick();
        RecyclerView rv = entrusts.getView().findViewById(R.id.rv_list);
        // The reported status shows the row has landed; only then are the contract name and the
        // count of one in the tab title checked.
        waitUntil(() -> withText(rv, "已报入") != null);
        assertTrue(withText(rv, "Au(T+D)") != null);
        assertTrue(withText(page, "委托单(1)") != null);

        // The revoke button opens a confirmation popup, and only its confirm sends the revoke that
        // turns the row's status to revoked.
        withText(rv, "撤销").performClick();
        PopupWindow revoke = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        revoke.getContentView().findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> withText(rv, "已撤销") != null);
    }
}
