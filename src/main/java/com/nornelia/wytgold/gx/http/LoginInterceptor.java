/*
 * Watches each response for a code meaning the session has ended and posts a LoginOutEvent, at
 * most once per two seconds across all requests. The body stream can be read only once, so it is
 * copied into memory; one stream over those bytes is parsed here, and the caller gets a second,
 * unread stream over the same bytes.
 */
package com.nornelia.wytgold.gx.http;

import com.alibaba.fastjson.JSON;
import com.nornelia.wytgold.gx.config.url.Api;
import com.nornelia.wytgold.gx.event.LoginOutEvent;
import com.yanzhenjie.kalle.Request;
import com.yanzhenjie.kalle.Response;
import com.yanzhenjie.kalle.connect.Interceptor;
import com.yanzhenjie.kalle.connect.StreamBody;
import com.yanzhenjie.kalle.connect.http.Chain;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class LoginInterceptor implements Interceptor {

    private static long throttle = 0;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = response.body().stream().read(buffer)) > -1) {
            output.write(buffer, 0, len);
        }
        output.flush();
        // The original connection is closed once its bytes are copied; only the in-memory streams
        // are used after this.
        response.close();
        StreamBody clientStreamBody = new StreamBody(response.headers().getContentType(), new ByteArrayInputStream(output.toByteArray()));

        //创建一个新的StreamBody保留下来后续使用，否则会抛出以下异常：
        //Exception in thread "main" Exception in thread "Thread-1" java.lang.IllegalStateException: closed
        //这是由于response.body().string()以后底层的得InputStream已经被关闭资源释放了。
        StreamBody streamBody = new StreamBody(response.headers().getContentType(), new ByteArrayInputStream(output.toByteArray()));
        String body = streamBody.string();
        // Only status 200 is checked; responses with other statuses pass through unchanged.
        if (response.code() == 200) {

            HttpEntity httpEntity = null;
            try{
                httpEntity = JSON.parseObject(body,HttpEntity.class);
            }catch (Exception e){
                e.printStackTrace();
            }

            if (httpEntity != null && Api.getNeedLoginCode().contains(httpEntity.RspCode)) {
                Logger.w("Need login: " + request.body().toString());
                //2秒内只处理一次
                long nowTimeStamp = System.currentTimeMillis();
                boolean shouldPost = false;
                synchronized (LoginInterceptor.class) {
                    // The throttle field is shared by all instances and guarded by the class lock.
                    // It starts at 0, so the first match always posts; for example, matches at
                    // 1000 ms and 2500 ms post once, and a match at 3000 ms posts again.
                    if (nowTimeStamp - throttle >= 2000) {
                        throttle = nowTimeStamp;
                        shouldPost = true;
                    }
                }
                if (shouldPost) {
                    EventBus.getDefault().post(new LoginOutEvent());
                }
            }
        }
        // The rebuilt response carries clientStreamBody, a stream that the parse above has not
        // consumed.
        return Response.newBuilder().code(response.code()).headers(response.headers()).body(clientStreamBody).build();
    }
}
