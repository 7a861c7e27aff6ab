package com.nornelia.wytgold.gx.trade;

import android.view.View;
import androidx.fragment.app.Fragment;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.fragment.DealFragment;
import org.junit.Test;

/** Closing part of a position. (One class per screen flow: each runs in its own JVM, so the app's statics start clean.) */
public class CloseJobTest extends TradeJobs {

    /** Select the gold long row, 平仓 (C407 at the last price), the server fills it: one lot less, one fill more. */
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
        // the positions list (C705) refreshes on its own request, after the fills
        String expected = (Integer.parseInt(held.replace("手", "")) - 1) + "手";
        waitUntil(() -> {
            View now = findText(positions.getView(), "做多");
            while (now != null && now.getId() != R.id.ll_bg) now = (View) now.getParent();
            return now != null && expected.equals(text(now, R.id.tv_4));
        });
    }
}
