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

/** Jobs 45-47: cloud-order agreement, take-profit and its cancelling. (One class per screen flow: each runs in its own JVM, so the app's statics start clean.) */
public class CloudOrderJobTest extends TradeJobs {

    /**
     * Jobs 45-47: on the gold long row "止盈止损" asks for the agreement (C9120, unsigned), which is
     * signed with the SMS code (C1560, C9110); then a take-profit 5 ticks over the last price for 1 lot
     * is set (C9130), shows on the row and in the cloud-order tab, and is cancelled from the row (C9140).
     */
    @Test
    public void signAgreementSetTakeProfitAndCancelIt() {
        DealFragment deal = openDeal();
        View v = deal.getView();
        Fragment positions = deal.getChildFragmentManager().findFragmentByTag("0");
        longRow(positions).performClick();
        waitUntil(() -> findText(longRow(positions), "止盈止损") != null);
        findText(longRow(positions), "止盈止损").performClick();
        waitStarted(CloudOrderSMSActivity.class);
        CloudOrderSMSActivity sms = nextStarted(deal.getActivity(), CloudOrderSMSActivity.class);
        sms.findViewById(R.id.tv_get_code).performClick();
        waitToast("发送验证码成功");
        ((EditText) sms.findViewById(R.id.et_code)).setText(StubServer.lastSmsCode("13800000001"));
        ((android.widget.CheckBox) sms.findViewById(R.id.check_protocol)).setChecked(true);
        sms.findViewById(R.id.btn_ok).performClick();
        try {
            waitStarted(CloudOrderSignSuccessActivity.class);
        } catch (AssertionError e) {
            throw new AssertionError("toast " + ShadowToast.getTextOfLatestToast());
        }

        findText(longRow(positions), "止盈止损").performClick();
        popup().findViewById(R.id.tv_confirm).performClick(); // the agreement reminder
        View cloud = popup();
        ((android.widget.CheckBox) cloud.findViewById(R.id.cb_up_to)).setChecked(true);
        for (int k = 0; k < 5; k++) cloud.findViewById(R.id.price_count_one).findViewById(R.id.rl_right).performClick();
        waitUntil(() -> true);
        cloud.findViewById(R.id.tv_sava).performClick();
        try {
            waitUntil(() -> tabTitle(v, 3).equals("止盈止损(1)") && findText(longRow(positions), "撤销") != null);
        } catch (AssertionError e) {
            throw new AssertionError("toast " + ShadowToast.getTextOfLatestToast() + " tab " + tabTitle(v, 3));
        }
        String high = text(longRow(positions), R.id.tv_cloud_high);
        assertEquals("止盈价：" + String.format(java.util.Locale.ROOT, "%.2f", StubServer.lastPrice(AU) + 0.05), high);

        findText(longRow(positions), "撤销").performClick();
        popup().findViewById(R.id.tv_confirm).performClick();
        waitToast("撤销成功");
        waitUntil(() -> findText(longRow(positions), "撤销") == null);
    }
}
