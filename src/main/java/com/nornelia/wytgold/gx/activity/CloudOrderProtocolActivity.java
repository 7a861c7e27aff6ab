/*
 * Shows agreement HTML through CommonWebViewActivity under a fixed "阅读协议" title with the back icon
 * hidden, so the tv_action button is the on-screen way to close it.
 */
package com.nornelia.wytgold.gx.activity;

import android.view.View;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.base.CommonWebViewActivity;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class CloudOrderProtocolActivity extends CommonWebViewActivity {

    @Override
    protected int setContentViewId() {
        return R.layout.activity_cloud_order_protocol_web;
    }

    @Override
    protected void initData() {
        super.initData();
        tv_title.setText("阅读协议");
        iv_back.setVisibility(View.GONE);
        // Finishing pops this screen and returns to whichever activity launched it.
        findViewById(R.id.tv_action).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            finish();
        });
    }

}
