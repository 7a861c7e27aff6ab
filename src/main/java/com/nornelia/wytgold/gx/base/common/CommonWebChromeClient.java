/*
 * Chrome client for AgentWeb that logs each load-progress value, which runs from 0 to 100. It
 * wraps the default handling in start and end hooks of the GrowingIO agent.
 */
package com.nornelia.wytgold.gx.base.common;

import android.util.Log;
import android.webkit.WebView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.just.agentweb.WebChromeClient;

public class CommonWebChromeClient extends WebChromeClient {

    @Override
    public void onProgressChanged(WebView view, int i) {
        VdsAgent.onProgressChangedStart(view, i);
        super.onProgressChanged(view, i);
        Log.i("CommonWebChromeClient", "onProgressChanged:" + i + "  view:" + view);
        VdsAgent.onProgressChangedEnd(view, i);
    }
}
