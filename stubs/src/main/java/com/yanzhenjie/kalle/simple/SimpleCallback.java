/*
 * Stand-in for com.yanzhenjie.kalle.simple.SimpleCallback (Kalle HTTP client): a Callback with
 * String failures that only needs onResponse.
 */
package com.yanzhenjie.kalle.simple;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class SimpleCallback<S> extends Callback<S, String> {

    /** The type argument of the direct superclass, e.g. JSONObject for new SimpleCallback<JSONObject>(){}. */
    @Override
    public Type getSucceed() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    @Override
    public Type getFailed() {
        return String.class;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onException(Exception e) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onEnd() {
    }
}
