package com.brilaria.ws.client;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * One WebSocket connection over OkHttp. After a failure or a close it did not ask for, it
 * reconnects by its WsReconnection (next URL of the list, growing delay). Status changes and
 * text frames reach the Callback on the main thread. Status values:
 * 0 = disconnected (stopped, or waiting to reconnect), 1 = connected, 2 = connecting.
 */
public class WsClient {
    public static final int STATUS_DISCONNECTED = 0;
    public static final int STATUS_CONNECTED = 1;
    public static final int STATUS_CONNECTING = 2;

    public interface Callback {
        void onStatusChanged(int status);

        void onMessage(String text);
    }

    /**
     * Reconnect policy: after each loss the next URL of the list (round robin, starting after the
     * one that failed; the same URL when the list is empty), after 1 s, 2 s, 4 s ... at most 30 s;
     * the delay starts again at 1 s once a connection opens.
     */
    public static class WsReconnection {
        private static final long MIN_DELAY_MS = 1000;
        private static final long MAX_DELAY_MS = 30 * 1000;

        private final List<String> urls;
        private int attempts;

        public WsReconnection(List<String> urls) {
            this.urls = urls == null ? new ArrayList<String>() : new ArrayList<String>(urls);
        }

        synchronized String nextUrl(String failedUrl) {
            if (urls.isEmpty()) {
                return failedUrl;
            }
            return urls.get((urls.indexOf(failedUrl) + 1) % urls.size());
        }

        synchronized long nextDelayMs() {
            long delay = Math.min(MAX_DELAY_MS, MIN_DELAY_MS << Math.min(attempts, 5));
            attempts++;
            return delay;
        }

        synchronized void reset() {
            attempts = 0;
        }
    }

    private final OkHttpClient httpClient = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Callback callback;
    private WsReconnection reconnection = new WsReconnection(null);
    private WebSocket socket;
    private String url;
    private boolean stopped = true;
    private final Runnable reconnect = new Runnable() {
        @Override
        public void run() {
            synchronized (WsClient.this) {
                if (!stopped && socket == null) {
                    open();
                }
            }
        }
    };

    public WsClient(Callback callback) {
        this.callback = callback;
    }

    public synchronized void setReconnection(WsReconnection reconnection) {
        this.reconnection = reconnection == null ? new WsReconnection(null) : reconnection;
    }

    /**
     * Drops any current connection and connects to url.
     */
    public synchronized void connect(String url) {
        closeSocket();
        stopped = false;
        this.url = url;
        open();
    }

    /**
     * Closes the connection and stops reconnecting.
     */
    public synchronized void disconnect() {
        stopped = true;
        if (closeSocket()) {
            postStatus(STATUS_DISCONNECTED);
        }
    }

    /**
     * Sends one text frame; while the connection is still opening OkHttp queues it.
     *
     * @return false when there is no connection
     */
    public synchronized boolean send(String text) {
        return socket != null && socket.send(text);
    }

    private boolean closeSocket() {
        main.removeCallbacks(reconnect);
        if (socket == null) {
            return false;
        }
        WebSocket old = socket;
        socket = null;
        old.close(1000, null);
        return true;
    }

    private void open() {
        postStatus(STATUS_CONNECTING);
        try {
            socket = httpClient.newWebSocket(new Request.Builder().url(url).build(), new Listener());
        } catch (IllegalArgumentException e) {
            // malformed URL: treated like a failed connection
            socket = null;
            scheduleReconnect();
        }
    }

    private void scheduleReconnect() {
        postStatus(STATUS_DISCONNECTED);
        if (!stopped) {
            url = reconnection.nextUrl(url);
            main.postDelayed(reconnect, reconnection.nextDelayMs());
        }
    }

    private void postStatus(final int status) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onStatusChanged(status);
            }
        });
    }

    private class Listener extends WebSocketListener {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            synchronized (WsClient.this) {
                if (webSocket == socket) {
                    reconnection.reset();
                    postStatus(STATUS_CONNECTED);
                }
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, final String text) {
            synchronized (WsClient.this) {
                if (webSocket != socket) {
                    return;
                }
            }
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onMessage(text);
                }
            });
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            onMessage(webSocket, bytes.utf8());
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            lost(webSocket);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            lost(webSocket);
        }

        private void lost(WebSocket webSocket) {
            synchronized (WsClient.this) {
                if (webSocket == socket) {
                    socket = null;
                    scheduleReconnect();
                }
            }
        }
    }
}
