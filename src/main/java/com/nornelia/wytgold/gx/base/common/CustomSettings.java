/*
 * AgentWeb settings that apply the library's defaults and then override some of them. Pages use
 * the wide viewport scaled to fit the screen, nothing is loaded from cache, DOM storage is on and
 * the app cache is off.
 */
package com.nornelia.wytgold.gx.base.common;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.IAgentWebSettings;

public class CustomSettings extends AbsAgentWebSettings {

    private AgentWeb mAgentWeb;

    @Override
    protected void bindAgentWebSupport(AgentWeb agentWeb) {
        this.mAgentWeb = agentWeb;
    }


    /**
     * @param webView Webview
     * @return IAgentWebSettings
     */
    @Override
    public IAgentWebSettings toSetting(WebView webView) {
        // The super call runs first, so the settings below take effect over any value it sets for
        // the same options.
        super.toSetting(webView);
        getWebSettings().setUseWideViewPort(true);
        getWebSettings().setLoadWithOverviewMode(true);
        getWebSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        getWebSettings().setDomStorageEnabled(true);
        getWebSettings().setAppCacheEnabled(false);
        return this;
    }

}
