/*
 * Stand-in for com.yanzhenjie.kalle.Kalle (Kalle HTTP client, not served here): entry point that
 * holds the global KalleConfig, starts requests and cancels them by tag.
 */
package com.yanzhenjie.kalle;

import com.yanzhenjie.kalle.simple.SimpleBodyRequest;

import java.util.Map;
import java.util.WeakHashMap;

public final class Kalle {

    private static KalleConfig sConfig;
    /** When each tag was last cancelled, on a counter that every started request also reads. */
    private static final Map<Object, Long> sCancelled = new WeakHashMap<>();
    private static long sCount;

    private Kalle() {
    }

    public static void setConfig(KalleConfig config) {
        sConfig = config;
    }

    public static KalleConfig getConfig() {
        if (sConfig == null) {
            sConfig = KalleConfig.newBuilder().build();
        }
        return sConfig;
    }

    public static SimpleBodyRequest.Api post(String url) {
        return new SimpleBodyRequest.Api(RequestMethod.POST, url);
    }

    /**
     * A GET takes the same builder; its params go into the query string instead of a body.
     */
    public static SimpleBodyRequest.Api get(String url) {
        return new SimpleBodyRequest.Api(RequestMethod.GET, url);
    }

    /**
     * Cancels the running OkHttp calls whose tag equals the given one; a reply already received for
     * such a request is delivered as onCancel.
     */
    public static void cancel(Object tag) {
        if (tag != null) {
            synchronized (sCancelled) {
                sCancelled.put(tag, ++sCount);
            }
        }
        getConfig().getConnectFactory().cancel(tag);
    }

    /** The counter a request reads when it starts. */
    public static long stamp() {
        synchronized (sCancelled) {
            return sCount;
        }
    }

    /** Whether the tag was cancelled after the given stamp. */
    public static boolean cancelledSince(Object tag, long stamp) {
        synchronized (sCancelled) {
            Long at = tag == null ? null : sCancelled.get(tag);
            return at != null && at > stamp;
        }
    }
}
