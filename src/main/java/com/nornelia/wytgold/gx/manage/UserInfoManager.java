/*
 * Keeps the logged-in user's session in the static CurrentUser fields and in a cache stored
 * through SPUtil under CURRENTUSER_KEY, and refreshes both from the server. recoverCurrUser
 * restores the cache at start-up and announces the login with a sticky event. saveCurrUser, and
 * the timer started by startTimerQueryInfo, fetch user info with request C2510. saveCurrUser hands
 * the result to upDateInfo, while the timer merges it itself, and either way CurrentUser and the
 * cache are rewritten together. upDateInfo can then raise a fingerprint or login-password prompt
 * over MainActivity. The timer, the retry counter and the two prompt flags are static, so they are
 * shared by every caller for the life of the process.
 */
package com.nornelia.wytgold.gx.manage;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.nornelia.wytgold.gx.activity.MainActivity;
import com.nornelia.wytgold.gx.base.CommonWebViewActivity;
import com.nornelia.wytgold.gx.base.MyApplication;
import com.nornelia.wytgold.gx.bean.UserBean;
import com.nornelia.wytgold.gx.bean.UserInfoBean;
import com.nornelia.wytgold.gx.config.AppConstant;
import com.nornelia.wytgold.gx.config.url.Api;
import com.nornelia.wytgold.gx.event.LoginSuccessEvent;
import com.nornelia.wytgold.gx.fragment.mvvm.AuthenticationFragment;
import com.nornelia.wytgold.gx.http.MyCallback;
import com.nornelia.wytgold.gx.http.MyParams;
import com.nornelia.wytgold.gx.http.NotContextCallback;
import com.nornelia.wytgold.gx.simulation.SimulationCurrentUser;
import com.nornelia.wytgold.gx.utils.FingerprintUtils;
import com.nornelia.wytgold.gx.utils.PackageUtils;
import com.nornelia.wytgold.gx.utils.SPUtil;
import com.nornelia.wytgold.gx.utils.StringUtils;
import com.nornelia.wytgold.gx.utils.dialog.DialogUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.igexin.sdk.PushManager;
import com.brilaria.globals.CurrentUser;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.Timer;
import java.util.TimerTask;

import me.goldze.mvvmhabit.base.ActivityManager;
import me.goldze.mvvmhabit.base.ContainerActivity;

import org.greenrobot.eventbus.EventBus;

public class UserInfoManager {

    /**
     * The one shared polling timer; null means no poll is running, and every place that cancels it
     * also sets it back to null so that a later startTimerQueryInfo call can start a new one.
     */
    private static Timer timer = null;//查询权限的timer

    /**
     * Counts failed C2510 requests in saveCurrUser: failures seen at counts 0 to 4 each schedule a
     * retry, so a run of failures gets at most five retries, and the count only goes back to 0
     * after a success.
     */
    private static int reTextCount = 0;

    /**
     * Cleared before the fingerprint request is even sent, so that prompt is attempted at most
     * once per process whatever the response; the persisted "don't remind" choice is kept
     * separately under CHECK_SET_FINGERPRINT_FLAG.
     */
    private static boolean fingerprint_doalog_flag = true;//控制只弹出一次的标志
    private static boolean login_doalog_flag = true;//控制只弹出一次的标志

    /********恢复缓存登录信息******/
    public static void recoverCurrUser(Context context) {
        // With nothing cached this yields null and the method does nothing, so no login event is
        // posted.
        UserBean currentUser = (UserBean) SPUtil.getObject(context, AppConstant.SP.CURRENTUSER_KEY);
        if (currentUser != null) {
            // 24*60*60*1000 is 86,400,000 ms, compared with the bean's currentTimeMillis stamp;
            // for example, a cache stamped 25 hours ago is 90,000,000 ms old, so it is cleared and
            // nothing is restored.
            if (System.currentTimeMillis() - currentUser.currentTimeMillis > (24 * 60 * 60 * 1000)) {
                SPUtil.putObject(context, AppConstant.SP.CURRENTUSER_KEY, null);//缓存超过一天就清除
                return;
            }
            //恢复当前账户
            CurrentUser.user_id = currentUser.user_id;
            CurrentUser.session_id = currentUser.session_id;
            CurrentUser.session_key = currentUser.session_key;
            CurrentUser.gess_acct_no = currentUser.gess_acct_no;
            CurrentUser.user_name = currentUser.user_name;
            CurrentUser.is_closing_user = currentUser.is_closing_user;
            CurrentUser.is_open_gess = currentUser.is_open_gess;
            CurrentUser.list_gess = currentUser.list_gess;
            CurrentUser.current_gess_id = currentUser.current_gess_id;
            CurrentUser.is_promoter_user = currentUser.is_promoter_user;

            // Posted sticky so that subscribers registering after start-up still receive the
            // restored login.
            EventBus.getDefault().postSticky(new LoginSuccessEvent());
        }
    }

    /*******保存当前用户信息******/
    public static void saveCurrUser(final Context context) {
        // Fetches user info; on success the counter is reset and the data is merged without any
        // password prompts, because is_set_pwd is passed as false.
        MyParams params = new MyParams("C2510");
        Kalle.post("https://trade.example:29443/cheetah/action").params(params.build()).perform(new MyCallback<UserInfoBean>(context, false) {
            @Override
            public void onResponse(SimpleResponse<UserInfoBean, String> response) {
                if (response.isSucceed()) {
                    reTextCount = 0;
                    UserInfoBean resData = response.succeed();

                    UserInfoManager.upDateInfo(context, resData,false);
                } else {
                    if (reTextCount < 5) {
                        reTextCount++;
                        // Reruns the whole request with the same context after 3000 ms on the main
                        // handler, and does so only while the retry count is under 5.
                        MyApplication.mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                saveCurrUser(context);
                            }
                        }, 3000);
                    }
                    //请求失败时也缓存当前登录信息,避免重新登录
                    if (MyApplication.isLoginSuccess()) {
                        // The snapshot is rebuilt from the current CurrentUser fields, so a failed
                        // request still refreshes the cache, but it carries no new server data.
                        UserBean currentUser = new UserBean(CurrentUser.session_id, CurrentUser.session_key, CurrentUser.gess_acct_no,
                                CurrentUser.user_name, CurrentUser.is_closing_user, CurrentUser.user_id, CurrentUser.list_gess,
                                CurrentUser.current_gess_id, CurrentUser.is_promoter_user);
                        SPUtil.putObject(context, AppConstant.SP.CURRENTUSER_KEY, currentUser);
                    }
                }
            }
        });
    }

    /**
     * Merges a C2510 response into CurrentUser and the cache, and does so only while MyApplication
     * reports a login. A null response only clears MyApplication.userInfo. When is_set_pwd is
     * true, it then chooses between the fingerprint check and the password prompt.
     */
    public static void upDateInfo(Context context, UserInfoBean resData, boolean is_set_pwd) {
        if (MyApplication.isLoginSuccess()) {
            UserBean currentUser = new UserBean(CurrentUser.session_id, CurrentUser.session_key, CurrentUser.gess_acct_no,
                    CurrentUser.user_name, CurrentUser.is_closing_user, CurrentUser.user_id, CurrentUser.list_gess,
                    CurrentUser.current_gess_id, CurrentUser.is_promoter_user);
            // Set before the null check, so a missing response also replaces the previous userInfo
            // with null.
            MyApplication.userInfo = resData;
            if (resData != null) {
                // The server sends an int and only 1 counts as opened; for example, 0 or 2 both
                // give false.
                currentUser.is_open_gess = resData.is_open_gess == 1 ? true : false;
                currentUser.gess_acct_no = resData.gess_acct_no;
                // Written back to CurrentUser as well, so the in-memory and cached copies agree on
                // the account state.
                CurrentUser.is_open_gess = currentUser.is_open_gess;
                CurrentUser.gess_acct_no = currentUser.gess_acct_no;

                if (MyApplication.clientid != null) {
                    // The push alias is bound to the verified phone number only once a push client
                    // id has been received.
                    PushManager.getInstance().bindAlias(context, resData.user_auth_phone, MyApplication.clientid);
                    ApiLogManager.addInfoLog("绑定推送的cid : " + MyApplication.clientid);
                }

                if (currentUser.is_open_gess) {//已经开户就上报数据
                    // Registration runs only after an account is open; accounts that are not yet
                    // open skip it.
                    TradeFareManager.getInstance().register(context);//更新机构号
                }

                SPUtil.putObject(context, AppConstant.SP.CURRENTUSER_KEY, currentUser);
                // The current gess id is stored under its own key, apart from the user bean.
                SPUtil.putString(context, AppConstant.SP.LAST_GESS_ID, CurrentUser.current_gess_id);
                if(is_set_pwd){
                    try {
                        // A value of 1 means a login password exists, so the fingerprint check
                        // runs; any other value leads to the password prompt. Exceptions from
                        // either check are caught here, so the data already saved above is kept.
                        if (resData.is_set_login_pwd == 1 ) {
                            //已设置登录密码,就去判断一下是否设置了指纹登录
                            checkFingerprintSetting();
                        } else {
                            //未设置登录密码,就提示去设置登录密码
                            checkSettingLoginPwd();
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    public static void clearCurrUser(Context context) {
        // A null object is written to clear the cache, the same way recoverCurrUser drops a stale
        // entry, and then both the real and the simulation sessions are cleared in memory.
        SPUtil.putObject(context, AppConstant.SP.CURRENTUSER_KEY, null);
        CurrentUser.clear();
        SimulationCurrentUser.clear();
    }

    /**
     * Polls user info every 3 s until the account is reported open. If it is already open, any
     * running timer is stopped and nothing else happens. While a timer exists, further calls do
     * not start a second one.
     */
    public static void startTimerQueryInfo(final Context context) {
        if (MyApplication.isOpenGess()) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            return;
        }
        if (timer == null) {
            //定时查询是否开通贵金属账号
            timer = new Timer();
            // The first run starts at once and then repeats at a fixed rate of 3000 ms. The task
            // itself runs on the Timer's own thread and only posts to mainHandler, so the request
            // and every change to the timer field happen on the main thread.
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    MyApplication.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Logging out stops the poll at its next tick instead of sending a
                            // request without a session.
                            if (!MyApplication.isLoginSuccess()) {
                                //没有登录就停止定时器
                                if (timer != null) {
                                    timer.cancel();
                                    timer = null;
                                }
                                return;
                            }

                            MyParams params = new MyParams("C2510");
                            Kalle.post("https://trade.example:29443/cheetah/action").params(params.build()).perform(new MyCallback<UserInfoBean>(context, false) {
                                @Override
                                public void onResponse(SimpleResponse<UserInfoBean, String> response) {
                                    if (response.isSucceed()) {
                                        UserInfoBean resData = response.succeed();

                                        MyApplication.userInfo = resData;
                                        if (resData != null) {
                                            // Returns early when nothing has changed; for example,
                                            // local false and "abc" against a server reply of 0
                                            // and "abc" returns, while a reply of 1 goes on to
                                            // save.
                                            if (CurrentUser.is_open_gess == (resData.is_open_gess == 1 ? true : false)
                                                    && CurrentUser.gess_acct_no.equals(resData.gess_acct_no)) {
                                                return;
                                            }

                                            // Rebuilt from CurrentUser, and then only the two
                                            // fields from the server are overwritten before both
                                            // copies are saved.
                                            UserBean currentUser = new UserBean(CurrentUser.session_id, CurrentUser.session_key, CurrentUser.gess_acct_no,
                                                    CurrentUser.user_name, CurrentUser.is_closing_user, CurrentUser.user_id, CurrentUser.list_gess,
                                                    CurrentUser.current_gess_id, CurrentUser.is_promoter_user);
                                            currentUser.is_open_gess = resData.is_open_gess == 1 ? true : false;
                                            currentUser.gess_acct_no = resData.gess_acct_no;

                                            CurrentUser.is_open_gess = currentUser.is_open_gess;
                                            CurrentUser.gess_acct_no = currentUser.gess_acct_no;

                                            SPUtil.putObject(context, AppConstant.SP.CURRENTUSER_KEY, currentUser);

                                            // Polling ends only once the account is open; a
                                            // changed account number on an account that is still
                                            // not open is saved, and polling continues.
                                            if (CurrentUser.is_open_gess && timer != null) {
                                                //已经开通贵金属
                                                timer.cancel();
                                                timer = null;
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    });
                }
            }, 0, 3000);
        }
    }


    /**
     * 重新登录个模拟账户
     */
    public static void simulationLogin(final Context context) {
        //先判断有没有登录了，没有登录模拟才重新登录一次
        if (!StringUtils.isEmpty(SimulationCurrentUser.user_id)) return;

        MyParams params = new MyParams("C0620");
        params.add("oper_flag", 3)
                .add("phone_num", MyApplication.userInfo.user_auth_phone)
                .add("machine_id", SPUtil.getString(context, "REGISTER_MACHINE_ID_MN"))
                .add("term_version", PackageUtils.getAppVersionCode(context))
                .add("coordinate_type", 2)
                .add("login_posi_x", "")
                .add("login_posi_y", "")
                .add("www_ip", SPUtil.getString(context, AppConstant.SP.LOGIN_IP, "127.0.0.1"))
                .add("lan_ip", SPUtil.getString(context, AppConstant.SP.LOGIN_IP, "127.0.0.1"))
                .add("os_version", PackageUtils.getAppVersionCode(context));
        // Built with buildSimulation and sent to Api.Http_MN, with the request tagged to the
        // context.
        Kalle.post(Api.Http_MN).params(params.buildSimulation()).tag(context).perform(new MyCallback<JSONObject>(context, false) {
            @Override
            public void onResponse(SimpleResponse<JSONObject, String> response) {
                if (response.isSucceed()) {
                    JSONObject resData = response.succeed();
                    // Storing a non-empty user_id makes later calls return early at the
                    // StringUtils check.
                    SimulationCurrentUser.user_id = resData.getString("user_id");
                    SimulationCurrentUser.session_id = resData.getString("session_id");
                    SimulationCurrentUser.session_key = resData.getString("session_key");
                } else {
                    // On failure nothing is stored, so the next call tries the simulation login
                    // again.
                    String body = response.failed();
                }
            }
        });
    }

    /**
     * 检测是否设置指纹登录,如果没有就弹框提示
     */
    private static void checkFingerprintSetting() {
        // The guards run in order: the prompt was not tried yet, MainActivity is open, the device
        // supports fingerprints, and the user has not chosen "don't remind" (default true). The
        // flag is cleared only when all of them pass.
        Context context = ActivityManager.getInstance().findActivity(MainActivity.class);
        if (!fingerprint_doalog_flag) return;
        if (context == null) return;
        if (!FingerprintUtils.supportFingerprint(context)) return;
        if (!SPUtil.getBoolean(context, AppConstant.SP.CHECK_SET_FINGERPRINT_FLAG, true)) return;

        fingerprint_doalog_flag = false;

        // Queries the fingerprint-login setting for this machine; only a failed response shows the
        // prompt, and a success does nothing.
        MyParams params = new MyParams("B2220");
        params.add("oper_flag", 2);
        params.add("machine_id", SPUtil.getString(context, "REGISTER_MACHINE_ID", ""));
        Kalle.post("https://trade.example:29443/cheetah/action").params(params.build()).perform(new NotContextCallback<JSONObject>() {
            @Override
            public void onResponse(SimpleResponse<JSONObject, String> response) {
                if (!response.isSucceed()) {
                    DialogUtils.showDialog(context, "温馨提示", "你还未开通指纹登录,是否去开通?", false, "不再提示", "去设置",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    VdsAgent.onClick(this, dialog, which);
                                    SPUtil.putBoolean(context, AppConstant.SP.CHECK_SET_FINGERPRINT_FLAG, false);
                                    dialog.dismiss();
                                }
                            },
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    VdsAgent.onClick(this, dialog, which);
                                    Intent intent = new Intent(context, ContainerActivity.class);
                                    // ContainerActivity receives the fragment's class name in the
                                    // "fragment" extra.
                                    intent.putExtra("fragment", AuthenticationFragment.class.getCanonicalName());
                                    context.startActivity(intent);
                                    dialog.dismiss();
                                }
                            });
                }
            }
        });
    }


    /**
     * 检测是否设置登录密码,如果没有就弹框提示
     */
    private static void checkSettingLoginPwd() {
        // Same guard pattern as the fingerprint check, but the dialog is shown directly with no
        // server request.
        MainActivity context = (MainActivity) ActivityManager.getInstance().findActivity(MainActivity.class);
        if (!login_doalog_flag) return;
        if (context == null) return;
        if (!SPUtil.getBoolean(context, AppConstant.SP.CHECK_SET_LOGIN_PWD_FLAG, true)) return;

        login_doalog_flag = false;
        DialogUtils.showDialog(context, "温馨提示", "你还未设置登录密码?", false, "不再提示", "去设置",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        SPUtil.putBoolean(context, AppConstant.SP.CHECK_SET_LOGIN_PWD_FLAG, false);
                        dialog.dismiss();
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        Bundle argument = new Bundle();
                        // The format arguments are filled in order with user id, session id and
                        // phone; they are read when the button is clicked, not when the dialog is
                        // shown.
                        String url = String.format(Api.URL_SETTING_LOGIN_PWD,
                                CurrentUser.user_id,
                                CurrentUser.session_id,
                                MyApplication.userInfo.user_auth_phone);
                        argument.putString("URL", url);
                        argument.putString("title", "设置密码");
                        context.startActivity(new Intent(context, CommonWebViewActivity.class).putExtras(argument));
                        dialog.dismiss();
                    }
                });

    }

}
