/*
 * Settings screen that shows the image cache size and app version, and offers clearing caches,
 * checking for updates, push and security settings, and logout. Clearing empties both the Glide
 * image cache and the Kalle HTTP cache store. Logout only posts a LoginOutEvent on EventBus once
 * the user confirms in a dialog. onResume re-evaluates login state on every return to the screen,
 * so the logout, security and push rows appear or hide after a login or logout done elsewhere.
 */
package com.nornelia.wytgold.gx.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.activity.mvvm.PushSettingActivity;
import com.nornelia.wytgold.gx.base.MyApplication;
import com.nornelia.wytgold.gx.base.mvvm.BaseAppActivity;
import com.nornelia.wytgold.gx.databinding.ActivityMoreSettingBinding;
import com.nornelia.wytgold.gx.event.LoginOutEvent;
import com.nornelia.wytgold.gx.manage.VersionManager;
import com.nornelia.wytgold.gx.utils.GlideCacheUtil;
import com.nornelia.wytgold.gx.utils.PackageUtils;
import com.nornelia.wytgold.gx.utils.ToastUtil;
import com.nornelia.wytgold.gx.utils.dialog.DialogUtils;
import com.nornelia.wytgold.gx.vm.MoreSettingViewModel;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.yanzhenjie.kalle.Kalle;

import org.greenrobot.eventbus.EventBus;

public class MoreSettingActivity extends BaseAppActivity<ActivityMoreSettingBinding, MoreSettingViewModel> {

    @Override
    public void initData() {
        super.initData();

        // Each click lambda below first hands the view to the GrowingIO VdsAgent, then does its
        // own work.
        viewModel.setTitleText("更多");

        // The size label is read only here; it is not re-measured after clearing.
        binding.tvCache.setText(GlideCacheUtil.getInstance().getCacheSize(this));
        binding.tvVersion.setText(PackageUtils.getAppVersionName(MyApplication.myApp));
        binding.rlVersion.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // The true flag is passed on every tap from this row; what it changes is decided
            // inside VersionManager.
            VersionManager.checkVersion(this, true);
        });

        binding.rlClearCache.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);

            GlideCacheUtil.getInstance().clearImageAllCache(this);

            // Clears Kalle's configured cache store as well, so cached network responses go along
            // with the images.
            Kalle.getConfig().getCacheStore().clear();

            ToastUtil.showToast("清理成功");

            // Shows zero directly instead of asking GlideCacheUtil again; the real size is only
            // read the next time initData runs.
            binding.tvCache.setText("0 KB");
        });

        //退出登陆
        binding.rlLoginOut.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // The first listener belongs to the "取消" (cancel) button and only closes the dialog;
            // the second belongs to "确定" (confirm).
            DialogUtils.showDialog(this, "退出登录", "确定退出登录?", "取消", "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface di, int which) {
                    VdsAgent.onClick(this, di, which);
                    di.dismiss();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface di, int which) {
                    VdsAgent.onClick(this, di, which);
                    // The actual logout is done by EventBus subscribers of LoginOutEvent; this
                    // screen only posts the event and closes the dialog.
                    EventBus.getDefault().post(new LoginOutEvent(true));
                    di.dismiss();
                }
            });
        });

        binding.llPushSetting.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            startActivity(new Intent(this, PushSettingActivity.class));
        });

        binding.llSafeSetting.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            startActivity(new Intent(this, SafeManageActivity.class));
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Done in onResume rather than initData so the rows follow a login state that changed on
        // another screen. Logged out, all three rows become GONE; logged in, all three are
        // VISIBLE. Each visibility change is also reported to VdsAgent.
        int loginOutVisibility = MyApplication.isLoginSuccess() ? View.VISIBLE : View.GONE;
        binding.rlLoginOut.setVisibility(loginOutVisibility);
        VdsAgent.onSetViewVisibility(binding.rlLoginOut, loginOutVisibility);

        int safeSettingVisibility = MyApplication.isLoginSuccess() ? View.VISIBLE : View.GONE;
        binding.llSafeSetting.setVisibility(safeSettingVisibility);
        VdsAgent.onSetViewVisibility(binding.llSafeSetting, safeSettingVisibility);

        int pushSettingVisibility = MyApplication.isLoginSuccess() ? View.VISIBLE : View.GONE;
        binding.llPushSetting.setVisibility(pushSettingVisibility);
        VdsAgent.onSetViewVisibility(binding.llPushSetting, pushSettingVisibility);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_more_setting;
    }

    @Override
    public int initVariableId() {
        return 3;
    }
}
