package com.nornelia.wytgold.gx.trade;

import android.view.View;
import androidx.fragment.app.Fragment;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.activity.HistoryInfoQueryActivity;
import com.nornelia.wytgold.gx.fragment.PositionInfoFragment;
import com.nornelia.wytgold.gx.fragment.main.TabDealFragment;
import com.nornelia.wytgold.gx.stub.StubServer;
import com.google.android.material.tabs.TabLayout;
import org.junit.Test;

/** The asset page and the history query. (One class per screen flow: each runs in its own JVM, so the app's statics start clean.) */
public class AssetJobsTest extends TradeJobs {

    /** The asset page shows the C110 funds, recomputes the floating P/L on a tick and hides amounts. */
    @Test
    public void assetPageFloatsOnTicksAndHides() {
        TabDealFragment tab = openTradeTab();
        View a = tab.getView();
        try {
            waitUntil(() -> text(a, R.id.tv_money).matches(".*[1-9].*") && text(a, R.id.tv_fu).matches(".*[1-9].*"));
        } catch (AssertionError e) {
            throw new AssertionError("money " + text(a, R.id.tv_money) + " floating " + text(a, R.id.tv_fu));
        }
        String fu = text(a, R.id.tv_fu);
        StubServer.pushQuote(AU, StubServer.lastPrice(AU) + 1);
        try {
            waitUntil(() -> !text(a, R.id.tv_fu).equals(fu));
        } catch (AssertionError e) {
            throw new AssertionError("floating stayed " + fu);
        }
        View help = a.findViewById(R.id.icon_explain);
        android.view.ViewGroup bar = (android.view.ViewGroup) help.getParent();
        bar.getChildAt(bar.indexOfChild(help) - 1).performClick(); // the eye
        waitUntil(() -> text(a, R.id.tv_money).equals(a.getResources().getString(R.string.money_hide)));
    }

    /** 历史信息查询 lists today's positions (C705), and the 一周 filter asks C808 for the week before (yesterday at the latest). */
    @Test
    public void historyQueryTodayThenLastWeek() {
        TabDealFragment tab = openTradeTab();
        clickableAround(findText(tab.getView(), "历史信息查询")).performClick();
        HistoryInfoQueryActivity history = nextStarted(tab.getActivity(), HistoryInfoQueryActivity.class);
        first(history.getWindow().getDecorView(), TabLayout.class).getTabAt(2).select();
        waitUntil(() -> true);
        PositionInfoFragment today = null;
        for (Fragment f : history.getSupportFragmentManager().getFragments()) {
            if (f instanceof PositionInfoFragment) today = (PositionInfoFragment) f;
        }
        PositionInfoFragment p = today;
        try {
            waitUntil(() -> findText(p.getView(), "Au(T+D)") != null || findText(p.getView(), "黄金延期") != null);
        } catch (AssertionError e) {
            throw new AssertionError("rows " + p.rvList.getAdapter().getItemCount());
        }
        history.findViewById(R.id.iv_filter).performClick();
        View filter = popup();
        filter.findViewById(R.id.tv_week).performClick();
        filter.findViewById(R.id.tv_filter).performClick();
        // the stand-in keeps position history from today only, so the past week is empty
        waitUntil(() -> findText(p.getView(), "Au(T+D)") == null && findText(p.getView(), "黄金延期") == null);
    }
}
