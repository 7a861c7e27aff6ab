package com.nornelia.wytgold.gx.trade;

import static org.junit.Assert.assertEquals;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.fragment.DealFragment;
import com.nornelia.wytgold.gx.stub.StubServer;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Cloud-order agreement, take-profit and its cancelling. (One class per screen flow: each runs in its own JVM, so the app's statics start clean.) */
public class CloudOrderJobTest extends TradeJobs {

    /**
     * On the gold long row "止盈止损" asks for the agreement (C9120, unsigned), which is
     * signed with the SMS code (C1560, C9110); then a take-profit 5 ticks over the last price for 1 lot
     * is set (C9130), shows on the row and in the cloud-order tab, and is cancelled from the row (C9140).
     */
    @Test
    public void signAgreementSetTakeProfitAndCancelIt() {
        DealFragment deal = openDeal();
        View v = deal.getView();
        Fragment positions = deal.getChildFragmentManager().findFragmentByTag("0");
        signAgreement(deal, positions);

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
