package com.nornelia.wytgold.gx.utils;

import android.content.Context;

import com.brilaria.api.utils.ToastUtils;
import com.nornelia.wytgold.gx.base.MyApplication;

/**
 * Short toasts. Without a context the application context is used. Showing is done by
 * com.brilaria.api.utils.ToastUtils.
 */
public class ToastUtil {

    public static void showToast(String msg) {
        showToast(MyApplication.myApp, msg);
    }

    public static void showToast(Context context, String msg) {
        ToastUtils.show(msg, context);
    }
}
