/*
 * Stand-in for com.yanzhenjie.kalle.Kalle (Kalle HTTP client, not served here): entry point that
 * holds the global KalleConfig, starts requests and cancels them by tag.
 */
package com.yanzhenjie.kalle;

import com.yanzhenjie.kalle.simple.SimpleBodyRequest;

public final class Kalle {

    private static KalleConfig sConfig;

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
     * Cancels the running OkHttp calls whose tag equals the given one.
     */
    public static void cancel(Object tag) {
        getConfig().getConnectFactory().cancel(tag);
    }
}
