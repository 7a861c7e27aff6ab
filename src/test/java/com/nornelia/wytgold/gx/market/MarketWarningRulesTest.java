package com.nornelia.wytgold.gx.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.nornelia.wytgold.gx.manage.market.MarketManager;
import com.nornelia.wytgold.gx.stub.StubServer;
import com.nornelia.wytgold.gx.vm.MarketWarningViewModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** MarketWarningViewModel's alert price rules against the stand-in's 106150. */
public class MarketWarningRulesTest extends MarketAppTest {

    private static MarketWarningViewModel model(String code) {
        MarketWarningViewModel vm = new MarketWarningViewModel(RuntimeEnvironment.getApplication());
        vm.marketBean.setValue(MarketManager.getInstance().getMarket(code));
        return vm;
    }

    private static void save(MarketWarningViewModel vm, boolean up, String upPrice, boolean down, String downPrice) {
        ShadowToast.reset();
        vm.upSwitch.setValue(up);
        vm.warnPriceUp.setValue(upPrice);
        vm.downSwitch.setValue(down);
        vm.warnPriceDown.setValue(downPrice);
        vm.onClickSavaSetting.execute();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
    }

    /** A fresh model's query; the reply changes nothing when no alert applies, so it is given time to land. */
    private static MarketWarningViewModel query(String code) {
        MarketWarningViewModel vm = model(code);
        vm.queryMarketSetting();
        settle(1500);
        return vm;
    }

    @Test
    public void switchesAndPricesDecideWhatIsSavedAndShown() {
        logIn("13800000001", "abc12345");
        waitForQuote("Au(T+D)");
        waitForQuote("Ag(T+D)");
        double au = StubServer.lastPrice("Au(T+D)");

        // both on: both come back with their switches on; another instrument's alerts stay out
        save(model("Au(T+D)"), true, String.valueOf((int) au + 50), true, String.valueOf((int) au - 50));
        save(model("Ag(T+D)"), true, "9999", false, "");
        MarketWarningViewModel both = query("Au(T+D)");
        waitUntil(() -> both.warnPriceDown.getValue() != null && both.warnPriceUp.getValue() != null);
        assertEquals((int) au + 50, Double.parseDouble(both.warnPriceUp.getValue()), 0);
        assertEquals((int) au - 50, Double.parseDouble(both.warnPriceDown.getValue()), 0);
        assertTrue(both.upSwitch.getValue());
        assertTrue(both.downSwitch.getValue());

        // an alert that has fired is shown with its switch off
        StubServer.pushQuote("Au(T+D)", (int) au + 60);
        MarketWarningViewModel fired = query("Au(T+D)");
        waitUntil(() -> fired.warnPriceDown.getValue() != null && fired.warnPriceUp.getValue() != null);
        assertFalse(fired.upSwitch.getValue());
        assertTrue(fired.downSwitch.getValue());

        // a price typed under a switch that is off, or a switch on without a price, saves no alert
        save(model("Au(T+D)"), false, String.valueOf((int) au + 70), true, "");
        MarketWarningViewModel none = query("Au(T+D)");
        assertNull(none.warnPriceUp.getValue());
        assertNull(none.warnPriceDown.getValue());
        assertFalse(none.upSwitch.getValue());
        assertFalse(none.downSwitch.getValue());
    }
}
