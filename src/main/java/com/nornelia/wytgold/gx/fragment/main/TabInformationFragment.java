/*
 * Shows the web page at Api.URL_INFO_TAB plus "/cms" inside the shared web view fragment. Its
 * title bar has a right-hand button that reloads that same address.
 */
package com.nornelia.wytgold.gx.fragment.main;

import android.util.Log;
import android.webkit.WebView;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.base.CommonWebViewFragment;
import com.nornelia.wytgold.gx.config.url.Api;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.immersionbar.ImmersionBar;

public class TabInformationFragment
        extends CommonWebViewFragment
{
    @Override
    public String getUrl() {
        return Api.URL_INFO_TAB + "/cms";
    }

    @Override
    protected void initData() {
        // The status bar spacing is applied to the toolbar before the base setup runs.
        ImmersionBar.with(getActivity()).titleBar(this.toolbar).init();
        super.initData();
        // Shows the toolbar (0 is View.VISIBLE) and titles it 资讯. The back button is hidden with
        // 8.
        this.toolbar.setVisibility(0);
        VdsAgent.onSetViewVisibility(this.toolbar, 0); this.tvTitle.setText("资讯");
        this.ivBack.setVisibility(8);

        this.ivRight.setVisibility(0);
        this.ivRight.setImageDrawable(getResources().getDrawable(R.drawable.icon_refresh));
        // The reload fetches getUrl again rather than the page currently shown, so browsing within
        // the site returns to the start page.
        this.ivRight.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            WebView webView = mAgentWeb.getWebCreator().getWebView();
            String url = getUrl();
            webView.loadUrl(url);
            VdsAgent.loadUrl(webView, url);
        });
    }

    @Override
    public void onResume() {
        // Logs the address before the base onResume runs.
        Log.i("zyx_得到url--->", getUrl());
        super.onResume();
    }
}
