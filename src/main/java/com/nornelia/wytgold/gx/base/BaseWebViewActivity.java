package com.nornelia.wytgold.gx.base;

import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.base.common.CommonWebChromeClient;
import com.nornelia.wytgold.gx.base.common.CustomSettings;
import com.nornelia.wytgold.gx.base.common.JSInterface;
import com.nornelia.wytgold.gx.base.common.UIController;
import com.just.agentweb.AgentWeb;

/**
 * Web page screen: an AgentWeb in the layout's webView_layout, loading getUrl(), with JSInterface
 * registered for the page as "Android". A layout given by a subclass needs webView_layout and the
 * toolbar ids that TopActivity binds.
 */
public abstract class BaseWebViewActivity extends BaseActivity {

    protected AgentWeb mAgentWeb;

    public abstract String getUrl();

    @Override
    protected int setContentViewId() {
        return R.layout.activity_common_web;
    }

    @Override
    protected void initListener() {
    }

    /**
     * Builds mAgentWeb and starts loading; subclasses call this first and then use mAgentWeb.
     */
    @Override
    protected void initData() {
        LinearLayout webViewLayout = findViewById(R.id.webView_layout);
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(webViewLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebChromeClient(new CommonWebChromeClient())
                .setAgentWebWebSettings(new CustomSettings())
                .setAgentWebUIController(new UIController(this))
                .createAgentWeb()
                .ready()
                .go(getUrl());
        mAgentWeb.getJsInterfaceHolder().addJavaObject(JSInterface.jSInterfaceKey, new JSInterface(mAgentWeb, this));
    }

    /**
     * Back goes back in the page history first, and leaves the screen only when there is none.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }
}
