/*
 * Stand-in for com.just.agentweb.AgentWebUIControllerImplBase (AgentWeb, not served): the dialogs
 * and messages a web page asks the app to show; JavaScript alerts arrive as onShowMessage.
 */
package com.just.agentweb;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;
import android.widget.Toast;

public class AgentWebUIControllerImplBase {

    protected static final String TAG = "AgentWebUIController";

    private WebView mWebView;

    void bindWebView(WebView webView) {
        mWebView = webView;
    }

    /** Shows the message as a short toast; intent names what produced it, e.g. "onJsAlert". */
    public void onShowMessage(String message, String intent) {
        if (mWebView != null && message != null) {
            Toast.makeText(mWebView.getContext().getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /** Lets the user pick one of the items; the callback gets a Message whose what is its index (-1 if none is picked). */
    public void onSelectItemsPrompt(WebView webView, String url, String[] items, Handler.Callback callback) {
        new AlertDialog.Builder(webView.getContext())
                .setItems(items, (dialog, which) -> {
                    Message message = Message.obtain();
                    message.what = which;
                    callback.handleMessage(message);
                })
                .setOnCancelListener(dialog -> {
                    Message message = Message.obtain();
                    message.what = -1;
                    callback.handleMessage(message);
                })
                .show();
    }
}
