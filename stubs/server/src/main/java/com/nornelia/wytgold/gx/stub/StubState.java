/*
 * Stand-in back end for local runs and tests (not part of the app): the in-memory state seeded
 * from stubs/server/data.json - users, sessions, accounts and funds, instruments and their quotes,
 * entrusts, fills, cloud orders, price alerts and notifications - and the trading rules that
 * change it. Every method runs under the lock of this object.
 */
package com.nornelia.wytgold.gx.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

final class StubState {

    /** A refusal: the reply carries this RspCode and the message as RspMsg. */
    static final class Refusal extends RuntimeException {
        final String code;

        Refusal(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final class Inst {
        String code, src, name;
        boolean sge, hasVolume;
        double unit, tick, lastClose, lastSettle, highLimit, lowLimit;
        double[] series;
        int step;
        double last, open, high, low, turnOver, posi;
        long volume, seq;
    }

    static final class User {
        String id, phone, pwd, name, nick, headUrl = "";
        JSONObject seed;
        long cDate;
        boolean cloudSigned;
        final List<Account> accounts = new ArrayList<>();
        final Map<String, String> fingerprints = new HashMap<>(); // machine_id -> encrypt_str
        final Map<String, String> cache = new HashMap<>();        // C1540 cache_key -> cache_value
        final List<JSONObject> alarms = new ArrayList<>();
    }

    static final class Pos {
        String prod;
        int longAmt, shortAmt, longFroz, shortFroz, lastLong, lastShort;
        int openLong, openShort, covLong, covShort;
        double longPrice, shortPrice, longMargin, shortMargin;
    }

    static final class Account {
        String acctNo, gessId, phone, custName;
        boolean sim;
        User owner;
        double balance, froz, fareToday;
        final Map<String, Pos> positions = new LinkedHashMap<>();
        final List<JSONObject> entrusts = new ArrayList<>();
        final List<JSONObject> fills = new ArrayList<>();
        final List<JSONObject> clouds = new ArrayList<>();
        final TreeMap<String, List<Object>> posiHistory = new TreeMap<>(); // exch_date -> C808 rows
    }

    static final String[] C803_COLS = {"acct_no", "order_no", "client_serial_no", "local_order_no", "exch_type", "market_id",
            "prod_code", "entr_price", "entr_amount", "remain_amount", "offset_flag", "deli_flag", "bs", "exch_bal", "froz_margin",
            "exch_fare", "cov_type", "src_match_no", "entr_stat", "cancel_flag", "accept_time", "e_term_type", "e_exch_time",
            "c_term_type", "c_exch_time", "rsp_msg", "exch_date"};
    static final String[] C809_COLS = {"acct_no", "exch_date", "order_no", "client_serial_no", "local_order_no", "exch_type",
            "market_id", "prod_code", "entr_price", "entr_amount", "remain_amount", "offset_flag", "deli_flag", "bs", "exch_bal",
            "froz_margin", "exch_fare", "cov_type", "src_match_no", "entr_stat", "cancel_flag", "e_term_type", "e_exch_time",
            "c_term_type", "c_exch_time", "rsp_msg"};
    static final String[] C804_COLS = {"acct_no", "match_no", "order_no", "local_order_no", "market_id", "exch_type", "exch_date",
            "exch_time", "prod_code", "match_price", "match_amount", "bs", "offset_flag", "deli_flag", "exch_bal", "b_exch_fare",
            "m_exch_fare", "b_margin", "m_margin", "cov_surplus", "term_type"};

    final JSONObject data;
    final Map<String, String> config = new LinkedHashMap<>();
    final Map<String, Inst> insts = new LinkedHashMap<>();
    final Map<String, Inst> bySrc = new HashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, User> byPhone = new HashMap<>();
    final Map<String, Account> simByPhone = new LinkedHashMap<>();
    final Map<String, Account> simById = new HashMap<>();
    final Map<String, String> sessions = new HashMap<>();    // session_id -> user_id
    final Map<String, String> simSessions = new HashMap<>(); // session_id -> sim user_id
    final Map<String, String> machines = new HashMap<>();    // uuid_no -> machine_id (real side; "MN" ids on the sim side)
    final Map<String, JSONObject> sms = new HashMap<>();     // serial_no -> issued code
    final Map<String, String> lastSms = new HashMap<>();     // phone -> last code sent
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileNames = new HashMap<>();
    final List<JSONObject> notices = new ArrayList<>();
    final List<JSONObject> logs = new ArrayList<>();
    final JSONArray feesB, feesM;
    private final AtomicLong seq = new AtomicLong(1000);

    StubState(JSONObject data) {
        this.data = data;
        JSONObject cfg = data.getJSONObject("config");
        for (String id : cfg.keySet()) {
            Object v = cfg.get(id);
            config.put(id, v instanceof String ? (String) v : JSON.toJSONString(v));
        }
        for (Object o : data.getJSONArray("instruments")) {
            JSONObject j = (JSONObject) o;
            Inst i = new Inst();
            i.code = j.getString("code");
            i.src = j.containsKey("src") ? j.getString("src") : i.code;
            i.name = j.getString("name");
            i.sge = j.getBooleanValue("sge");
            i.unit = j.getDoubleValue("unit");
            i.tick = j.containsKey("tick") ? j.getDoubleValue("tick") : 0.01;
            i.lastClose = j.getDoubleValue("lastClose");
            i.lastSettle = j.getDoubleValue("lastSettle");
            i.highLimit = j.getDoubleValue("highLimit");
            i.lowLimit = j.getDoubleValue("lowLimit");
            i.series = j.getJSONArray("series").toJavaObject(double[].class);
            i.last = i.open = i.high = i.low = i.series[0];
            i.volume = j.getLongValue("volume");
            i.hasVolume = i.volume > 0;
            i.posi = j.getDoubleValue("posi");
            i.turnOver = i.volume * i.last * (i.unit > 0 ? i.unit : 1);
            insts.put(i.code, i);
            bySrc.put(i.src, i);
        }
        feesB = data.getJSONObject("fees").getJSONArray("b");
        feesM = data.getJSONObject("fees").getJSONArray("m");
        for (Object o : data.getJSONArray("users")) {
            JSONObject j = (JSONObject) o;
            User u = newUser(j.getString("user_id"), j.getString("phone"), j);
            u.cDate = millis(j.getString("c_date"));
            for (Object a : j.getJSONArray("accounts")) {
                JSONObject ja = (JSONObject) a;
                u.accounts.add(seedAccount(ja, ja.getString("acct_no"), ja.getString("gess_id"), u.phone, u.name, false, u));
            }
        }
        for (Object o : data.getJSONArray("simAccounts")) {
            JSONObject j = (JSONObject) o;
            Account a = seedAccount(j, j.getString("user_id"), "", j.getString("phone"), j.getString("phone"), true, null);
            simByPhone.put(a.phone, a);
            simById.put(a.acctNo, a);
        }
        for (Object o : data.getJSONArray("notifications")) {
            JSONObject j = (JSONObject) o;
            addNotice(j.getString("serial"), j.getIntValue("type"), j.getString("user_id"), j.getString("title"),
                    j.getString("content"), j.getString("json_para"), millis(j.getString("date")));
        }
        String apk = data.getJSONObject("version").getString("update_url"); // served as /file/<its last name>
        apk = apk.substring(apk.lastIndexOf('/') + 1);
        files.put(apk, "stand-in apk".getBytes(StandardCharsets.UTF_8));
        fileNames.put(apk, apk);
    }

    User newUser(String id, String phone, JSONObject seed) {
        User u = new User();
        u.id = id;
        u.phone = phone;
        u.seed = seed;
        u.pwd = seed.getString("login_pwd") == null ? "" : seed.getString("login_pwd");
        u.name = seed.getString("user_name") == null ? "" : seed.getString("user_name");
        u.nick = seed.getString("nick_name") == null ? "" : seed.getString("nick_name");
        u.cDate = nowMillis();
        users.put(id, u);
        byPhone.put(phone, u);
        return u;
    }

    /** The open-account page's submission: the user's account with the channel, opened if new. */
    Account openAccount(User u, String gessId) {
        for (Account a : u.accounts) {
            if (a.gessId.equals(gessId)) return a;
        }
        JSONObject j = new JSONObject();
        j.put("positions", new JSONArray());
        Account a = seedAccount(j, next("10" + gessId + "0"), gessId, u.phone, u.name, false, u);
        u.accounts.add(a);
        return a;
    }

    private Account seedAccount(JSONObject j, String acctNo, String gessId, String phone, String custName, boolean sim, User owner) {
        Account a = new Account();
        a.acctNo = acctNo;
        a.gessId = gessId;
        a.phone = phone;
        a.custName = custName;
        a.sim = sim;
        a.owner = owner;
        a.balance = j.getDoubleValue("balance");
        for (Object o : j.getJSONArray("positions")) {
            JSONObject jp = (JSONObject) o;
            Pos p = pos(a, jp.getString("prod_code"));
            double unit = inst(p.prod).unit;
            p.longAmt = p.lastLong = jp.getIntValue("long_amt");
            p.longPrice = jp.getDoubleValue("long_price");
            p.longMargin = p.longAmt * p.longPrice * unit * rate(p.prod, "105");
            p.shortAmt = p.lastShort = jp.getIntValue("short_amt");
            p.shortPrice = jp.getDoubleValue("short_price");
            p.shortMargin = p.shortAmt * p.shortPrice * unit * rate(p.prod, "105");
        }
        snapshot(a);
        return a;
    }

    // ------------------------------------------------------------------ lookups and helpers

    Inst inst(String code) {
        Inst i = code == null ? null : insts.get(code);
        if (i == null && code != null) i = bySrc.get(code);
        if (i == null) throw new Refusal("HJ2005", "合约不存在: " + code);
        return i;
    }

    Pos pos(Account a, String prod) {
        return a.positions.computeIfAbsent(prod, k -> {
            Pos p = new Pos();
            p.prod = k;
            return p;
        });
    }

    String next(String prefix) {
        return prefix + seq.incrementAndGet();
    }

    static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Wall-clock time read through Date, so it stays real even where a test framework fakes System.currentTimeMillis. */
    static long nowMillis() {
        return new java.util.Date().getTime();
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ROOT).format(new java.util.Date());
    }

    static String today() {
        return now("yyyyMMdd");
    }

    static long millis(String dateTime) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse(dateTime).getTime();
        } catch (Exception e) {
            return nowMillis();
        }
    }

    /** Sum of the b and m fee-table rates of the given fare types for a product (column 6 of the rows). */
    double rate(String prod, String... types) {
        return rate(feesB, prod, types) + rate(feesM, prod, types);
    }

    static double rate(JSONArray rows, String prod, String... types) {
        double r = 0;
        for (Object o : rows) {
            JSONArray row = (JSONArray) o;
            if (!prod.equals(row.getString(0))) continue;
            for (String t : types) {
                if (t.equals(row.getString(2))) r += row.getDoubleValue(6);
            }
        }
        return r;
    }

    static String fmt(double v, int decimals) {
        return String.format(Locale.ROOT, "%." + decimals + "f", v);
    }

    static String money(double v) {
        return fmt(v, 2);
    }

    static int decimals(Inst i) {
        return Math.max(0, java.math.BigDecimal.valueOf(i.tick).stripTrailingZeros().scale());
    }

    static double round(Inst i, double v) {
        return Math.round(v / i.tick) * i.tick;
    }

    String price(Inst i, double v) {
        return fmt(v, decimals(i));
    }

    void addNotice(String serial, int type, String userId, String title, String content, String jsonPara, long date) {
        JSONObject n = new JSONObject(true);
        n.put("notify_serial_no", serial);
        n.put("target_user_id", userId == null ? "" : userId);
        n.put("notify_busi_type", String.valueOf(type));
        n.put("notify_title", title);
        n.put("notify_content", content);
        n.put("notify_json_para", jsonPara == null ? "" : jsonPara);
        n.put("c_date", String.valueOf(date));
        n.put("is_read", "0");
        n.put("is_need_read", "0");
        notices.add(n);
    }

    /** Notices a user sees, newest first. */
    List<JSONObject> noticesFor(User u, String type) {
        List<JSONObject> out = new ArrayList<>();
        for (int k = notices.size() - 1; k >= 0; k--) {
            JSONObject n = notices.get(k);
            String target = n.getString("target_user_id");
            if ((target.isEmpty() || target.equals(u.id)) && (type == null || type.equals(n.getString("notify_busi_type")))) {
                out.add(n);
            }
        }
        out.sort((x, y) -> Long.compare(y.getLongValue("c_date"), x.getLongValue("c_date")));
        return out;
    }

    List<Account> allAccounts() {
        List<Account> all = new ArrayList<>(simByPhone.values());
        for (User u : users.values()) all.addAll(u.accounts);
        return all;
    }

    // ------------------------------------------------------------------ funds and positions

    double floating(Account a) {
        double f = 0;
        for (Pos p : a.positions.values()) {
            Inst i = inst(p.prod);
            f += (i.last - p.longPrice) * p.longAmt * i.unit + (p.shortPrice - i.last) * p.shortAmt * i.unit;
        }
        return f;
    }

    double margin(Account a) {
        double m = 0;
        for (Pos p : a.positions.values()) m += p.longMargin + p.shortMargin;
        return m;
    }

    /** Money usable for a new order: balance less margins and frozen money, less any floating loss. */
    double available(Account a) {
        return a.balance - margin(a) - a.froz + Math.min(0, floating(a));
    }

    JSONObject funds(Account a) {
        double margin = margin(a), floating = floating(a), canUse = a.balance - margin - a.froz;
        JSONObject o = new JSONObject(true);
        o.put("c_acct_no", a.acctNo);
        o.put("c_acct_type", a.sim ? "2" : "1");
        o.put("c_account_no", a.acctNo);
        o.put("c_branch_id", a.owner == null ? "" : a.owner.seed.getString("branch_id"));
        o.put("c_broker_acct_no", a.gessId);
        o.put("c_cust_id", a.owner == null ? a.acctNo : a.owner.id);
        o.put("c_open_bank_name", a.owner == null ? "" : a.owner.seed.getString("bank_name"));
        o.put("c_cust_abbr", a.custName);
        o.put("c_ocma_flag", "0");
        o.put("c_b_fare_model_id", "B01");
        o.put("c_m_fare_model_id", "M01");
        o.put("c_cert_type", "1");
        o.put("c_cert_num", a.owner == null ? "" : a.owner.seed.getString("cert_id"));
        o.put("f_currency_id", "1");
        o.put("c_trans_check_info", "");
        o.put("c_acct_stat", "1");
        o.put("f_curr_bal", money(a.balance));
        o.put("f_sell_bal", "0.00");
        o.put("f_buy_bal", "0.00");
        o.put("f_stor_margin", "0.00");
        o.put("f_can_use_bal", money(canUse));
        o.put("f_posi_margin", money(margin));
        o.put("f_forward_froz", "0.00");
        o.put("f_base_margin", "0.00");
        o.put("f_take_margin", "0.00");
        o.put("f_ag_margin", "0.00");
        o.put("f_exch_froz_bal", money(a.froz));
        o.put("f_in_bal", "0.00");
        o.put("f_out_bal", "0.00");
        o.put("f_exch_fare", money(a.fareToday));
        o.put("f_can_get_bal", money(Math.max(0, canUse + Math.min(0, floating))));
        o.put("f_pt_reserve", "0.00");
        o.put("r_surplus", money(floating));
        o.put("r_float_surplus", money(floating));
        o.put("hlm_stor_info", new JSONArray());
        o.put("htm_t5_info", new JSONArray());
        JSONArray td = new JSONArray();
        for (Pos p : a.positions.values()) {
            if (p.longAmt == 0 && p.shortAmt == 0) continue;
            Inst i = inst(p.prod);
            JSONObject t = new JSONObject(true);
            t.put("td_prod_code", p.prod);
            t.put("td_long_amt", "" + p.longAmt);
            t.put("td_short_amt", "" + p.shortAmt);
            t.put("td_can_use_long", "" + (p.longAmt - p.longFroz));
            t.put("td_can_use_short", "" + (p.shortAmt - p.shortFroz));
            t.put("td_long_margin", money(p.longMargin));
            t.put("td_short_margin", money(p.shortMargin));
            t.put("td_long_open_avg_price", price(i, p.longPrice));
            t.put("td_short_open_avg_price", price(i, p.shortPrice));
            t.put("td_long_posi_avg_price", price(i, p.longPrice));
            t.put("td_short_posi_avg_price", price(i, p.shortPrice));
            t.put("td_last_settle_price", price(i, i.lastSettle));
            t.put("td_day_settle_price", "0");
            t.put("td_day_open_long", "" + p.openLong);
            t.put("td_day_open_short", "" + p.openShort);
            t.put("td_day_cov_long_froz", "" + p.longFroz);
            t.put("td_day_cov_long", "" + p.covLong);
            t.put("td_day_cov_short_froz", "" + p.shortFroz);
            t.put("td_day_cov_short", "" + p.covShort);
            t.put("td_day_deli_long_forz", "0");
            t.put("td_day_deli_long", "0");
            t.put("td_day_deli_short_forz", "0");
            t.put("td_day_deli_short", "0");
            td.add(t);
        }
        o.put("htm_td_info", td);
        return o;
    }

    /** C705 row: a position as a PositionBean object. */
    JSONObject position(Account a, Pos p) {
        Inst i = inst(p.prod);
        JSONObject o = new JSONObject(true);
        o.put("acct_no", a.acctNo);
        o.put("prod_code", p.prod);
        o.put("exch_date", today());
        o.put("curr_long_amt", p.longAmt);
        o.put("curr_short_amt", p.shortAmt);
        o.put("curr_long_can_use", p.longAmt - p.longFroz);
        o.put("curr_short_can_use", p.shortAmt - p.shortFroz);
        o.put("long_open_avg_price", Double.valueOf(price(i, p.longPrice)));
        o.put("short_open_avg_price", Double.valueOf(price(i, p.shortPrice)));
        o.put("long_posi_avg_price", price(i, p.longPrice));
        o.put("short_posi_avg_price", price(i, p.shortPrice));
        o.put("open_long_amt", p.openLong);
        o.put("open_short_amt", p.openShort);
        o.put("cov_long_froz_amt", p.longFroz);
        o.put("cov_long_amt", p.covLong);
        o.put("cov_short_froz_amt", p.shortFroz);
        o.put("cov_short_amt", p.covShort);
        o.put("deli_long_froz_amt", 0);
        o.put("deli_long_amt", 0);
        o.put("deli_short_froz_amt", 0);
        o.put("deli_short_amt", 0);
        o.put("midd_open_long_amt", 0);
        o.put("midd_open_short_amt", 0);
        o.put("long_margin", Double.valueOf(money(p.longMargin)));
        o.put("short_margin", Double.valueOf(money(p.shortMargin)));
        o.put("last_settle_price", i.lastSettle);
        o.put("last_long_amt", p.lastLong);
        o.put("last_short_amt", p.lastShort);
        return o;
    }

    /** Records today's positions as C808 rows (25 columns), replacing today's earlier record. */
    void snapshot(Account a) {
        List<Object> rows = new ArrayList<>();
        for (Pos p : a.positions.values()) {
            if (p.longAmt == 0 && p.shortAmt == 0 && p.covLong == 0 && p.covShort == 0) continue;
            Inst i = inst(p.prod);
            rows.add(new JSONArray(java.util.Arrays.<Object>asList(a.acctNo, today(), p.prod, p.lastLong, p.lastShort, p.longAmt,
                    p.shortAmt, p.longAmt - p.longFroz, p.shortAmt - p.shortFroz, p.openLong, p.openShort, p.longFroz, p.covLong,
                    p.shortFroz, p.covShort, 0, 0, 0, 0, 0, 0, price(i, p.longPrice), price(i, p.shortPrice),
                    price(i, p.longPrice), price(i, p.shortPrice))));
        }
        a.posiHistory.put(today(), rows);
    }

    // ------------------------------------------------------------------ orders

    /**
     * C405 buy-open, C406 sell-open, C407 close long (sell), C408 close short (buy). Checks limits,
     * funds and positions, records the entrust and fills it at once at the last price when the
     * order price is marketable against it. Returns the entrust.
     */
    JSONObject order(Account a, String code, String prod, double price, double volume, String clientSerial) {
        Inst i = inst(prod);
        if (i.unit <= 0) throw new Refusal("HJ2005", i.name + "不可交易");
        int lots = (int) volume;
        if (lots <= 0 || lots != volume) throw new Refusal("HJ2006", "委托数量须为正整数手");
        if (price <= 0) throw new Refusal("HJ2003", "委托价格无效");
        if (i.highLimit > 0 && (price > i.highLimit + 1e-9 || price < i.lowLimit - 1e-9)) {
            throw new Refusal("HJ2003", "委托价格超出涨跌停板 " + price(i, i.lowLimit) + "-" + price(i, i.highLimit));
        }
        boolean open = "C405".equals(code) || "C406".equals(code);
        boolean buy = "C405".equals(code) || "C408".equals(code);
        boolean longSide = "C405".equals(code) || "C407".equals(code);
        Pos p = pos(a, i.code);
        double frozMoney = 0;
        if (open) {
            double perLot = price * i.unit * (rate(i.code, "105") + rate(i.code, "103"));
            double avail = available(a);
            if (perLot * lots > avail + 1e-6) {
                throw new Refusal("HJ2001", "可用资金不足，按此价格最多可开" + (int) Math.max(0, Math.floor(avail / perLot)) + "手");
            }
            frozMoney = perLot * lots;
        } else {
            int canUse = longSide ? p.longAmt - p.longFroz : p.shortAmt - p.shortFroz;
            if (lots > canUse) throw new Refusal("HJ2002", "可平仓数量不足，当前可平" + canUse + "手");
        }
        JSONObject e = new JSONObject(true);
        String time = now("HHmmss");
        e.put("acct_no", a.acctNo);
        e.put("order_no", next("E"));
        e.put("client_serial_no", clientSerial == null ? "" : clientSerial);
        e.put("local_order_no", next("L"));
        e.put("exch_type", open ? (longSide ? "4041" : "4042") : (longSide ? "4043" : "4044"));
        e.put("market_id", "02");
        e.put("prod_code", i.code);
        e.put("entr_price", price(i, price));
        e.put("entr_amount", "" + lots);
        e.put("remain_amount", "" + lots);
        e.put("offset_flag", open ? "0" : "1");
        e.put("deli_flag", "0");
        e.put("bs", buy ? "b" : "s");
        e.put("exch_bal", money(price * lots * i.unit));
        e.put("froz_margin", money(frozMoney));
        e.put("exch_fare", "0.00");
        e.put("cov_type", open ? "0" : "1");
        e.put("src_match_no", "");
        e.put("entr_stat", "o");
        e.put("cancel_flag", "0");
        e.put("accept_time", time);
        e.put("e_term_type", "03");
        e.put("e_exch_time", time);
        e.put("c_term_type", "");
        e.put("c_exch_time", "");
        e.put("rsp_msg", "已报入");
        e.put("exch_date", today());
        e.put("_froz", frozMoney);
        a.entrusts.add(e);
        if (open) {
            a.froz += frozMoney;
        } else if (longSide) {
            p.longFroz += lots;
        } else {
            p.shortFroz += lots;
        }
        if (buy ? price >= i.last - 1e-9 : price <= i.last + 1e-9) fill(a, e, i.last);
        snapshot(a);
        return e;
    }

    private void fill(Account a, JSONObject e, double px) {
        Inst i = inst(e.getString("prod_code"));
        int lots = e.getIntValue("remain_amount");
        boolean open = "0".equals(e.getString("offset_flag"));
        String type = e.getString("exch_type");
        boolean longSide = "4041".equals(type) || "4043".equals(type);
        Pos p = pos(a, i.code);
        double bal = px * lots * i.unit;
        String[] fareTypes = open ? new String[]{"103"} : new String[]{"103", "125"};
        double bFare = bal * rate(feesB, i.code, fareTypes), mFare = bal * rate(feesM, i.code, fareTypes);
        double bMargin = 0, mMargin = 0, surplus = 0;
        if (open) {
            a.froz = Math.max(0, a.froz - e.getDoubleValue("_froz"));
            bMargin = bal * rate(feesB, i.code, "105");
            mMargin = bal * rate(feesM, i.code, "105");
            if (longSide) {
                p.longPrice = (p.longPrice * p.longAmt + px * lots) / (p.longAmt + lots);
                p.longAmt += lots;
                p.longMargin += bMargin + mMargin;
                p.openLong += lots;
            } else {
                p.shortPrice = (p.shortPrice * p.shortAmt + px * lots) / (p.shortAmt + lots);
                p.shortAmt += lots;
                p.shortMargin += bMargin + mMargin;
                p.openShort += lots;
            }
        } else if (longSide) {
            surplus = (px - p.longPrice) * lots * i.unit;
            p.longMargin -= p.longMargin * lots / p.longAmt;
            p.longAmt -= lots;
            p.longFroz -= lots;
            p.covLong += lots;
            if (p.longAmt == 0) p.longPrice = p.longMargin = 0;
        } else {
            surplus = (p.shortPrice - px) * lots * i.unit;
            p.shortMargin -= p.shortMargin * lots / p.shortAmt;
            p.shortAmt -= lots;
            p.shortFroz -= lots;
            p.covShort += lots;
            if (p.shortAmt == 0) p.shortPrice = p.shortMargin = 0;
        }
        a.balance += surplus - bFare - mFare;
        a.fareToday += bFare + mFare;
        i.volume += lots;
        i.turnOver += bal;
        String matchNo = next("M");
        e.put("remain_amount", "0");
        e.put("entr_stat", "c");
        e.put("src_match_no", matchNo);
        e.put("exch_fare", money(bFare + mFare));
        e.put("rsp_msg", "全部成交");
        JSONObject f = new JSONObject(true);
        f.put("acct_no", a.acctNo);
        f.put("match_no", matchNo);
        f.put("order_no", e.getString("order_no"));
        f.put("local_order_no", e.getString("local_order_no"));
        f.put("market_id", "02");
        f.put("exch_type", type);
        f.put("exch_date", today());
        f.put("exch_time", now("HHmmss"));
        f.put("prod_code", i.code);
        f.put("match_price", price(i, px));
        f.put("match_amount", "" + lots);
        f.put("bs", e.getString("bs"));
        f.put("offset_flag", e.getString("offset_flag"));
        f.put("deli_flag", "0");
        f.put("exch_bal", money(bal));
        f.put("b_exch_fare", money(bFare));
        f.put("m_exch_fare", money(mFare));
        f.put("b_margin", money(bMargin));
        f.put("m_margin", money(mMargin));
        f.put("cov_surplus", money(surplus));
        f.put("term_type", "03");
        a.fills.add(f);
        if (a.owner != null) {
            String what = (open ? "开仓" : "平仓") + ("b".equals(e.getString("bs")) ? "买入" : "卖出");
            addNotice(next("N"), 1102, a.owner.id, "成交提醒", "<p>您的" + i.name + what + lots + "手已成交，成交价" + price(i, px) + "。</p>",
                    "{\"JumpVC\":\"TradeViewController\",\"type\":1,\"pos\":2}", nowMillis());
        }
    }

    /** C413: cancels an entrust that is still open and releases what it froze. */
    void cancel(Account a, String orderNo, String localNo) {
        for (JSONObject e : a.entrusts) {
            if (!e.getString("order_no").equals(orderNo) && !e.getString("local_order_no").equals(localNo)) continue;
            String stat = e.getString("entr_stat");
            if (!"o".equals(stat) && !"p".equals(stat)) throw new Refusal("HJ2004", "该委托已" + ("c".equals(stat) ? "成交" : "撤销") + "，不可撤单");
            int remain = e.getIntValue("remain_amount");
            String type = e.getString("exch_type");
            Pos p = pos(a, e.getString("prod_code"));
            if ("0".equals(e.getString("offset_flag"))) {
                a.froz = Math.max(0, a.froz - e.getDoubleValue("_froz"));
            } else if ("4043".equals(type)) {
                p.longFroz -= remain;
            } else {
                p.shortFroz -= remain;
            }
            e.put("entr_stat", "d");
            e.put("cancel_flag", "1");
            e.put("c_term_type", "03");
            e.put("c_exch_time", now("HHmmss"));
            e.put("rsp_msg", "已撤销");
            snapshot(a);
            return;
        }
        throw new Refusal("HJ2004", "委托不存在");
    }

    // ------------------------------------------------------------------ price reactions

    /** Runs after each quote change: fills open entrusts that became marketable, fires cloud orders and price alerts. */
    void onPrice(Inst i) {
        String today = today();
        for (Account a : allAccounts()) {
            for (JSONObject e : new ArrayList<>(a.entrusts)) {
                if (!i.code.equals(e.getString("prod_code")) || !"o".equals(e.getString("entr_stat"))) continue;
                double price = e.getDoubleValue("entr_price");
                if ("b".equals(e.getString("bs")) ? price >= i.last - 1e-9 : price <= i.last + 1e-9) {
                    fill(a, e, i.last);
                    snapshot(a);
                }
            }
            for (JSONObject c : a.clouds) {
                if (!"0".equals(c.getString("cloud_order_status"))) continue;
                if (c.getString("valid_exch_date").compareTo(today) < 0) {
                    endCloud(c, "2");
                } else if (i.code.equals(c.getString("prod_code"))) {
                    triggerCloud(a, c, i);
                }
            }
        }
        for (User u : users.values()) {
            for (JSONObject al : u.alarms) {
                if (!i.code.equals(al.getString("prod_code")) || al.getIntValue("is_alarm") != 0) continue;
                double p = al.getDoubleValue("alarm_price");
                boolean up = "11".equals(al.getString("qtn_alarm_type"));
                if (up ? i.last >= p : i.last <= p) {
                    al.put("is_alarm", "1");
                    addNotice(next("N"), 1101, u.id, "行情提醒", "<p>" + i.name + "最新价" + price(i, i.last) + "，已" + (up ? "上涨" : "下跌")
                            + "至预警价" + al.getString("alarm_price") + "。</p>", "{\"JumpVC\":\"QuotationViewController\",\"instId\":\"" + i.code + "\"}",
                            nowMillis());
                }
            }
        }
    }

    void endCloud(JSONObject c, String status) {
        c.put("cloud_order_status", status);
        c.put("cancel_date", String.valueOf(nowMillis()));
        c.put("m_date", String.valueOf(nowMillis()));
    }

    /** A cloud order closes its position ("s" closes a long, "b" a short) when the last price reaches a trigger. */
    private void triggerCloud(Account a, JSONObject c, Inst i) {
        boolean closesLong = "s".equals(c.getString("bs"));
        String which = null;
        String profit = c.getString("profit_trigger_price"), loss = c.getString("loss_trigger_price");
        if (!profit.isEmpty() && (closesLong ? i.last >= Double.parseDouble(profit) : i.last <= Double.parseDouble(profit))) which = "profit";
        else if (!loss.isEmpty() && (closesLong ? i.last <= Double.parseDouble(loss) : i.last >= Double.parseDouble(loss))) which = "loss";
        if (which == null) return;
        long now = nowMillis();
        c.put("entr_trigger_type", "profit".equals(which) ? "1" : "2");
        c.put("entr_date", String.valueOf(now));
        c.put("m_date", String.valueOf(now));
        c.put("entr_exch_date", today());
        try {
            JSONObject e = order(a, closesLong ? "C407" : "C408", i.code, c.getDoubleValue(which + "_entr_price"),
                    c.getIntValue("volume"), c.getString("serial_no"));
            c.put("cloud_order_status", "4");
            c.put("entr_local_order_no", e.getString("local_order_no"));
            c.put("entr_rsp_msg", e.getString("rsp_msg"));
        } catch (Refusal r) {
            c.put("cloud_order_status", "5");
            c.put("entr_rsp_msg", r.getMessage());
        }
    }

    /** Moves an instrument one step along its series (or to a given price) and updates its day figures. */
    void step(Inst i, Double price) {
        if (price == null) {
            i.step++;
            i.last = i.series[Math.floorMod(i.step, i.series.length)];
        } else {
            i.last = round(i, price);
        }
        i.high = Math.max(i.high, i.last);
        i.low = Math.min(i.low, i.last);
        if (i.hasVolume) {
            long lots = 1 + Math.floorMod(i.seq * 7 + i.code.hashCode(), 20);
            i.volume += lots;
            i.turnOver += lots * i.last * (i.unit > 0 ? i.unit : 1);
        }
        i.seq++;
        onPrice(i);
    }
}
