/*
 * Unit checks, run under Robolectric for resources, of the rules the market screens build on. They
 * cover how MarketParseUtils turns a quote record and its push header into a MarketBean, and how
 * trade-state codes map to numbers and labels. They also check how a price compares with the
 * settle or the last close to choose an up, down or flat colour, how change rates and prices are
 * formatted per instrument, and how times map to time-chart positions. Each test builds its input
 * directly and touches no network.
 */
package com.nornelia.wytgold.gx.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.core.content.ContextCompat;

import com.brilaria.model.MsgModel;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.activity.MarketChatActivity;
import com.nornelia.wytgold.gx.manage.market.MarketBean;
import com.nornelia.wytgold.gx.manage.market.MarketParseUtils;
import com.nornelia.wytgold.gx.manage.market.NumberUtils;
import com.obrerix.ikvstockchart.config.InstConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** The rules the market screens rest on: quote parsing, trade states, up/down colour and rate, price formats, time-chart positions. */
@RunWith(RobolectricTestRunner.class)
public class MarketRulesTest {

    /**
     * Only two header fields are used here: sUserID carries the instrument code and sSessionID the
     * quote time as hhmmss.
     */
    private static MsgModel push(String code, String time) {
        MsgModel m = new MsgModel();
        m.sUserID = code;
        m.sSessionID = time;
        return m;
    }

    @Test
    public void quoteRecordFillsBeanAndEmptyFieldsKeepOldValues() {
        Map<String, String> first = new HashMap<>();
        first.put("last", "450.5");
        first.put("lastSettle", "448");
        first.put("volume", "1200");
        first.put("bid1", "450.4");
        first.put("askLot1", "12.0");
        first.put("tradeState", "53");
        // A null bean makes the parser create one, and the instrument code comes from the header,
        // not from the record.
        MarketBean bean = MarketParseUtils.parseLfvToMarket(null, first, push("Au(T+D)", "093015"));
        assertEquals("Au(T+D)", bean.instID);
        assertEquals(450.5, bean.last, 0);
        // The lot string "12.0" becomes the integer 12, so lot values written with decimals must
        // parse.
        assertEquals(12, bean.askLot1);
        // The six-digit time 093015 is written out as 09:30:15.
        assertEquals("09:30:15", bean.quoteTime);
        assertTrue(bean.showHighlight);

        Map<String, String> next = new HashMap<>();
        next.put("last", "");
        next.put("volume", "1300");
        next.put("tradeState", "");
        // Passing the old bean updates it in place: empty strings and absent keys leave fields as
        // they were, and a null time keeps the old quote time.
        MarketBean same = MarketParseUtils.parseLfvToMarket(bean, next, push("Au(T+D)", null));
        assertSame(bean, same);
        assertEquals(450.5, same.last, 0);
        assertEquals(448, same.lastSettle, 0);
        assertEquals(450.4, same.bid1, 0);
        assertEquals(1300, same.volume, 0);
        assertEquals("09:30:15", same.quoteTime);
        assertEquals("53", same.tradeState);
        // With no new last price in the update, the highlight is cleared.
        assertFalse(same.showHighlight);

        // source codes come back as the app's codes; until a last price arrives the last close stands in
        Map<String, String> xau = new HashMap<>();
        xau.put("lastClose", "2010.5");
        // The header code 5120 becomes XAU, and instIdTagToSrc maps it back, while a code with no
        // mapping passes through unchanged.
        MarketBean gold = MarketParseUtils.parseLfvToMarket(null, xau, push("5120", "101010"));
        assertNotSame(bean, gold);
        assertEquals("XAU", gold.instID);
        assertEquals(2010.5, gold.last, 0);
        assertEquals("5120", MarketParseUtils.instIdTagToSrc("XAU"));
        assertEquals("Au(T+D)", MarketParseUtils.instIdTagToSrc("Au(T+D)"));
    }

    @Test
    public void tradeStateMapping() {
        // Known codes map to state numbers, and unknown, empty or null input gives -1.
        assertEquals(0, MarketParseUtils.getTradeState("48"));
        assertEquals(5, MarketParseUtils.getTradeState("53"));
        assertEquals(9, MarketParseUtils.getTradeState("57"));
        assertEquals(10, MarketParseUtils.getTradeState("65"));
        assertEquals(11, MarketParseUtils.getTradeState("66"));
        assertEquals(-1, MarketParseUtils.getTradeState("58"));
        assertEquals(-1, MarketParseUtils.getTradeState(""));
        assertEquals(-1, MarketParseUtils.getTradeState(null));
        assertEquals("交易中", MarketParseUtils.getTradeStateDesc(MarketParseUtils.getTradeState("53")));
        // Several states share the 交易中 label, and -1 reads as 已收盘, so a missing state shows as
        // closed.
        assertEquals("交易中", MarketParseUtils.getTradeStateDesc(7));
        assertEquals("暂停", MarketParseUtils.getTradeStateDesc(6));
        assertEquals("竞价", MarketParseUtils.getTradeStateDesc(4));
        assertEquals("申报", MarketParseUtils.getTradeStateDesc(10));
        assertEquals("已收盘", MarketParseUtils.getTradeStateDesc(11));
        assertEquals("已收盘", MarketParseUtils.getTradeStateDesc(-1));
    }

    @Test
    public void upDownColourAndRate() {
        MarketBean bean = new MarketBean();
        // equalsComparePrice gives 1, -1 or 0 for a price above, below or equal to the reference
        // price.
        bean.lastClose = 400;
        assertEquals(1, bean.equalsComparePrice(401));   // no settle: compared with the last close
        bean.lastSettle = 402;
        assertEquals(-1, bean.equalsComparePrice(401));  // the settle wins once set
        assertEquals(0, bean.equalsComparePrice(402));
        android.content.Context cx = RuntimeEnvironment.getApplication();
        // InstConfig picks the colour from that sign: 1 up, -1 down, 0 normal.
        assertEquals(ContextCompat.getColor(cx, R.color.colorMarketUp), InstConfig.getUpDownTextViewColor(cx, 1));
        assertEquals(ContextCompat.getColor(cx, R.color.colorMarketDown), InstConfig.getUpDownTextViewColor(cx, -1));
        assertEquals(ContextCompat.getColor(cx, R.color.colorMarketNormal), InstConfig.getUpDownTextViewColor(cx, 0));

        // A rate of 0.0123 prints as +1.23%: multiplied by 100, two decimals, and a plus sign when
        // the change is positive.
        bean.upDownRate = 0.0123;
        bean.upDown = 5;
        assertEquals("+1.23%", bean.formatUpDownRate());
        bean.upDown = -5;                                 // an unsigned rate takes the sign of the change
        assertEquals("-1.23%", bean.formatUpDownRate());
        // A negative rate keeps its own sign and is padded to two decimals, so -0.005 gives
        // -0.50%.
        bean.upDownRate = -0.005;
        assertEquals("-0.50%", bean.formatUpDownRate());
        // Zero rate with zero change prints without a sign.
        bean.upDownRate = 0;
        bean.upDown = 0;
        assertEquals("0.00%", bean.formatUpDownRate());
    }

    @Test
    public void priceFormatsByInstrument() {
        // Decimal places depend on the instrument: two for Au(T+D) and Au99.99, none for Ag(T+D)
        // so 5678.6 rounds to 5679, three for XAG and four for EURUSD; the flag adds a + to values
        // that are not negative, zero included.
        assertEquals("456.70", NumberUtils.formatInstPrice("Au(T+D)", 456.7, false));
        assertEquals("+1.50", NumberUtils.formatInstPrice("Au(T+D)", 1.5, true));
        assertEquals("+0.00", NumberUtils.formatInstPrice("Au(T+D)", 0, true));
        assertEquals("-1.50", NumberUtils.formatInstPrice("Au(T+D)", -1.5, true));
        assertEquals("5679", NumberUtils.formatInstPrice("Ag(T+D)", 5678.6, false));
        assertEquals("31.125", NumberUtils.formatInstPrice("XAG", 31.125, false));
        assertEquals("1.0850", NumberUtils.formatInstPrice("EURUSD", 1.085, false));
        assertEquals("1234.50", NumberUtils.formatInstPrice("Au99.99", 1234.5, false));
        // The WithOutZero variant shows zero as -- instead of a number.
        assertEquals("--", NumberUtils.formatInstPriceWithOutZero("Au(T+D)", 0, true));
        // formatMoney groups thousands and drops trailing zeros, so 1234.5 stays 1,234.5 and
        // 1234.567 rounds to 1,234.57, while a non-numeric string is returned as given.
        assertEquals("1,234.5", NumberUtils.formatMoney(1234.5, 2));
        assertEquals("1,234.57", NumberUtils.formatMoney(1234.567, 2));
        assertEquals("abc", NumberUtils.formatMoney("abc", 2));
    }

    @Test
    public void timeChartPositionsRunFromSixAndWrapPastMidnight() {
        // other instruments: one day of 1440 minutes from 06:00, so the night's quotes follow 23:59
        for (int pos : new int[]{0, 210, 1079, 1080, 1110, 1439}) {
            // Both the activity's converter and InstConfig's must round-trip each position through
            // its time string, including the ends 0 and 1439 and position 1080, which is midnight.
            assertEquals(pos, MarketChatActivity.timeChatTimeToPos(false, MarketChatActivity.timeChatGetTime(false, pos)));
            assertEquals(pos, InstConfig.timeChatTimeToPos(false, InstConfig.timeChatGetTime(false, pos)));
        }
        // 00:30:15 is 1080 minutes from 06:00 to midnight plus 30 more, giving 1110, with the
        // seconds dropped.
        assertEquals(1110, MarketChatActivity.timeChatTimeToPos(false, "00:30:15"));
    }
}
