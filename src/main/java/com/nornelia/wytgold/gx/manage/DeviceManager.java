/*
 * Registers this device with two back ends, the live trading service and the simulation service,
 * and stores the machine_id each returns. register sends the C0510 request with brand, model,
 * device identifiers and screen size, then always goes on to registerSimulation, which sends the
 * same fields through the simulation endpoint. A separate flag for each back end is set only on
 * success. Repeated register calls therefore retry just the side that has not yet succeeded.
 * unregister does nothing.
 */
package com.nornelia.wytgold.gx.manage;

import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSONObject;
import com.nornelia.wytgold.gx.base.MyApplication;
import com.nornelia.wytgold.gx.config.url.Api;
import com.nornelia.wytgold.gx.http.MyCallback;
import com.nornelia.wytgold.gx.http.MyParams;
import com.nornelia.wytgold.gx.utils.AppUtils;
import com.nornelia.wytgold.gx.utils.SPUtil;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

public class DeviceManager implements InterfaceManager {

    private static DeviceManager instance = new DeviceManager();
    /**
     * Become true only after a successful reply and are never reset, so each back end is
     * registered at most once per process.
     */
    private boolean flagDevice;
    private boolean flagSimulationDevice;

    public static DeviceManager getInstance() {
        return instance;
    }

    private DeviceManager() {
    }

    @Override
    public void register(final Context context) {
        if (!flagDevice) {
            MyParams params = new MyParams("C0510");
            params.add("oper_flag", 1);
            params.add("machine_name", android.os.Build.BRAND);  //设备名称
            params.add("machine_model", Build.MODEL); //设备型号
            params.add("machine_type", 1);//机框类型
            params.add("os_type", 1);//0.Ios,  1.Android
            params.add("uuid_no", AppUtils.getDeviceId(context));//UUID
            params.add("imei_no", AppUtils.getPhoneIMEI(0, context));//IMEI
            params.add("meid_no", AppUtils.getPhoneMEID(0, context));//MEID
            params.add("screen_height", MyApplication.myApp.getResources().getDisplayMetrics().heightPixels);
            params.add("screen_width", MyApplication.myApp.getResources().getDisplayMetrics().widthPixels);
            params.add("user_agent", Build.MANUFACTURER + "/" + Build.BRAND + "/" + Build.MODEL);
            // Built with params.build(), while the simulation request uses buildSimulation() and
            // Api.Http_MN. The request is tagged with the caller's context.
            Kalle.post("https://trade.example:29443/app/action").params(params.build()).tag(context).perform(new MyCallback<JSONObject>(context, false) {
                @Override
                public void onResponse(SimpleResponse<JSONObject, String> response) {
                    if (response.isSucceed()) {
                        flagDevice = true;
                        JSONObject jsonObject = response.succeed();
                        String machine_id = jsonObject.getString("machine_id");
                        // Saved under REGISTER_MACHINE_ID; the simulation reply goes to a separate
                        // key, so the two ids never overwrite each other.
                        SPUtil.putString(context, "REGISTER_MACHINE_ID", machine_id);
                    }
                }
            });
        }
        registerSimulation(context);
    }


    /**
     * Sends the same device fields as the live registration and stores the returned id under
     * REGISTER_MACHINE_ID_MN.
     */
    private void registerSimulation(final Context context) {
        if (!flagSimulationDevice) {
            MyParams params = new MyParams("C0510");
            params.add("oper_flag", 1);
            params.add("machine_name", android.os.Build.BRAND);  //设备名称
            params.add("machine_model", Build.MODEL); //设备型号
            params.add("machine_type", 1);//机框类型
            params.add("os_type", 1);//0.Ios,  1.Android
            params.add("uuid_no", AppUtils.getDeviceId(context));//UUID
            params.add("imei_no", AppUtils.getPhoneIMEI(0, context));//IMEI
            params.add("meid_no", AppUtils.getPhoneMEID(0, context));//MEID
            params.add("screen_height", MyApplication.myApp.getResources().getDisplayMetrics().heightPixels);
            params.add("screen_width", MyApplication.myApp.getResources().getDisplayMetrics().widthPixels);
            params.add("user_agent", Build.MANUFACTURER + "/" + Build.BRAND + "/" + Build.MODEL);
            Kalle.post(Api.Http_MN).params(params.buildSimulation()).tag(context).perform(new MyCallback<JSONObject>(context, false) {
                @Override
                public void onResponse(SimpleResponse<JSONObject, String> response) {
                    if (response.isSucceed()) {
                        // Set before reading machine_id, so a reply without that field still
                        // counts as registered and stores whatever getString returns.
                        flagSimulationDevice = true;
                        JSONObject jsonObject = response.succeed();
                        String machine_id = jsonObject.getString("machine_id");
                        SPUtil.putString(context, "REGISTER_MACHINE_ID_MN", machine_id);
                    }
                }
            });
        }
    }

    @Override
    public void unregister() {

    }
}
