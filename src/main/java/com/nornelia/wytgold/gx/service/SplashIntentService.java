/*
 * Fetches the splash banner for SplashActivity.SPALSH_BANNER_ID and keeps its image in the app
 * cache directory and its row in LitePal, but only when a Wi-Fi network is reported.
 * onHandleIntent posts a Kalle request, takes the first banner that ProtocolUtil parses from the
 * reply, and names its cache file from Cryptor.md5 of the image URL followed by "splash.png". If
 * that file is missing, DownLoadManager fetches it and the database is updated only on success. If
 * the file exists, the database is updated at once. Both paths remove the position's stored rows
 * and save the new BannerBean.
 */
package com.nornelia.wytgold.gx.service;

import android.app.IntentService;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.nornelia.wytgold.gx.activity.SplashActivity;
import com.nornelia.wytgold.gx.http.MyCallback;
import com.nornelia.wytgold.gx.http.MyParams;
import com.nornelia.wytgold.gx.manage.ApiLogManager;
import com.nornelia.wytgold.gx.sqllite.BannerBean;
import com.nornelia.wytgold.gx.utils.FileUtils;
import com.nornelia.wytgold.gx.utils.ProtocolUtil;
import com.brilaria.model.Cryptor;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.io.File;
import java.util.List;

import me.goldze.mvvmhabit.http.DownLoadManager;
import me.goldze.mvvmhabit.http.NetworkUtil;
import me.goldze.mvvmhabit.http.download.ProgressCallBack;

import okhttp3.ResponseBody;

import org.litepal.LitePal;

public class SplashIntentService extends IntentService {


    /**
     * The name passed to IntentService is used for its worker thread.
     */
    public SplashIntentService() {
        super("SplashIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent or a non-Wi-Fi connection skips the whole refresh, and nothing is queued
        // to run later.
        if (null != intent && NetworkUtil.isWifi(this)) {
            // The request code and the banner position key make up the posted parameters through
            // myParams.build().
            MyParams myParams = new MyParams("C4400");
            myParams.add("banner_posi_key", SplashActivity.SPALSH_BANNER_ID);
            Kalle.post("https://gets.trade.example:29443/app/action")
                    .params(myParams.build())
                    .perform(new MyCallback<JSONObject>(this, false) {
                        @Override
                        public void onResponse(SimpleResponse<JSONObject, String> response) {
                            // Failed responses are dropped with no log and no retry, so the stored
                            // banner stays as it was.
                            if (response.isSucceed()) {
                                // Any exception from here on, such as an empty banner list or a
                                // missing field, is caught and dropped without a log.
                                try {
                                    JSONObject jsonObject = response.succeed();
                                    // The check, the download and the deletions all use this same
                                    // directory, so file names built from a URL must match across
                                    // them.
                                    String destFileDir = getApplication().getCacheDir().getPath();

                                    String map_banner = jsonObject.getString("map_f_banner_image_detail");
                                    String list_banner = jsonObject.getString("list_banner_image_detail");
                                    // Both JSON fields go to ProtocolUtil, which returns the
                                    // banner list used below.
                                    List<BannerBean> bannerBeans = ProtocolUtil.getInstance().parseMapList(map_banner, list_banner, BannerBean.class);

                                    // Only the first banner is used; an empty list throws here,
                                    // and the catch below ends the run with nothing stored.
                                    BannerBean bannerBean = bannerBeans.get(0);
                                    // The position key is overwritten so that the later
                                    // banner_posi_key query finds this row.
                                    bannerBean.banner_posi_key = SplashActivity.SPALSH_BANNER_ID;

                                    // The same URL always gives the same name, for example the md5
                                    // result followed by "splash.png", so a repeated URL hits the
                                    // cache and old rows' files can be found again at the deletion
                                    // loops.
                                    String destFileName = Cryptor.md5(bannerBean.image_file_url) + "splash.png";
                                    File tempFile = new File(destFileDir, destFileName);

                                    // Only the file's existence is checked; its size and content
                                    // are not.
                                    if (!tempFile.exists()) {
                                        // The callback is given the target directory and file
                                        // name, and the database is touched only in onSuccess.
                                        DownLoadManager.getInstance().load(bannerBean.image_file_url, new ProgressCallBack<ResponseBody>(destFileDir, destFileName) {
                                            @Override
                                            public void onStart() {
                                                super.onStart();

                                            }

                                            @Override
                                            public void onSuccess(ResponseBody responseBody) {

                                                // Deletes every stored row for this position, and
                                                // the cached file of any other URL, before saving
                                                // the new row. Saving first would let this query
                                                // delete the new row too.
                                                List<BannerBean> imageBeans = LitePal.where("banner_posi_key = ?", SplashActivity.SPALSH_BANNER_ID).find(BannerBean.class);

                                                // A stored row with the same URL as the new banner
                                                // keeps its file, because that file is the one just
                                                // downloaded; every row is deleted either way.
                                                for (BannerBean imageBean1 : imageBeans) {
                                                    // This local shadows the captured destFileName, so
                                                    // it names the old row's file, not the new one.
                                                    String destFileName = Cryptor.md5(imageBean1.image_file_url) + "splash.png";
                                                    if (!bannerBean.image_file_url.equals(imageBean1.image_file_url))
                                                        FileUtils.deleteFile(new File(destFileDir, destFileName));
                                                    imageBean1.delete();
                                                }


                                                bannerBean.save();

                                            }

                                            @Override
                                            public void progress(long progress, long total) {


                                            }

                                            @Override
                                            public void onError(Throwable e) {

                                                // On a failed download only the URL is logged, and
                                                // no rows change, so the previous banner row
                                                // remains.
                                                ApiLogManager.addErrorLog("启动图下载失败" + bannerBean.image_file_url);
                                                e.printStackTrace();
                                            }

                                            @Override
                                            public void onCompleted() {

                                            }
                                        });

                                    } else {//存在

                                        // The file is already cached and kept; the stored rows are
                                        // replaced, and other URLs' files deleted, in the same
                                        // delete-then-save order.
                                        List<BannerBean> imageBeans = LitePal.where("banner_posi_key = ?", SplashActivity.SPALSH_BANNER_ID).find(BannerBean.class);

                                        // As in the download path, a row with the new URL keeps
                                        // its file, and only files of other URLs are deleted.
                                        for (BannerBean imageBean1 : imageBeans) {
                                            String oldFileName = Cryptor.md5(imageBean1.image_file_url) + "splash.png";
                                            if (!bannerBean.image_file_url.equals(imageBean1.image_file_url))
                                                FileUtils.deleteFile(new File(destFileDir, oldFileName));
                                            imageBean1.delete();
                                        }


                                        bannerBean.save();
                                    }


                                } catch (Exception ignore) {

                                }
                            }
                        }
                    });
        }
    }
}
