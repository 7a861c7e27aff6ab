/*
 * Stand-in for com.yanzhenjie.kalle.Request (Kalle HTTP client): one request as interceptors see it.
 */
package com.yanzhenjie.kalle;

public final class Request {

    private final RequestMethod mMethod;
    private final String mUrl;
    private final Params mParams;
    private final RequestBody mBody;
    private final Object mTag;
    private final int mConnectTimeout;
    private final int mReadTimeout;

    /**
     * @param url            the full url, query included
     * @param params         the params of the request, global params included
     * @param body           the body sent, null for a GET
     * @param connectTimeout in milliseconds, or -1 for the KalleConfig value
     * @param readTimeout    in milliseconds, or -1 for the KalleConfig value
     */
    public Request(RequestMethod method, String url, Params params, RequestBody body, Object tag,
                   int connectTimeout, int readTimeout) {
        mMethod = method;
        mUrl = url;
        mParams = params;
        mBody = body;
        mTag = tag;
        mConnectTimeout = connectTimeout;
        mReadTimeout = readTimeout;
    }

    public String url() {
        return mUrl;
    }

    public RequestMethod method() {
        return mMethod;
    }

    public RequestBody body() {
        return mBody;
    }

    /** Params are immutable, so the copy is the params themselves. */
    public Params copyParams() {
        return mParams;
    }

    public Object tag() {
        return mTag;
    }

    public int connectTimeout() {
        return mConnectTimeout;
    }

    public int readTimeout() {
        return mReadTimeout;
    }
}
