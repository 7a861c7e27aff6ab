package com.nornelia.wytgold.gx.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.nornelia.wytgold.gx.AppTest;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.activity.CloudOrderSMSActivity;
import com.nornelia.wytgold.gx.activity.CloudOrderSignSuccessActivity;
import com.nornelia.wytgold.gx.activity.MainActivity;
import com.nornelia.wytgold.gx.activity.HistoryInfoQueryActivity;
import com.nornelia.wytgold.gx.base.CommonWebViewActivity;
import com.nornelia.wytgold.gx.fragment.PositionInfoFragment;
import com.brilaria.globals.CurrentUser;
import com.nornelia.wytgold.gx.fragment.DealFragment;
import com.nornelia.wytgold.gx.fragment.main.TabDealFragment;
import com.nornelia.wytgold.gx.stub.StubServer;
import com.nornelia.wytgold.gx.view.TabView;
import com.google.android.material.tabs.TabLayout;
import com.nornelia.wytgold.gx.base.MyApplication;
import static org.robolectric.Shadows.shadowOf;
import org.robolectric.RuntimeEnvironment;
import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 41: closing part of a position. (One class per screen flow: each runs in its own JVM, so the app's statics start clean.) */
public class CloseJobTest extends TradeJobs {

    /** Job 41: select the gold long row, 平仓 (C407 at the last price), the server fills it: one lot less, one fill more. */
    @Test
    public void closeOneLotOfTheLongPosition() {
        DealFragment deal = openDeal();
        View v = deal.getView();
        Fragment positions = deal.getChildFragmentManager().findFragmentByTag("0");
        waitUntil(() -> positions.getView() != null && findText(positions.getView(), "做多") != null);
        View row = findText(positions.getView(), "做多");
        while (row.getId() != R.id.ll_bg) row = (View) row.getParent();
        View r = row;
        String held = text(r, R.id.tv_4);
        String fills = tabTitle(v, 2);
        r.performClick();
        waitUntil(() -> v.findViewById(R.id.tv_action_close).isEnabled());
        tapWithPassword(v.findViewById(R.id.tv_action_close));
        View pop = popup();
        pop.findViewById(R.id.tv_confirm).performClick();
        waitToast("已成交");
        waitUntil(() -> !tabTitle(v, 2).equals(fills));
        View now = findText(positions.getView(), "做多");
        while (now.getId() != R.id.ll_bg) now = (View) now.getParent();
        assertEquals((Integer.parseInt(held.replace("手", "")) - 1) + "手", text(now, R.id.tv_4));
    }
}
