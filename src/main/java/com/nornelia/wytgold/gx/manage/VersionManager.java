/*
 * Asks the server for update info with request 102550 and term_id 1011, then passes the result to
 * the appupdate DownloadManager, which handles the update dialog and the download. An update is
 * forced when the installed version code is not found in compatible_versions. The release notes
 * come from the first update entry and are numbered by getUpdateConstant.
 */
package com.nornelia.wytgold.gx.manage;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.manager.DownloadManager;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.base.MyApplication;
import com.nornelia.wytgold.gx.http.MyParams;
import com.nornelia.wytgold.gx.utils.PackageUtils;
import com.nornelia.wytgold.gx.utils.ProtocolUtil;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleCallback;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.List;
import java.util.Map;

public class VersionManager {

    /**
     * Holds the last update URL received; it stays "" until a response parses this far.
     */
    public static String apkUrl = "";

    public static void checkVersion(Context context, boolean isShowTip) {
        MyParams params = new MyParams("102550");
        params.add("term_id", "1011");
        Kalle.post("https://trade.example:29443/cheetah/action").params(params.build()).perform(new SimpleCallback<JSONObject>() {
            @Override
            public void onResponse(SimpleResponse<JSONObject, String> response) {
                try {
                    if (response.isSucceed()) {
                        JSONObject respBody = response.succeed();
                        int apkVersionCode = PackageUtils.getAppVersionCode(MyApplication.myApp);
                        String tmpVersion = "";
                        boolean flag = true;
                        try {
                            tmpVersion = respBody.getString("compatible_versions");
                            // This is a substring test on the raw string: the installed code
                            // counts as listed if its digits appear anywhere, so code 12 is found
                            // inside "112,130", while code 7 in "112,130" forces an upgrade.
                            if (tmpVersion.indexOf("" + apkVersionCode) < 0) {
                                //如果当前APP不在兼容列表里,就强制更新APP
                                flag = false;
                            }
                        } catch (Exception e) {
                            // If reading the list throws, for example because the key is missing
                            // and getString returns null, the update is treated as optional.
                            flag = true;
                        }

                        // Only the first parsed entry supplies the notes and the URL.
                        List<Map<String, String>> protocols = ProtocolUtil.parseMapList(respBody.getString("map_f_term_update_info"), respBody.getString("list_term_update_info"));
                        List<String> updateConstants = JSON.parseArray(protocols.get(0).get("update_constant"), String.class);
                        DownloadManager manager = DownloadManager.getInstance(context);
                        apkUrl = protocols.get(0).get("update_url");
                        manager
                                .setApkName(MyApplication.myApp.getResources().getString(R.string.app_name) + ".apk")
                                .setApkUrl(apkUrl)
                                .setSmallIcon(R.drawable.app_icon)
                                .setApkVersionCode(respBody.getInteger("new_version"))
                                .setShowNewerToast(isShowTip)
                                .setApkDescription(getUpdateConstant(updateConstants))
                                .setConfiguration(new UpdateConfiguration()
                                        .setForcedUpgrade(!flag)
                                        .setDialogButtonColor(MyApplication.myApp.getResources().getColor(R.color.colorAction)))
                                .download();
                    }
                } catch (Exception e) {
                    // Any parsing or setup error ends the check with only this log entry; no
                    // dialog is shown.
                    ApiLogManager.addErrorLog("版本更新接口有问题");
                }
            }
        });
    }

    public static String getUpdateConstant(List<String> updateConstants) {
        StringBuffer updateConstant = new StringBuffer();
        for (int index = 0; index < updateConstants.size(); index++) {
            // index + 1 is an int sum worked out before the string join, so ["a","b"] becomes
            // "1、a\n2、b\n". An empty list gives "".
            updateConstant.append(index + 1 + "、" + updateConstants.get(index) + "\n");
        }
        return updateConstant.toString();
    }
}
