package com.nornelia.wytgold.gx.simulation;

import static org.junit.Assert.assertEquals;

import com.nornelia.wytgold.gx.bean.PositionTransBean;
import com.nornelia.wytgold.gx.config.DealType;
import com.nornelia.wytgold.gx.manage.SimulationTradeFareManager;

import org.junit.Test;

import java.util.Arrays;

/**
 * SimulationTradeFareManager's arithmetic on the rates the simulation C702 gives after entering
 * simulation (stand-in data: Au(T+D) 105 0.09 + 103 0.00035/0.00015, 125 0.0001, 104 0.0002).
 */
public class SimulationFareTest extends SimulationAppTest {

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
        tapSimulationIcon("13800000001", "abc12345");
        SimulationTradeFareManager fares = SimulationTradeFareManager.getInstance();
        waitUntil(() -> {
            try {
                return "9.05%".equals(fares.getFraeValue("Au(T+D)", DealType.BUY));
            } catch (RuntimeException notYet) {
                return false;
            }
        });
        // 105 feeds buy and margin, 103 buy and sell, 125 sell only, 104 close
        assertEquals("0.06%", fares.getFraeValue("Au(T+D)", DealType.SELL));
        assertEquals("0.02%", fares.getFraeValue("Au(T+D)", DealType.CLOSE));
        assertEquals("9.00%", fares.getMarginFraeValue("Au(T+D)"));

        // rate x lots x price x unit (Au unit 1000, mAu 100); the notional has no rate
        assertEquals("81450.00", fares.getFraeFee("Au(T+D)", DealType.BUY, 2, 450));
        assertEquals("135000.00", fares.getFee("mAu(T+D)", 3, 450));
        // whole lots: 100000 / (0.0905 x 450 x 1000 = 40725) = 2
        assertEquals(2, fares.getMaxCount("Au(T+D)", DealType.BUY, 450, 100000));

        // gold margins net across Au and mAu: long mAu 5 @ 449.80 (20241), short Au 1 @ 450 (40500)
        fares.setPositionList(Arrays.asList(position("mAu(T+D)", DealType.BUY, 449.80, 5),
                position("Au(T+D)", DealType.SELL, 450, 1)));
        assertEquals("20241.00", fares.getMarginFraeFee("Au(T+D)", 1, 450, DealType.BUY));
        assertEquals("0.00", fares.getMarginFraeFee("mAu(T+D)", 1, 400, DealType.BUY));
        assertEquals("40500.00", fares.getMarginFraeFee("Au(T+D)", 1, 450, DealType.SELL));
        // silver has its own pool, empty here
        assertEquals("583", fares.getMarginFraeFee("Ag(T+D)", 1, 5300, DealType.BUY));
        fares.setPositionList(null);
        assertEquals("40500.00", fares.getMarginFraeFee("Au(T+D)", 1, 450, DealType.BUY));
    }
}
