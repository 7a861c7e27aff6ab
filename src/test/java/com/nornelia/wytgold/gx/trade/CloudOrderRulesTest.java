package com.nornelia.wytgold.gx.trade;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.fragment.DealFragment;
import com.nornelia.wytgold.gx.manage.market.MarketManager;

import org.junit.Test;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/** The cloud-order popup of a long gold row: prices within ±10 % of last, validity 0/6/13 days on (one more from 15:30). */
public class CloudOrderRulesTest extends TradeJobs {

    private static String fmt(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    @Test
    public void priceBoundsAndValidityDates() {
        DealFragment deal = openDeal();
        Fragment positions = deal.getChildFragmentManager().findFragmentByTag("0");
        signAgreement(deal, positions);

        findText(longRow(positions), "止盈止损").performClick();
        popup().findViewById(R.id.tv_confirm).performClick(); // the agreement reminder
        View cloud = popup();
        double last = MarketManager.getInstance().getMarket(AU).last;
        // a long takes profit between last and last + 10 %, stops loss between last - 10 % and last
        assertEquals("设置范围：" + fmt(last) + "~" + fmt(last * 1.1), text(cloud, R.id.tv_up_range));
        assertEquals("设置范围：" + fmt(last * 0.9) + "~" + fmt(last), text(cloud, R.id.tv_down_range));
        EditText profit = cloud.findViewById(R.id.price_count_one).findViewById(R.id.value_text);
        EditText loss = cloud.findViewById(R.id.price_count_two).findViewById(R.id.value_text);
        profit.setText("999");
        long typed = System.currentTimeMillis() + 400;
        waitUntil(() -> System.currentTimeMillis() > typed);
        assertEquals(fmt(last * 1.1), profit.getText().toString());
        loss.setText("1");
        cloud.findViewById(R.id.price_count_two).findViewById(R.id.rl_left).performClick();
        assertEquals(fmt(last * 0.9), loss.getText().toString());

        // validity choices end at 16:00 of today, +6 and +13 days, each a day later from 15:30
        LocalDate from = LocalDate.now().plusDays(LocalTime.now().isBefore(LocalTime.of(15, 30)) ? 0 : 1);
        DateTimeFormatter md = DateTimeFormatter.ofPattern("MM/dd");
        assertEquals(from.format(md) + " 16:00", text(cloud, R.id.tv_1));
        assertEquals(from.plusDays(6).format(md) + " 16:00", text(cloud, R.id.tv_2));
        assertEquals(from.plusDays(13).format(md) + " 16:00", text(cloud, R.id.tv_3));
        // the saved order carries the chosen date, shown on its row of the cloud-order tab
        cloud.findViewById(R.id.ll_3).performClick();
        ((CheckBox) cloud.findViewById(R.id.cb_up_to)).setChecked(true);
        cloud.findViewById(R.id.tv_sava).performClick();
        String row = "16:00\n" + from.plusDays(13).format(md);
        View v = deal.getView();
        waitUntil(() -> tabTitle(v, 3).equals("止盈止损(1)"));
        ((com.nornelia.wytgold.gx.view.TabView) v.findViewById(R.id.tabview)).getChildAt(3).performClick();
        waitUntil(() -> withText(v, row) != null);
    }
}
