/*
 * Stand-in for com.yanzhenjie.kalle.RequestBody (Kalle HTTP client): the body of a POST.
 */
package com.yanzhenjie.kalle;

public abstract class RequestBody {

    /** The OkHttp body that carries these bytes. */
    abstract okhttp3.RequestBody toOkHttp();
}
