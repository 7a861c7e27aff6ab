/*
 * Backs a settings screen whose two commands each open CommonWebViewActivity on an agreement page.
 * Each command passes the page address under "URL" and its heading under "title". The two differ
 * only in which Api address and heading they pass.
 */
package com.nornelia.wytgold.gx.vm;

import android.app.Application;
import android.os.Bundle;

import com.nornelia.wytgold.gx.base.CommonWebViewActivity;
import com.nornelia.wytgold.gx.config.url.Api;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.ToolbarBaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class MoreSettingViewModel extends ToolbarBaseViewModel<BaseModel> {

    public BindingCommand protocolOneClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("URL", Api.URL_LOGIN_SERVE_PROTOCOL);
            bundle.putString("title", "星河旗舰版服务协议");
            startActivity(CommonWebViewActivity.class, bundle);
        }
    });

    /**
     * Uses the same bundle keys as protocolOneClick, so the web view reads both pages the same
     * way.
     */
    public BindingCommand protocolTwoClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("URL", Api.URL_LOGIN_PRIVACY_PROTOCOL);
            bundle.putString("title", "星河旗舰版隐私政策");
            startActivity(CommonWebViewActivity.class, bundle);

        }
    });
    public MoreSettingViewModel(Application application) {
        super(application);
    }
}
