/*
 * Stand-in for com.yanzhenjie.kalle.Response (Kalle HTTP client): status code, headers and body.
 */
package com.yanzhenjie.kalle;

import java.io.Closeable;
import java.io.IOException;

public final class Response implements Closeable {

    private final int mCode;
    private final Headers mHeaders;
    private final ResponseBody mBody;

    public static Builder newBuilder() {
        return new Builder();
    }

    private Response(Builder builder) {
        mCode = builder.mCode;
        mHeaders = builder.mHeaders;
        mBody = builder.mBody;
    }

    public int code() {
        return mCode;
    }

    public Headers headers() {
        return mHeaders;
    }

    public ResponseBody body() {
        return mBody;
    }

    @Override
    public void close() throws IOException {
        if (mBody != null) {
            mBody.close();
        }
    }

    public static final class Builder {
        private int mCode;
        private Headers mHeaders;
        private ResponseBody mBody;

        private Builder() {
        }

        public Builder code(int code) {
            mCode = code;
            return this;
        }

        public Builder headers(Headers headers) {
            mHeaders = headers;
            return this;
        }

        public Builder body(ResponseBody body) {
            mBody = body;
            return this;
        }

        public Response build() {
            return new Response(this);
        }
    }
}
