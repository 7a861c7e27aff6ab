/*
 * Stand-in for com.yanzhenjie.kalle.simple.Callback (Kalle HTTP client): receives a request's
 * events on the main thread: onStart, then onResponse, onException or onCancel, then onEnd.
 */
package com.yanzhenjie.kalle.simple;

import java.lang.reflect.Type;

public abstract class Callback<S, F> {

    /** The type the converter parses a success into. */
    public abstract Type getSucceed();

    /** The type of the failure value. */
    public abstract Type getFailed();

    public abstract void onStart();

    public abstract void onResponse(SimpleResponse<S, F> response);

    public abstract void onException(Exception e);

    public abstract void onCancel();

    public abstract void onEnd();
}
