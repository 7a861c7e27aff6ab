/*
 * Turns a Kalle response into a SimpleResponse whose success is the body parsed as the requested
 * type, or whose failure is a message string. A 2xx body is first read as HttpEntity. Only RspCode
 * "000000" or "00000000" leads to parsing the body as the success type, and any other code yields
 * a CODE_[...] message. 4xx and 5xx statuses map to fixed string resources.
 */
package com.nornelia.wytgold.gx.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.manage.ApiLogManager;
import com.yanzhenjie.kalle.Response;
import com.yanzhenjie.kalle.simple.Converter;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.lang.reflect.Type;

public class JsonConverter implements Converter {

    private static long throttle = 0;
    private Context mContext;

    public JsonConverter(Context context) {
        this.mContext = context;
    }

    @Override
    public <S, F> SimpleResponse<S, F> convert(Type succeed, Type failed, Response response, boolean cacheData)
            throws Exception {
        S s = null;
        F f = null;
        int code = response.code();
        // The body is read once into a string, since both parses below need it.
        String body = response.body().string();

        // 标准响应逻辑
        // 1. 解析标准的 HTTP ENTITY : RspCode and RspMsg
        // 2. 解析失败: parse error；
        // 3. 根据 code 值转处理: fail or success （code 为 2xx is success）
        // 4. 根据 RspCode 值区分成功失败: fail or success
        if (code >= 200 && code < 300) {
            HttpEntity httpEntity = null;
            try {
                httpEntity = JSON.parseObject(body, HttpEntity.class);
            } catch (Exception e) {
                // Left null, as for an empty body, and handled below.
            }
            if (httpEntity == null) {
                httpEntity = new HttpEntity();
                httpEntity.RspMsg = mContext.getString(R.string.http_server_data_format_error);
            }

            if (!("000000".equals(httpEntity.RspCode) || "00000000".equals(httpEntity.RspCode))) {
                // Example: RspCode "100001" with RspMsg "busy" gives "CODE_[100001] busy"; an
                // unparseable body reaches here with a null RspCode, giving "CODE_[null]" followed
                // by the format-error text.
                f = (F) ("CODE_[" + httpEntity.RspCode + "] " + httpEntity.RspMsg);
            } else {
                try {
                    s = JSON.parseObject(body, succeed);
                } catch (Exception e) {
                    // 错误JSON数据上报
                    f = (F) mContext.getString(R.string.http_server_data_format_error);
                    ApiLogManager.addWarnLog((String) f);
                }

            }
        } else if (code >= 400 && code < 500) {
            f = (F) mContext.getString(R.string.http_unknow_error);
        } else if (code >= 500) {
            f = (F) mContext.getString(R.string.http_server_error);
        }

        // Statuses below 200 and from 300 to 399 match no branch, so succeed and failed both stay
        // null.
        return SimpleResponse.<S, F>newBuilder().code(response.code()).headers(response.headers()).fromCache(cacheData).succeed(s)
                .failed(f)
                .build();
    }
}
