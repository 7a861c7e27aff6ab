/*
 * Checks the portrait chart against the quote server. The time-share line must hold exactly the
 * minute records the server returns, plus a buy marker for a fill placed earlier in the same test.
 * The day K-line must match the server's bars and grow to the left when dragged past its oldest
 * bar. The landscape chart, opened by a double tap, must hand the chosen period back to the
 * portrait chart. Each test fetches the expected records itself through quoteRequest and then
 * waits until the app's render holds the same count, so comparisons run only once both sides are
 * loaded.
 */
package com.nornelia.wytgold.gx.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.activity.MainActivity;
import com.nornelia.wytgold.gx.activity.MarketChatHActivity;
import com.nornelia.wytgold.gx.activity.MarketChatVActivity;
import com.nornelia.wytgold.gx.stub.StubServer;
import com.obrerix.ikvstockchart.TimeLineChatLayout;
import com.obrerix.ikvstockchart.entry.Entry;
import com.obrerix.ikvstockchart.entry.EntrySet;

import com.brilaria.globals.CurrentUser;
import com.nornelia.wytgold.gx.config.url.Api;
import com.nornelia.wytgold.gx.http.MyParams;
import com.nornelia.wytgold.gx.http.NotContextCallback;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** The time-share chart (10603 + own fills), the K-line (10604, paging) and the landscape chart. */
public class MarketChartTest extends MarketAppTest {

    @Test
    public void timeShareChartHoldsServerMinutesAndOwnFills() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup(); // the app's home, which takes the login's account state
        logIn("13800000001", "abc12345");
        waitForQuote("Au(T+D)");
        // The buy is placed at the current last price before the chart opens; the wait below looks
        // for it as a "B" value in the chart's deal point map.
        buyToday("Au(T+D)", StubServer.lastPrice("Au(T+D)"));
        MarketChatVActivity chart = openChart("Au(T+D)");
        TimeLineChatLayout layout = chart.findViewById(R.id.timeLineLayout);
        JSONObject req = new JSONObject();
        req.put("instID", "Au(T+D)");
        req.put("oper_flag", 1);
        JSONArray minutes = quoteRequest("10603", req);
        // The wait needs both the matching minute count and the fill marker, since either may
        // arrive first.
        waitUntil(() -> {
            EntrySet set = layout.getTimeLineView().getRender().getEntrySet();
            return set != null && set.getEntryList().size() == minutes.size() && set.getTimeDealPointMap().containsValue("B");
        });
        List<Entry> entries = layout.getTimeLineView().getRender().getEntrySet().getEntryList();
        for (int i = 0; i < minutes.size(); i++) {
            // Each entry's close must equal the matching record's last, to within 0.001 for float
            // rounding.
            assertEquals(minutes.getJSONObject(i).getFloatValue("last"), entries.get(i).getClose(), 0.001f);
        }
        // The final entry carries the current last price, the same price the buy was sent at.
        assertEquals((float) StubServer.lastPrice("Au(T+D)"), entries.get(entries.size() - 1).getClose(), 0.001f);
    }

    /** A buy-open filled earlier today, sent as the deal screen sends it (C405). */
    private static void buyToday(String code, double price) {
        // One lot with order type 0; the account number is read from CurrentUser, so logIn must
        // have run before this.
        MyParams params = new MyParams("C405");
        params.add("prod_code", code);
        params.add("order_type", 0);
        params.add("price", price);
        params.add("volume", 1);
        params.add("acct_no", CurrentUser.gess_acct_no);
        // A one-element array lets the callback set a flag that the lambda below can read, since
        // captured locals must be effectively final.
        boolean[] done = new boolean[1];
        Kalle.post(Api.Http_TRA).params(params.buildTRA()).perform(new NotContextCallback<JSONObject>() {
            @Override
            public void onResponse(SimpleResponse<JSONObject, String> response) {
                // A failed reply fails the assertion, with the failure text as its message.
                assertTrue(String.valueOf(response.failed()), response.isSucceed());
                done[0] = true;
            }
        });
        waitUntil(() -> done[0]);
    }

    @Test
    public void kLineHoldsServerBarsInOrderAndPagesLeft() throws Exception {
        MarketChatVActivity chart = openChart("Au(T+D)");
        // Switching to the day K-line makes the app request its bars, and the request below asks
        // for the same instrument, 300 bars from position 0.
        chart.findViewById(R.id.tv_day_k).performClick();
        JSONObject req = new JSONObject();
        req.put("instID", "Au(T+D)");
        req.put("period", 16);
        req.put("period_scale", 1);
        req.put("period_num", 300);
        req.put("start_posi", 0);
        JSONArray days = quoteRequest("10604", req);
        // The comparison starts only once the chart holds exactly as many bars as the server
        // returned.
        waitUntil(() -> bars(chart) == days.size());
        List<Entry> entries = kLine(chart).getRender().getEntrySet().getEntryList();
        for (int i = 0; i < days.size(); i++) {
            assertEquals(days.getJSONObject(i).getFloatValue("close"), entries.get(i).getClose(), 0.001f);
            assertEquals(days.getJSONObject(i).getFloatValue("open"), entries.get(i).getOpen(), 0.001f);
        }
        // dragging right past the oldest bar asks for the page before it
        String oldest = entries.get(0).getXLabel();
        // Twelve points a third of the way down the view, with x running from 20 to 20 + 11 × 400
        // = 4420, so the finger moves right and older bars come into view.
        float y = kLine(chart).getHeight() / 3f;
        float[][] p = new float[12][];
        int[] a = new int[12];
        for (int i = 0; i < 12; i++) {
            p[i] = new float[]{20 + i * 400f, y};
            // The first event is DOWN, the last is UP and the ten between are MOVE.
            a[i] = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
        }
        // The drag is repeated up to five times while no new page has arrived, since a single drag
        // may not pass the oldest bar.
        for (int k = 0; k < 5 && bars(chart) == days.size(); k++) {
            touch(kLine(chart), p, a, 20);
        }
        waitUntil(() -> bars(chart) > days.size());
        List<Entry> all = kLine(chart).getRender().getEntrySet().getEntryList();
        // Labels are compared as strings, so the order checks hold only while all labels share one
        // fixed-width format.
        assertTrue(all.get(0).getXLabel().compareTo(oldest) < 0);
        for (int i = 1; i < all.size(); i++) {
            assertTrue("bars out of order at " + i, all.get(i - 1).getXLabel().compareTo(all.get(i).getXLabel()) < 0);
        }
        // indicators are recomputed over the joined set: MA5 of the first bar of the first page
        int added = all.size() - days.size();
        // With added new bars in front, index added is the first bar of the first page, and its
        // MA5 averages that bar and the four before it; with 300 added, the closes at 296 to 300
        // are summed. This needs at least four added bars.
        float ma5 = 0;
        for (int i = added - 4; i <= added; i++) ma5 += all.get(i).getClose() / 5;
        assertEquals(ma5, all.get(added).getMa5(), 0.01f);
        // Tapping the BOLL label must turn on the view's Bollinger display.
        chart.findViewById(R.id.tv_BOLL_show).performClick();
        assertTrue(kLine(chart).isShowBoll());
    }

    @Test
    public void landscapeChartOpensOnDoubleTapAndHandsBackThePeriod() {
        // The controller is kept so the portrait screen can be paused and resumed after it
        // receives the landscape result.
        ActivityController<MarketChatVActivity> controller = openChartController("Ag(T+D)");
        MarketChatVActivity chart = controller.get();
        chart.findViewById(R.id.tv_day_k).performClick();
        waitUntil(() -> bars(chart) > 0);
        doubleTap(kLine(chart));
        // The double tap starts the landscape screen for a result, and from the day K-line it
        // passes type 1.
        Intent started = shadowOf(chart).getNextStartedActivityForResult().intent;
        assertEquals(MarketChatHActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("type", -1));
        MarketChatHActivity land = Robolectric.buildActivity(MarketChatHActivity.class, started).setup().get();
        waitUntil(() -> bars(land) > 0);
        land.findViewById(R.id.tv_5_k).performClick();
        // The wait treats labels longer than ten characters as the 5-minute bars, telling them
        // apart from the day bars shown before.
        waitUntil(() -> bars(land) > 0 && kLine(land).getRender().getEntrySet().getEntryList().get(0).getXLabel().length() > 10);
        land.findViewById(R.id.iv_close).performClick();
        assertTrue(land.isFinishing());
        // Closing finishes with result code 2000 and type 8 for the 5-minute period chosen.
        assertEquals(2000, shadowOf(land).getResultCode());
        Intent result = shadowOf(land).getResultIntent();
        assertEquals(8, result.getIntExtra("type", -1));

        // The result is handed to the portrait screen by the shadow, and the pause and resume
        // follow as on a real return from the landscape screen.
        shadowOf(chart).receiveResult(started, 2000, result);
        controller.pause().resume();
        // The other-period label must now read 5分, and the bars must switch to that period.
        assertEquals("5分", text(chart, R.id.tv_other_k));
        waitUntil(() -> bars(chart) > 0 && kLine(chart).getRender().getEntrySet().getEntryList().get(0).getXLabel().length() > 10);
    }
}
