/*
 * Stand-in for com.yanzhenjie.kalle.simple.SimpleBodyRequest (Kalle HTTP client): builds a
 * request, runs it off the main thread through the interceptors of KalleConfig and the OkHttp
 * connection, converts the response and reports to the callback on the main thread.
 */
package com.yanzhenjie.kalle.simple;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.KalleConfig;
import com.yanzhenjie.kalle.Params;
import com.yanzhenjie.kalle.Request;
import com.yanzhenjie.kalle.RequestBody;
import com.yanzhenjie.kalle.RequestMethod;
import com.yanzhenjie.kalle.Response;
import com.yanzhenjie.kalle.UrlBody;
import com.yanzhenjie.kalle.connect.Interceptor;
import com.yanzhenjie.kalle.connect.http.Chain;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;

public final class SimpleBodyRequest {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private SimpleBodyRequest() {
    }

    public static class Api {
        private final RequestMethod mMethod;
        private final String mUrl;
        private final Params.Builder mParams = Params.newBuilder();
        private final List<String[]> mUrlParams = new ArrayList<>();
        private RequestBody mBody;
        private Object mTag;
        private Converter mConverter;
        private int mConnectTimeout = -1;
        private int mReadTimeout = -1;

        public Api(RequestMethod method, String url) {
            mMethod = method;
            mUrl = url;
        }

        /** Form params; a GET sends them in the query. */
        public Api params(Params params) {
            mParams.add(params);
            return this;
        }

        /** A param appended to the url's query. */
        public Api urlParam(String key, String value) {
            mUrlParams.add(new String[]{key, value});
            return this;
        }

        /** Replaces the form-encoded params body of a POST. */
        public Api body(RequestBody body) {
            mBody = body;
            return this;
        }

        /** The tag Kalle.cancel(tag) cancels by. */
        public Api tag(Object tag) {
            mTag = tag;
            return this;
        }

        /** Overrides the converter of KalleConfig for this request. */
        public Api converter(Converter converter) {
            mConverter = converter;
            return this;
        }

        public Api connectTimeout(int timeout, TimeUnit unit) {
            mConnectTimeout = (int) unit.toMillis(timeout);
            return this;
        }

        public Api readTimeout(int timeout, TimeUnit unit) {
            mReadTimeout = (int) unit.toMillis(timeout);
            return this;
        }

        /**
         * perform returns nothing in this stub, unlike Kalle, whose perform gives back a Canceller
         * for the request; here a request is cancelled only through its tag.
         */
        public <S, F> void perform(final Callback<S, F> callback) {
            final KalleConfig config = Kalle.getConfig();
            final Request request = buildRequest(config);
            final Converter converter = mConverter != null ? mConverter : config.getConverter();
            final long stamp = Kalle.stamp();
            MAIN.post(callback::onStart);
            config.getConnectFactory().execute(() -> {
                try {
                    Response response = new RealChain(config, 0, request).proceed(request);
                    // fromCache is always false here because this stub never reads a cache, unlike
                    // Kalle, which can answer from its cache store depending on the request's
                    // cache mode.
                    SimpleResponse<S, F> result = converter.convert(callback.getSucceed(), callback.getFailed(), response, false);
                    MAIN.post(() -> {
                        if (Kalle.cancelledSince(mTag, stamp)) {
                            callback.onCancel();
                        } else {
                            callback.onResponse(result);
                        }
                    });
                } catch (CancellationException e) {
                    MAIN.post(callback::onCancel);
                } catch (Exception e) {
                    MAIN.post(() -> callback.onException(e));
                }
                MAIN.post(callback::onEnd);
            });
        }

        private Request buildRequest(KalleConfig config) {
            Params params = Params.newBuilder().add(config.getParams()).add(mParams.build()).build();
            String url = mUrl;
            HttpUrl httpUrl = HttpUrl.parse(mUrl);
            if (httpUrl != null) {
                HttpUrl.Builder builder = httpUrl.newBuilder();
                for (String[] pair : mUrlParams) {
                    builder.addQueryParameter(pair[0], pair[1]);
                }
                if (!mMethod.allowBody()) {
                    for (String key : params.keySet()) {
                        for (Object value : params.get(key)) {
                            builder.addQueryParameter(key, value == null ? "" : String.valueOf(value));
                        }
                    }
                }
                url = builder.build().toString();
            }
            RequestBody body = null;
            if (mMethod.allowBody()) {
                body = mBody != null ? mBody : new UrlBody(params);
            }
            return new Request(mMethod, url, params, body, mTag, mConnectTimeout, mReadTimeout);
        }
    }

    /** Hands the request to the next interceptor, and after the last one to the connection. */
    private static final class RealChain implements Chain {
        private final KalleConfig mConfig;
        private final int mIndex;
        private final Request mRequest;

        RealChain(KalleConfig config, int index, Request request) {
            mConfig = config;
            mIndex = index;
            mRequest = request;
        }

        @Override
        public Request request() {
            return mRequest;
        }

        @Override
        public Response proceed(Request request) throws IOException {
            List<Interceptor> interceptors = mConfig.getInterceptors();
            if (mIndex < interceptors.size()) {
                return interceptors.get(mIndex).intercept(new RealChain(mConfig, mIndex + 1, request));
            }
            return mConfig.getConnectFactory().connect(request, mConfig);
        }
    }
}
