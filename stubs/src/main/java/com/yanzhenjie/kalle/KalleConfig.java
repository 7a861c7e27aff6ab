/*
 * Stand-in for com.yanzhenjie.kalle.KalleConfig (Kalle HTTP client): the global settings every
 * request uses (OkHttp client, timeouts, cache, global params, network check, interceptors, converter).
 */
package com.yanzhenjie.kalle;

import com.yanzhenjie.kalle.connect.Interceptor;
import com.yanzhenjie.kalle.connect.RealTimeNetwork;
import com.yanzhenjie.kalle.simple.Converter;
import com.yanzhenjie.kalle.simple.cache.DiskCacheStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class KalleConfig {

    private final OkHttpConnectFactory mConnectFactory;
    private final int mConnectTimeout;
    private final int mReadTimeout;
    private final DiskCacheStore mCacheStore;
    private final Params mParams;
    private final RealTimeNetwork mNetwork;
    private final List<Interceptor> mInterceptors;
    private final Converter mConverter;

    public static Builder newBuilder() {
        return new Builder();
    }

    private KalleConfig(Builder builder) {
        // With no factory set, this stub falls back to OkHttp on a default OkHttpClient; Kalle
        // itself falls back to its HttpURLConnection-based factory.
        mConnectFactory = builder.mConnectFactory != null ? builder.mConnectFactory
                : OkHttpConnectFactory.newBuilder().build();
        mConnectTimeout = builder.mConnectTimeout;
        mReadTimeout = builder.mReadTimeout;
        mCacheStore = builder.mCacheStore;
        mParams = builder.mParams.build();
        mNetwork = builder.mNetwork;
        mInterceptors = Collections.unmodifiableList(new ArrayList<>(builder.mInterceptors));
        mConverter = builder.mConverter;
    }

    public OkHttpConnectFactory getConnectFactory() {
        return mConnectFactory;
    }

    /** In milliseconds. */
    public int getConnectTimeout() {
        return mConnectTimeout;
    }

    /** In milliseconds. */
    public int getReadTimeout() {
        return mReadTimeout;
    }

    public DiskCacheStore getCacheStore() {
        return mCacheStore;
    }

    /** The params added to every request. */
    public Params getParams() {
        return mParams;
    }

    public RealTimeNetwork getNetwork() {
        return mNetwork;
    }

    public List<Interceptor> getInterceptors() {
        return mInterceptors;
    }

    public Converter getConverter() {
        return mConverter;
    }

    public static final class Builder {
        private OkHttpConnectFactory mConnectFactory;
        private int mConnectTimeout = 10000;
        private int mReadTimeout = 10000;
        private DiskCacheStore mCacheStore;
        private final Params.Builder mParams = Params.newBuilder();
        private RealTimeNetwork mNetwork;
        private final List<Interceptor> mInterceptors = new ArrayList<>();
        private Converter mConverter;

        private Builder() {
        }

        public Builder connectFactory(OkHttpConnectFactory factory) {
            mConnectFactory = factory;
            return this;
        }

        public Builder connectionTimeout(int timeout, TimeUnit unit) {
            mConnectTimeout = (int) unit.toMillis(timeout);
            return this;
        }

        public Builder readTimeout(int timeout, TimeUnit unit) {
            mReadTimeout = (int) unit.toMillis(timeout);
            return this;
        }

        public Builder cacheStore(DiskCacheStore cacheStore) {
            mCacheStore = cacheStore;
            return this;
        }

        public Builder addParam(String key, String value) {
            mParams.add(key, value);
            return this;
        }

        public Builder network(RealTimeNetwork network) {
            mNetwork = network;
            return this;
        }

        /** Interceptors run in the order they are added, each wrapping the ones after it. */
        public Builder addInterceptor(Interceptor interceptor) {
            mInterceptors.add(interceptor);
            return this;
        }

        public Builder converter(Converter converter) {
            mConverter = converter;
            return this;
        }

        public KalleConfig build() {
            return new KalleConfig(this);
        }
    }
}
