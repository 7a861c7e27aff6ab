/*
 * Enters simulation from the home screen, builds SimulationTabActivity from the intent the tap
 * started, and checks the asset tab's SimulationAssetFragment. Values are read by position, as the
 * second child of a label's parent, so the layout's label-then-value order is part of what is
 * checked. The fragment must show the simulation account's funds and user id. Tapping the
 * total-equity row hides the amounts and records that in preferences. Three rows must start their
 * query, day-statement and deferral pages. Started activities are cleared before the row taps, so
 * each read returns the tap just made.
 */
package com.nornelia.wytgold.gx.simulation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.activity.SimulationQueryActivity;
import com.nornelia.wytgold.gx.activity.mvvm.SimulationTabActivity;
import com.nornelia.wytgold.gx.base.CommonWebViewActivity;
import com.nornelia.wytgold.gx.config.AppConstant;
import com.nornelia.wytgold.gx.config.url.Api;
import com.nornelia.wytgold.gx.fragment.mvvm.SimulationAssetFragment;
import com.nornelia.wytgold.gx.utils.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SimulationAssetTest extends SimulationAppTest {

    /** The simulated assets show the simulation account's C110 funds, hide them, and open history, day statement and deferral pages. */
    @Test
    public void simulatedAssetsShowHideAndOpenPages() {
        // The returned intent is the one the home icon started, and it is passed on so the tab
        // screen gets the same extras.
        Intent next = tapSimulationIcon("13800000001", "abc12345");
        SimulationTabActivity tab = Robolectric.buildActivity(SimulationTabActivity.class, next).setup().get();
        TabLayout tabs = tab.findViewById(R.id.tab_layout);
        tabs.getTabAt(0).view.performClick();
        SimulationAssetFragment asset = fragment(tab, SimulationAssetFragment.class);
        View page = asset.getView();
        // The value TextView is child 1 of the label's parent, and it stays empty until the C110
        // answer arrives.
        TextView canUse = (TextView) ((ViewGroup) withText(page, "可用于交易资金").getParent()).getChildAt(1);
        waitUntil(() -> canUse.getText().length() > 0);
        // the simulation account's funds (1,000,000), not the real account's (500,000)
        assertEquals("1,000,000.00", ((TextView) page.findViewById(R.id.tv_money)).getText().toString());
        // The account field shows SimulationCurrentUser.user_id, not the real user's id.
        assertEquals(SimulationCurrentUser.user_id, ((TextView) page.findViewById(R.id.tv_gess_act)).getText().toString());

        ((ViewGroup) withText(page, "模拟总权益(元)").getParent()).getChildAt(1).performClick();
        // Runs the work posted to the main looper so the hidden text is applied before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        String hidden = tab.getString(R.string.money_hide);
        assertEquals(hidden, canUse.getText().toString());
        // The false default only applies to a missing key, so true proves the hide state was
        // written.
        assertTrue(SPUtil.getBoolean(tab, AppConstant.SP.SIMULATION_MONEY_HIDE_KEY, false));

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ((View) withText(page, "历史信息查询").getParent()).performClick();
        assertStarted(SimulationQueryActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ((View) withText(page, "模拟日结单").getParent()).performClick();
        Intent day = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertStarted(CommonWebViewActivity.class, day);
        // The day statement URL is built from URL_DAY_ORDER with the simulation user id, the
        // simulation session id, an empty string and "2", in that order.
        assertEquals(String.format(Api.URL_DAY_ORDER, SimulationCurrentUser.user_id, SimulationCurrentUser.session_id, "", "2"),
                day.getStringExtra("URL"));
        ((View) withText(page, "递延方向").getParent()).performClick();
        // The deferral page opens URL_DEFERRED as it is, with no formatting.
        assertEquals(Api.URL_DEFERRED, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("URL"));
    }
}
