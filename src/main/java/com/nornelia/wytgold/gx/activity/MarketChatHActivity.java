/*
 * Landscape, full-screen version of the market chart screen: it reuses MarketChatActivity's setup,
 * loading and fields, adds five minute-interval buttons, and hands its state back to the caller
 * when it closes. Each chart button's listener does four things: it shows either the time-chart
 * area or the K-line area with llExpma, sets period, period_scale and type, and stores the button
 * text in selectedChatName so that clicking the active button again does nothing. onResume replays
 * the click for the stored type. setResult packs marketBean, type, indicatorsType and indexType
 * into the result whenever the screen is left by the close button, a double tap or back.
 */
package com.nornelia.wytgold.gx.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.manage.market.MarketBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.obrerix.ikvstockchart.config.InstConfig;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * Implementing CancelAdapt exempts this screen from AutoSize's screen adaptation, so the landscape
 * layout is sized without it.
 */
public class MarketChatHActivity extends MarketChatActivity implements CancelAdapt {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Five interval buttons found only in this layout; with the five inherited chart buttons they
     * make up the ten that setSelectChat treats as one group.
     */
    @BindView(R.id.tv_60_k)
    TextView tv60K;
    @BindView(R.id.tv_30_k)
    TextView tv30K;
    @BindView(R.id.tv_15_k)
    TextView tv15K;
    @BindView(R.id.tv_5_k)
    TextView tv5K;
    @BindView(R.id.tv_1_k)
    TextView tv1K;
    /**
     * Settle/volume row, shown or hidden per instrument by showInstIntro.
     */
    @BindView(R.id.ll_settle_vol)
    LinearLayout llSettleVol;
    @BindView(R.id.iv_close)
    ImageView iv_close;

    @Override
    protected void initComponents() {
        // The full-screen flag and the orientation fields are set before super.initComponents(),
        // so the parent's setup, which runs inside that call, already sees the horizontal mode.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        isScreenHorizontal = true;
        isScreenVertical = false;
        super.initComponents();
    }

    /**
     * Radio-style selection: it clears the selected state on all ten chart buttons and then
     * selects the given one, so exactly one appears active. A new chart button must be added to
     * this list, or it will stay highlighted after another is chosen.
     */
    private void setSelectChat(TextView selectedTextView) {
        tvWeekK.setSelected(false);
        tvTimeChat.setSelected(false);
        tvTwoTimeChat.setSelected(false);
        tvDayK.setSelected(false);
        tvMonthK.setSelected(false);
        tv60K.setSelected(false);
        tv30K.setSelected(false);
        tv15K.setSelected(false);
        tv5K.setSelected(false);
        tv1K.setSelected(false);
        selectedTextView.setSelected(true);
    }

    @Override
    protected void initData() {
        super.initData();
        // Runs after the parent's data setup; reset() drops any earlier bar settings, so only the
        // hidden status bar applies on this screen.
        ImmersionBar.with(this)
                .reset().hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
        ivSwitch.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        tvDayK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                String currentChatName = tvDayK.getText().toString().trim();
                // Guard: if the button's trimmed text already equals selectedChatName, nothing
                // happens. This also stops the performClick in onResume from reloading a chart
                // that is already shown.
                if (!selectedChatName.equals(currentChatName)) {
                    rlTimeChat.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(rlTimeChat, View.GONE);
                    kLineLayout.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(kLineLayout, View.VISIBLE);
                    llExpma.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llExpma, View.VISIBLE);
                    // Day K-line uses period 16 with period_scale 1. Week and month differ only in
                    // scale (7, 30) and type. The minute buttons pair 48 with 12, 6 or 1, and 192
                    // with 15 or 1.
                    period = 16;
                    period_scale = 1;
                    // loadData(0) runs before type is reassigned below, so during that call type
                    // still holds the previous value.
                    loadData(0);
                    setSelectChat(tvDayK);
                    selectedChatName = currentChatName;
                    // Type codes set by the listeners and matched in onResume: 0 tvTimeChat, 10
                    // tvTwoTimeChat, 1 tvDayK, 2 tvWeekK, 3 tvMonthK, 5 tv60K, 6 tv30K, 7 tv15K, 8
                    // tv5K, 9 tv1K; no button uses 4.
                    type = 1;
                }
            }
        });

        tvWeekK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                String currentChatName = tvWeekK.getText().toString().trim();
                if (!selectedChatName.equals(currentChatName)) {
                    kLineLayout.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(kLineLayout, View.VISIBLE);
                    llExpma.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llExpma, View.VISIBLE);
                    rlTimeChat.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(rlTimeChat, View.GONE);
                    period = 16;
                    period_scale = 7;
                    loadData(0);
                    setSelectChat(tvWeekK);
                    selectedChatName = currentChatName;
                    type = 2;
                }
            }
        });

        tvTimeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                String currentChatName = tvTimeChat.getText().toString().trim();
                if (!selectedChatName.equals(currentChatName)) {
                    // Time-chart buttons flip the visibility the other way (rlTimeChat shown,
                    // K-line area and llExpma hidden) and fetch through requestTimeData instead of
                    // loadData. Here type is set before the request is made.
                    rlTimeChat.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(rlTimeChat, View.VISIBLE);
                    llExpma.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llExpma, View.GONE);
                    kLineLayout.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(kLineLayout, View.GONE);
                    setSelectChat(tvTimeChat);
                    selectedChatName = currentChatName;
                    type = 0;
                    requestTimeData(1);
                }
            }
        });

        tvTwoTimeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                String currentChatName = tvTwoTimeChat.getText().toString().trim();
                if (!selectedChatName.equals(currentChatName)) {
                    rlTimeChat.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(rlTimeChat, View.VISIBLE);
                    llExpma.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llExpma, View.GONE);
                    kLineLayout.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(kLineLayout, View.GONE);
                    setSelectChat(tvTwoTimeChat);
                    selectedChatName = currentChatName;
                    type = 10;
                    // Same as the single time chart, but it requests with argument 2 and records
                    // type 10.
                    requestTimeData(2);
                }
            }
        });

        tvMonthK.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            String currentChatName = tvMonthK.getText().toString().trim();
            if (!selectedChatName.equals(currentChatName)) {
                kLineLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(kLineLayout, View.VISIBLE);
                llExpma.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(llExpma, View.VISIBLE);
                rlTimeChat.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(rlTimeChat, View.GONE);
                period = 16;
                period_scale = 30;
                loadData(0);
                setSelectChat(tvMonthK);
                selectedChatName = currentChatName;
                type = 3;
            }
        });


        tv60K.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            String currentChatName = tv60K.getText().toString().trim();
            if (!selectedChatName.equals(currentChatName)) {
                kLineLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(kLineLayout, View.VISIBLE);
                llExpma.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(llExpma, View.VISIBLE);
                rlTimeChat.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(rlTimeChat, View.GONE);
                period = 48;
                period_scale = 12;
                loadData(0);
                setSelectChat(tv60K);
                selectedChatName = currentChatName;
                type = 5;
            }
        });

        tv30K.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            String currentChatName = tv30K.getText().toString().trim();
            if (!selectedChatName.equals(currentChatName)) {
                kLineLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(kLineLayout, View.VISIBLE);
                llExpma.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(llExpma, View.VISIBLE);
                rlTimeChat.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(rlTimeChat, View.GONE);
                period = 48;
                period_scale = 6;
                loadData(0);
                setSelectChat(tv30K);
                selectedChatName = currentChatName;
                type = 6;
            }
        });

        tv15K.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            String currentChatName = tv15K.getText().toString().trim();
            if (!selectedChatName.equals(currentChatName)) {
                kLineLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(kLineLayout, View.VISIBLE);
                llExpma.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(llExpma, View.VISIBLE);
                rlTimeChat.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(rlTimeChat, View.GONE);
                // 15-minute and 1-minute share period 192 and differ only in period_scale (15 vs
                // 1); 60-, 30- and 5-minute all share period 48.
                period = 192;
                period_scale = 15;
                loadData(0);
                setSelectChat(tv15K);
                selectedChatName = currentChatName;
                type = 7;
            }
        });

        tv5K.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            String currentChatName = tv5K.getText().toString().trim();
            if (!selectedChatName.equals(currentChatName)) {
                kLineLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(kLineLayout, View.VISIBLE);
                llExpma.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(llExpma, View.VISIBLE);
                rlTimeChat.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(rlTimeChat, View.GONE);
                period = 48;
                period_scale = 1;
                loadData(0);
                setSelectChat(tv5K);
                selectedChatName = currentChatName;
                type = 8;
            }
        });

        tv1K.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            String currentChatName = tv1K.getText().toString().trim();
            if (!selectedChatName.equals(currentChatName)) {
                kLineLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(kLineLayout, View.VISIBLE);
                llExpma.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(llExpma, View.VISIBLE);
                rlTimeChat.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(rlTimeChat, View.GONE);
                period = 192;
                period_scale = 1;
                loadData(0);
                setSelectChat(tv1K);
                selectedChatName = currentChatName;
                type = 9;
            }
        });

        // The result is set first, because finish() is what delivers it to the calling screen.
        iv_close.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            setResult();
            finish();
        });
    }

    @Override
    protected void setSettingView(MarketBean marketBean) {
        // The title shows the name and instID on two lines.
        tvTitle.setText(marketBean.name + "\n" + marketBean.instID);
        showInstIntro();
    }

    @Override
    protected void onKLineViewDoubleTap(MotionEvent e, float scrollX, float scrollY) {
        setResult();
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Replays the click for the stored type, so the matching button is selected and its chart
        // shown. Because of the selectedChatName guard, nothing happens if that button is already
        // active. A type with no branch here, such as 4, leaves the view unchanged.
        if (type == 0) {
            tvTimeChat.performClick();
        } else if (type == 1) {
            tvDayK.performClick();
        } else if (type == 2) {
            tvWeekK.performClick();
        } else if (type == 3) {
            tvMonthK.performClick();
        } else if (type == 5) {
            tv60K.performClick();
        } else if (type == 6) {
            tv30K.performClick();
        } else if (type == 7) {
            tv15K.performClick();
        } else if (type == 8) {
            tv5K.performClick();
        } else if (type == 9) {
            tv1K.performClick();
        } else if (type == 10) {
            tvTwoTimeChat.performClick();
        }
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed() finishes the activity, or the caller
        // would not receive these extras.
        setResult();
        super.onBackPressed();
    }

    /**
     * Result code 2000 and these four extra keys are what the receiving screen gets back. Changing
     * a key name or the code changes what arrives there.
     */
    private void setResult() {
        Intent intent = new Intent();
        //回传数据
        intent.putExtra("marketBean", marketBean);
        intent.putExtra("type", type);
        intent.putExtra("indicatorsType", indicatorsType);
        intent.putExtra("indexType", indexType);
        //设置返回数据
        this.setResult(2000, intent);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_market_chat_h;
    }

    private void showInstIntro() {
        // The settle/volume row is hidden when InstConfig.isWindMarket is true for the current
        // instID and shown otherwise. It runs on every setSettingView call, so it follows the
        // current marketBean.
        if (InstConfig.isWindMarket(marketBean.instID)) {
            llSettleVol.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llSettleVol, View.GONE);
        } else {
            llSettleVol.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(llSettleVol, View.VISIBLE);
        }

        if ("Au(T+D)".equals(marketBean.instID)) {

        } else if ("Ag(T+D)".equals(marketBean.instID)) {

        }
        else if ("mAu(T+D)".equals(marketBean.instID)) {

        }
    }
}
