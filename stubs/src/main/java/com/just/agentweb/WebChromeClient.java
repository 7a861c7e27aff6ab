/*
 * Stand-in for com.just.agentweb.WebChromeClient (AgentWeb, not served): the chrome client that
 * moves AgentWeb's progress bar and hands JavaScript alerts to the UI controller.
 */
package com.just.agentweb;

import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * Moves the bound progress bar, hiding it at 100, and turns JavaScript alerts into toasts that are
 * confirmed at once.
 */
public class WebChromeClient extends android.webkit.WebChromeClient {

    private ProgressBar mIndicator;
    private AgentWebUIControllerImplBase mUIController;

    void bind(ProgressBar indicator, AgentWebUIControllerImplBase uiController) {
        mIndicator = indicator;
        mUIController = uiController;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (mIndicator != null) {
            mIndicator.setProgress(newProgress);
            mIndicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        if (mUIController == null) {
            return super.onJsAlert(view, url, message, result);
        }
        mUIController.onShowMessage(message, "onJsAlert");
        result.confirm();
        return true;
    }
}
