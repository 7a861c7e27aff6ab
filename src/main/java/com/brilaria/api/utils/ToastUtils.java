/*
 * Shows Android toasts. Every overload funnels into show(CharSequence, int, Context), which
 * creates the Toast, shows it and passes it to the GrowingIO VdsAgent hook. Resource-id overloads
 * resolve text through context.getText first. show uses Toast.LENGTH_SHORT and showLong uses
 * Toast.LENGTH_LONG.
 */
package com.brilaria.api.utils;

import android.content.Context;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class ToastUtils {

    public static void show(CharSequence text,int duration,Context context){
            Toast toast= Toast.makeText(context,text,duration);
            toast.show();
            VdsAgent.showToast(toast);
    }

    public static void show(int resId,int duration,Context context){
        show(context.getText(resId), duration,context);
    }

    public static void show(CharSequence text,Context context){
        show(text,Toast.LENGTH_SHORT,context);
    }

    public static void show(int resId,Context context){
        show(context.getText(resId),context);
    }

    public static void showLong(CharSequence text,Context context){
        show(text, Toast.LENGTH_LONG,context);
    }

    public static void showLong(int resId,Context context){
        showLong(context.getText(resId),context);
    }
}
