/*
 * Handles the two steps of the simulated trading account: checking registration, then logging in.
 * Both post "C0620" with the phone number, the stored machine id, the app version code and the
 * saved IP. checkSimuIsRegister first requires the main login. It then answers from the cached
 * SimulationCurrentUser flag when that flag is set, and otherwise asks the server with oper_flag
 * 2. simulationLogin uses oper_flag 3, stores the returned session fields in
 * SimulationCurrentUser, registers SimulationTradeFareManager and then notifies the listener.
 */
package com.nornelia.wytgold.gx.manage;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.nornelia.wytgold.gx.activity.mvvm.LoginOneActivity;
import com.nornelia.wytgold.gx.base.MyApplication;
import com.nornelia.wytgold.gx.config.AppConstant;
import com.nornelia.wytgold.gx.http.MyCallback;
import com.nornelia.wytgold.gx.http.MyParams;
import com.nornelia.wytgold.gx.simulation.SimulationCurrentUser;
import com.nornelia.wytgold.gx.utils.PackageUtils;
import com.nornelia.wytgold.gx.utils.SPUtil;
import com.nornelia.wytgold.gx.utils.ToastUtil;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import me.goldze.mvvmhabit.utils.KLog;

public class SimulationLoginManager {

    public static void checkSimuIsRegister(Context context, SimulationLoginLisenter lisenter) {
        // On this path the user is sent to log in and the listener is never called.
        if (!MyApplication.isLoginSuccess()) {
            ToastUtil.showToast("请先登陆");
            context.startActivity(new Intent(context, LoginOneActivity.class));
            return;
        }

        // The flag is set true only after a successful check below, so one positive answer skips
        // the request on every later call.
        if (SimulationCurrentUser.is_register_simulation) {
            if (lisenter != null) {
                lisenter.onCheckedRegister(true);
            }
            return;
        }

        MyParams request = new MyParams("C0620");
        request.add("oper_flag", 2)
                .add("phone_num", MyApplication.userInfo.user_auth_phone)
                .add("machine_id", SPUtil.getString(context, "REGISTER_MACHINE_ID_MN"))
                .add("login_posi_x", "")
                .add("login_posi_y", "")
                .add("term_version", PackageUtils.getAppVersionCode(context))
                .add("www_ip", SPUtil.getString(context, AppConstant.SP.LOGIN_IP, "127.0.0.1"))
                .add("lan_ip", SPUtil.getString(context, AppConstant.SP.LOGIN_IP, "127.0.0.1"))
                .add("os_version", PackageUtils.getAppVersionCode(context));

        Kalle.post("https://api.example:29443/cheetah/action")
                .params(request.build())
                .tag(context)
                .perform(new MyCallback<JSONObject>(context, true) {
                    @Override
                    public void onResponse(SimpleResponse<JSONObject, String> response) {
                        if (response.isSucceed()) {
                            SimulationCurrentUser.is_register_simulation = true;
                            if (lisenter != null) {
                                lisenter.onCheckedRegister(true);
                            }
                        } else {
                            String tip = response.failed();
                            // Only a failure whose text contains "CM1131" reaches the listener, as
                            // false. Any other failure is just shown as a toast, and the listener
                            // hears nothing.
                            if (tip.indexOf("CM1131") >= 0) {
                                if (lisenter != null) {
                                    lisenter.onCheckedRegister(false);
                                }
                            } else {
                                ToastUtil.showToast(tip);
                            }
                        }
                    }
                });

    }

    public static void simulationLogin(Context context, SimulationLoginLisenter lisenter) {
        MyParams request = new MyParams("C0620");
        // Differs from the check by oper_flag 3 and the extra coordinate_type 2.
        request.add("oper_flag", 3)
                .add("phone_num", MyApplication.userInfo.user_auth_phone)
                .add("machine_id", SPUtil.getString(context, "REGISTER_MACHINE_ID_MN"))
                .add("term_version", PackageUtils.getAppVersionCode(context))
                .add("coordinate_type", 2)
                .add("login_posi_x", "")
                .add("login_posi_y", "")
                .add("www_ip", SPUtil.getString(context, AppConstant.SP.LOGIN_IP, "127.0.0.1"))
                .add("lan_ip", SPUtil.getString(context, AppConstant.SP.LOGIN_IP, "127.0.0.1"))
                .add("os_version", PackageUtils.getAppVersionCode(context));

        Kalle.post("https://api.example:29443/cheetah/action")
                .params(request.build())
                .tag(context)
                .perform(new MyCallback<JSONObject>(context, true) {
                    @Override
                    public void onResponse(SimpleResponse<JSONObject, String> response) {
                        if (response.isSucceed()) {
                            KLog.d("模拟登陆成功---->");

                            JSONObject obj = response.succeed();
                            SimulationCurrentUser.user_id = obj.getString("user_id");
                            SimulationCurrentUser.session_id = obj.getString("session_id");
                            SimulationCurrentUser.session_key = obj.getString("session_key");
                            // Registered only after the three session fields above are stored.
                            SimulationTradeFareManager.getInstance().register(context);

                            if (lisenter != null) {
                                lisenter.onLoginSuccess();
                            }
                        } else {
                            KLog.d("模拟登陆失败---->");
                            // On failure the server text is shown as a toast and the listener is
                            // not called.
                            ToastUtil.showToast(response.failed());
                        }
                    }
                });
    }

    /**
     * onCheckedRegister receives true for a registered account, or false for the "CM1131" failure.
     * onLoginSuccess fires after the session has been stored.
     */
    public interface SimulationLoginLisenter {
        void onCheckedRegister(boolean isCheckedRegister);

        void onLoginSuccess();
    }

}
