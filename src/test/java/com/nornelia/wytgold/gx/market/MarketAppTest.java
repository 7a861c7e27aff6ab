/*
 * Shared helpers for the market tests, run under Robolectric: they wait until the quote
 * subscription reports a price, open the portrait chart with the market bean in its intent, drive
 * the title menu's popup, find the list pages and the K-line view, replay timed touch sequences,
 * and send one raw request over the quote WebSocket so that tests can compare the app's charts
 * with the server's own records. openChartController runs waitForQuote before it builds the
 * intent, so a chart never opens before a price has arrived. The menu and touch helpers idle the
 * main looper so that work posted by the app runs before the caller asserts anything.
 */
package com.nornelia.wytgold.gx.market;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nornelia.wytgold.gx.AppTest;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.activity.MarketChatVActivity;
import com.nornelia.wytgold.gx.manage.market.MarketManager;
import com.obrerix.ikvstockchart.InteractiveKLineLayout;
import com.obrerix.ikvstockchart.InteractiveKLineView;
import com.obrerix.ikvstockchart.entry.EntrySet;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/** Helpers of the market tests: the chart screen as the app opens it, its menu, its charts. */
public abstract class MarketAppTest extends AppTest {

    /** Waits for the quote subscription's first push of the code, as the market screens do. */
    static void waitForQuote(String code) {
        // The condition holds only once the manager's bean for the code has a positive last price,
        // so a last of zero counts as no push yet.
        waitUntil(() -> MarketManager.getInstance().getMarket(code).last > 0);
    }

    /** The chart screen opened the way the market list opens it (bundle "marketBean"). */
    static MarketChatVActivity openChart(String code) {
        return openChartController(code).get();
    }

    /**
     * Returns the controller instead of the activity so that a test can later drive lifecycle
     * calls such as pause and resume on the same screen.
     */
    static ActivityController<MarketChatVActivity> openChartController(String code) {
        // Waiting first means the bean put into the bundle already carries a price.
        waitForQuote(code);
        Bundle bundle = new Bundle();
        bundle.putSerializable("marketBean", MarketManager.getInstance().getMarket(code));
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), MarketChatVActivity.class);
        intent.putExtras(bundle);
        return Robolectric.buildActivity(MarketChatVActivity.class, intent).setup();
    }

    /**
     * The view under the id is cast to TextView, so the helper only suits text views.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the title menu and taps the entry with the given label. */
    static void menu(MarketChatVActivity chart, String label) {
        // Clicking the right title icon is what shows the popup, and the shadow then hands back
        // the popup window shown most recently.
        chart.findViewById(R.id.iv_right).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("menu not shown", pop);
        ListView list = pop.getContentView().findViewById(R.id.lv_list);
        ListAdapter adapter = list.getAdapter();
        // Items are matched by equals on the adapter's item, so labels must be plain strings equal
        // to the text shown; the click on the view built by getView takes effect only if the
        // adapter puts a listener on the row view itself, because the ListView's item-click path
        // is not used.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (label.equals(adapter.getItem(i))) {
                adapter.getView(i, null, list).performClick();
                // Idling runs whatever the click posted before the caller checks the results.
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        }
        // This is reached when no item equals the label, for example asking for 加自选 after the menu
        // has switched that entry to 删自选.
        throw new AssertionError("no menu entry " + label);
    }

    /** The label of the title menu's entry at the given position. */
    static String menuLabel(MarketChatVActivity chart, int i) {
        // Unlike menu, this dismisses the popup afterwards so the next call opens a fresh one; a
        // position past the end fails inside the adapter.
        chart.findViewById(R.id.iv_right).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        String label = (String) ((android.widget.ListView) pop.getContentView().findViewById(R.id.lv_list)).getAdapter().getItem(i);
        pop.dismiss();
        return label;
    }

    /** The market tab's list pages (自选 and the exchange list). */
    static List<RecyclerView> marketPages(Activity main) {
        List<RecyclerView> out = new ArrayList<>();
        collect(main.findViewById(R.id.vp_market), out);
        return out;
    }

    /**
     * A depth-first walk: a RecyclerView with the rv_list id is added and not searched further,
     * while any other view group is searched child by child, so the order of the result follows
     * the view tree and only pages present as children are found.
     */
    private static void collect(View v, List<RecyclerView> out) {
        if (v instanceof RecyclerView && v.getId() == R.id.rv_list) {
            out.add((RecyclerView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    static InteractiveKLineView kLine(Activity a) {
        return ((InteractiveKLineLayout) a.findViewById(R.id.kLineLayout)).getKLineView();
    }

    /**
     * A missing entry set or list counts as zero bars, so waits can poll this before the first
     * load.
     */
    static int bars(Activity a) {
        EntrySet set = kLine(a).getRender().getEntrySet();
        return set == null || set.getEntryList() == null ? 0 : set.getEntryList().size();
    }

    /** Sends the given touch events to the view, dt ms apart, as a finger would. */
    static void touch(View v, float[][] points, int[] actions, long dt) {
        // Every event shares the first event's down time, and event i is stamped down plus i times
        // dt; with dt 20 the twelfth event comes 220 ms after the first.
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < actions.length; i++) {
            long t = down + i * dt;
            // Points and actions are paired by index, so points must be at least as long as
            // actions.
            MotionEvent e = MotionEvent.obtain(down, t, actions[i], points[i][0], points[i][1], 0);
            v.dispatchTouchEvent(e);
            // The event is recycled after dispatch, so it must not be kept by the caller.
            e.recycle();
            // Moving the main looper's clock forward by dt lets time-based gesture handling see
            // the gap as real time.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(dt));
        }
    }

    /** Double tap in the middle of the view. */
    static void doubleTap(View v) {
        // Four events at the centre, 60 ms apart, in the order down, up, down, up, each gap inside
        // the platform's double-tap timeout.
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        float[][] p = {{x, y}, {x, y}, {x, y}, {x, y}};
        touch(v, p, new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}, 60);
    }

    /** One request to the stand-in's quote socket; returns the reply's record list. */
    static JSONArray quoteRequest(String exchCode, JSONObject body) throws Exception {
        // The future carries the reply from the socket's callback thread to the test thread.
        CompletableFuture<JSONArray> reply = new CompletableFuture<>();
        WebSocketClient ws = new WebSocketClient(new URI("ws://127.0.0.1:29480/quote")) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                // The frame wraps the request: the exchange code selects the request type, and the
                // body goes in as a JSON string nested inside the frame, not as an object.
                JSONObject f = new JSONObject();
                f.put("optionCode", 0);
                // The fixed serial number is how onMessage tells this request's reply apart from
                // the other frames on the socket.
                f.put("sSerialNo", "T0000001");
                f.put("cEncryptMode", "0");
                f.put("sExchCode", exchCode);
                f.put("cMsgType", "0");
                f.put("body", body.toJSONString());
                send(f.toJSONString());
            }

            @Override
            public void onMessage(String message) {
                JSONObject f = JSON.parseObject(message);
                // Frames with any other serial number are ignored; the reply's body is itself a
                // JSON string that holds the array of records.
                if ("T0000001".equals(f.getString("sSerialNo"))) reply.complete(JSON.parseArray(f.getString("body")));
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
            }

            @Override
            public void onError(Exception ex) {
                // An error fails the future, so get throws at once instead of waiting out its
                // timeout.
                reply.completeExceptionally(ex);
            }
        };
        // connectBlocking returns false on timeout instead of throwing, so a failed connect shows
        // up as the ten-second wait below running out.
        ws.connectBlocking(5, TimeUnit.SECONDS);
        try {
            return reply.get(10, TimeUnit.SECONDS);
        } finally {
            // The socket is closed whether the reply arrived, failed or timed out.
            ws.close();
        }
    }
}
