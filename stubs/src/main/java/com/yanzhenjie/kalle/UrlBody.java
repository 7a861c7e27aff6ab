/*
 * Stand-in for com.yanzhenjie.kalle.UrlBody (Kalle HTTP client): params sent as
 * application/x-www-form-urlencoded, the body of a POST that is given no other body.
 */
package com.yanzhenjie.kalle;

public class UrlBody extends RequestBody {

    private final okhttp3.FormBody mBody;

    public UrlBody(Params params) {
        okhttp3.FormBody.Builder builder = new okhttp3.FormBody.Builder();
        for (String key : params.keySet()) {
            for (Object value : params.get(key)) {
                builder.add(key, value == null ? "" : String.valueOf(value));
            }
        }
        mBody = builder.build();
    }

    @Override
    okhttp3.RequestBody toOkHttp() {
        return mBody;
    }

    /** The encoded form, e.g. {@code ExchCode=C0530&Charset=UTF-8}. */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mBody.size(); i++) {
            if (i > 0) builder.append('&');
            builder.append(mBody.encodedName(i)).append('=').append(mBody.encodedValue(i));
        }
        return builder.toString();
    }
}
