/*
 * Stand-in for com.yanzhenjie.kalle.connect.http.Chain (Kalle HTTP client): the rest of the
 * interceptor chain, ending in the network call.
 */
package com.yanzhenjie.kalle.connect.http;

import com.yanzhenjie.kalle.Request;
import com.yanzhenjie.kalle.Response;

import java.io.IOException;

public interface Chain {

    Request request();

    Response proceed(Request request) throws IOException;
}
