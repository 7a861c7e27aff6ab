/*
 * Times a Kalle request through the rest of the interceptor chain, then buffers the whole response
 * body in memory and returns a rebuilt response whose body is a new stream over those bytes, so
 * later stages can still read it. A second copy of the same bytes is read as text for logging. The
 * method builds a log message from the URL, method, string or URL-encoded request body, status and
 * response body. It writes short summary lines to ApiLogManager: exchange code and serial number
 * for the request, parsed HttpEntity fields for 2xx, and an error line for 4xx and 5xx.
 */
package com.nornelia.wytgold.gx.http;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.nornelia.wytgold.gx.manage.ApiLogManager;
import com.yanzhenjie.kalle.Request;
import com.yanzhenjie.kalle.RequestBody;
import com.yanzhenjie.kalle.Response;
import com.yanzhenjie.kalle.StringBody;
import com.yanzhenjie.kalle.UrlBody;
import com.yanzhenjie.kalle.connect.Interceptor;
import com.yanzhenjie.kalle.connect.StreamBody;
import com.yanzhenjie.kalle.connect.http.Chain;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class MyLoggerInterceptor implements Interceptor {
    private final String mTag;
    private final boolean isEnable;

    public MyLoggerInterceptor(String tag, boolean enable) {
        this.mTag = tag;
        this.isEnable = enable;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Taken before proceed, so the measured time covers everything further down the chain,
        // including the network round trip.
        long t1 = System.currentTimeMillis();

        // 获取响应，开始请求网络。
        Response response = chain.proceed(request);
        long t2 = System.currentTimeMillis();
        long difference = t2 - t1;
        // 因为只能读取一次流，所以我们读取流，并且把读取的结果又写入另一个流，给下一步使用。
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        try {
            // Copies in 1024-byte chunks until read returns -1.
            while ((len = response.body().stream().read(buffer)) > -1) {
                baos.write(buffer, 0, len);
            }
        } finally {
            // Runs even if a read throws, so the original body is always released; the bytes
            // already read stay in baos.
            response.body().close();
        }
        baos.flush();

        // 记住，这里写入另一个流，给下一步使用。
        InputStream contentStream1 = new ByteArrayInputStream(baos.toByteArray());
        // Reuses the original content type, so whoever consumes the returned response sees the
        // same type.
        StreamBody body = new StreamBody(response.headers().getContentType(), contentStream1);

        // 这里读取的是我们本地生成的流，并不影响给下一步的流。
        InputStream contentStream2 = new ByteArrayInputStream(baos.toByteArray());
        // A separate stream over the same bytes, so reading it here leaves the body passed on
        // untouched.
        String bodyString = new StreamBody(response.headers().getContentType(), contentStream2).string();

        String url = request.url().toString();
        StringBuilder msg = new StringBuilder(String.format(" \nPrint Request: %1$s.", url));
        msg.append(String.format("\nMethod: %1$s.", request.method().name()));

        // Only methods that allow a body are checked, and only string or URL-encoded bodies are
        // printed.
        if (request.method().allowBody()) {
            RequestBody requestBody = request.body();
            if (requestBody instanceof StringBody || requestBody instanceof UrlBody) {
                msg.append(String.format(" \nRequest Body: %1$s.", requestBody.toString()));

                // 报文记录
                try {
                    // Any exception while reading ExchCode or SerialNo is swallowed, so requests
                    // without these fields skip this log line and are otherwise unaffected.
                    String exchCode = (String) (request.copyParams().get("ExchCode")).get(0);
                    String serialNo = (String) (request.copyParams().get("SerialNo")).get(0);
                    ApiLogManager.addInfoLog("HttpReq : " + exchCode + "-" + serialNo + "-" + url);
                } catch (Exception e) {
                }
            }
        }

        String msgTemplate = "\nResponse_Code : %1$d";
        int code = response.code();
        msg.append(String.format(Locale.getDefault(), msgTemplate, code));
        msg.append("\nResponse_Body : " + bodyString);

        String msg_temp;
        // Strictly greater: 2500 ms gives " - 响应速度警告:2500", while exactly 2000 ms adds nothing.
        if (difference > 2000) {//记录所有超过2s的
            msg_temp = " - 响应速度警告:" + difference;
        } else {
            msg_temp = "";
        }

        if (code >= 200 && code < 300) {
            try {
                // A body that is not JSON matching HttpEntity lands in the catch and becomes a
                // warn line instead of failing the request.
                HttpEntity httpEntity = JSON.parseObject(bodyString, HttpEntity.class);
                String warnLog = "HttpRsp : " + httpEntity.ExchCode + "-" + httpEntity.SerialNo + "-" + httpEntity.RspCode + "-" + httpEntity.RspMsg + msg_temp;
                ApiLogManager.addInfoLog(warnLog);
            } catch (Exception e) {
                e.printStackTrace();
                ApiLogManager.addWarnLog("HttpRspException : " + e.getMessage() + msg_temp);
            }
            // Logcat output happens only here, so non-2xx responses are never printed to Logcat.
            if (isEnable) {
                Log.i(mTag, msg.toString());
            }
        } else if (code >= 400 && code < 500) {//请求错误
            ApiLogManager.addErrorLog("HttpRspError : " + code + " - " + bodyString + msg_temp);
        } else if (code >= 500) {//服务器请求错误
            ApiLogManager.addErrorLog("HttpRspError : " + code + " - " + bodyString + msg_temp);
        }

        // The rebuilt response carries only the code, the original headers and the buffered body.
        return Response.newBuilder()
                .code(code)
                .headers(response.headers())
                .body(body)
                .build();
    }

}
