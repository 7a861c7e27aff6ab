/*
 * Works like MyVmCallback but needs no Context: the error messages are fixed Chinese strings, and
 * it shows no loading dialog. The success type comes from the subclass's generic argument, and
 * failures are passed to onResponse as String messages.
 */
package com.nornelia.wytgold.gx.http;

import com.nornelia.wytgold.gx.manage.ApiLogManager;
import com.yanzhenjie.kalle.exception.ConnectTimeoutError;
import com.yanzhenjie.kalle.exception.HostError;
import com.yanzhenjie.kalle.exception.NetworkError;
import com.yanzhenjie.kalle.exception.ReadTimeoutError;
import com.yanzhenjie.kalle.exception.URLError;
import com.yanzhenjie.kalle.exception.WriteException;
import com.yanzhenjie.kalle.simple.Callback;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * 封装统一的基本的回调，不需要Context
 *
 * @param <S> 成功类型
 */
public abstract class NotContextCallback<S> extends Callback<S, String> {

    public NotContextCallback() {
    }

    /**
     * Both arguments are ignored, so passing showLoading has no effect here.
     */
    public NotContextCallback(BaseViewModel viewModel, boolean showLoading) {
    }

    @Override
    public Type getSucceed() {
        // Same rule: the subclass must extend this class directly with a concrete type argument.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return type;
    }

    @Override
    public Type getFailed() {
        Type type = String.class;
        return type;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onException(Exception e) {
        String message;
        if (e instanceof NetworkError) {
            message = "网络不可用";
        } else if (e instanceof URLError) {
            message = "URL错误";
        } else if (e instanceof HostError) {
            message = "没找到服务器";
        } else if (e instanceof ConnectTimeoutError) {
            message = "连接服务器超时";
        } else if (e instanceof WriteException) {
            message = "发送数据失败";
        } else if (e instanceof ReadTimeoutError) {
            message = "读取数据超时";
        } else {
            message = "发生未知异常";
        }

        Logger.e(e);
        // The separator here is " _ ", unlike the "_" used in MyVmCallback.
        ApiLogManager.addErrorLog(message + " _ " + e.getMessage());
        // Errors reach the same onResponse as server replies, marked as failed.
        onResponse(SimpleResponse.<S, String>newBuilder().failed(message).build());
    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onCancel() {

    }
}
