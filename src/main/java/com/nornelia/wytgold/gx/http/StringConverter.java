/*
 * Kalle converter that reads the whole response body as text, logs it, and returns it as the
 * success value, copying the status code, headers and cache flag.
 */
package com.nornelia.wytgold.gx.http;

import com.yanzhenjie.kalle.Response;
import com.yanzhenjie.kalle.simple.Converter;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.lang.reflect.Type;

public class StringConverter implements Converter {
    public StringConverter() {
    }

    @Override
    public <S, F> SimpleResponse<S, F> convert(Type succeed, Type failed, Response response, boolean fromCache) throws Exception {
        String body = response.body().string();
        Logger.i("服务器返回数据: " + body);
        // The succeed and failed types are ignored and the body is always the success value, even
        // for error codes, so S must accept a String.
        return SimpleResponse.<S, F>newBuilder().code(response.code()).headers(response.headers()).fromCache(fromCache).succeed(body).build();
    }
}
