/*
 * Stand-in back end for local runs and tests (not part of the app): HTTPS on 127.0.0.1:29443 for
 * every host name the app uses (one "/" context; form posts dispatched by ExchCode, the avatar
 * upload, the public-IP address and plain stand-in web pages) and the quote WebSocket on
 * 127.0.0.1:29480. State is seeded from stubs/server/data.json (-Dstub.data to change it).
 *
 *   java -cp <test classes>:<fastjson, Java-WebSocket, slf4j-api jars> com.nornelia.wytgold.gx.stub.StubServer [data.json [keystore.p12]]
 *
 * Tests call start() / stop() (in-process, daemon threads, start is idempotent).
 */
package com.nornelia.wytgold.gx.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nornelia.wytgold.gx.stub.StubState.Inst;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {

    public static final int HTTPS_PORT = 29443;
    public static final int WS_PORT = 29480;

    private static HttpsServer https;
    private static ExecutorService pool;
    private static StubQuotes quotes;
    private static StubState state;
    private static StubApi api;

    public static void main(String[] args) throws Exception {
        if (args.length > 0) System.setProperty("stub.data", args[0]);
        if (args.length > 1) System.setProperty("stub.keystore", args[1]);
        start();
        Runtime.getRuntime().addShutdownHook(new Thread(StubServer::stop));
        System.out.println("stub up: https://127.0.0.1:" + HTTPS_PORT + "/  ws://127.0.0.1:" + WS_PORT + "/quote  (data "
                + System.getProperty("stub.data", "stubs/server/data.json") + ")");
        Thread.currentThread().join();
    }

    /** Starts both servers with fresh state from the data file; does nothing when already running. */
    public static synchronized void start() {
        if (https != null) return;
        Thread t = new Thread(() -> {
            try {
                launch();
            } catch (Exception e) {
                throw new IllegalStateException("stand-in back end failed to start: " + e, e);
            }
        }, "stub-start");
        t.setDaemon(true); // threads started from here inherit it
        Throwable[] failure = new Throwable[1];
        t.setUncaughtExceptionHandler((th, e) -> failure[0] = e);
        t.start();
        try {
            t.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (failure[0] != null) {
            stop();
            throw new IllegalStateException(failure[0].getMessage(), failure[0]);
        }
    }

    private static void launch() throws Exception {
        char[] pw = System.getProperty("stub.keystorePassword", "changeit").toCharArray();
        JSONObject data = JSON.parseObject(new String(Files.readAllBytes(Paths.get(System.getProperty("stub.data", "stubs/server/data.json"))),
                StandardCharsets.UTF_8));
        state = new StubState(data);
        api = new StubApi(state);

        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(System.getProperty("stub.keystore", "stubs/net/stub-server.p12"))) {
            ks.load(in, pw);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        SSLContext ssl = SSLContext.getInstance("TLS"); // default providers (see net-recipe.md: never pin SunJSSE)
        ssl.init(kmf.getKeyManagers(), null, null);
        pool = Executors.newCachedThreadPool(r -> {
            Thread th = new Thread(r, "stub-https");
            th.setDaemon(true);
            return th;
        });
        https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), HTTPS_PORT), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", StubServer::handle);
        https.setExecutor(pool);
        https.start();

        quotes = new StubQuotes(state, new InetSocketAddress(InetAddress.getLoopbackAddress(), WS_PORT));
        quotes.start();
        if (!quotes.started.await(10, TimeUnit.SECONDS)) throw new IOException("quote server did not start on port " + WS_PORT);
        quotes.startTicker(Long.getLong("stub.tickMillis", data.getLongValue("tickMillis")));
    }

    /** Stops both servers; the next start() begins again from the data file. */
    public static synchronized void stop() {
        try {
            if (quotes != null) quotes.shutdown();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (https != null) https.stop(0);
        if (pool != null) pool.shutdownNow();
        quotes = null;
        https = null;
        pool = null;
    }

    static final java.util.Map<String, Integer> calls = new java.util.concurrent.ConcurrentHashMap<>();

    /** How many requests of this exchange code have arrived so far, for tests. */
    public static int calls(String code) {
        return calls.getOrDefault(code, 0);
    }

    /** Sets one B2150 parameter as the back office would, its value sent as is, for tests. */
    public static void setConfig(String id, String value) {
        synchronized (state) {
            state.config.put(id, value);
        }
    }

    /** The last SMS code "sent" to a phone (null if none), for tests. */
    public static String lastSmsCode(String phone) {
        StubState s = state;
        if (s == null) return null;
        synchronized (s) {
            return s.lastSms.get(phone);
        }
    }

    /** Publishes a notification to a user (empty user id: to everyone), as the back office would; returns its serial number. */
    public static String addNotice(String userId, int type, String title, String content, String jsonPara) {
        synchronized (state) {
            String serial = state.next("N");
            state.addNotice(serial, type, userId, title, content, jsonPara, StubState.nowMillis());
            return serial;
        }
    }

    /** Copies of the client log lines received so far (107030: log_date, log_level, log_info, machine_id, user_id). */
    public static java.util.List<JSONObject> logs() {
        synchronized (state) {
            return new java.util.ArrayList<>(state.logs);
        }
    }

    /** Moves an instrument (display or source code) one step along its series and pushes its quote now. */
    public static void pushQuote(String code) {
        quotes.move(inst(code), null);
    }

    /** Sets an instrument's last price and pushes its quote now (entrusts, cloud orders and alerts react to it). */
    public static void pushQuote(String code, double last) {
        quotes.move(inst(code), last);
    }

    /** The current last price of an instrument. */
    public static double lastPrice(String code) {
        synchronized (state) {
            return inst(code).last;
        }
    }

    private static Inst inst(String code) {
        synchronized (state) {
            return state.inst(code);
        }
    }

    // ------------------------------------------------------------------ HTTP transport

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            Map<String, String> query = form(ex.getRequestURI().getRawQuery());
            byte[] in = ex.getRequestBody().readAllBytes();
            if ("GET".equals(ex.getRequestMethod())) {
                if ("/ip".equals(path)) {
                    send(ex, 200, "text/plain;charset=UTF-8", ex.getRemoteAddress().getAddress().getHostAddress().getBytes(StandardCharsets.UTF_8));
                } else if ("/page/openAccount".equals(path) && query.containsKey("gess_id")) {
                    send(ex, 200, "text/html;charset=UTF-8", openAccount(query).getBytes(StandardCharsets.UTF_8));
                } else if (path.startsWith("/page/")) {
                    send(ex, 200, "text/html;charset=UTF-8", page(path, query).getBytes(StandardCharsets.UTF_8));
                } else if (path.startsWith("/img/")) {
                    send(ex, 200, "image/png", png(path));
                } else if (path.startsWith("/file/") && file(path.substring(6)) != null) {
                    String name = fileName(path.substring(6));
                    send(ex, 200, name.endsWith(".png") ? "image/png" : name.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/jpeg", file(path.substring(6)));
                } else {
                    send(ex, 404, "text/plain;charset=UTF-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            JSONObject reply = "/upload".equals(path)
                    ? api.upload(query, part(in, ex.getRequestHeaders().getFirst("Content-Type"), "file_content"), host)
                    : api.handle(form(new String(in, StandardCharsets.UTF_8)));
            send(ex, 200, "application/json;charset=UTF-8", reply.toJSONString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain;charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** What every /img/ address in the data is answered with: a 200x100 PNG in one opaque colour taken from its path. */
    private static byte[] png(String path) throws IOException {
        BufferedImage img = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        int h = path.hashCode(); // mixed (MurmurHash3's finaliser) so that near paths get far colours
        h = (h ^ h >>> 16) * 0x85ebca6b;
        h = (h ^ h >>> 13) * 0xc2b2ae35;
        g.setColor(new Color((h ^ h >>> 16) >>> 8));
        g.fillRect(0, 0, 200, 100);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static byte[] file(String id) {
        synchronized (state) {
            return state.files.get(id);
        }
    }

    private static String fileName(String id) {
        synchronized (state) {
            return state.fileNames.getOrDefault(id, "").toLowerCase();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> form(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    /** The bytes of one named part of a multipart/form-data body, or null. */
    static byte[] part(byte[] body, String contentType, String name) {
        if (contentType == null || !contentType.contains("boundary=")) return null;
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
        String text = new String(body, StandardCharsets.ISO_8859_1); // one char per byte, so indexes match
        for (int at = text.indexOf(boundary); at >= 0; ) {
            int headEnd = text.indexOf("\r\n\r\n", at);
            int next = text.indexOf("\r\n" + boundary, headEnd < 0 ? at + 1 : headEnd);
            if (headEnd < 0 || next < 0) return null;
            if (text.substring(at, headEnd).contains("name=\"" + name + "\"")) {
                byte[] out = new byte[next - headEnd - 4];
                System.arraycopy(body, headEnd + 4, out, 0, out.length);
                return out;
            }
            at = next + 2;
        }
        return null;
    }

    /** A plain page standing in for a configured web page: says which page it is and echoes the query. */
    private static String page(String path, Map<String, String> query) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(escape(path.substring(6))).append("</title></head><body><h1>Stand-in page: ")
                .append(escape(path.substring(6))).append("</h1><p>").append(escape(path)).append("</p><ul>");
        for (Map.Entry<String, String> e : query.entrySet()) {
            html.append("<li>").append(escape(e.getKey())).append(" = ").append(escape(e.getValue())).append("</li>");
        }
        return html.append("</ul></body></html>").toString();
    }

    /**
     * The open-account page submitted (user_id, session_id, gess_id): opens the account and answers
     * with the page script that reports it to the app's JS bridge.
     */
    private static String openAccount(Map<String, String> query) {
        String gessId = query.get("gess_id"), script;
        synchronized (state) {
            String userId = state.sessions.get(query.getOrDefault("session_id", ""));
            if (userId == null || !userId.equals(query.get("user_id"))) {
                script = "alert('会话已失效，请重新登录')";
            } else {
                state.openAccount(state.users.get(userId), gessId);
                JSONObject done = new JSONObject();
                done.put("gess_id", gessId);
                script = "window.Android.openAccountSuccess('" + done.toJSONString() + "')";
            }
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>openAccount</title></head><body><script>"
                + script + "</script></body></html>";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
