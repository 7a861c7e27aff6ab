/*
 * A static facade over one shared WsClient. Status changes go through statusHandler, and each text
 * frame goes to dispatch. asyncSend parks a reply listener in ObjCacheManager under the serial
 * number before sending. dispatch removes that entry when the listener returns true. Push
 * listeners sit in PushListeners keyed by exchange code. encode and decode are the two halves of
 * one wire format and must change together.
 */
package com.brilaria.ws;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.brilaria.common.IListener;
import com.brilaria.common.ListenerManager;
import com.brilaria.common.ObjCacheManager;
import com.brilaria.listener.IWsLfvMsgRecvListener;
import com.brilaria.listener.IWsMsgRecvListener;
import com.brilaria.model.MsgModel;
import com.brilaria.ws.client.WsClient;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's quote WebSocket. One frame is one JSON object carrying MsgModel's fields and the body
 * as a string. A frame whose sSerialNo matches a pending asyncSend goes to that request's
 * listener; then every frame is decoded (one record or a record list of string fields) and given
 * to the listeners registered under its sExchCode. All callbacks run on the main thread. Status
 * values are WsClient's: 0 disconnected, 1 connected, 2 connecting.
 */
public class WsManager {
    private static final String TAG = "WsManager";

    public interface WsStatusChangedHandler {
        void onStatusChanged(int status);
    }

    /**
     * key (sExchCode) -> push listeners.
     */
    private static class PushListeners extends ListenerManager {
        /**
         * Returns a copy made under this object's monitor, so the loop in dispatch does not change
         * if a listener registers or unregisters during a callback; a null or unknown key gives an
         * empty list, never null.
         */
        List<IListener> get(String key) {
            synchronized (this) {
                ArrayList<IListener> list = key == null ? null : _map_listener.get(key);
                return list == null ? new ArrayList<IListener>() : new ArrayList<IListener>(list);
            }
        }
    }

    /**
     * volatile so that a handler set on any thread is seen by the callback that WsClient posts to
     * the main thread; null means status changes are ignored.
     */
    private static volatile WsStatusChangedHandler statusHandler;
    private static final PushListeners pushListeners = new PushListeners();
    private static final WsClient client = new WsClient(new WsClient.Callback() {
        @Override
        public void onStatusChanged(int status) {
            // The field is read once into a local, so a concurrent setStatusHandler(null) between
            // the check and the call cannot cause a NullPointerException.
            WsStatusChangedHandler handler = statusHandler;
            if (handler != null) {
                handler.onStatusChanged(status);
            }
        }

        @Override
        public void onMessage(String text) {
            dispatch(text);
        }
    });

    public static void setStatusHandler(WsStatusChangedHandler handler) {
        statusHandler = handler;
    }

    /**
     * Passing null restores WsClient's default policy, which retries the same URL.
     */
    public static void setWsReconnection(WsClient.WsReconnection reconnection) {
        client.setReconnection(reconnection);
    }

    /**
     * (Re)connects to url. The proxy arguments (the app passes true, 0, 20) name no proxy host,
     * so the connection is always direct.
     */
    public static void startConnect(Context context, String url, boolean useProxy, int proxy, int port) {
        client.connect(url);
    }

    public static void stopConnect(Context context) {
        client.disconnect();
    }

    /**
     * Sends msgModel; listener (may be null) gets the frames with the same sSerialNo until it
     * returns true or the request is cancelled. Not connected: the request is dropped.
     */
    public static void asyncSend(MsgModel msgModel, IWsMsgRecvListener listener) {
        // A listener is parked only when there is one and a serial number that a reply can be
        // matched against.
        boolean pending = listener != null && msgModel.getCacheKey() != null;
        if (pending) {
            // Added before the send, so the entry already exists when the reply is dispatched.
            ObjCacheManager.getInstance().add(msgModel.getCacheKey(), listener);
        }
        // A failed send removes the entry again, so no listener waits for a reply that cannot
        // come.
        if (!client.send(encode(msgModel)) && pending) {
            ObjCacheManager.getInstance().remove(msgModel.getCacheKey());
        }
    }

    /**
     * A reply that arrives after this still reaches the push listeners of its sExchCode.
     */
    public static void cancelRequest(MsgModel msgModel) {
        if (msgModel.getCacheKey() != null) {
            ObjCacheManager.getInstance().remove(msgModel.getCacheKey());
        }
    }

    public static void registerPushMsg(String key, IWsLfvMsgRecvListener listener) {
        pushListeners.addListener(key, listener);
    }

    public static void unRegisterPushMsg(String key) {
        pushListeners.removeListener(key);
    }

    public static void unRegisterPushMsg(String key, IWsLfvMsgRecvListener listener) {
        pushListeners.removeListener(key, listener);
    }

    /**
     * Keys are written in a fixed order, because JSONObject(true) keeps insertion order. Chars
     * travel as one-letter strings, so cMsgType '1' becomes "1", and a null body becomes "".
     */
    static String encode(MsgModel m) {
        JSONObject o = new JSONObject(true);
        o.put("optionCode", m.optionCode);
        o.put("sSerialNo", m.sSerialNo);
        o.put("cEncryptMode", String.valueOf(m.cEncryptMode));
        o.put("sExchCode", m.sExchCode);
        o.put("cMsgType", String.valueOf(m.cMsgType));
        o.put("sUserID", m.sUserID);
        o.put("sSessionID", m.sSessionID);
        o.put("body", m.sSrcJsonMsg == null ? "" : m.sSrcJsonMsg);
        return o.toJSONString();
    }

    /**
     * The inverse of encode. A missing optionCode reads as 0, a missing or empty char field as
     * '0', and a missing body leaves sSrcJsonMsg and arrCleanBody null. Text that is not JSON
     * throws, and dispatch catches that.
     */
    static MsgModel decode(String text) {
        JSONObject o = JSON.parseObject(text);
        MsgModel m = new MsgModel();
        m.optionCode = o.getIntValue("optionCode");
        m.sSerialNo = o.getString("sSerialNo");
        m.cEncryptMode = firstChar(o.getString("cEncryptMode"));
        m.sExchCode = o.getString("sExchCode");
        m.cMsgType = firstChar(o.getString("cMsgType"));
        m.sUserID = o.getString("sUserID");
        m.sSessionID = o.getString("sSessionID");
        m.sSrcJsonMsg = o.getString("body");
        if (m.sSrcJsonMsg != null) {
            m.arrCleanBody = m.sSrcJsonMsg.getBytes(StandardCharsets.UTF_8);
        }
        return m;
    }

    private static char firstChar(String s) {
        return s == null || s.isEmpty() ? '0' : s.charAt(0);
    }

    /**
     * Keeps the object's key order; nested objects and arrays become their JSON text, and a JSON
     * null stays null, so {"p":1.5,"q":null} gives p="1.5" and q=null.
     */
    private static Map<String, String> toRecord(JSONObject o) {
        Map<String, String> record = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : o.entrySet()) {
            record.put(e.getKey(), e.getValue() == null ? null : e.getValue().toString());
        }
        return record;
    }

    private static void dispatch(String text) {
        MsgModel msg;
        try {
            msg = decode(text);
        } catch (RuntimeException e) {
            Log.w(TAG, "bad frame: " + text, e);
            return;
        }
        String cacheKey = msg.getCacheKey();
        Object pending = cacheKey == null ? null : ObjCacheManager.getInstance().get(cacheKey);
        // A false return keeps the entry, so later frames with the same serial number reach the
        // listener again.
        if (pending instanceof IWsMsgRecvListener && ((IWsMsgRecvListener) pending).onReceivedMsg(msg)) {
            ObjCacheManager.getInstance().remove(cacheKey);
        }

        List<IListener> listeners = pushListeners.get(msg.sExchCode);
        if (listeners.isEmpty()) {
            return;
        }
        Object body;
        try {
            // A null or blank body parses as an empty object, so listeners still get a record,
            // with no fields.
            String json = msg.sSrcJsonMsg == null || msg.sSrcJsonMsg.trim().isEmpty() ? "{}" : msg.sSrcJsonMsg;
            body = JSON.parse(json, Feature.OrderedField);
        } catch (RuntimeException e) {
            Log.w(TAG, "bad body: " + msg.sSrcJsonMsg, e);
            return;
        }
        // An array yields only its object elements, so [{"a":1},5] gives one record; a body that
        // is a bare string or number reaches no listener.
        if (body instanceof JSONArray) {
            List<Map<String, String>> records = new ArrayList<>();
            for (Object item : (JSONArray) body) {
                if (item instanceof JSONObject) {
                    records.add(toRecord((JSONObject) item));
                }
            }
            // The cast holds because registerPushMsg accepts only IWsLfvMsgRecvListener.
            for (IListener l : listeners) {
                ((IWsLfvMsgRecvListener) l).onReceivedLfv(msg.sExchCode, records, msg);
            }
        } else if (body instanceof JSONObject) {
            Map<String, String> record = toRecord((JSONObject) body);
            for (IListener l : listeners) {
                ((IWsLfvMsgRecvListener) l).onReceivedLfv(msg.sExchCode, record, msg);
            }
        }
    }
}
