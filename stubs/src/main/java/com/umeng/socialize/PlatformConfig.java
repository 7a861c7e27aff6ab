/*
 * Stand-in for com.umeng.socialize.PlatformConfig (Umeng share, not rebuilt): keeps the WeChat
 * keys and file provider authority; no share SDK reads them.
 */
package com.umeng.socialize;

public final class PlatformConfig {

    static String sWeixinAppId;
    static String sWeixinSecret;
    static String sWXFileProvider;

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
        sWeixinAppId = appId;
        sWeixinSecret = appSecret;
    }

    public static void setWXFileProvider(String authority) {
        sWXFileProvider = authority;
    }
}
