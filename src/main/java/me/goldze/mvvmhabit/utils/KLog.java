package me.goldze.mvvmhabit.utils;

import android.util.Log;

/**
 * Log front that writes to android.util.Log only while enabled (init).
 */
public class KLog {
    private static final String DEFAULT_TAG = "KLog";
    private static boolean isShowLog = true;

    public static void init(boolean isShowLog) {
        KLog.isShowLog = isShowLog;
    }

    public static void d(String msg) {
        if (isShowLog) {
            Log.d(DEFAULT_TAG, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        i(DEFAULT_TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (isShowLog) {
            Log.i(tag, String.valueOf(msg));
        }
    }
}
