/*
 * Base callback for Kalle requests whose failure type is always a String message. Subclasses name
 * the success type as the type argument and can get a progress dialog between onStart and onEnd.
 * Transport exceptions reach them as a failed response through onResponse, the same way failed
 * responses built from server replies arrive.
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

import me.goldze.mvvmhabit.utils.loading.ProgressLoading;

public abstract class MyCallback<S> extends Callback<S, String> {
    private Context mContext;
    private ProgressLoading loading;
    private boolean showLoading = false;

    public MyCallback(Context mContext) {
        this.mContext = mContext;
        // The dialog is created even when showLoading is false; the isShowing check in onEnd makes
        // that case a no-op.
        loading = new ProgressLoading(mContext);


    }


    public MyCallback(Context mContext, boolean showLoading) {
        this.mContext = mContext;
        loading = new ProgressLoading(mContext);
        this.showLoading = showLoading;
    }

    @Override
    public Type getSucceed() {
        // S is read from the direct superclass, so this works only when the concrete class
        // directly extends MyCallback with a concrete type, e.g. new MyCallback<User>(ctx) {...};
        // a subclass of a subclass sees a different superclass.
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    @Override
    public Type getFailed() {
        return String.class;
    }

    @Override
    public void onStart() {
        if (showLoading) {
            loading.show();
        }
    }

    //网络异常
    @Override
    public void onException(Exception e) {
        String msg;
        // The first matching type wins, and any unmatched exception gets the unknown-error text.
        if (e instanceof NetworkError) {
            msg = mContext.getString(R.string.http_exception_network);
        } else if (e instanceof URLError) {
            msg = mContext.getString(R.string.http_exception_url);
        } else if (e instanceof HostError) {
            msg = mContext.getString(R.string.http_exception_host);
        } else if (e instanceof ConnectTimeoutError) {
            msg = mContext.getString(R.string.http_exception_connect_timeout);
        } else if (e instanceof WriteException) {
            msg = mContext.getString(R.string.http_exception_write);
        } else if (e instanceof ReadTimeoutError) {
            msg = mContext.getString(R.string.http_exception_read_timeout);
        } else {
            msg = mContext.getString(R.string.http_exception_unknow_error);
        }
        Logger.e(e);
        ApiLogManager.addErrorLog(msg + " _ " + e.getMessage());
        // The failed response built here carries only the message, with no status code or headers.
        onResponse(SimpleResponse.<S, String>newBuilder()
                .failed(msg)
                .build());
    }

    @Override
    public void onEnd() {
        if (loading.isShowing()) {
            loading.dismiss();
        }
    }

    @Override
    public void onCancel() {

    }
}
