/*
 * AgentWeb UI controller that keeps the base behaviour for messages and select-item prompts, and
 * also logs each message shown. It keeps the Activity it is given.
 */
package com.nornelia.wytgold.gx.base.common;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebView;

import com.just.agentweb.AgentWebUIControllerImplBase;

public class UIController extends AgentWebUIControllerImplBase {
    private Activity mActivity;

    public UIController(Activity activity) {
        this.mActivity = activity;
    }


    @Override
    public void onShowMessage(String message, String type) {
        super.onShowMessage(message, type);
        // TAG is not declared here and comes from the supertype. The log entry is written after
        // the default display.
        Log.i(TAG, "message:" + message);
    }


    @Override
    public void onSelectItemsPrompt(WebView webView, String s, String[] strings, Handler.Callback callback) {
        super.onSelectItemsPrompt(webView, s, strings, callback);

    }
}
