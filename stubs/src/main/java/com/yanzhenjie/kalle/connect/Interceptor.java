/*
 * Stand-in for com.yanzhenjie.kalle.connect.Interceptor (Kalle HTTP client): sees each request
 * and its response around the network call.
 */
package com.yanzhenjie.kalle.connect;

import com.yanzhenjie.kalle.Response;
import com.yanzhenjie.kalle.connect.http.Chain;

import java.io.IOException;

public interface Interceptor {

    Response intercept(Chain chain) throws IOException;
}
