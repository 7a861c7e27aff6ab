/*
 * Static gate for app log output under one tag; while sEnable is false, every method returns
 * without logging.
 */
package com.nornelia.wytgold.gx.http;

import android.util.Log;

/**
 * App log switch for HTTP and parsing output. Enabled until setEnable(false).
 */
public class Logger {

    private static final String TAG = "WytGold";
    /**
     * Shared by all callers; logging stays on until setEnable(false) is called.
     */
    private static boolean sEnable = true;

    public static void setEnable(boolean enable) {
        sEnable = enable;
    }

    public static void d(String msg) {
        // String.valueOf turns a null message into the text "null" instead of passing null to Log.
        if (sEnable) Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        if (sEnable) Log.i(TAG, String.valueOf(msg));
    }

    public static void w(String msg) {
        if (sEnable) Log.w(TAG, String.valueOf(msg));
    }

    public static void e(Throwable e) {
        // The throwable serves both as the message and as the stack trace.
        if (sEnable) Log.e(TAG, String.valueOf(e), e);
    }
}
