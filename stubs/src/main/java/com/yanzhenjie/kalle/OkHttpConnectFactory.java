/*
 * Stand-in for com.yanzhenjie.kalle.OkHttpConnectFactory (Kalle's OkHttp connection module):
 * sends a Kalle request through the given OkHttpClient and maps its failures to Kalle's exceptions.
 */
package com.yanzhenjie.kalle;

import com.yanzhenjie.kalle.connect.StreamBody;
import com.yanzhenjie.kalle.exception.ConnectTimeoutError;
import com.yanzhenjie.kalle.exception.HostError;
import com.yanzhenjie.kalle.exception.NetworkError;
import com.yanzhenjie.kalle.exception.ReadTimeoutError;
import com.yanzhenjie.kalle.exception.URLError;
import com.yanzhenjie.kalle.exception.WriteException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public final class OkHttpConnectFactory {

    private final OkHttpClient mClient;

    public static Builder newBuilder() {
        return new Builder();
    }

    private OkHttpConnectFactory(Builder builder) {
        mClient = builder.mClient != null ? builder.mClient : new OkHttpClient();
    }

    /** Runs a task on OkHttp's dispatcher threads. */
    public void execute(Runnable task) {
        mClient.dispatcher().executorService().execute(task);
    }

    /**
     * Sends the request and reads the whole body. Throws CancellationException when the call was
     * cancelled, and NetworkError, URLError, HostError, ConnectTimeoutError, WriteException or
     * ReadTimeoutError for the matching failures; other IOExceptions pass unchanged.
     */
    public Response connect(Request request, KalleConfig config) throws IOException {
        if (config.getNetwork() != null && !config.getNetwork().isAvailable()) {
            throw new NetworkError("The network is not available");
        }
        HttpUrl url = HttpUrl.parse(request.url());
        if (url == null) {
            throw new URLError("Invalid url: " + request.url());
        }
        okhttp3.Request okRequest = new okhttp3.Request.Builder()
                .url(url)
                .method(request.method().name(), request.method().allowBody() ? request.body().toOkHttp() : null)
                .tag(request.tag())
                .build();

        final boolean[] stage = new boolean[2]; // [0] connection acquired, [1] response started
        int connectTimeout = request.connectTimeout() >= 0 ? request.connectTimeout() : config.getConnectTimeout();
        int readTimeout = request.readTimeout() >= 0 ? request.readTimeout() : config.getReadTimeout();
        OkHttpClient.Builder builder = mClient.newBuilder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .eventListener(new EventListener() {
                    @Override
                    public void connectionAcquired(Call call, Connection connection) {
                        stage[0] = true;
                    }

                    @Override
                    public void responseHeadersStart(Call call) {
                        stage[1] = true;
                    }
                });
        if (config.getCacheStore() != null) {
            builder.cache(config.getCacheStore().cache());
        }
        Call call = builder.build().newCall(okRequest);
        try (okhttp3.Response response = call.execute()) {
            okhttp3.ResponseBody body = response.body();
            // This stub reads the whole body into memory before returning, so a large download is
            // held at once; Kalle's own connection hands over the live stream unread.
            byte[] bytes = body == null ? new byte[0] : body.bytes();
            return Response.newBuilder()
                    .code(response.code())
                    .headers(new Headers(response.headers()))
                    .body(new StreamBody(response.header("Content-Type"), new ByteArrayInputStream(bytes)))
                    .build();
        } catch (IOException e) {
            if (call.isCanceled()) {
                throw new CancellationException("Canceled: " + request.url());
            }
            if (e instanceof UnknownHostException) {
                throw (IOException) new HostError(e.getMessage()).initCause(e);
            }
            if (!stage[0]) {
                if (e instanceof SocketTimeoutException) {
                    throw (IOException) new ConnectTimeoutError(e.getMessage()).initCause(e);
                }
            } else if (!stage[1]) {
                throw (IOException) new WriteException(e.getMessage()).initCause(e);
            } else if (e instanceof SocketTimeoutException) {
                throw (IOException) new ReadTimeoutError(e.getMessage()).initCause(e);
            }
            throw e;
        }
    }

    /** Cancels the queued and running calls whose tag equals the given one. */
    public void cancel(Object tag) {
        if (tag == null) return;
        for (Call call : mClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : mClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    public static final class Builder {
        private OkHttpClient mClient;

        private Builder() {
        }

        public Builder client(OkHttpClient client) {
            mClient = client;
            return this;
        }

        public OkHttpConnectFactory build() {
            return new OkHttpConnectFactory(this);
        }
    }
}
