/*
 * Stand-in for com.azhon.appupdate.manager.DownloadManager (AppUpdate, not served): when the given
 * version code is newer than the installed one, asks in a dialog, downloads the APK with OkHttp
 * into the cache folder and opens the installer on it. The APK is shared through the FileProvider
 * "<package>.fileprovider", which must cover the cache folder.
 */
package com.azhon.appupdate.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.azhon.appupdate.config.UpdateConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class DownloadManager {

    private static final String TAG = "DownloadManager";
    private static DownloadManager sInstance;

    private Context mContext;
    private String mApkName;
    private String mApkUrl;
    private int mSmallIcon;
    private int mApkVersionCode;
    private boolean mShowNewerToast;
    private String mApkDescription;
    private UpdateConfiguration mConfiguration = new UpdateConfiguration();
    private boolean mDownloading;

    private DownloadManager() {
    }

    /** The one manager; it keeps the latest context given. */
    public static synchronized DownloadManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DownloadManager();
        }
        sInstance.mContext = context;
        return sInstance;
    }

    public DownloadManager setApkName(String apkName) {
        mApkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        mApkUrl = apkUrl;
        return this;
    }

    /**
     * The small icon is stored but never read. This stub posts no download notification, while
     * AppUpdate shows the download's progress in a notification that uses this icon.
     */
    public DownloadManager setSmallIcon(int smallIcon) {
        mSmallIcon = smallIcon;
        return this;
    }

    public DownloadManager setApkVersionCode(int apkVersionCode) {
        mApkVersionCode = apkVersionCode;
        return this;
    }

    /** Whether to toast when the installed version is already the newest. */
    public DownloadManager setShowNewerToast(boolean showNewerToast) {
        mShowNewerToast = showNewerToast;
        return this;
    }

    public DownloadManager setApkDescription(String apkDescription) {
        mApkDescription = apkDescription;
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        mConfiguration = configuration;
        return this;
    }

    /** Offers the update if the APK's version code is newer than the installed one. */
    public void download() {
        if (mApkVersionCode <= installedVersionCode()) {
            if (mShowNewerToast) {
                Toast.makeText(mContext, "当前已是最新版本", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        if (!(mContext instanceof Activity)) {
            startDownload();
            return;
        }
        boolean forced = mConfiguration.isForcedUpgrade();
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setTitle("发现新版本")
                .setMessage(mApkDescription)
                .setCancelable(!forced)
                .setPositiveButton("升级", (dialog, which) -> startDownload());
        if (!forced) {
            builder.setNegativeButton("以后再说", null);
        }
        AlertDialog dialog = builder.show();
        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        if (button != null && mConfiguration.getDialogButtonColor() != -1) {
            button.setTextColor(mConfiguration.getDialogButtonColor());
        }
    }

    private int installedVersionCode() {
        try {
            return (int) mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private void startDownload() {
        if (mDownloading) return;
        mDownloading = true;
        final Context context = mContext.getApplicationContext();
        final File apk = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), mApkName);
        final String url = mApkUrl;
        final Handler main = new Handler(Looper.getMainLooper());
        Toast.makeText(context, "开始下载新版本", Toast.LENGTH_SHORT).show();
        new Thread(() -> {
            boolean done = false;
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                if (response.isSuccessful() && response.body() != null) {
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(apk)) {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                    }
                    done = true;
                }
            } catch (IOException | IllegalArgumentException e) {
                Log.e(TAG, "download of " + url + " failed", e);
            }
            final boolean ok = done;
            main.post(() -> {
                mDownloading = false;
                if (ok) {
                    install(context, apk);
                } else {
                    Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                }
            });
        }, "apk-download").start();
    }

    private static void install(Context context, File apk) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
