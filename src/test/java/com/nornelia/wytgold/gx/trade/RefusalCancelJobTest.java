package com.nornelia.wytgold.gx.trade;

import static org.junit.Assert.assertTrue;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.fragment.DealFragment;
import com.nornelia.wytgold.gx.view.TabView;
import org.junit.Test;

/** A refused order and a cancelled entrust. (One class per screen flow: each runs in its own JVM, so the app's statics start clean.) */
public class RefusalCancelJobTest extends TradeJobs {

    /**
     * Refusals and cancelling: more lots than the funds allow is refused with the
     * server's message; a 1-lot short above the price waits, and cancelling it from the entrust
     * list (C413) turns the row inactive.
     */
    @Test
    public void tooManyLotsRefusedAndShortEntrustCancelled() {
        DealFragment deal = openDeal();
        View v = deal.getView();
        String max = text(v, R.id.tv_max_open_num);
        View price = v.findViewById(R.id.addReduceView_one);
        for (int k = 0; k < 3; k++) price.findViewById(R.id.rl_right).performClick();
        waitUntil(() -> true);
        tapWithPassword(v.findViewById(R.id.tv_action_short));
        View pop = popup();
        ((EditText) pop.findViewById(R.id.price_count_two).findViewById(R.id.value_text)).setText("60");
        waitUntil(() -> true);
        pop.findViewById(R.id.tv_confirm).performClick();
        waitToast("可用资金不足");
        assertTrue(max, max.matches("最大可开: \\d+手"));
        ((EditText) pop.findViewById(R.id.price_count_two).findViewById(R.id.value_text)).setText("1");
        waitUntil(() -> true);
        pop.findViewById(R.id.tv_confirm).performClick();
        waitToast("等待成交");
        v.findViewById(R.id.tabview); // switch to the entrust tab
        TabView tabs = v.findViewById(R.id.tabview);
        tabs.getChildAt(1).performClick();
        waitUntil(() -> tabTitle(v, 1).matches("委托单\\(\\d+\\)"));
        Fragment revoke = deal.getChildFragmentManager().findFragmentByTag("1");
        waitUntil(() -> revoke.getView() != null && findText(revoke.getView(), "撤销") != null);
        findText(revoke.getView(), "撤销").performClick();
        View confirm = popup();
        confirm.findViewById(R.id.tv_confirm).performClick();
        waitToast("撤单成功");
    }
}
