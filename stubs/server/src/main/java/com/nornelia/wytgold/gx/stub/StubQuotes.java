/*
 * Stand-in back end for local runs and tests (not part of the app): the quote WebSocket speaking
 * the wire format of README.md's "Quote WebSocket wire format" - 10611 subscription and quote
 * pushes, 10603 time-share minutes, 10604 K-line bars - with a ticker that moves each instrument
 * along its price series.
 */
package com.nornelia.wytgold.gx.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nornelia.wytgold.gx.stub.StubState.Inst;
import com.nornelia.wytgold.gx.stub.StubState.Refusal;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Serves quote data over a WebSocket: each connection has a subscription set, and requests with
 * code 10611 (subscribe), 10603 (time-share minutes) and 10604 (K-line bars) are answered from the
 * shared StubState while holding its lock. Replies echo the client's serial with cMsgType 1, and a
 * failed request gets optionCode 1 with an RspMsg. Each call to move, whether from the optional
 * daemon ticker or made directly, advances one instrument and pushes its quote record to the
 * connections subscribed to its src code; these pushes use cMsgType 2 and lower-case serials taken
 * from a counter. Minute and bar data are built by interpolating each instrument's cyclic price
 * series, shifted so that the newest point equals the live last price.
 */
final class StubQuotes extends WebSocketServer {

    /** Series steps per time-share minute: one step spans 15 minutes of chart. */
    private static final double MINUTES_PER_STEP = 15;
    private static final int MAX_BARS = 1000;

    private final StubState state;
    private final Map<WebSocket, Set<String>> subs = new ConcurrentHashMap<>();
    private final AtomicLong pushNo = new AtomicLong();
    final CountDownLatch started = new CountDownLatch(1);
    private Timer ticker;

    StubQuotes(StubState state, InetSocketAddress address) {
        super(address);
        this.state = state;
        setReuseAddr(true);
        setDaemon(true);
    }

    void startTicker(long millis) {
        if (millis <= 0) return;
        ticker = new Timer("stub-ticker", true);
        ticker.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                for (Inst i : state.insts.values()) {
                    try {
                        move(i, null);
                    } catch (RuntimeException e) {
                        System.err.println("[stub] ticker " + i.code + ": " + e);
                    }
                }
            }
        }, millis, millis);
    }

    void shutdown() throws InterruptedException {
        if (ticker != null) ticker.cancel();
        stop(1000);
    }

    /** Moves the instrument one step along its series (price null) or to the given price, then pushes its quote. */
    void move(Inst i, Double price) {
        String body;
        synchronized (state) {
            state.step(i, price);
            body = JSON.toJSONString(record(i));
        }
        for (Map.Entry<WebSocket, Set<String>> s : subs.entrySet()) {
            if (s.getValue().contains(i.src)) send(s.getKey(), pushSerial(), "10611", "2", 0, i.src, StubState.now("HHmmss"), body);
        }
    }

    /** Push serials are lower case, so they never equal a client's upper-case request serial. */
    private String pushSerial() {
        return "p" + String.format("%07d", pushNo.incrementAndGet() % 10000000);
    }

    @Override
    public void onStart() {
        setConnectionLostTimeout(0);
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        subs.remove(conn);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) System.err.println("[stub] quote server: " + ex);
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        String serial = "", code = "";
        try {
            JSONObject frame = JSON.parseObject(text);
            serial = frame.getString("sSerialNo");
            code = frame.getString("sExchCode");
            String b = frame.getString("body");
            JSONObject body = b == null || b.isEmpty() ? new JSONObject() : JSON.parseObject(b);
            String reply;
            synchronized (state) {
                switch (String.valueOf(code)) {
                    case "10611":
                        reply = subscribe(conn, body);
                        break;
                    case "10603":
                        reply = minutes(state.inst(body.getString("instID")), body.getIntValue("oper_flag") == 2).toJSONString();
                        break;
                    case "10604":
                        reply = bars(state.inst(body.getString("instID")), body.getIntValue("period"), body.getIntValue("period_scale"),
                                body.getIntValue("period_num"), body.getIntValue("start_posi")).toJSONString();
                        break;
                    default:
                        throw new Refusal("CM9999", "不支持的交易码 " + code);
                }
            }
            send(conn, serial, code, "1", 0, "", "", reply);
            if ("10611".equals(code)) {
                for (String src : subs.getOrDefault(conn, new HashSet<>())) {
                    Inst i = state.bySrc.get(src);
                    if (i == null) continue;
                    String quote;
                    synchronized (state) {
                        quote = JSON.toJSONString(record(i));
                    }
                    send(conn, pushSerial(), "10611", "2", 0, src, StubState.now("HHmmss"), quote);
                }
            }
        } catch (Exception e) {
            JSONObject err = new JSONObject();
            err.put("RspMsg", e instanceof Refusal ? e.getMessage() : "请求格式错误: " + e);
            send(conn, serial, code, "1", 1, "", "", err.toJSONString());
        }
    }

    private void send(WebSocket conn, String serial, String code, String type, int option, String user, String session, String body) {
        JSONObject f = new JSONObject(true);
        f.put("optionCode", option);
        f.put("sSerialNo", serial);
        f.put("cEncryptMode", "0");
        f.put("sExchCode", code);
        f.put("cMsgType", type);
        f.put("sUserID", user);
        f.put("sSessionID", session);
        f.put("body", body);
        try {
            conn.send(f.toJSONString());
        } catch (RuntimeException closed) {
            subs.remove(conn);
        }
    }

    /** 10611: oper_flag 2 drops the listed codes, anything else replaces the set. Unknown codes are ignored. */
    private String subscribe(WebSocket conn, JSONObject body) {
        JSONArray codes = body.getJSONArray("list_subs_prod_code");
        Set<String> set = new HashSet<>(body.getIntValue("oper_flag") == 2 ? subs.getOrDefault(conn, new HashSet<>()) : new HashSet<>());
        if (codes != null) {
            for (Object c : codes) {
                if (body.getIntValue("oper_flag") == 2) set.remove(String.valueOf(c));
                else if (state.bySrc.containsKey(String.valueOf(c))) set.add(String.valueOf(c));
            }
        }
        subs.put(conn, set);
        return "{}";
    }

    /** One quote record of string fields, as MarketParseUtils reads it. */
    JSONObject record(Inst i) {
        JSONObject r = new JSONObject(true);
        double ref = i.lastSettle > 0 ? i.lastSettle : i.lastClose;
        double unit = i.unit > 0 ? i.unit : 1;
        r.put("name", i.name);
        r.put("last", state.price(i, i.last));
        r.put("open", state.price(i, i.open));
        r.put("high", state.price(i, i.high));
        r.put("low", state.price(i, i.low));
        r.put("close", state.price(i, i.last));
        r.put("lastClose", state.price(i, i.lastClose));
        r.put("lastSettle", state.price(i, i.lastSettle));
        r.put("highLimit", state.price(i, i.highLimit));
        r.put("lowLimit", state.price(i, i.lowLimit));
        r.put("average", state.price(i, i.volume > 0 ? i.turnOver / i.volume / unit : i.last));
        r.put("upDown", state.price(i, i.last - ref));
        r.put("upDownRate", StubState.fmt(ref > 0 ? (i.last - ref) / ref : 0, 6));
        r.put("volume", String.valueOf(i.volume));
        r.put("turnOver", StubState.money(i.turnOver));
        r.put("weight", String.valueOf((long) (i.volume * unit)));
        r.put("Posi", String.valueOf((long) i.posi));
        r.put("quoteDate", StubState.today());
        r.put("sequenceNo", String.valueOf(i.seq));
        r.put("tradeState", "53");
        for (int k = 1; k <= 5; k++) {
            r.put("bid" + k, state.price(i, i.last - k * i.tick));
            r.put("ask" + k, state.price(i, i.last + k * i.tick));
            r.put("bidLot" + k, String.valueOf(3 + Math.floorMod(i.seq * 5 + k * 11, 40)));
            r.put("askLot" + k, String.valueOf(3 + Math.floorMod(i.seq * 3 + k * 13, 40)));
        }
        return r;
    }

    /** Chart price at a (fractional) series step, shifted so that step 0 meets the live last price. */
    private double chart(Inst i, double step) {
        return StubState.round(i, interp(i, i.step + step) + i.last - interp(i, i.step));
    }

    private static double interp(Inst i, double step) {
        int n = i.series.length;
        double f = Math.floor(step);
        int a = (int) Math.floorMod((long) f, (long) n);
        return i.series[a] + (i.series[(a + 1) % n] - i.series[a]) * (step - f);
    }

    /** Minutes of today's axis elapsed by now: SGE 20:00-02:30 and 09:00-15:30 (780), others from 06:00 (1440). */
    static int minutesToday(boolean sge, Calendar now) {
        int m = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        if (!sge) return Math.floorMod(m - 360, 1440) + 1;
        if (m >= 1200) return m - 1200 + 1;
        if (m <= 150) return 240 + m + 1;
        if (m < 540) return 390;
        if (m <= 930) return 390 + m - 540 + 1;
        return 780;
    }

    private static String axisTime(boolean sge, int a) {
        int m = sge ? (a < 240 ? 1200 + a : a < 390 ? a - 240 : 540 + a - 390) : (360 + a) % 1440;
        return String.format("%02d%02d", m / 60, m % 60);
    }

    /** 10603: one record per axis minute up to now (oper_flag 2 adds the whole previous day first). */
    JSONArray minutes(Inst i, boolean twoDays) {
        Calendar now = Calendar.getInstance();
        int day = i.sge ? 780 : 1440, today = minutesToday(i.sge, now), total = today + (twoDays ? day : 0);
        String date = StubState.today();
        now.add(Calendar.DATE, -1);
        String yesterday = new java.text.SimpleDateFormat("yyyyMMdd").format(now.getTime());
        JSONArray out = new JSONArray();
        double turnOver = 0;
        long volume = 0;
        for (int k = 0; k < total; k++) {
            int back = total - 1 - k;
            boolean prev = twoDays && k < day;
            int a = prev ? k : k - (twoDays ? day : 0);
            double last = back == 0 ? i.last : chart(i, -back / MINUTES_PER_STEP);
            long vol = i.hasVolume ? 1 + Math.floorMod((long) a * 2654435761L + i.code.hashCode() + (prev ? 7 : 0), 30) : 0;
            volume += vol;
            turnOver += vol * last;
            JSONObject r = new JSONObject(true);
            r.put("quoteDateMinute", (prev ? yesterday : date) + axisTime(i.sge, a));
            r.put("last", state.price(i, last));
            r.put("volume", String.valueOf(vol));
            r.put("average", state.price(i, volume > 0 ? turnOver / volume : last));
            out.add(r);
        }
        return out;
    }

    /**
     * 10604: period 16 = days (scale 1 day, 7 week, 30 month), 48 = 5-minute units, 192 = minutes.
     * Returns count bars ending start bars before the newest, oldest first.
     */
    JSONArray bars(Inst i, int period, int scale, int count, int start) {
        if (period != 16 && period != 48 && period != 192) throw new Refusal("CM1001", "K线周期不支持: " + period);
        scale = Math.max(1, scale);
        boolean days = period == 16;
        int minutes = period == 48 ? 5 * scale : scale;
        double span = days ? 7 * (scale == 1 ? 1 : scale == 7 ? 5 : 21) : minutes / MINUTES_PER_STEP;
        JSONArray out = new JSONArray();
        int end = Math.min(MAX_BARS, start + Math.max(0, count));
        for (int b = end - 1; b >= start; b--) {
            double open = chart(i, -(b + 1) * span), close = b == 0 ? i.last : chart(i, -b * span);
            double high = Math.max(open, close), low = Math.min(open, close);
            for (int q = 1; q < 4; q++) {
                double v = chart(i, -(b + 1) * span + q * span / 4);
                high = Math.max(high, v);
                low = Math.min(low, v);
            }
            high += i.tick * Math.floorMod(b, 3);
            low -= i.tick * Math.floorMod(b + 1, 3);
            Calendar t = Calendar.getInstance();
            String time;
            if (days) {
                if (scale == 30) t.add(Calendar.MONTH, -b);
                else t.add(Calendar.DATE, -b * (scale == 1 ? 1 : 7));
                time = new java.text.SimpleDateFormat("yyyyMMdd").format(t.getTime());
            } else {
                t.set(Calendar.MINUTE, t.get(Calendar.MINUTE) / minutes * minutes);
                t.add(Calendar.MINUTE, -b * minutes);
                time = new java.text.SimpleDateFormat("yyyyMMddHHmm").format(t.getTime());
            }
            JSONObject r = new JSONObject(true);
            r.put("quoteDateMinute", time);
            r.put("open", state.price(i, open));
            r.put("high", state.price(i, high));
            r.put("low", state.price(i, low));
            r.put("close", state.price(i, close));
            r.put("volume", String.valueOf((long) ((20 + Math.floorMod((long) b * 40503L + i.code.hashCode(), 200)) * Math.max(1, span))));
            out.add(r);
        }
        return out;
    }
}
