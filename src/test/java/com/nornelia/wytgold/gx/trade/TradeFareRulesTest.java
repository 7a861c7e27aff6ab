package com.nornelia.wytgold.gx.trade;

import static org.junit.Assert.assertEquals;

import com.nornelia.wytgold.gx.bean.PositionTransBean;
import com.nornelia.wytgold.gx.config.DealType;
import com.nornelia.wytgold.gx.manage.TradeFareManager;

import org.junit.Test;

import java.util.Arrays;

/**
 * TradeFareManager's arithmetic on the rates the real-trading C702 gives after login (stand-in
 * data: Ag(T+D) 105 0.11 + 103 0.00035/0.00015, 125 0.0001, 104 0.0002; NYAuTN06 105 0.08 +
 * 103 0.0003/0.0001, no 104; NYAuTN12 105 0.08).
 */
public class TradeFareRulesTest extends TradeJobs {

    private static PositionTransBean position(String code, DealType type, double price, int lots) {
        PositionTransBean p = new PositionTransBean();
        p.prod_code = code;
        p.type = type;
        p.open_avg_price = price;
        p.curr_amt = lots;
        return p;
    }

    @Test
    public void ratesFeesLotsAndNettedMargin() {
        openTradeTab(); // the app after a password login with an opened account
        TradeFareManager fares = TradeFareManager.getInstance();
        waitUntil(() -> {
            try {
                return "11.05%".equals(fares.getFraeValue("Ag(T+D)", DealType.BUY));
            } catch (RuntimeException notYet) {
                return false;
            }
        });
        // both lists add up per code: 105 into buy and margin, 103 buy and sell, 125 sell, 104 close
        assertEquals("0.06%", fares.getFraeValue("Ag(T+D)", DealType.SELL));
        assertEquals("0.02%", fares.getFraeValue("Ag(T+D)", DealType.CLOSE));
        assertEquals("11.00%", fares.getMarginFraeValue("Ag(T+D)"));
        assertEquals("8.04%", fares.getFraeValue("NYAuTN06", DealType.BUY));
        assertEquals("0.04%", fares.getFraeValue("NYAuTN06", DealType.SELL));
        assertEquals("0.00%", fares.getFraeValue("NYAuTN06", DealType.CLOSE));

        // rate x price x lots x unit (Ag unit 1, no decimals; NYAuTN06 unit 100)
        assertEquals("1326", fares.getFraeFee("Ag(T+D)", DealType.BUY, 6000, 2));
        assertEquals("36.16", fares.getFraeFee("NYAuTN06", DealType.SELL, 452, 2));
        assertEquals("17400", fares.getFee("Ag(T+D)", 5800, 3));
        // whole lots the money pays the fee of: 10000 / (0.0804 x 450 x 100 = 3618) = 2; 100 / 3 = 33
        assertEquals(2, fares.getMaxCount("NYAuTN06", DealType.BUY, 450, 10000));
        assertEquals(33, fares.getMaxCount("Ag(T+D)", DealType.SELL, 5000, 100));

        // silver: long 2 @ 5800 (1276) against short 1 @ 5900 (649); gold: short NYAuTN12 2 @ 455 (7280)
        fares.setPositionList(Arrays.asList(position("Ag(T+D)", DealType.BUY, 5800, 2),
                position("Ag(T+D)", DealType.SELL, 5900, 1), position("NYAuTN12", DealType.SELL, 455, 2)));
        assertEquals("33", fares.getMarginFraeFee("Ag(T+D)", 6000, 1, DealType.SELL)); // 649 + 660 - 1276
        assertEquals("0", fares.getMarginFraeFee("Ag(T+D)", 5000, 1, DealType.SELL)); // 649 + 550 <= 1276
        assertEquals("660", fares.getMarginFraeFee("Ag(T+D)", 6000, 1, DealType.BUY)); // the larger side pays in full
        assertEquals("0.00", fares.getMarginFraeFee("mAu(T+D)", 450, 1, DealType.BUY)); // 4050 <= 7280 short
        assertEquals("33220.00", fares.getMarginFraeFee("Au(T+D)", 450, 1, DealType.BUY)); // 40500 - 7280
        fares.setPositionList(null);
        assertEquals("40500.00", fares.getMarginFraeFee("Au(T+D)", 450, 1, DealType.BUY));
    }
}
