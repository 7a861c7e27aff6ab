package com.nornelia.wytgold.gx.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.base.BaseActivity;
import com.nornelia.wytgold.gx.event.HomeEvent;
import com.growingio.android.sdk.autoburry.VdsAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * Result screen shown after a successful signing, with a fixed "签约结果" title and hidden back icon.
 * Tapping tv_action posts a HomeEvent of type TRADE with position 1 on EventBus for subscribers to
 * act on; this screen does not finish itself on that tap.
 */
public class CloudOrderSignSuccessActivity extends BaseActivity {

    @BindView(R.id.tv_action)
    TextView tvAction;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_cloud_order_sign_success;
    }

    @Override
    protected void initComponents() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        tvAction.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // Position is set before posting so subscribers receive it with the event.
            HomeEvent event = new HomeEvent(HomeEvent.Event.TRADE);
            event.setPosition(1);
            EventBus.getDefault().post(event);
        });
    }

    @Override
    protected void initData() {
        tv_title.setText("签约结果");
        iv_back.setVisibility(View.GONE);
    }
}
