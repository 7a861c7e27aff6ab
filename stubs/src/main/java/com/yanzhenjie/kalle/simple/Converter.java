/*
 * Stand-in for com.yanzhenjie.kalle.simple.Converter (Kalle HTTP client): turns a response into
 * the succeed/failed result a callback receives.
 */
package com.yanzhenjie.kalle.simple;

import com.yanzhenjie.kalle.Response;

import java.lang.reflect.Type;

public interface Converter {

    <S, F> SimpleResponse<S, F> convert(Type succeed, Type failed, Response response, boolean fromCache) throws Exception;
}
