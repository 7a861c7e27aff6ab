/*
 * Backs a password confirmation screen. The login button's enabled state follows whether the typed
 * text is empty. On submit, the password is run through Cryptor.md5 and posted as request C1660
 * with oper_flag 1. On success it opens FingerprintSettingFragment with that digest under the key
 * "PASSWORD" and closes this screen; on failure it shows the server message.
 */
package com.nornelia.wytgold.gx.vm;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONObject;
import com.nornelia.wytgold.gx.fragment.mvvm.FingerprintSettingFragment;
import com.nornelia.wytgold.gx.http.MyParams;
import com.nornelia.wytgold.gx.http.MyVmCallback;
import com.nornelia.wytgold.gx.utils.StringUtils;
import com.nornelia.wytgold.gx.utils.ToastUtil;
import com.brilaria.model.Cryptor;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import me.goldze.mvvmhabit.base.ToolbarBaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.command.BindingConsumer;

public class AuthenticationViewModel extends ToolbarBaseViewModel {
    //登录是否可用
    public MutableLiveData<Boolean> enabledLogin = new MutableLiveData<>(false);
    //登录密码
    public MutableLiveData<String> password = new MutableLiveData<>("");

    public AuthenticationViewModel(@NonNull Application application) {
        super(application);
    }

    //输入密码监听
    public BindingCommand<String> passwordTextChange = new BindingCommand<>(new BindingConsumer<String>() {
        @Override
        public void call(String s) {
            // For example, "" disables the login button and "a" enables it.
            enabledLogin.setValue(!StringUtils.isEmpty(s));
        }
    });

    //登录事件
    public BindingCommand loginEvent = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // The keyboard is hidden before the request so the loading dialog requested by
            // MyVmCallback is not covered.
            hideKeyboard();
            MyParams params = new MyParams("C1660");
            params.add("oper_flag", 1);
            // Only the Cryptor.md5 result of the password is sent; password starts as "" rather
            // than null.
            params.add("login_password", Cryptor.md5(password.getValue()));
            Kalle.post("https://trade.service.example:29443/cheetah/action").params(params.build()).perform(new MyVmCallback<JSONObject>(AuthenticationViewModel.this, true) {
                @Override
                public void onResponse(SimpleResponse<JSONObject,String> response) {
                    if (response.isSucceed()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("PASSWORD",Cryptor.md5(password.getValue()));
                        startContainerActivity(FingerprintSettingFragment.class.getCanonicalName(), bundle);
                        // Finishing after the fragment is started removes this screen from the
                        // back stack.
                        finish();
                    } else {
                        // Any failed response is shown to the user as a toast of its message.
                        ToastUtil.showToast(response.failed());
                    }
                }
            });
        }
    });
}
