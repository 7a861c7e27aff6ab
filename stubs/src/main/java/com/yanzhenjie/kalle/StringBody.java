/*
 * Stand-in for com.yanzhenjie.kalle.StringBody (Kalle HTTP client): a plain text body.
 */
package com.yanzhenjie.kalle;

import okhttp3.MediaType;

public class StringBody extends RequestBody {

    private final String mBody;

    public StringBody(String body) {
        mBody = body;
    }

    @Override
    okhttp3.RequestBody toOkHttp() {
        return okhttp3.RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), mBody);
    }

    @Override
    public String toString() {
        return mBody;
    }
}
