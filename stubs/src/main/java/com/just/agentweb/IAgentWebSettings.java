/*
 * Stand-in for com.just.agentweb.IAgentWebSettings (AgentWeb, not served): sets up a WebView's
 * WebSettings.
 */
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public interface IAgentWebSettings {

    IAgentWebSettings toSetting(WebView webView);

    WebSettings getWebSettings();
}
