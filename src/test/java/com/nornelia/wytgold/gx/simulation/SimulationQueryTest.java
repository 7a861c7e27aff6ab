/*
 * Carries a seeded simulated position from close to query history. The test enters simulation,
 * waits for an mAu(T+D) quote, and builds SimulationTabActivity from the started intent. It
 * selects the first position row in MNPositionDealNewFragment's list and closes it through
 * SimulationDealFragment's close button and the confirmation popup. It then returns to tab 0,
 * opens the history query screen and expects mAu(T+D) in today's fills, the fill history and the
 * entrust history. Every list is checked by waiting for the instrument text, since each fills from
 * its own server reply.
 */
package com.nornelia.wytgold.gx.simulation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.activity.SimulationQueryActivity;
import com.nornelia.wytgold.gx.activity.mvvm.SimulationTabActivity;
import com.nornelia.wytgold.gx.fragment.MNPositionDealNewFragment;
import com.nornelia.wytgold.gx.fragment.SimulationDealFragment;
import com.nornelia.wytgold.gx.fragment.SimulationQueryHisBargainListFragment;
import com.nornelia.wytgold.gx.fragment.SimulationQueryHisEntrustListFragment;
import com.nornelia.wytgold.gx.fragment.SimulationQueryTodayBargainListFragment;
import com.nornelia.wytgold.gx.manage.market.MarketManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SimulationQueryTest extends SimulationAppTest {

    /**
     * The seeded simulated long (C705) is closed (C407), then the query screen
     * lists the fill today (C804), in the fill history (C810) and the entrust history (C809).
     */
    @Test
    public void closedPositionShowsInTodayFillsAndHistory() {
        Intent next = tapSimulationIcon("13800000001", "abc12345");
        // The close is tried only once mAu(T+D) has a positive last price from the quote stream.
        waitUntil(() -> MarketManager.getInstance().getMarket("mAu(T+D)") != null
                && MarketManager.getInstance().getMarket("mAu(T+D)").last > 0);
        SimulationTabActivity tab = Robolectric.buildActivity(SimulationTabActivity.class, next).setup().get();
        View page = fragment(tab, SimulationDealFragment.class).getView();
        RecyclerView positions = fragment(tab, MNPositionDealNewFragment.class).getView().findViewById(R.id.rv_list);
        // The first position row sits at child 1, so the list needs at least two children before
        // it is tapped.
        waitUntil(() -> positions.getChildCount() > 1);
        positions.getChildAt(1).findViewById(R.id.ll_bg).performClick();
        // The close button is expected to become enabled once a position row is selected.
        assertTrue(page.findViewById(R.id.tv_action_close).isEnabled());
        page.findViewById(R.id.tv_action_close).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The confirmation popup must name the selected instrument before it is confirmed.
        assertEquals("mAu(T+D)", ((TextView) pop.getContentView().findViewById(R.id.tv_instId)).getText().toString());
        pop.getContentView().findViewById(R.id.tv_confirm).performClick();
        // The popup closing is taken as the sign that the close order went through.
        waitUntil(() -> !pop.isShowing());

        ((TabLayout) tab.findViewById(R.id.tab_layout)).getTabAt(0).view.performClick();
        // Clears earlier starts so the next one read is the query screen opened by the row tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ((View) withText(tab.getWindow().getDecorView(), "历史信息查询").getParent()).performClick();
        SimulationQueryActivity query = nextStarted(tab, SimulationQueryActivity.class);
        RecyclerView today = fragment(query, SimulationQueryTodayBargainListFragment.class).getView().findViewById(R.id.rv_list);
        // Tab 0 of the query screen lists today's fills, which must include the instrument that
        // was just closed.
        waitUntil(() -> withText(today, "mAu(T+D)") != null);

        ((TabLayout) query.findViewById(R.id.tab_layout)).getTabAt(1).view.performClick();
        View fills = fragment(query, SimulationQueryHisBargainListFragment.class).getView();
        // The history lists load after a date range is chosen, here the one-week range.
        withText(fills, "近一周").performClick();
        waitUntil(() -> withText(fills, "mAu(T+D)") != null);
        ((TabLayout) query.findViewById(R.id.tab_layout)).getTabAt(2).view.performClick();
        View history = fragment(query, SimulationQueryHisEntrustListFragment.class).getView();
        withText(history, "近一周").performClick();
        waitUntil(() -> withText(history, "mAu(T+D)") != null);
    }
}
