package com.nornelia.wytgold.gx.base;

import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.base.common.CommonWebChromeClient;
import com.nornelia.wytgold.gx.base.common.CustomSettings;
import com.nornelia.wytgold.gx.base.common.FragmentKeyDown;
import com.nornelia.wytgold.gx.base.common.JSInterface;
import com.nornelia.wytgold.gx.base.common.UIController;
import com.just.agentweb.AgentWeb;

/**
 * Web page tab: an AgentWeb in webView_layout under a toolbar, loading getUrl() when the tab is
 * first shown, with JSInterface registered as "Android". The back key goes back in the page
 * history (MainActivity forwards it through FragmentKeyDown).
 */
public abstract class CommonWebViewFragment extends BaseFragment implements FragmentKeyDown {

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.webView_layout)
    protected LinearLayout webViewLayout;
    @BindView(R.id.iv_back)
    protected ImageView ivBack;
    @BindView(R.id.tv_title)
    protected TextView tvTitle;
    @BindView(R.id.tv_right)
    protected TextView tvRight;
    @BindView(R.id.iv_right)
    protected ImageView ivRight;

    protected AgentWeb mAgentWeb;

    public abstract String getUrl();

    @Override
    protected int setContentView() {
        return R.layout.fragment_common_web;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initListener() {
    }

    /**
     * Builds mAgentWeb once and starts loading; subclasses call this and then use mAgentWeb.
     */
    @Override
    protected void initData() {
        if (mAgentWeb != null) {
            return;
        }
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(webViewLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebChromeClient(new CommonWebChromeClient())
                .setAgentWebWebSettings(new CustomSettings())
                .setAgentWebUIController(new UIController(getActivity()))
                .createAgentWeb()
                .ready()
                .go(getUrl());
        mAgentWeb.getJsInterfaceHolder().addJavaObject(JSInterface.jSInterfaceKey, new JSInterface(mAgentWeb, getActivity()));
    }

    @Override
    public boolean onFragmentKeyDown(int keyCode, KeyEvent event) {
        return mAgentWeb != null && mAgentWeb.handleKeyEvent(keyCode, event);
    }

    // mAgentWeb is built on first show, so it may still be null in these callbacks.
    @Override
    public void onResume() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }
}
