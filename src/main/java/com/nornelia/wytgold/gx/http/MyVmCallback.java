/*
 * Base Kalle callback for ViewModel callers: the success type comes from the subclass's generic
 * argument, and failures are always String. With showLoading set, it shows the ViewModel's dialog
 * in onStart and dismisses it in onEnd. An exception is mapped to a localized resource message,
 * logged to ApiLogManager, and passed to onResponse as a failed response. Subclasses can therefore
 * handle network errors and server replies in one method.
 */
package com.nornelia.wytgold.gx.http;

import android.content.Context;

import com.nornelia.wytgold.gx.R;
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
 * 封装统一的基本的回调
 *
 * @param <S> 成功类型
 */
public abstract class MyVmCallback<S> extends Callback<S, String> {
    private Context mContext;
    private BaseViewModel viewModel;
    /**
     * Stays false unless the two-argument constructor sets it.
     */
    private boolean showLoading = false;

    public MyVmCallback(BaseViewModel viewModel) {
        // viewModel must not be null, because getApplication is called on it directly.
        this.mContext = viewModel.getApplication();
        this.viewModel = viewModel;
    }

    public MyVmCallback(BaseViewModel viewModel, boolean showLoading) {
        this.mContext = viewModel.getApplication();
        this.showLoading = showLoading;
        this.viewModel = viewModel;
    }

    @Override
    public Type getSucceed() {
        // Needs a subclass that extends MyVmCallback directly with a concrete type argument. For
        // example, new MyVmCallback<UserInfo>(vm){...} yields UserInfo, while a raw subclass fails
        // the ParameterizedType cast.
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
        if (showLoading && viewModel != null) {
            viewModel.showDialog();
        }

    }

    @Override
    public void onException(Exception e) {
        String message;
        // The first matching type wins, and any exception not listed gets the unknown-error
        // string.
        if (e instanceof NetworkError) {
            message = mContext.getString(R.string.http_exception_network);
        } else if (e instanceof URLError) {
            message = mContext.getString(R.string.http_exception_url);
        } else if (e instanceof HostError) {
            message = mContext.getString(R.string.http_exception_host);
        } else if (e instanceof ConnectTimeoutError) {
            message = mContext.getString(R.string.http_exception_connect_timeout);
        } else if (e instanceof WriteException) {
            message = mContext.getString(R.string.http_exception_write);
        } else if (e instanceof ReadTimeoutError) {
            message = mContext.getString(R.string.http_exception_read_timeout);
        } else {
            message = mContext.getString(R.string.http_exception_unknow_error);
        }

        Logger.e(e);
        ApiLogManager.addErrorLog(message + "_" + e.getMessage());
        // The failed response holds only the message, with no code or headers.
        onResponse(SimpleResponse.<S, String>newBuilder().failed(message).build());
    }

    @Override
    public void onEnd() {
        if (showLoading && viewModel != null) {
            viewModel.dismissDialog();
        }

    }

    @Override
    public void onCancel() {
    }
}
