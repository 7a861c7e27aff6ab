/*
 * Checks that TradeParseUtils maps positional reply rows onto bean fields. Each test builds a
 * single hand-written row, parses it and reads field by field, so a column shift in a parser shows
 * up as a wrong value. Numbers arrive either as strings or as boxed values, as the rows below mix
 * them.
 */
package com.nornelia.wytgold.gx.trade;

import static org.junit.Assert.assertEquals;

import com.nornelia.wytgold.gx.bean.BusinessInfoBean;
import com.nornelia.wytgold.gx.bean.FareBean;
import com.nornelia.wytgold.gx.bean.MatchFlowBean;
import com.nornelia.wytgold.gx.bean.PositionBean;
import com.nornelia.wytgold.gx.utils.TradeParseUtils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** TradeParseUtils reads the trading replies' rows by column position. */
public class TradeParseRulesTest {

    /**
     * Wraps the columns as the one row of a singleton list, which is the List<ArrayList> shape the
     * parse methods take. The raw ArrayList lets strings and numbers sit side by side, and each
     * test reads only get(0).
     */
    private static List<ArrayList> rows(Object... cols) {
        return Collections.singletonList(new ArrayList<>(Arrays.asList(cols)));
    }

    /** C803 (27 columns, exch_date last) and C809 (26, exch_date second, no accept_time) give the same entrust. */
    @Test
    public void entrustRowsC803AndC809() {
        // In this C803 row, order_no is column 1, local_order_no 3, exch_type 4, prod_code 6,
        // entr_price 7, entr_amount 8, remain_amount 9, froz_margin 14, entr_stat 18, accept_time
        // 20, e_exch_time 22, rsp_msg 25 and exch_date 26.
        BusinessInfoBean a = TradeParseUtils.parseC803(rows("1001", "E1", "S1", "L1", "4041", "02", "Au(T+D)", "449.50", "2", "1",
                "0", "0", "b", "899000.00", "81000.00", "0.00", "0", "", "p", "0", "101500", "03", "101501", "", "", "已报入", "20261217")).get(0);
        // Inserting the date at column 1 pushes every field through entr_stat one place right
        // (froz_margin 15, entr_stat 19). Dropping accept_time brings them back, so e_exch_time
        // stays at 22 and rsp_msg at 25, as in C803.
        BusinessInfoBean b = TradeParseUtils.parseC809(rows("1001", "20261217", "E1", "S1", "L1", "4041", "02", "Au(T+D)", "449.50", "2",
                "1", "0", "0", "b", "899000.00", "81000.00", "0.00", "0", "", "p", "0", "03", "101501", "", "", "已报入")).get(0);
        // The same assertions on both beans prove that the two layouts fill the same fields.
        for (BusinessInfoBean x : Arrays.asList(a, b)) {
            assertEquals("E1", x.order_no);
            assertEquals("L1", x.local_order_no);
            assertEquals("4041", x.exch_type);
            assertEquals("Au(T+D)", x.prod_code);
            assertEquals(449.5, x.entr_price, 0);
            assertEquals(2, x.entr_amount);
            assertEquals(1, x.remain_amount);
            assertEquals("0", x.offset_flag);
            assertEquals(81000.0, x.froz_margin, 0);
            assertEquals("p", x.entr_stat);
            assertEquals("101501", x.e_exch_time);
            assertEquals("已报入", x.rsp_msg);
        }
        // Only C803 carries accept_time, so it is checked on a alone.
        assertEquals("20261217", a.exch_date);
        assertEquals("101500", a.accept_time);
        assertEquals("20261217", b.exch_date);
    }

    /** C804/C810 fills (21 columns), C702 fee rows (7) and C808 daily positions (25). */
    @Test
    public void fillFeeAndPositionRows() {
        // In this C804 row, match_no is column 1, exch_type 5, match_price 9, match_amount 10, bs
        // 11, b_exch_fare 15, m_exch_fare 16, cov_surplus 19 and term_type 20.
        MatchFlowBean m = TradeParseUtils.parseC804(rows("1001", "M1", "E1", "L1", "02", "4043", "20261217", "101502", "Au(T+D)",
                "451.20", "1", "s", "1", "0", "451200.00", "157.92", "112.80", "0.00", "0.00", "2700.00", "03")).get(0);
        assertEquals("M1", m.match_no);
        assertEquals("4043", m.exch_type);
        assertEquals(451.2, m.match_price, 0);
        assertEquals(1, m.match_amount);
        assertEquals("s", m.bs);
        assertEquals(157.92, m.b_exch_fare, 0);
        assertEquals(112.8, m.m_exch_fare, 0);
        assertEquals(2700.0, m.cov_surplus, 0);
        assertEquals("03", m.term_type);

        // fare_value is given as a Double, not a string, and lands from column 6; fare_type_id
        // comes from column 2.
        FareBean f = TradeParseUtils.parseC702(rows("Au(T+D)", "黄金延期", "105", "开仓保证金", "1", "按成交金额比例", 0.09)).get(0);
        assertEquals("Au(T+D)", f.prod_code);
        assertEquals("105", f.fare_type_id);
        assertEquals(0.09, f.fare_value, 0);

        // The amounts are Integers. The four trailing strings are the long and short open and
        // position average prices.
        PositionBean p = TradeParseUtils.parseC808(rows("1001", "20261216", "Au(T+D)", 2, 0, 3, 1, 2, 1, 1, 1, 1, 0, 0, 0,
                0, 0, 0, 0, 0, 0, "448.50", "5830.00", "448.60", "5830.10")).get(0);
        assertEquals("20261216", p.exch_date);
        assertEquals(2, p.last_long_amt);
        assertEquals(3, p.curr_long_amt);
        assertEquals(1, p.curr_short_amt);
        assertEquals(2, p.curr_long_can_use);
        assertEquals(1, p.cov_long_froz_amt);
        assertEquals(448.5, p.long_open_avg_price, 0);
        assertEquals(5830.0, p.short_open_avg_price, 0);
        // The position averages stay strings with their formatting ("448.60"), while the open
        // averages at 464 are parsed to doubles.
        assertEquals("448.60", p.long_posi_avg_price);
        assertEquals("5830.10", p.short_posi_avg_price);
    }
}
