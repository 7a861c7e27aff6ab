/*
 * Exercises WsManager's static connect, request-reply and push paths against an in-process
 * java_websocket server on a loopback port. Each test starts servers through startServer, connects
 * through connect, which also feeds client status changes into the shared statuses list, and then
 * polls with waitFor while Robolectric's main looper runs until replies, pushes or status changes
 * appear. WsManager keeps static state, so tearDown stops the connection, clears the status
 * handler, the reconnection policy and both push keys the tests register, and stops every server
 * listed in servers.
 */
package com.brilaria.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brilaria.listener.IWsLfvMsgRecvListener;
import com.brilaria.model.MsgModel;
import com.brilaria.ws.client.WsClient;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/** WsManager against a local server speaking the README's quote WebSocket wire format. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WsManagerTest {

    /** Answers each request with two replies (same serial and key, the request's body); push() sends a push. */
    static class Server extends WebSocketServer {
        /**
         * Counted down in onStart, so startServer can block until the socket is bound and getPort
         * returns the real port.
         */
        final CountDownLatch started = new CountDownLatch(1);
        /**
         * Counts handshakes; the reconnect test reads it to show the second server was reached
         * once and the first was not reached again.
         */
        final AtomicInteger opens = new AtomicInteger();
        /**
         * The latest connection, written on the server's thread and read from the test thread;
         * push and the reconnect test need it set, which connect waits for.
         */
        volatile WebSocket conn;

        Server() {
            // Port 0 lets the OS pick a free port, which url() reads back after start.
            super(new InetSocketAddress("127.0.0.1", 0));
            setReuseAddr(true);
        }

        String url() {
            return "ws://127.0.0.1:" + getPort() + "/quote";
        }

        static String frame(String key, String serialNo, String type, String body) {
            // The true argument makes fastjson keep insertion order, so frame fields serialize in
            // the order they are put.
            JSONObject o = new JSONObject(true);
            o.put("optionCode", 0);
            o.put("sSerialNo", serialNo);
            o.put("cEncryptMode", "0");
            o.put("sExchCode", key);
            o.put("cMsgType", type);
            o.put("sUserID", "");
            o.put("sSessionID", "");
            o.put("body", body);
            return o.toJSONString();
        }

        void push(String key, String body) {
            // Push frames have type "2" and a null serial number, which fastjson leaves out when
            // serializing by default, so a push matches no waiting request.
            conn.send(frame(key, null, "2", body));
        }

        @Override
        public void onOpen(WebSocket c, ClientHandshake handshake) {
            conn = c;
            opens.incrementAndGet();
        }

        @Override
        public void onMessage(WebSocket c, String text) {
            JSONObject req = JSON.parseObject(text);
            // Only request frames (type "0") are answered; every other frame is ignored.
            if ("0".equals(req.getString("cMsgType"))) {
                // The reply echoes the request's key, serial number and body with type "1", so the
                // client can route it to the callback waiting on that serial number.
                String reply = frame(req.getString("sExchCode"), req.getString("sSerialNo"), "1", req.getString("body"));
                // Sending each reply twice lets a test see whether a callback returning true stops
                // receiving later replies.
                c.send(reply);
                c.send(reply);
            }
        }

        @Override
        public void onClose(WebSocket c, int code, String reason, boolean remote) {
        }

        @Override
        public void onError(WebSocket c, Exception e) {
        }

        @Override
        public void onStart() {
            // A timeout of 0 turns off the library's lost-connection ping check, so idle test
            // connections are not dropped between steps.
            setConnectionLostTimeout(0);
            started.countDown();
        }
    }

    /** Records what a push listener gets: a record (Map) or a record list (List). */
    static class Recorder implements IWsLfvMsgRecvListener {
        /**
         * Copy-on-write lists, because callbacks append from the delivering thread while the test
         * thread polls their sizes.
         */
        final List<Object> bodies = new CopyOnWriteArrayList<>();
        final List<String> keys = new CopyOnWriteArrayList<>();

        @Override
        public void onReceivedLfv(String key, Map<String, String> fields, MsgModel msgModel) {
            keys.add(key);
            bodies.add(fields);
        }

        @Override
        public void onReceivedLfv(String key, List<Map<String, String>> records, MsgModel msgModel) {
            keys.add(key);
            bodies.add(records);
        }
    }

    private final List<Server> servers = new ArrayList<>();
    /**
     * Kept in arrival order; tests compare the exact sequence.
     */
    private final List<Integer> statuses = new CopyOnWriteArrayList<>();

    private Server startServer() throws Exception {
        Server s = new Server();
        servers.add(s);
        s.start();
        assertTrue(s.started.await(5, TimeUnit.SECONDS));
        return s;
    }

    private void connect(Server s) {
        // The handler is set before startConnect, so the CONNECTING status is recorded too.
        WsManager.setStatusHandler(statuses::add);
        WsManager.startConnect(RuntimeEnvironment.getApplication(), s.url(), true, 0, 20);
        // Waits for the client's CONNECTED status and for the server to hold the connection,
        // because push() needs conn.
        waitFor(() -> statuses.contains(WsClient.STATUS_CONNECTED) && s.conn != null);
    }

    /** Runs the main looper (advancing its clock by 50 ms a turn) until cond holds, at most 10 s. */
    private static void waitFor(BooleanSupplier cond) {
        // The 10 s deadline is wall-clock time; each turn advances the looper clock by 50 ms but
        // sleeps only 10 ms, so a 1 s delay posted to the looper runs after about 20 turns.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!cond.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static MsgModel request(String key, String serialNo, String body) {
        MsgModel m = new MsgModel();
        m.sExchCode = key;
        m.sSerialNo = serialNo;
        // The body travels in sSrcJsonMsg; the server sees it as the frame's body field and echoes
        // it back.
        m.sSrcJsonMsg = body;
        return m;
    }

    private static Map<String, String> record(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        // Reads keys and values in pairs: record("close", "1") gives {close=1}; an odd count
        // throws when it reads past the array's end.
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }

    @After
    public void tearDown() {
        WsManager.stopConnect(RuntimeEnvironment.getApplication());
        // Runs whatever stopConnect posted to the main looper before the handler and the policy
        // are cleared.
        shadowOf(Looper.getMainLooper()).idle();
        WsManager.setStatusHandler(null);
        WsManager.setWsReconnection(null);
        WsManager.unRegisterPushMsg("10611");
        WsManager.unRegisterPushMsg("10604");
        for (Server s : servers) {
            try {
                s.stop(1000);
            } catch (InterruptedException ignored) {
            }
        }
    }

    @Test
    public void connectReportsStatusAndRepliesGoToTheRequestWithTheSameSerialNo() throws Exception {
        connect(startServer());
        // The exact list proves CONNECTING came first and no other status was reported.
        assertEquals(Arrays.asList(WsClient.STATUS_CONNECTING, WsClient.STATUS_CONNECTED), statuses);

        // the server answers every request twice; A's listener is done after one, B's keeps listening
        List<MsgModel> a = new CopyOnWriteArrayList<>();
        List<MsgModel> b = new CopyOnWriteArrayList<>();
        WsManager.asyncSend(request("10603", "T1A", "{\"n\":\"a\"}"), m -> {
            a.add(m);
            return true;
        });
        WsManager.asyncSend(request("10604", "T1B", "{\"n\":\"b\"}"), m -> {
            b.add(m);
            return false;
        });
        waitFor(() -> b.size() == 2);   // A's replies came before B's

        assertEquals(1, a.size());
        MsgModel reply = a.get(0);
        assertEquals("T1A", reply.sSerialNo);
        assertEquals("10603", reply.sExchCode);
        // cMsgType is a char, so it is compared with '1' rather than "1".
        assertEquals('1', reply.cMsgType);
        assertEquals("{\"n\":\"a\"}", reply.sSrcJsonMsg);
        // arrCleanBody holds the reply body as UTF-8 bytes.
        assertEquals("{\"n\":\"a\"}", new String(reply.arrCleanBody, StandardCharsets.UTF_8));
        for (MsgModel m : b) {
            assertEquals("T1B", m.sSerialNo);
            assertEquals("{\"n\":\"b\"}", m.sSrcJsonMsg);
        }
    }

    @Test
    public void pushGoesDecodedToTheListenersOfItsKeyUntilUnregistered() throws Exception {
        Recorder quotes = new Recorder();
        Recorder bars = new Recorder();
        // Listeners are registered before connecting, so they are in place when the first push
        // arrives.
        WsManager.registerPushMsg("10611", quotes);
        WsManager.registerPushMsg("10604", bars);
        Server server = startServer();
        connect(server);

        server.push("10611", "{\"code\":\"AU\",\"last\":\"500.10\"}");
        server.push("10604", "[{\"close\":\"1\"},{\"close\":\"2\"}]");
        // Waiting only on bars is enough because the 10611 push was sent first on the same
        // connection.
        waitFor(() -> bars.bodies.size() == 1);
        assertEquals(Arrays.asList("10611"), quotes.keys);
        assertEquals(Arrays.asList(record("code", "AU", "last", "500.10")), quotes.bodies);
        assertEquals(Arrays.asList("10604"), bars.keys);
        assertEquals(Arrays.asList(record("close", "1"), record("close", "2")), bars.bodies.get(0));

        WsManager.unRegisterPushMsg("10611");
        server.push("10611", "{\"code\":\"AU\",\"last\":\"500.20\"}");
        // The empty list serves as a marker: once bars has it, the earlier 10611 push has been
        // handled, so an unchanged quotes count shows the unregister took effect.
        server.push("10604", "[]");
        waitFor(() -> bars.bodies.size() == 2);
        assertEquals(1, quotes.bodies.size());
    }

    @Test
    public void reconnectsToTheNextUrlAfterTheServerDropsTheConnection() throws Exception {
        Server first = startServer();
        Server second = startServer();
        // The reconnection policy gets both URLs; after the first connection drops, the client
        // should move on to the second.
        WsManager.setWsReconnection(new WsClient.WsReconnection(Arrays.asList(first.url(), second.url())));
        connect(first);

        // Cleared so that only statuses caused by the drop are compared.
        statuses.clear();
        // The server closes the connection itself, which the client sees as a remote close.
        first.conn.close();
        // status 0, then after the 1 s retry delay (looper clock) connecting and connected again
        waitFor(() -> second.opens.get() == 1 && statuses.contains(WsClient.STATUS_CONNECTED));
        assertEquals(Arrays.asList(WsClient.STATUS_DISCONNECTED, WsClient.STATUS_CONNECTING,
                WsClient.STATUS_CONNECTED), statuses);
        // The first server still has its single handshake, so the client did not go back to the
        // first URL.
        assertEquals(1, first.opens.get());
    }
}
