/*
 * Drives the fingerprint-login settings screen. Device support is read once in the constructor.
 * Three B2220 requests differ only by oper_flag: 2 queries, 1 opens and 3 cancels. Each one sends
 * the machine_id stored under REGISTER_MACHINE_ID, or "" when none is stored. The query result
 * sets both switches and fires actionCheckEvent. Opening and cancelling only show a toast and
 * leave the switches unchanged. onClickProtocol opens the protocol page in CommonWebViewActivity.
 */
package com.nornelia.wytgold.gx.vm;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nornelia.wytgold.gx.base.CommonWebViewActivity;
import com.nornelia.wytgold.gx.config.url.Api;
import com.nornelia.wytgold.gx.http.MyParams;
import com.nornelia.wytgold.gx.http.MyVmCallback;
import com.nornelia.wytgold.gx.utils.FingerprintUtils;
import com.nornelia.wytgold.gx.utils.SPUtil;
import com.nornelia.wytgold.gx.utils.ToastUtil;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.ToolbarBaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;

/**
 * 功能介绍：指纹登录设置
 */
public class FingerprintSettingViewModel extends ToolbarBaseViewModel<BaseModel> {
    //是否开启了指纹登录
    public MutableLiveData<Boolean> openSwitch = new MutableLiveData<>(false);
    //是否勾选协议
    public MutableLiveData<Boolean> protocolSwitch = new MutableLiveData<>(false);
    //设备是否支持指纹
    public MutableLiveData<Boolean> fingerpintEnabled;

    //查询设备是否做了指纹登录
    public SingleLiveEvent<Boolean> actionCheckEvent = new SingleLiveEvent<>();

    public String password;

    public FingerprintSettingViewModel(@NonNull Application application) {
        super(application);
        // Evaluated only here, so a change in device fingerprint support while the screen is alive
        // is not reflected.
        fingerpintEnabled = new MutableLiveData<>(FingerprintUtils.supportFingerprint(getApplication()));
    }

    //查询指纹信息
    public void requestQueryFingerprintInfo() {
        MyParams params = new MyParams("B2220");
        params.add("oper_flag", 2);
        // An empty machine_id is sent as is when no registration id has been saved.
        params.add("machine_id", SPUtil.getString(getApplication(), "REGISTER_MACHINE_ID", ""));
        Kalle.post("https://trade.service.example:29443/cheetah/action").params(params.build()).perform(new MyVmCallback<JSONObject>(this, true) {
            @Override
            public void onResponse(SimpleResponse<JSONObject,String> response) {
                // A successful query turns both switches and the event on; any unsuccessful
                // response turns all three off.
                protocolSwitch.setValue(response.isSucceed());
                openSwitch.setValue(response.isSucceed());
                // actionCheckEvent is a SingleLiveEvent, so the view receives each check result
                // once, not again on re-subscription.
                actionCheckEvent.setValue(response.isSucceed());
            }
        });
    }

    //开启指纹登录
    public void openFingerprintLogin(String str1, String str2) {
        MyParams params = new MyParams("B2220");
        params.add("oper_flag",1);
        params.add("machine_id", SPUtil.getString(getApplication(), "REGISTER_MACHINE_ID", ""));
        List<String> list = new ArrayList<>();
        list.add(str1);
        list.add(str2);
        // The two strings are sent as one JSON array in call order; for example, "a" and "b" give
        // ["a","b"].
        params.add("encrypt_str", JSON.toJSONString(list));
        // os_type 1 is sent when opening and cancelling, but not with the query.
        params.add("os_type", 1);
        Kalle.post("https://trade.service.example:29443/cheetah/action").params(params.build()).perform(new MyVmCallback<JSONObject>(this, true) {
            @Override
            public void onResponse(SimpleResponse<JSONObject,String> response) {
                if (response.isSucceed()) {
                    JSONObject object = response.succeed();
                    // Only a toast is shown; openSwitch and protocolSwitch are not updated here.
                    ToastUtil.showToast("开通成功");
                } else {
                    ToastUtil.showToast(response.failed());
                }
            }
        });
    }

    //取消指纹登录
    public void cancelFingerprintLogin() {
        MyParams params = new MyParams("B2220");
        // oper_flag 3 cancels; as with opening, a success only shows a toast and leaves the
        // switches unchanged.
        params.add("oper_flag",3);
        params.add("machine_id", SPUtil.getString(getApplication(), "REGISTER_MACHINE_ID", ""));
        params.add("os_type", 1);
        Kalle.post("https://trade.service.example:29443/cheetah/action").params(params.build()).perform(new MyVmCallback<JSONObject>(this, true) {
            @Override
            public void onResponse(SimpleResponse<JSONObject,String> response) {
                if (response.isSucceed()) {
                    ToastUtil.showToast("取消成功");
                } else {
                    ToastUtil.showToast(response.failed());
                }
            }
        });
    }

    //指纹登录服务协议
    public BindingCommand onClickProtocol = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            // The page address comes from Api, and the title is passed to CommonWebViewActivity
            // under the key "title".
            bundle.putString("URL", Api.URL_FINGERPRINT_LOGIN_PROTOCOL);
            bundle.putString("title", "云杉指纹ID登录服务协议");
            startActivity(CommonWebViewActivity.class, bundle);
        }
    });
}
