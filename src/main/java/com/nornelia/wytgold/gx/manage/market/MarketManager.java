/*
 * Keeps one in-memory table of quote records keyed by instrument code, seeded in the constructor
 * and refreshed from websocket pushes. register starts a 30-second watchdog, subscribes to command
 * "10611" for a fixed code list, and handles each push in four steps: it merges the fields into
 * the stored record, posts a MarketEvent on the default EventBus, and for some instruments keeps a
 * cloned snapshot in a capped per-instrument history that getVolumeList reads. A separate
 * watchlist of codes is held in memory and saved through SPUtil under one key. The time of the
 * last push is shared between the listener and the watchdog thread.
 */
package com.nornelia.wytgold.gx.manage.market;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nornelia.wytgold.gx.config.url.ApiConfig;
import com.nornelia.wytgold.gx.manage.InterfaceManager;
import com.nornelia.wytgold.gx.utils.PreciseCompute;
import com.nornelia.wytgold.gx.utils.SPUtil;
import com.brilaria.api.ReqMsg;
import com.brilaria.api.WSUtils;
import com.brilaria.listener.IWsLfvMsgRecvListener;
import com.brilaria.listener.IWsMsgRecvListener;
import com.brilaria.model.MsgModel;
import com.obrerix.ikvstockchart.config.InstConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class MarketManager implements InterfaceManager {
    /**
     * Created eagerly, so the constructor's seeding runs once when the class loads, and
     * getInstance always returns this object.
     */
    private static MarketManager instance = new MarketManager();

    /**
     * Pushes look records up by instIdSrcToTag of the pushed key but store them under bean.instID,
     * so the two forms must agree for a record to be replaced in place.
     */
    private Map<String, MarketBean> marketMap = new HashMap<>();

    /**
     * Seeds a placeholder record for each listed code, holding only its code and configured name,
     * so lookups return a named record before any push arrives.
     */
    private MarketManager() {
        /**
         * 贵金属
         */
        putDefaultInstCode("Au(T+D)");
        putDefaultInstCode("Ag(T+D)");
        putDefaultInstCode("mAu(T+D)");
        putDefaultInstCode("NYAuTN06");
        putDefaultInstCode("NYAuTN12");
        putDefaultInstCode("Au(T+N1)");
        putDefaultInstCode("Au(T+N2)");
        putDefaultInstCode("Au99.99");
        putDefaultInstCode("Au99.95");
        putDefaultInstCode("Au99.5");
        putDefaultInstCode("Au100g");
        putDefaultInstCode("Au50g");
        putDefaultInstCode("Pt99.95");
        putDefaultInstCode("iAu99.99");
        putDefaultInstCode("iAu99.5");
        putDefaultInstCode("iAu100g");
        putDefaultInstCode("Ag99.99");
        putDefaultInstCode("Ag99.9");
        putDefaultInstCode("XAU");
        putDefaultInstCode("XAG");
        putDefaultInstCode("XPT");

        /**
         * 外汇
         */
        putDefaultInstCode("USD");
        putDefaultInstCode("USDJPY");
        putDefaultInstCode("EURUSD");
        putDefaultInstCode("USDCAD");
        putDefaultInstCode("AUDUSD");
        putDefaultInstCode("GBPUSD");
        putDefaultInstCode("USDCNY");
        putDefaultInstCode("USDCNH");
        /**
         * 指数
         */
        putDefaultInstCode("000001");
        putDefaultInstCode("000300");
        putDefaultInstCode("399001");
        putDefaultInstCode("DJI");
        putDefaultInstCode("SPX");
        putDefaultInstCode("IXIC");
        putDefaultInstCode("HSI");

        putDefaultInstCode("B");
        /**原油*/
        putDefaultInstCode("CL00Y");
        /**铜*/
        putDefaultInstCode("HG");
        /**国际油气*/
        putDefaultInstCode("B00.IPE");
        putDefaultInstCode("CL00.NYM");
        putDefaultInstCode("SLNC");
    }

    /**
     * 按代码获取行情，缺失的品种以 null 占位
     */
    public List<MarketBean> getMarket(String[] instCodes) {
        // One slot per input code, with null for unknown codes, so index i matches instCodes[i];
        // for {"Au(T+D)", "ZZZ"} the result is [record, null].
        List<MarketBean> list = new ArrayList<>();
        if (instCodes == null || instCodes.length == 0) {
            return list;
        }

        for (int i = 0; i < instCodes.length; i++) {
            list.add(marketMap.get(instCodes[i]));
        }
        return list;
    }

    public ArrayList<MarketBean> getMarket(ArrayList<String> instCodes) {
        // Unlike the array overload, unknown codes are skipped, so the result can be shorter than
        // the input and positions need not line up.
        ArrayList<MarketBean> list = new ArrayList<>();
        if (instCodes == null || instCodes.isEmpty()) {
            return list;
        }
        Map<String, MarketBean> map = marketMap;
        for (String code : instCodes) {
            MarketBean marketBean = map.get(code);
            if (marketBean != null) {
                list.add(marketBean);
            }
        }
        return list;
    }

    public MarketBean getMarket(String ins) {
        return marketMap.get(ins);
    }

    private Timer timer;
    /**
     * Written by the push listener and read on the timer thread, hence volatile; it starts at 0,
     * so the first tick, run with zero delay, finds a gap of at least 30 s and reconnects at once.
     */
    private volatile long timeMillis;

    @Override
    public void register(Context context) {
        // Only the first register call creates the timer; later calls still resend the
        // subscription.
        if (timer == null) {
            timer = new Timer();
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    long millis = System.currentTimeMillis();
                    // With the last push at 100000 ms and a tick at 131000 ms, the gap is 31000 ≥
                    // 30000, so the socket is reconnected.
                    if (millis - timeMillis >= 30 * 1000) {
                        //30秒没有行情过来就重连
                        ApiConfig.getInstance().connectWebSocket();
                    }
                }

            }, 0, 30 * 1000);
        }

        // The same codes as the constructor seeds, converted to source form with instIdTagToSrc
        // before they are sent.
        ArrayList<String> codes = new ArrayList<String>();
        codes.add(MarketParseUtils.instIdTagToSrc("Au(T+D)"));
        codes.add(MarketParseUtils.instIdTagToSrc("Ag(T+D)"));
        codes.add(MarketParseUtils.instIdTagToSrc("mAu(T+D)"));
        codes.add(MarketParseUtils.instIdTagToSrc("NYAuTN06"));
        codes.add(MarketParseUtils.instIdTagToSrc("NYAuTN12"));
        codes.add(MarketParseUtils.instIdTagToSrc("Au(T+N1)"));
        codes.add(MarketParseUtils.instIdTagToSrc("Au(T+N2)"));
        codes.add(MarketParseUtils.instIdTagToSrc("Au99.99"));
        codes.add(MarketParseUtils.instIdTagToSrc("Au99.95"));
        codes.add(MarketParseUtils.instIdTagToSrc("Au99.5"));
        codes.add(MarketParseUtils.instIdTagToSrc("Au100g"));
        codes.add(MarketParseUtils.instIdTagToSrc("Au50g"));
        codes.add(MarketParseUtils.instIdTagToSrc("Pt99.95"));
        codes.add(MarketParseUtils.instIdTagToSrc("iAu99.99"));
        codes.add(MarketParseUtils.instIdTagToSrc("iAu99.5"));
        codes.add(MarketParseUtils.instIdTagToSrc("iAu100g"));
        codes.add(MarketParseUtils.instIdTagToSrc("Ag99.99"));
        codes.add(MarketParseUtils.instIdTagToSrc("Ag99.9"));
        codes.add(MarketParseUtils.instIdTagToSrc("XAU"));
        codes.add(MarketParseUtils.instIdTagToSrc("XAG"));
        codes.add(MarketParseUtils.instIdTagToSrc("XPT"));
        codes.add(MarketParseUtils.instIdTagToSrc("USD"));
        codes.add(MarketParseUtils.instIdTagToSrc("USDJPY"));
        codes.add(MarketParseUtils.instIdTagToSrc("EURUSD"));
        codes.add(MarketParseUtils.instIdTagToSrc("USDCAD"));
        codes.add(MarketParseUtils.instIdTagToSrc("AUDUSD"));
        codes.add(MarketParseUtils.instIdTagToSrc("GBPUSD"));
        codes.add(MarketParseUtils.instIdTagToSrc("USDCNY"));
        codes.add(MarketParseUtils.instIdTagToSrc("USDCNH"));
        codes.add(MarketParseUtils.instIdTagToSrc("000001"));
        codes.add(MarketParseUtils.instIdTagToSrc("000300"));
        codes.add(MarketParseUtils.instIdTagToSrc("399001"));
        codes.add(MarketParseUtils.instIdTagToSrc("DJI"));
        codes.add(MarketParseUtils.instIdTagToSrc("SPX"));
        codes.add(MarketParseUtils.instIdTagToSrc("IXIC"));
        codes.add(MarketParseUtils.instIdTagToSrc("HSI"));
        codes.add(MarketParseUtils.instIdTagToSrc("B"));
        codes.add(MarketParseUtils.instIdTagToSrc("CL00Y"));
        codes.add(MarketParseUtils.instIdTagToSrc("HG"));
        codes.add(MarketParseUtils.instIdTagToSrc("B00.IPE"));
        codes.add(MarketParseUtils.instIdTagToSrc("CL00.NYM"));
        codes.add(MarketParseUtils.instIdTagToSrc("SLNC"));

        //行情订阅请求
        ReqMsg msg = new ReqMsg("10611");
        msg.add("oper_flag", 1);
        msg.add("list_subs_prod_code", codes);

        WSUtils.unRegisterPushMsg("10611");
        //行情应答与通知
        WSUtils.registerPushMsg("10611", new IWsLfvMsgRecvListener() {
            @Override
            public void onReceivedLfv(String cmd, Map<String, String> fields, MsgModel msgModel) {
                // sUserID carries the source-form code; pushes without one are dropped and do not
                // refresh the watchdog time.
                String key = msgModel.sUserID;
                if (key == null || key.isEmpty()) {
                    return;
                }

                // Stamped before parsing, so any push with a code counts as traffic even if the
                // later steps throw.
                timeMillis = System.currentTimeMillis();
                MarketBean origin = marketMap.get(MarketParseUtils.instIdSrcToTag(key));
                // The stored record, which is null for a code never seeded, is passed to the
                // parser, and the returned bean replaces it under its own instID.
                MarketBean bean = MarketParseUtils.parseLfvToMarket(origin, fields, msgModel);
                marketMap.put(bean.instID, bean);
                receiveMarket(bean);
                // Only instruments accepted by hasShowFiveDetail get history; a clone is stored so
                // the history entry is a separate object from the one kept in marketMap.
                if(InstConfig.hasShowFiveDetail(bean.instID)) {
                    saveVolumeDetail((MarketBean) bean.clone());
                }
            }

            @Override
            public void onReceivedLfv(String cmd, List<Map<String, String>> flst, MsgModel msgModel) {
            }
        });

        // The reply to the subscription is only logged.
        WSUtils.asyncSend(msg.build(), new IWsMsgRecvListener() {
            @Override
            public boolean onReceivedMsg(MsgModel msgModel) {
                Log.i("WS Result", msgModel.optionCode + ";" + msgModel.arrCleanBody + ";" + msgModel.arrClipherBody);

                return false;
            }
        });

        // 清除缓存
        MarketManager.getInstance().clearVolumeData();
    }

    /**
     * Called for each handled push; wraps the record in a MarketEvent and posts it.
     */
    public void receiveMarket(MarketBean marketBean) {
        MarketEvent marketEvent = new MarketEvent();
        marketEvent.setMarketBean(marketBean);
        triggerEvent(marketEvent);
    }

    @Override
    public void unregister() {

    }

    /**
     * Existing entries are left untouched, so a repeated code keeps its first record.
     */
    private void putDefaultInstCode(String instCode) {
        if (!marketMap.containsKey(instCode)) {
            MarketBean marketBean = new MarketBean();
            marketBean.instID = instCode;
            marketBean.name = InstConfig.getInstName(instCode);
            marketMap.put(instCode, marketBean);
        }
    }

    public static MarketManager getInstance() {
        return instance;
    }

    /**
     * Posts only when something subscribes to MarketEvent; both overloads lock the manager, so
     * posts from them run one at a time.
     */
    public synchronized void triggerEvent(MarketEvent event) {
        if (EventBus.getDefault().hasSubscriberForEvent(MarketEvent.class)) {
            EventBus.getDefault().post(event);
        }
    }

    public synchronized void triggerEvent(MarketStateEvent event) {
        if (EventBus.getDefault().hasSubscriberForEvent(MarketStateEvent.class)) {
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Each instrument's history holds at most this many snapshots.
     */
    private static final int MAX_VOLUME = 21;

    private static final LinkedHashMap<String, LinkedList<MarketBean>> sVolumeMap = new LinkedHashMap<>();

    private void saveVolumeDetail(MarketBean marketBean) {
        try {
            // Snapshots with a non-positive price or volume are ignored.
            if (marketBean.last <= 0 || marketBean.volume <= 0)
                return;
            // getVolumeList sorts the stored list by date first, so the last element compared
            // below is the newest by date.
            LinkedList<MarketBean> list = getVolumeList(marketBean.instID);
            // A missing or empty history starts with this snapshot and is stored under its instID.
            if (list == null || list.isEmpty()) {
                if (list == null) {
                    list = new LinkedList<>();
                    list.add(marketBean);
                } else {
                    list.add(marketBean);
                }
                sVolumeMap.put(marketBean.instID, list);
            } else {
                int size = list.size();
                MarketBean mb = list.get(size - 1);
                // A snapshot is kept only when its volume exceeds the newest entry's: with 1500
                // stored, 1520 is appended (difference 20), but 1500 or less is dropped; at 21
                // entries the head is removed first, so the size stays at 21.
                if (PreciseCompute.sub(marketBean.volume, mb.volume) > 0) {

                    if (size < MAX_VOLUME) {
                        list.add(marketBean);
                    } else {
                        list.remove(0);
                        list.add(marketBean);
                    }

                    sVolumeMap.put(marketBean.instID, list);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sorts the stored list in place by getDate, oldest first, on every call; returns that same
     * list, or null when the instrument has no history.
     */
    public LinkedList<MarketBean> getVolumeList(String instID) {
        LinkedList<MarketBean> list = sVolumeMap.get(instID);
        if (list == null || list.isEmpty()) {
            return list;
        }

        Collections.sort(list, new Comparator<MarketBean>() {
            @Override
            public int compare(MarketBean lhs, MarketBean rhs) {
                // A null entry, or an entry without a date on either side, compares as equal.
                if (lhs == null || rhs == null || lhs.getDate() == null || rhs.getDate() == null)
                    return 0;
                return lhs.getDate().compareTo(rhs.getDate());
            }
        });
        return list;
    }

    public void clearVolumeData() {
        sVolumeMap.clear();
    }

    private static final String OPTIONAL = "OptionalInstIDS";
    /**
     * The in-memory watchlist; each change rewrites the whole list under the OPTIONAL key.
     */
    final ArrayList<String> mOptionalInstID = new ArrayList<>();

    /**
     * A code already present is not added again, but the list is saved either way.
     */
    public void saveOptionalInstID(Context cx, String instID) {
        if (!mOptionalInstID.contains(instID)) {
            mOptionalInstID.add(instID);
        }
        SPUtil.putObject(cx, OPTIONAL, mOptionalInstID);
    }

    public void removeOptionalInstID(Context cx, String instID) {
        if (mOptionalInstID.contains(instID)) {
            mOptionalInstID.remove(instID);
        }
        SPUtil.putObject(cx, OPTIONAL, mOptionalInstID);
    }

    /**
     * Null or empty codes are never on the watchlist.
     */
    public boolean isIncludeOptional(String instID) {
        if (TextUtils.isEmpty(instID)) return false;
        for (String s : mOptionalInstID) {
            if (instID.equals(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * With nothing saved, the watchlist falls back to the three T+D codes. Otherwise it is
     * reloaded keeping only codes isSHGold accepts. Either way the result is written back, so
     * filtered codes also leave storage. The internal list itself is returned, not a copy.
     */
    public ArrayList<String> getOptionalList(Context cx) {
        if (!SPUtil.contains(cx, OPTIONAL)) {
            mOptionalInstID.clear();
            mOptionalInstID.add("Au(T+D)");
            mOptionalInstID.add("Ag(T+D)");
            mOptionalInstID.add("mAu(T+D)");
        } else {
            mOptionalInstID.clear();
            // Stored as an object and cast back unchecked.
            ArrayList<String> optionalList = (ArrayList<String>) SPUtil.getObject(cx, OPTIONAL);
            if (optionalList != null && !optionalList.isEmpty()) {
                // 只保留上金所品种
                for (int i = 0; i < optionalList.size(); i++) {
                    if (!InstConfig.isSHGold(optionalList.get(i))) continue;
                    mOptionalInstID.add(optionalList.get(i));
                }
            }
        }
        SPUtil.putObject(cx, OPTIONAL, mOptionalInstID);
        return mOptionalInstID;
    }
}
