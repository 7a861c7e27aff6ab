/*
 * Stand-in back end for local runs and tests (not part of the app): answers the app's HTTP
 * exchange codes from the request and the in-memory state, in the envelope JsonConverter reads
 * (RspCode "000000" or a refusal code with RspMsg, data fields at top level, map_f_/list_ tables,
 * positional rows). One method per exchange-code group.
 */
package com.nornelia.wytgold.gx.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nornelia.wytgold.gx.stub.StubState.Account;
import com.nornelia.wytgold.gx.stub.StubState.Inst;
import com.nornelia.wytgold.gx.stub.StubState.Pos;
import com.nornelia.wytgold.gx.stub.StubState.Refusal;
import com.nornelia.wytgold.gx.stub.StubState.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * Maps each form request to a reply envelope that starts as a success and is overwritten with a
 * Refusal's code and message whenever any step throws one. handle counts the exchange code in
 * StubServer.calls, parses JsonReqBody, and classifies the CertID as simulation, real or unknown.
 * It then locks the shared StubState and routes the code to one group method. Simulation
 * certificates only reach C0510, C0620 and the trade codes; their other codes get CM9998. The
 * group methods resolve the caller through the session helpers, then read or change StubState.
 * They shape rows through table, positional and page. upload takes the same lock and session check
 * outside the exchange-code path.
 */
final class StubApi {

    private static final String[] CLOUD_COLS = {"serial_no", "prod_code", "bs", "offset_flag", "order_type", "volume",
            "cloud_order_status", "profit_trigger_price", "profit_entr_price", "profit_trigger_price_type", "loss_trigger_price",
            "loss_entr_price", "loss_trigger_price_type", "entr_trigger_type", "entr_local_order_no", "entr_rsp_msg", "entr_exch_date",
            "valid_exch_date", "is_sms_notify", "is_cancel_by_trans", "c_date", "m_date", "entr_date", "cancel_date", "qtn_new",
            "qtn_bid1", "qtn_ask1", "qtn_bidlot1", "qtn_asklot1", "qtn_seq_no", "push_url"};
    private static final String[] NOTIFY_COLS = {"notify_serial_no", "target_user_id", "notify_busi_type", "notify_title",
            "notify_content", "notify_json_para", "c_date", "is_read", "is_need_read"};
    private static final String[] BANNER_COLS = {"banner_id", "banner_posi_key", "view_order", "image_file_id", "image_file_title",
            "image_file_url", "valid_status", "image_click_type", "image_click_title", "image_click_url"};
    private static final String[] GESS_COLS = {"gess_id", "gess_name", "gess_abbr", "icon_url", "config_json", "valid_status",
            "open_account_model", "is_open_sign", "pay_in_model", "pay_out_model"};
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final String LOGIN_SMS = "020103", CLOUD_SMS = "060401";

    private final StubState s;
    private final Random random = new Random();

    StubApi(StubState s) {
        this.s = s;
    }

    /** One form request (CertID, ExchCode, SerialNo, UserID, SessionID, JsonReqBody) to its reply envelope. */
    JSONObject handle(Map<String, String> f) {
        String code = f.getOrDefault("ExchCode", "");
        StubServer.calls.merge(code, 1, Integer::sum);
        JSONObject out = new JSONObject(true);
        out.put("RspCode", "000000");
        out.put("RspMsg", "成功");
        out.put("SerialNo", f.getOrDefault("SerialNo", ""));
        out.put("ExchCode", code);
        try {
            JSONObject b;
            try {
                String json = f.get("JsonReqBody");
                b = json == null || json.isEmpty() ? new JSONObject() : JSON.parseObject(json);
            } catch (Exception e) {
                throw new Refusal("CM1001", "JsonReqBody格式错误");
            }
            String cert = f.getOrDefault("CertID", "");
            boolean sim = !cert.isEmpty() && (cert.equals(s.config.get("AppConfigCertIDByTradeSimulate"))
                    || cert.equals(s.config.get("AppConfigCertIDByTradeSimulateCrm")));
            if (!sim && !"C091".equals(cert) && !cert.equals(s.config.get("AppConfigCertIDByTradeReal"))) {
                throw new Refusal("CM1002", "接入证书无效: " + cert);
            }
            synchronized (s) {
                switch (code) {
                    case "B2150": case "B2130": case "C4400": case "102550": case "B2010": case "C4800":
                    case "107030": case "101020": case "101040":
                        if (sim) break;
                        content(code, b, f, out);
                        return out;
                    case "C0510": case "C1560": case "C0530": case "C0620": case "B2220": case "B2230": case "C1660":
                        if (sim && !"C0510".equals(code) && !"C0620".equals(code)) break;
                        login(code, b, f, out, sim);
                        return out;
                    case "C2510": case "C2560": case "C2570": case "C1540": case "106150": case "B2110": case "B2120":
                        if (sim) break;
                        user(code, b, f, out);
                        return out;
                    case "C110": case "C405": case "C406": case "C407": case "C408": case "C413": case "C702":
                    case "C705": case "C803": case "C804": case "C808": case "C809": case "C810":
                        trade(code, b, f, out, sim);
                        return out;
                    case "C9110": case "C9120": case "C9130": case "C9140": case "C9150":
                        if (sim) break;
                        cloud(code, b, f, out);
                        return out;
                    default:
                        throw new Refusal("CM9999", "不支持的交易码: " + code);
                }
                throw new Refusal("CM9998", "模拟环境不支持该交易码: " + code);
            }
        } catch (Refusal r) {
            out.put("RspCode", r.code);
            out.put("RspMsg", r.getMessage());
        }
        return out;
    }

    // ------------------------------------------------------------------ config and content

    private void content(String code, JSONObject b, Map<String, String> f, JSONObject out) {
        switch (code) {
            case "B2150": {
                checkApp(b);
                JSONArray ids = b.getJSONArray("list_para_id");
                List<JSONObject> rows = new ArrayList<>();
                for (Object id : ids == null ? new ArrayList<Object>(s.config.keySet()) : ids) {
                    if (!s.config.containsKey(String.valueOf(id))) continue;
                    JSONObject r = new JSONObject();
                    r.put("para_id", String.valueOf(id));
                    r.put("para_value", s.config.get(String.valueOf(id)));
                    rows.add(r);
                }
                table(out, "para", new String[]{"para_id", "para_value"}, rows);
                break;
            }
            case "B2130": {
                checkApp(b);
                if (!s.data.getString("homeVersion").equals(b.getString("home_version"))) {
                    throw new Refusal("CM1004", "首页版本不存在: " + b.getString("home_version"));
                }
                User u = sessionUser(f);
                JSONArray home = JSON.parseArray(s.data.getJSONArray("home").toJSONString());
                if (u != null && !u.accounts.isEmpty()) {
                    for (Object o : home) {
                        JSONObject section = (JSONObject) o;
                        if (section.getIntValue("modelType") == 3) {
                            section.getJSONArray("data").removeIf(d -> "3".equals(((JSONObject) d).getString("actionModal")));
                        }
                    }
                }
                out.put("list_data", home);
                break;
            }
            case "C4400": {
                String key = b.getString("banner_posi_key");
                JSONArray all = s.data.getJSONObject("banners").getJSONArray(key);
                List<JSONObject> rows = new ArrayList<>();
                for (Object o : all == null ? new JSONArray() : all) {
                    JSONObject r = ((JSONObject) o).clone();
                    r.put("banner_posi_key", key);
                    if (r.getIntValue("valid_status") == 1) rows.add(r);
                }
                rows.sort((x, y) -> x.getIntValue("view_order") - y.getIntValue("view_order"));
                table(out, "banner_image_detail", BANNER_COLS, rows);
                break;
            }
            case "102550": {
                if (!s.data.getString("termId").equals(b.getString("term_id"))) throw new Refusal("CM1001", "终端类型不存在");
                JSONObject v = s.data.getJSONObject("version");
                out.put("compatible_versions", v.getString("compatible_versions"));
                out.put("new_version", v.getIntValue("new_version"));
                JSONObject r = new JSONObject();
                r.put("update_url", v.getString("update_url"));
                r.put("update_constant", v.getJSONArray("update_constant").toJSONString());
                r.put("new_version", v.getString("new_version"));
                table(out, "term_update_info", new String[]{"new_version", "update_url", "update_constant"}, Collections.singletonList(r));
                break;
            }
            case "B2010": {
                List<JSONObject> rows = new ArrayList<>();
                for (Object o : s.data.getJSONArray("gess")) rows.add((JSONObject) o);
                table(out, "gess_info", GESS_COLS, rows);
                break;
            }
            case "C4800": {
                Inst i = s.inst(b.getString("prod_code"));
                int longSum = 0, shortSum = 0;
                for (Account a : s.allAccounts()) {
                    Pos p = a.positions.get(i.code);
                    if (p == null) continue;
                    longSum += p.longAmt;
                    shortSum += p.shortAmt;
                }
                out.put("prod_code", i.code);
                out.put("curr_long_sum", longSum);
                out.put("curr_short_sum", shortSum);
                break;
            }
            case "107030": {
                JSONArray logs;
                try {
                    logs = JSON.parseArray(b.getString("log_info_list"));
                } catch (Exception e) {
                    throw new Refusal("CM1001", "日志格式错误");
                }
                if (logs == null) throw new Refusal("CM1001", "日志为空");
                for (Object o : logs) {
                    JSONObject l = (JSONObject) o;
                    l.put("machine_id", b.getString("machine_id"));
                    l.put("user_id", b.getString("user_id"));
                    s.logs.add(l);
                }
                out.put("RspMsg", "已接收" + logs.size() + "条日志");
                break;
            }
            case "101020": {
                JSONObject dict = s.data.getJSONObject("dict");
                String id = b.getString("dict_id");
                List<JSONObject> info = new ArrayList<>(), detail = new ArrayList<>();
                for (Object o : dict.getJSONArray("info")) {
                    if (id == null || id.equals(((JSONObject) o).getString("dict_id"))) info.add((JSONObject) o);
                }
                for (Object o : dict.getJSONArray("detail")) {
                    if (id == null || id.equals(((JSONObject) o).getString("dict_id"))) detail.add((JSONObject) o);
                }
                table(out, "dict_info", new String[]{"dict_id"}, info);
                table(out, "dict_detail", new String[]{"dict_id", "dict_key", "dict_value", "value_type"}, detail);
                break;
            }
            case "101040": {
                String id = b.getString("system_para_id");
                String value = s.data.getJSONObject("systemParams").getString(id);
                if (value == null) throw new Refusal("CM1001", "系统参数不存在: " + id);
                JSONObject r = new JSONObject();
                r.put("system_para_id", id);
                r.put("system_para_value", value);
                table(out, "system_para", new String[]{"system_para_id", "system_para_value"}, Collections.singletonList(r));
                break;
            }
        }
    }

    private void checkApp(JSONObject b) {
        if (!s.data.getString("appCode").equals(b.getString("app_code"))) throw new Refusal("CM1003", "应用不存在: " + b.getString("app_code"));
    }

    // ------------------------------------------------------------------ device, SMS, login

    private void login(String code, JSONObject b, Map<String, String> f, JSONObject out, boolean sim) {
        switch (code) {
            case "C0510": {
                String uuid = b.getString("uuid_no");
                String key = (sim ? "sim|" : "") + (uuid == null || uuid.isEmpty()
                        ? b.getString("user_agent") + "|" + b.getString("screen_width") + "x" + b.getString("screen_height") : uuid);
                String id = s.machines.get(key);
                if (id == null) {
                    id = s.next(sim ? "MN" : "MC");
                    s.machines.put(key, id);
                }
                out.put("machine_id", id);
                break;
            }
            case "C1560": {
                String phone = b.getString("phone_num"), template = b.getString("sms_template_id");
                if (phone == null || !PHONE.matcher(phone).matches()) throw new Refusal("CM1001", "手机号格式不正确");
                if (!LOGIN_SMS.equals(template) && !CLOUD_SMS.equals(template)) throw new Refusal("CM1001", "短信模板不存在: " + template);
                String captcha = s.config.getOrDefault("AppConfigCaptchaidByNetease", "");
                if (!captcha.isEmpty() && (!captcha.equals(b.getString("pic_serial_no")) || isEmpty(b.getString("pic_code_value")))) {
                    throw new Refusal("CM1104", "图形验证码校验失败");
                }
                String value = String.format("%06d", random.nextInt(1000000)), serial = s.next("SMS");
                JSONObject sent = new JSONObject();
                sent.put("phone", phone);
                sent.put("template", template);
                sent.put("code", value);
                sent.put("expires", StubState.nowMillis() + 5 * 60 * 1000);
                s.sms.put(serial, sent);
                s.lastSms.put(phone, value);
                System.out.println("[stub] SMS " + template + " to " + phone + ": " + value + " (serial_no " + serial + ")");
                out.put("serial_no", serial);
                out.put("sms_template_id", template);
                break;
            }
            case "C0530": {
                String phone = b.getString("login_id");
                User u = s.byPhone.get(phone);
                if (b.getIntValue("oper_flag") == 2) {
                    checkSms(phone, LOGIN_SMS, b.getString("sms_template_id"), b.getString("sms_serial_no"), b.getString("sms_code_value"));
                    if (u == null) {
                        JSONObject seed = new JSONObject();
                        seed.put("user_name", "");
                        u = s.newUser(s.next("U"), phone, seed);
                    }
                } else {
                    if (u == null) throw new Refusal("CM1102", "账号或密码错误");
                    if (u.pwd.isEmpty()) throw new Refusal("CM1105", "尚未设置登录密码，请使用验证码登录");
                    if (!u.pwd.equalsIgnoreCase(b.getString("login_pwd"))) throw new Refusal("CM1102", "账号或密码错误");
                }
                String session = StubState.newId();
                s.sessions.put(session, u.id);
                JSONArray gess = new JSONArray();
                for (Account a : u.accounts) gess.add(a.gessId);
                out.put("user_id", u.id);
                out.put("session_id", session);
                out.put("session_key", StubState.newId());
                out.put("user_name", u.name);
                out.put("gess_acct_no", u.accounts.isEmpty() ? "" : u.accounts.get(0).acctNo);
                out.put("is_closing_user", 0);
                out.put("is_promoter_user", u.seed.getIntValue("is_promoter_user"));
                out.put("is_risk_evaluating", u.seed.getIntValue("is_risk_evaluating"));
                out.put("list_gess", gess.toJSONString());
                out.put("is_new_user", u.nick.isEmpty() ? 1 : 0);
                out.put("nick_name", u.nick);
                out.put("RspMsg", "登录成功");
                break;
            }
            case "C0620": {
                String phone = b.getString("phone_num");
                if (!sim) {
                    User u = user(f);
                    if (!u.phone.equals(phone)) throw new Refusal("CM1001", "手机号与登录用户不符");
                }
                Account a = s.simByPhone.get(phone);
                if (a == null) throw new Refusal("CM1131", "模拟账户未注册");
                if (b.getIntValue("oper_flag") == 3) {
                    String session = StubState.newId();
                    s.simSessions.put(session, a.acctNo);
                    out.put("user_id", a.acctNo);
                    out.put("session_id", session);
                    out.put("session_key", StubState.newId());
                    out.put("RspMsg", "模拟登录成功");
                } else {
                    out.put("RspMsg", "模拟账户已注册");
                }
                break;
            }
            case "B2220": {
                User u = user(f);
                String machine = b.getString("machine_id");
                if (isEmpty(machine)) throw new Refusal("CM1001", "设备未注册");
                int op = b.getIntValue("oper_flag");
                if (op == 1) {
                    List<String> parts;
                    try {
                        parts = JSON.parseArray(b.getString("encrypt_str"), String.class);
                    } catch (Exception e) {
                        parts = null;
                    }
                    if (parts == null || parts.size() < 2 || isEmpty(parts.get(0)) || isEmpty(parts.get(1))) {
                        throw new Refusal("CM1001", "指纹密文格式错误");
                    }
                    u.fingerprints.put(machine, b.getString("encrypt_str"));
                    out.put("RspMsg", "开通成功");
                } else if (op == 3) {
                    if (u.fingerprints.remove(machine) == null) throw new Refusal("CM1201", "本设备未开通指纹登录");
                    out.put("RspMsg", "已关闭指纹登录");
                } else if (!u.fingerprints.containsKey(machine)) {
                    throw new Refusal("CM1201", "本设备未开通指纹登录");
                }
                break;
            }
            case "B2230": {
                User u = s.byPhone.get(b.getString("user_auth_phone"));
                String machine = b.getString("machine_id");
                out.put("encrypt_str", u == null || machine == null ? "" : u.fingerprints.getOrDefault(machine, ""));
                break;
            }
            case "C1660": {
                User u = user(f);
                if (u.pwd.isEmpty()) throw new Refusal("CM1105", "尚未设置登录密码");
                if (!u.pwd.equalsIgnoreCase(b.getString("login_password"))) throw new Refusal("CM1102", "登录密码错误");
                out.put("RspMsg", "验证通过");
                break;
            }
        }
    }

    /** An SMS code is good once, for the phone and template it was sent for, within five minutes. */
    private void checkSms(String phone, String template, String sentTemplate, String serial, String value) {
        JSONObject sent = serial == null ? null : s.sms.get(serial);
        if (sent == null || !sent.getString("phone").equals(phone) || !template.equals(sent.getString("template"))
                || (sentTemplate != null && !sentTemplate.equals(template)) || sent.getLongValue("expires") < StubState.nowMillis()
                || !sent.getString("code").equals(value)) {
            throw new Refusal("CM1103", "短信验证码错误或已失效");
        }
        s.sms.remove(serial);
    }

    // ------------------------------------------------------------------ user, settings, alerts, notifications

    private void user(String code, JSONObject b, Map<String, String> f, JSONObject out) {
        User u = user(f);
        switch (code) {
            case "C2510": {
                JSONObject seed = u.seed;
                out.put("user_id", u.id);
                out.put("user_name", u.name);
                out.put("user_nickname", u.nick);
                out.put("user_head_url", u.headUrl);
                out.put("user_status", 1);
                out.put("user_address", "");
                out.put("is_set_login_pwd", u.pwd.isEmpty() ? 0 : 1);
                out.put("is_set_fund_pwd", 0);
                out.put("is_set_pwd_question_answer", 0);
                out.put("is_open_gess", u.accounts.isEmpty() ? 0 : 1);
                out.put("user_auth_name", u.name);
                out.put("user_auth_cert_type", 1);
                out.put("user_auth_cert_id", seed.getString("cert_id"));
                out.put("user_auth_email", seed.getString("email"));
                out.put("user_auth_phone", u.phone);
                out.put("is_closing_user", 0);
                out.put("user_sex", seed.getIntValue("sex"));
                out.put("user_level", 1);
                out.put("user_risk_tolerance_grade", seed.getString("risk_grade"));
                out.put("branch_id", seed.getString("branch_id"));
                out.put("gess_bank_no", seed.getString("bank_no"));
                out.put("gess_bank_name", seed.getString("bank_name"));
                out.put("gess_bank_card_no", seed.getString("bank_card_no"));
                out.put("gess_bank_user_phone", seed.containsKey("bank_card_no") ? u.phone : null);
                out.put("c_date", u.cDate);
                out.put("make_date", u.cDate);
                out.put("gess_acct_no", u.accounts.isEmpty() ? "" : u.accounts.get(0).acctNo);
                break;
            }
            case "C2560": {
                String nick = b.getString("user_nickname") == null ? "" : b.getString("user_nickname").trim();
                if (nick.isEmpty() || nick.length() > 20) throw new Refusal("CM1001", "昵称须为1-20个字符");
                u.nick = nick;
                out.put("user_nickname", nick);
                out.put("RspMsg", "修改昵称成功");
                break;
            }
            case "C2570": {
                String id = b.getString("user_head_file_id");
                if (id == null || !s.files.containsKey(id)) throw new Refusal("CM1001", "头像文件不存在");
                u.headUrl = s.fileNames.get(id + "#url");
                out.put("user_head_url", u.headUrl);
                out.put("RspMsg", "修改头像成功");
                break;
            }
            case "C1540": {
                if (!u.id.equals(b.getString("user_id"))) throw new Refusal("CM1001", "用户不匹配");
                String key = b.getString("cache_key");
                if (isEmpty(key)) throw new Refusal("CM1001", "缓存键不能为空");
                if (b.getIntValue("oper_flag") == 3) {
                    String value = u.cache.get(key);
                    if (value == null && "AppCacheByNotifyConfig".equals(key)) value = s.data.getJSONObject("pushDefaults").toJSONString();
                    out.put("cache_key", key);
                    out.put("cache_value", value == null ? "" : value);
                } else {
                    String value = b.getString("cache_value");
                    if (value == null) throw new Refusal("CM1001", "缓存值不能为空");
                    u.cache.put(key, value);
                    out.put("RspMsg", "保存成功");
                }
                break;
            }
            case "106150": {
                if (b.getIntValue("oper_flag") == 2) {
                    table(out, "alarm_flow", new String[]{"prod_code", "qtn_alarm_type", "alarm_price", "is_alarm", "serial_no"}, u.alarms);
                    break;
                }
                JSONArray list = b.getJSONArray("setting_list");
                if (list == null || list.isEmpty()) throw new Refusal("CM1001", "预警设置为空");
                for (Object o : list) {
                    JSONObject set = (JSONObject) o;
                    Inst i = s.inst(set.getString("prod_code"));
                    String type = set.getString("qtn_alarm_type");
                    if (!"11".equals(type) && !"12".equals(type)) throw new Refusal("CM1001", "预警类型错误: " + type);
                    u.alarms.removeIf(a -> a.getString("prod_code").equals(i.code) && a.getString("qtn_alarm_type").equals(type));
                    double price;
                    try {
                        price = Double.parseDouble(set.getString("alarm_price"));
                    } catch (Exception e) {
                        throw new Refusal("CM1001", "预警价格错误");
                    }
                    if (price < 0) continue;
                    if (price == 0) throw new Refusal("CM1001", "预警价格错误");
                    JSONObject a = new JSONObject(true);
                    a.put("prod_code", i.code);
                    a.put("qtn_alarm_type", type);
                    a.put("alarm_price", s.price(i, price));
                    a.put("is_alarm", "0");
                    a.put("serial_no", s.next("A"));
                    u.alarms.add(a);
                }
                out.put("RspMsg", "设置成功");
                break;
            }
            case "B2110": {
                List<String> types = new ArrayList<>();
                JSONArray asked = b.getJSONArray("notify_busi_type_list");
                if (asked == null || asked.isEmpty()) {
                    for (Object t : JSON.parseArray(s.config.get("AppConfigByNotifyBusiTypeList"))) {
                        types.add(((JSONObject) t).getString("NotifyBusiType"));
                    }
                } else {
                    for (Object t : asked) types.add(String.valueOf(t));
                }
                JSONObject serials = new JSONObject(true);
                List<JSONObject> newest = new ArrayList<>();
                for (String t : types) {
                    List<JSONObject> list = s.noticesFor(u, t);
                    JSONArray ids = new JSONArray();
                    for (JSONObject n : list) ids.add(n.getString("notify_serial_no"));
                    serials.put(t, ids);
                    if (!list.isEmpty()) newest.add(list.get(0));
                }
                out.put("list_notify_serial_no", serials.toJSONString());
                table(out, "new", new String[]{"notify_busi_type", "notify_title", "notify_content", "notify_json_para", "c_date", "notify_serial_no"}, newest);
                break;
            }
            case "B2120": {
                String type = b.getString("notify_busi_type");
                if (isEmpty(type)) throw new Refusal("CM1001", "消息类型不能为空");
                List<JSONObject> page = page(s.noticesFor(u, type), b.getIntValue("h_page_num"), b.getIntValue("h_page_size"), out, "h_page_num", "h_pages");
                table(out, "notify_flow", NOTIFY_COLS, page);
                break;
            }
        }
    }

    // ------------------------------------------------------------------ trading (real and simulation)

    private void trade(String code, JSONObject b, Map<String, String> f, JSONObject out, boolean sim) {
        Account a = account(f, b, sim);
        switch (code) {
            case "C110":
                out.putAll(s.funds(a));
                break;
            case "C405": case "C406": case "C407": case "C408": {
                if (isEmpty(b.getString("prod_code"))) throw new Refusal("CM1001", "合约代码不能为空");
                JSONObject e = s.order(a, code, b.getString("prod_code"), b.getDoubleValue("price"), b.getDoubleValue("volume"), f.get("SerialNo"));
                out.put("order_no", e.getString("order_no"));
                out.put("local_order_no", e.getString("local_order_no"));
                out.put("entr_stat", e.getString("entr_stat"));
                out.put("RspMsg", "c".equals(e.getString("entr_stat")) ? "委托成功，已成交" : "委托成功，等待成交");
                break;
            }
            case "C413":
                s.cancel(a, b.getString("order_no"), b.getString("local_order_no"));
                out.put("RspMsg", "撤单成功");
                break;
            case "C702":
                out.put("list_b_fare_list", s.feesB);
                out.put("list_m_fare_list", s.feesM);
                break;
            case "C705": {
                JSONArray list = new JSONArray();
                for (Pos p : a.positions.values()) {
                    if (p.longAmt > 0 || p.shortAmt > 0) list.add(s.position(a, p));
                }
                out.put("list_defer_posi_info", list);
                break;
            }
            case "C803": case "C809": {
                List<JSONObject> rows = new ArrayList<>();
                String[] range = "C809".equals(code) ? range(b) : new String[]{StubState.today(), StubState.today()};
                for (JSONObject e : a.entrusts) if (inRange(e.getString("exch_date"), range)) rows.add(e);
                Collections.reverse(rows);
                List<JSONObject> page = page(rows, b.getIntValue("h_start_num"), b.getIntValue("h_query_num"), out, "h_start_num", "h_sum_page_num");
                out.put("list", positional(page, "C809".equals(code) ? StubState.C809_COLS : StubState.C803_COLS));
                break;
            }
            case "C804": case "C810": {
                List<JSONObject> rows = new ArrayList<>();
                String[] range = "C810".equals(code) ? range(b) : new String[]{StubState.today(), StubState.today()};
                for (JSONObject e : a.fills) if (inRange(e.getString("exch_date"), range)) rows.add(e);
                Collections.reverse(rows);
                List<JSONObject> page = page(rows, b.getIntValue("h_start_num"), b.getIntValue("h_query_num"), out, "h_start_num", "h_sum_page_num");
                out.put("list", positional(page, StubState.C804_COLS));
                break;
            }
            case "C808": {
                String[] range = range(b);
                List<Object> rows = new ArrayList<>();
                for (List<Object> day : a.posiHistory.subMap(range[0], true, range[1], true).descendingMap().values()) rows.addAll(day);
                out.put("list", new JSONArray(page(rows, b.getIntValue("h_start_num"), b.getIntValue("h_query_num"), out, "h_start_num", "h_sum_page_num")));
                break;
            }
        }
    }

    private static String[] range(JSONObject b) {
        String from = b.getString("start_date"), to = b.getString("end_date");
        if (from == null || to == null || !from.matches("\\d{8}") || !to.matches("\\d{8}")) throw new Refusal("CM1001", "查询日期格式应为yyyyMMdd");
        if (from.compareTo(to) > 0) throw new Refusal("CM1001", "开始日期不能晚于结束日期");
        return new String[]{from, to};
    }

    private static boolean inRange(String date, String[] range) {
        return date.compareTo(range[0]) >= 0 && date.compareTo(range[1]) <= 0;
    }

    // ------------------------------------------------------------------ cloud orders

    private void cloud(String code, JSONObject b, Map<String, String> f, JSONObject out) {
        User u = user(f);
        switch (code) {
            case "C9120":
                out.put("is_sign", u.cloudSigned ? 1 : 0);
                out.put("protocol_content", s.data.getString("cloudProtocol"));
                break;
            case "C9110":
                if (!u.phone.equals(b.getString("phone_num"))) throw new Refusal("CM1001", "手机号与登录用户不符");
                checkSms(u.phone, CLOUD_SMS, null, b.getString("sms_serial_no"), b.getString("sms_value_code"));
                u.cloudSigned = true;
                out.put("RspMsg", "签署成功");
                break;
            case "C9130": {
                if (!u.cloudSigned) throw new Refusal("HJ3001", "请先签署云单服务协议");
                Account a = account(f, b, false);
                Inst i = s.inst(b.getString("prod_code"));
                int op = b.getIntValue("oper_flag");
                if (op != 1 && op != 2) throw new Refusal("CM1001", "持仓方向错误");
                Pos p = a.positions.get(i.code);
                int canUse = p == null ? 0 : op == 1 ? p.longAmt - p.longFroz : p.shortAmt - p.shortFroz;
                int volume = b.getIntValue("volume");
                if (volume <= 0 || volume > canUse) throw new Refusal("HJ2002", "云单手数须在1-" + canUse + "手之间");
                String profit = b.getString("profit_trigger_price"), loss = b.getString("loss_trigger_price");
                if (isEmpty(profit) && isEmpty(loss)) throw new Refusal("HJ3002", "请设置止盈价或止损价");
                if (!isEmpty(profit) && !isEmpty(loss) && (op == 1 ? Double.parseDouble(profit) <= Double.parseDouble(loss)
                        : Double.parseDouble(profit) >= Double.parseDouble(loss))) {
                    throw new Refusal("HJ3002", "止盈价与止损价设置不合理");
                }
                String valid = b.getString("valid_exch_date");
                if (valid == null || !valid.matches("\\d{8}") || valid.compareTo(StubState.today()) < 0) throw new Refusal("CM1001", "有效日期无效");
                long now = StubState.nowMillis();
                JSONObject c = new JSONObject(true);
                for (String col : CLOUD_COLS) c.put(col, "");
                c.put("serial_no", s.next("Y"));
                c.put("prod_code", i.code);
                c.put("bs", op == 1 ? "s" : "b");
                c.put("offset_flag", "1");
                c.put("order_type", b.getString("order_type") == null ? "0" : b.getString("order_type"));
                c.put("volume", "" + volume);
                c.put("cloud_order_status", "0");
                for (String side : new String[]{"profit", "loss"}) {
                    String trigger = b.getString(side + "_trigger_price");
                    if (isEmpty(trigger)) continue;
                    String entr = b.getString(side + "_entr_price");
                    c.put(side + "_trigger_price", s.price(i, Double.parseDouble(trigger)));
                    c.put(side + "_entr_price", s.price(i, Double.parseDouble(isEmpty(entr) ? trigger : entr)));
                    c.put(side + "_trigger_price_type", b.getString(side + "_trigger_price_type") == null ? "0" : b.getString(side + "_trigger_price_type"));
                }
                c.put("valid_exch_date", valid);
                c.put("is_sms_notify", b.getString("is_sms_notify") == null ? "0" : b.getString("is_sms_notify"));
                c.put("is_cancel_by_trans", "0");
                c.put("c_date", String.valueOf(now));
                c.put("m_date", String.valueOf(now));
                c.put("qtn_new", s.price(i, i.last));
                c.put("qtn_bid1", s.price(i, i.last - i.tick));
                c.put("qtn_ask1", s.price(i, i.last + i.tick));
                c.put("qtn_bidlot1", "10");
                c.put("qtn_asklot1", "10");
                c.put("qtn_seq_no", String.valueOf(i.seq));
                a.clouds.add(c);
                out.put("serial_no", c.getString("serial_no"));
                out.put("RspMsg", "云单设置成功");
                break;
            }
            case "C9140": {
                String serial = b.getString("serial_no");
                for (Account a : u.accounts) {
                    for (JSONObject c : a.clouds) {
                        if (!c.getString("serial_no").equals(serial)) continue;
                        if (!"0".equals(c.getString("cloud_order_status"))) throw new Refusal("HJ3003", "云单已失效，不可撤销");
                        s.endCloud(c, "1");
                        out.put("RspMsg", "撤销成功");
                        return;
                    }
                }
                throw new Refusal("HJ3003", "云单不存在");
            }
            case "C9150": {
                Account a = account(f, b, false);
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject c : a.clouds) {
                    if ("0".equals(c.getString("cloud_order_status")) && c.getString("valid_exch_date").compareTo(StubState.today()) < 0) s.endCloud(c, "2");
                    if (b.getIntValue("oper_flag") != 1 || "0".equals(c.getString("cloud_order_status"))) rows.add(c);
                }
                Collections.reverse(rows);
                table(out, "cloud_order_flow", CLOUD_COLS, page(rows, b.getIntValue("h_page_num"), b.getIntValue("h_page_size"), out, "h_page_num", "h_pages"));
                break;
            }
        }
    }

    // ------------------------------------------------------------------ upload

    /** Avatar upload: multipart part file_content, query session_id/file_type/file_subject_id/src_name. */
    JSONObject upload(Map<String, String> query, byte[] file, String host) {
        JSONObject out = new JSONObject(true);
        out.put("RspCode", "000000");
        out.put("RspMsg", "上传成功");
        synchronized (s) {
            if (!s.sessions.containsKey(query.getOrDefault("session_id", ""))) {
                out.put("RspCode", "HJ9001");
                out.put("RspMsg", "会话已失效，请重新登录");
            } else if (file == null || file.length == 0) {
                out.put("RspCode", "CM1001");
                out.put("RspMsg", "缺少上传文件file_content");
            } else {
                String id = s.next("F"), url = "https://" + host + "/file/" + id;
                s.files.put(id, file);
                s.fileNames.put(id, query.getOrDefault("src_name", id));
                s.fileNames.put(id + "#url", url);
                out.put("file_id", id);
                out.put("http_url", url);
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ helpers

    private User user(Map<String, String> f) {
        String id = s.sessions.get(f.getOrDefault("SessionID", ""));
        if (id == null || !id.equals(f.get("UserID"))) throw new Refusal("HJ9001", "会话已失效，请重新登录");
        return s.users.get(id);
    }

    private User sessionUser(Map<String, String> f) {
        String id = s.sessions.get(f.getOrDefault("SessionID", ""));
        return id != null && id.equals(f.get("UserID")) ? s.users.get(id) : null;
    }

    /** The account a trading request acts on: the simulation session's own, or the user's account for gess_id (else acct_no). */
    private Account account(Map<String, String> f, JSONObject b, boolean sim) {
        if (sim) {
            String id = s.simSessions.get(f.getOrDefault("SessionID", ""));
            if (id == null || !id.equals(f.get("UserID"))) throw new Refusal("HJ9001", "模拟会话已失效，请重新登录");
            return s.simById.get(id);
        }
        User u = user(f);
        if (u.accounts.isEmpty()) throw new Refusal("HJ1001", "尚未开通贵金属账户");
        String gess = b.getString("gess_id"), acctNo = b.getString("acct_no");
        for (Account a : u.accounts) if (a.gessId.equals(gess)) return a;
        if (!isEmpty(gess)) throw new Refusal("HJ1002", "未开通该机构账户: " + gess);
        for (Account a : u.accounts) if (a.acctNo.equals(acctNo)) return a;
        return u.accounts.get(0);
    }

    private static boolean isEmpty(String v) {
        return v == null || v.trim().isEmpty();
    }

    /** ProtocolUtil.parseMapList shape: map_f_<name> = {field: column}, list_<name> = rows of strings. */
    private static void table(JSONObject out, String name, String[] cols, List<? extends Map<String, Object>> rows) {
        JSONObject keys = new JSONObject(true);
        for (int k = 0; k < cols.length; k++) keys.put(cols[k], k);
        out.put("map_f_" + name, keys);
        out.put("list_" + name, positional(rows, cols));
    }

    private static JSONArray positional(List<? extends Map<String, Object>> rows, String[] cols) {
        JSONArray list = new JSONArray();
        for (Map<String, Object> r : rows) {
            JSONArray row = new JSONArray();
            for (String c : cols) row.add(r.get(c) == null ? "" : String.valueOf(r.get(c)));
            list.add(row);
        }
        return list;
    }

    /** 1-based page of the given size (15 when unset); writes the page number and page count under the code's keys. */
    private static <T> List<T> page(List<T> all, int page, int size, JSONObject out, String pageKey, String pagesKey) {
        size = size <= 0 ? 15 : size;
        page = Math.max(1, page);
        out.put(pageKey, page);
        out.put(pagesKey, Math.max(1, (all.size() + size - 1) / size));
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }
}
