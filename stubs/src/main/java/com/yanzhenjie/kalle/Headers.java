/*
 * Stand-in for com.yanzhenjie.kalle.Headers (Kalle HTTP client): the response headers.
 */
package com.yanzhenjie.kalle;

public final class Headers {

    private final okhttp3.Headers mHeaders;

    Headers(okhttp3.Headers headers) {
        mHeaders = headers;
    }

    /** The Content-Type header, or null. */
    public String getContentType() {
        return mHeaders.get("Content-Type");
    }
}
