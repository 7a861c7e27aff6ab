/*
 * Runs one HTTP GET per load call on OkHttp's dispatcher threads through one shared client, and
 * reports each stage to the callback by posting to the main looper. The callback writes the body
 * itself in saveFile, on the network thread, and gets the main handler for its progress posts;
 * success is posted only after that.
 */
package me.goldze.mvvmhabit.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import me.goldze.mvvmhabit.http.download.ProgressCallBack;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL with OkHttp on its background thread; the ProgressCallBack saves the body and
 * hears onStart, progress, onSuccess + onCompleted or onError on the main thread.
 */
public class DownLoadManager {
    private static DownLoadManager instance;

    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());

    private DownLoadManager() {
    }

    public static synchronized DownLoadManager getInstance() {
        if (instance == null) {
            instance = new DownLoadManager();
        }
        return instance;
    }

    public void load(String downUrl, final ProgressCallBack<ResponseBody> callBack) {
        // Posted rather than called, so onStart runs on the main thread even if load is called
        // elsewhere, and ahead of this call's later posts.
        main.post(callBack::onStart);
        Request request;
        try {
            // An unparseable URL throws here, so onError follows onStart without onCompleted.
            request = new Request.Builder().url(downUrl).build();
        } catch (IllegalArgumentException e) {
            main.post(() -> callBack.onError(e));
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callBack.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body once saveFile returns or throws, so the body
                // handed to onSuccess is already closed and only saveFile reads its stream.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        // A non-2xx status, such as 404, takes the same onError path as a network
                        // failure.
                        throw new IOException("HTTP " + response.code() + " " + downUrl);
                    }
                    callBack.saveFile(body, main);
                    main.post(() -> {
                        callBack.onSuccess(body);
                        callBack.onCompleted();
                    });
                } catch (Exception e) {
                    main.post(() -> callBack.onError(e));
                }
            }
        });
    }
}
