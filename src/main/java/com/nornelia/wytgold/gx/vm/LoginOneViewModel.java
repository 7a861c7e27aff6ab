/*
 * Drives a phone-and-SMS-code login screen, with a second login path that uses a stored credential
 * on devices that support fingerprints. The text-change commands check the phone number and switch
 * the send-code and login LiveData flags. On a fingerprint-capable device, a valid phone number
 * also starts a query that fills md5Password and ivStr. sendSms starts a 60-second countdown,
 * requests a code and keeps the server reply in codeResult, which loginEvent requires before it
 * goes on. Both login paths first fetch the public IP, then post a login request whose success
 * handler stores the session in CurrentUser, posts LoginSuccessEvent and closes the screen.
 */
package com.nornelia.wytgold.gx.vm;

import android.app.Application;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nornelia.wytgold.gx.activity.mvvm.LoginTwoActivity;
import com.nornelia.wytgold.gx.activity.mvvm.PerfectInfoActivity;
import com.nornelia.wytgold.gx.base.CommonWebViewActivity;
import com.nornelia.wytgold.gx.base.MyApplication;
import com.nornelia.wytgold.gx.config.AppConstant;
import com.nornelia.wytgold.gx.config.url.Api;
import com.nornelia.wytgold.gx.event.LoginSuccessEvent;
import com.nornelia.wytgold.gx.http.MyParams;
import com.nornelia.wytgold.gx.http.MyVmCallback;
import com.nornelia.wytgold.gx.http.StringConverter;
import com.nornelia.wytgold.gx.utils.FingerprintUtils;
import com.nornelia.wytgold.gx.utils.PackageUtils;
import com.nornelia.wytgold.gx.utils.SPUtil;
import com.nornelia.wytgold.gx.utils.StringUtils;
import com.nornelia.wytgold.gx.utils.ToastUtil;
import com.brilaria.globals.CurrentUser;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.List;
import java.util.regex.Pattern;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.command.BindingConsumer;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录界面
 */
public class LoginOneViewModel extends BaseViewModel<BaseModel> {
    /**
     * Reply of the last successful send-code request, null until one succeeds. loginRequest reads
     * its sms_template_id and serial_no, so loginEvent refuses to run while this is null.
     */
    private JSONObject codeResult;
    /**
     * The running 60-second countdown, kept so that a failed send or onDestroy can cancel it. It
     * is set to null after a cancel.
     */
    private CountDownTimer countDownTimer;
    /**
     * Template id sent with the send-code request. The login request sends the id echoed back in
     * codeResult instead.
     */
    private String sms_template_id = "020103";

    public LoginOneViewModel(Application application) {
        super(application);
    }

    /*是否可以发送验证码*/
    public MutableLiveData<Boolean> enabledSendCode = new MutableLiveData<>(false);
    /*是否可以登录*/
    public MutableLiveData<Boolean> enabledLogin = new MutableLiveData<>(false);

    /**
     * The label also serves as countdown state: it holds the idle text only when no countdown is
     * running, for example "42 s" mid-countdown. phoneTextChange checks for that idle text before
     * enabling sending.
     */
    public MutableLiveData<String> codeBtnText = new MutableLiveData<>("获取验证码");
    public MutableLiveData<String> phone = new MutableLiveData<>("");
    public MutableLiveData<String> code = new MutableLiveData<>("");
    //指纹登录使用
    public MutableLiveData<String> md5Password = new MutableLiveData<>("");
    /**
     * IV paired with md5Password, filled from the same query reply. Both are cleared on each valid
     * phone entry on a fingerprint device.
     */
    public MutableLiveData<String> ivStr = new MutableLiveData<>("");
    // 协议
    public MutableLiveData<Boolean> protocolCheck = new MutableLiveData<>(false);
    /**
     * The user's answer to the picture captcha, set from outside this class. It is sent with the
     * send-code request only when Api.CAPTCHAID is non-empty.
     */
    public String pic_code_value;

    /*手机号输入监听*/
    public BindingCommand<String> phoneTextChange = new BindingCommand<>(new BindingConsumer<String>() {
        @Override
        public void call(String input) {
            // The pattern accepts exactly eleven digits starting with 1. For example,
            // "12345678901" matches, while a ten-digit "1234567890" or an eleven-digit
            // "22345678901" does not.
            boolean phoneOk = Pattern.matches("^[1]\\d{10}$", input);

            // Only the idle label lets a phone edit re-enable sending, so typing during a
            // countdown cannot unlock a resend early.
            if ("获取验证码".equals(codeBtnText.getValue())) {
                //未读秒期间才需要改变验证码按钮状态
                enabledSendCode.setValue(phoneOk);
            }

            // Login needs both a valid phone and a non-empty code; codeTextChange applies the same
            // rule when the code changes.
            enabledLogin.setValue(phoneOk && !StringUtils.isEmpty(code.getValue()));

            // The old credential is cleared before the query, so if the new number has none, or
            // the query fails, nothing from an earlier number stays behind.
            if (phoneOk && FingerprintUtils.supportFingerprint(getApplication())) {
                md5Password.setValue("");
                ivStr.setValue("");
                //电话输入正确是请求一次 有指纹用指纹登录
                requestFingerprint(input);
            }

        }
    });

    /*验证码输入监听*/
    public BindingCommand<String> codeTextChange = new BindingCommand<>(new BindingConsumer<String>() {
        @Override
        public void call(String input) {
            // Only the code text arrives here, so the phone is read from its LiveData and checked
            // with the same eleven-digit rule.
            boolean phoneOk = Pattern.matches("^[1]\\d{10}$", phone.getValue());
            enabledLogin.setValue(phoneOk && !StringUtils.isEmpty(input));
        }
    });

    /*登录事件*/
    public BindingCommand loginEvent = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Checks run in order: the agreement box must be ticked, then a code must have been
            // sent successfully, since loginRequest dereferences codeResult.
            if (!protocolCheck.getValue()) {
                ToastUtil.showToast("请仔细阅读并同意协议");
                return;
            }
            if (codeResult == null) {
                ToastUtil.showToast("没有正确获取短信");
                return;
            }

            /*先获取外网IP再登录*/
            hideKeyboard();
            Kalle.get(Api.URL_GET_WWW_IP)
                    .tag(LoginOneViewModel.this)
                    .converter(new StringConverter())
                    .perform(new MyVmCallback<String>(LoginOneViewModel.this, true) {
                        @Override
                        public void onResponse(SimpleResponse<String, String> response) {
                            if (response.isSucceed()) {
                                String it = response.succeed();
                                loginRequest(phone.getValue(), code.getValue(), it);
                            } else {
                                loginRequest(phone.getValue(), code.getValue(), "127.0.0.1"); //拿不到就默认一个
                            }
                        }
                    });

        }
    });

    /**
     * Queries the server (oper_flag 1) for a stored credential tied to this phone and the saved
     * machine id, with an empty default id. A non-empty encrypt_str is parsed as a JSON string
     * array: element 0 becomes md5Password and element 1 becomes ivStr. Parse errors are caught
     * and logged. A one-element array sets md5Password and then throws before ivStr is set.
     */
    private void requestFingerprint(String input) {
        MyParams params = new MyParams("B2230");
        //查询
        params.add("oper_flag", 1);
        //登录时用手机号
        params.add("user_auth_phone", input);
        params.add("machine_id", SPUtil.getString(getApplication(), "REGISTER_MACHINE_ID", ""));
        //os_type	操作系统类型  1-android  2-IOS
        params.add("os_type", 1);
        Kalle.post("https://gets.example:29443/cheetah/action")
                .params(params.build())
                .perform(new MyVmCallback<JSONObject>(LoginOneViewModel.this, true) {
                    @Override
                    public void onResponse(SimpleResponse<JSONObject, String> response) {
                        if (response.isSucceed()) {
                            JSONObject succeed = response.succeed();
                            try {
                                // Example: an encrypt_str of ["abc","xyz"] yields md5Password
                                // "abc" and ivStr "xyz"; an empty or missing value leaves both
                                // cleared.
                                String encrypt_str = succeed.getString("encrypt_str");
                                if (!StringUtils.isEmpty(encrypt_str)) {
                                    List<String> list = JSON.parseArray(encrypt_str, String.class);
                                    //得到该加密字符串和iv值，进行快捷登录
                                    md5Password.setValue(list.get(0));
                                    ivStr.setValue(list.get(1));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    //改变发送短信按钮状态
    public void sendSms() {
        //开始计时
        enabledSendCode.setValue(false);
        hideKeyboard();
        // The 60000 ms timer ticks every 1000 ms, and integer division truncates the remainder, so
        // 42500 ms shows "42 s". onFinish restores the idle label and re-enables sending only if
        // the current phone is still valid.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                codeBtnText.setValue(millisUntilFinished / 1000 + " s");
            }

            @Override
            public void onFinish() {
                codeBtnText.setValue("获取验证码");
                boolean phoneOk = Pattern.matches("^[1]\\d{10}$", phone.getValue());
                enabledSendCode.setValue(phoneOk);
            }
        }.start();

        // The countdown starts before the request is sent, so the button stays locked while the
        // request is in flight. The failure branch undoes the lock.
        MyParams params = new MyParams("C1560");
        params.add("matchine_id", SPUtil.getString(getApplication(), "REGISTER_MACHINE_ID"));
        params.add("sms_template_id", sms_template_id);
        params.add("phone_num", phone.getValue());
        // The captcha serial and answer are added only when a captcha id exists; otherwise the
        // request carries neither field.
        if (!StringUtils.isEmpty(Api.CAPTCHAID)) {
            //有验证码时
            params.add("pic_serial_no", Api.CAPTCHAID);
            params.add("pic_code_value", pic_code_value); //用户输入的点选验证码返回的验证码字符串
        }
        //得到验证码
        Log.i("login","得到验证码");
        Kalle.post("https://gets.example:29443/cheetah/action")
                .params(params.build())
                .perform(new MyVmCallback<JSONObject>(LoginOneViewModel.this, true) {
                    @Override
                    public void onResponse(SimpleResponse<JSONObject, String> response) {
                        if (response.isSucceed()) {
                            ToastUtil.showToast("发送验证码成功");
                            // Storing the reply is what unlocks loginEvent. A later successful
                            // send overwrites it, so login always uses the newest serial number.
                            codeResult = response.succeed();
                        } else {
                            ToastUtil.showToast(response.failed());
                            // On failure the countdown is cancelled and the label and button state
                            // are restored the same way onFinish does, so the user can retry at
                            // once.
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                                countDownTimer = null;
                            }
                            codeBtnText.setValue("获取验证码");
                            boolean phoneOk = Pattern.matches("^[1]\\d{10}$", phone.getValue());
                            enabledSendCode.setValue(phoneOk);
                        }
                    }
                });
    }

    /**
     * Entry point for stored-credential login; the parameter hides the md5Password field. Only the
     * phone format is checked here, unlike loginEvent, which also checks the agreement box and
     * codeResult.
     */
    public void fingerprintLogin(final String md5Password) {
        boolean phoneOk = Pattern.matches("^[1]\\d{10}$", phone.getValue());
        if (!phoneOk) {
            ToastUtil.showToast("手机号不正确");
            return;
        }

        /*先获取外网IP再登录*/
        hideKeyboard();
        Kalle.get(Api.URL_GET_WWW_IP)
                .tag(LoginOneViewModel.this)
                .converter(new StringConverter())
                .perform(new MyVmCallback<String>(LoginOneViewModel.this, true) {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        if (response.isSucceed()) {
                            String it = response.succeed();
                            loginFingerprintRequest(phone.getValue(), md5Password, it);
                        } else {
                            loginFingerprintRequest(phone.getValue(), md5Password, "127.0.0.1"); //拿不到就默认一个
                        }
                    }
                });
    }

    /**
     * SMS-code login (oper_flag 2), sending the template id and serial number from codeResult
     * together with the typed code. term_version and os_version both carry the app version code,
     * and the position fields are sent empty.
     */
    private void loginRequest(final String phone, String code, final String ip) {
        MyParams myParams = new MyParams("C0530");
        myParams.add("oper_flag", 2)
                .add("login_id", phone)
                .add("sms_template_id", codeResult.getString("sms_template_id"))
                .add("sms_serial_no", codeResult.getString("serial_no"))
                .add("sms_code_value", code)
                .add("machine_id", SPUtil.getString(getApplication(), "REGISTER_MACHINE_ID"))
                .add("term_version", PackageUtils.getAppVersionCode(getApplication()))
                .add("coordinate_type", 2)
                .add("login_posi_x", "")
                .add("login_posi_y", "")
                .add("www_ip", ip)
                .add("os_version", PackageUtils.getAppVersionCode(getApplication()));

        /*请求登录*/
        Kalle.post("https://gets.example:29443/cheetah/action")
                .params(myParams.build())
                .tag(LoginOneViewModel.this)
                .perform(new MyVmCallback<JSONObject>(LoginOneViewModel.this, true) {
                    @Override
                    public void onResponse(SimpleResponse<JSONObject, String> response) {
                        if (response.isSucceed()) {
                            JSONObject it = response.succeed();

                            //记录登录IP和账号
                            SPUtil.putString(getApplication(), AppConstant.SP.LOGIN_IP, ip);
                            SPUtil.putString(getApplication(), AppConstant.SP.LOGIN_PHONE, phone);

                            //赋值
                            CurrentUser.user_id = it.getString("user_id");
                            CurrentUser.session_id = it.getString("session_id");
                            CurrentUser.session_key = it.getString("session_key");
                            CurrentUser.user_name = it.getString("user_name");
                            CurrentUser.gess_acct_no = it.getString("gess_acct_no");
                            CurrentUser.is_closing_user = it.getInteger("is_closing_user");

                            // Optional fields are read inside their own try blocks, so a missing
                            // or malformed value skips only that field instead of aborting the
                            // rest of the handler.
                            try {
                                CurrentUser.is_promoter_user = it.getInteger("is_promoter_user");
                            } catch (Exception e) {
                            }

                            try {
                                MyApplication.is_risk_evaluating = it.getInteger("is_risk_evaluating");
                            } catch (Exception e) {
                            }

                            // The list is cleared before parsing, so a failed parse leaves it
                            // empty rather than holding the previous account's entries. Example:
                            // with a list of ["A","B"], a saved LAST_GESS_ID of "B" selects "B",
                            // and a saved "C" selects "A". An empty list makes get(0) throw, which
                            // is caught and leaves current_gess_id unchanged.
                            CurrentUser.list_gess.clear();
                            try {
                                List<String> list = JSON.parseArray(it.getString("list_gess"), String.class);
                                CurrentUser.list_gess.addAll(list);
                                //上次登录的集合中包含账号的话则默认显示上次登录账号 否则显示第一个
                                if (CurrentUser.list_gess.contains(SPUtil.getString(getApplication(), AppConstant.SP.LAST_GESS_ID))) {
                                    CurrentUser.current_gess_id = SPUtil.getString(getApplication(), AppConstant.SP.LAST_GESS_ID);
                                } else {
                                    CurrentUser.current_gess_id = list.get(0);
                                }
                            } catch (Exception e) {
                            }

                            // Posted only after CurrentUser has been filled, so subscribers see
                            // the new session.
                            EventBus.getDefault().post(new LoginSuccessEvent(true));

                            //是否是新用户，新用户需要完善信息
                            Integer isNewUser = it.getInteger("is_new_user");
                            if (isNewUser == 1) {
                                String user_name = it.getString("nick_name");
                                Bundle bundle = new Bundle();
                                bundle.putString("nick_name", user_name);
                                startActivity(PerfectInfoActivity.class, bundle);
                                finish();
                            } else {
                                finish();
                            }
                        } else {
                            ToastUtil.showToast(response.failed());
                        }
                    }
                });
    }

    /**
     * Stored-credential login (oper_flag 1), sending login_pwd in place of the SMS template,
     * serial and code fields. Its success handling matches loginRequest step for step.
     */
    private void loginFingerprintRequest(final String phone, String md5Password, final String ip) {
        MyParams myParams = new MyParams("C0530");
        myParams.add("oper_flag", 1)
                .add("login_id", phone)
                .add("login_pwd", md5Password)
                .add("machine_id", SPUtil.getString(getApplication(), "REGISTER_MACHINE_ID"))
                .add("term_version", PackageUtils.getAppVersionCode(getApplication()))
                .add("coordinate_type", 2)
                .add("login_posi_x", "")
                .add("login_posi_y", "")
                .add("www_ip", ip)
                .add("os_version", PackageUtils.getAppVersionCode(getApplication()));

        /*请求登录*/
        Kalle.post("https://gets.example:29443/cheetah/action")
                .params(myParams.build())
                .tag(LoginOneViewModel.this)
                .perform(new MyVmCallback<JSONObject>(LoginOneViewModel.this, true) {
                    @Override
                    public void onResponse(SimpleResponse<JSONObject, String> response) {
                        if (response.isSucceed()) {
                            JSONObject it = response.succeed();

                            //记录登录IP和账号
                            SPUtil.putString(getApplication(), AppConstant.SP.LOGIN_IP, ip);
                            SPUtil.putString(getApplication(), AppConstant.SP.LOGIN_PHONE, phone);

                            //赋值
                            CurrentUser.user_id = it.getString("user_id");
                            CurrentUser.session_id = it.getString("session_id");
                            CurrentUser.session_key = it.getString("session_key");
                            CurrentUser.user_name = it.getString("user_name");
                            CurrentUser.gess_acct_no = it.getString("gess_acct_no");
                            CurrentUser.is_closing_user = it.getInteger("is_closing_user");

                            try {
                                CurrentUser.is_promoter_user = it.getInteger("is_promoter_user");
                            } catch (Exception e) {
                            }

                            try {
                                MyApplication.is_risk_evaluating = it.getInteger("is_risk_evaluating");
                            } catch (Exception e) {
                            }

                            CurrentUser.list_gess.clear();
                            try {
                                List<String> list = JSON.parseArray(it.getString("list_gess"), String.class);
                                CurrentUser.list_gess.addAll(list);
                                //上次登录的集合中包含账号的话则默认显示上次登录账号 否则显示第一个
                                if (CurrentUser.list_gess.contains(SPUtil.getString(getApplication(), AppConstant.SP.LAST_GESS_ID, null))) {
                                    CurrentUser.current_gess_id = SPUtil.getString(getApplication(), AppConstant.SP.LAST_GESS_ID, null);
                                } else {
                                    CurrentUser.current_gess_id = list.get(0);
                                }
                            } catch (Exception e) {
                            }

                            EventBus.getDefault().post(new LoginSuccessEvent(true));

                            //是否是新用户，新用户需要完善信息
                            Integer isNewUser = it.getInteger("is_new_user");
                            if (isNewUser == 1) {
                                String user_name = it.getString("nick_name");
                                Bundle bundle = new Bundle();
                                bundle.putString("nick_name", user_name);
                                startActivity(PerfectInfoActivity.class, bundle);
                                finish();
                            } else {
                                finish();
                            }
                        } else {
                            ToastUtil.showToast(response.failed());
                        }
                    }
                });
    }

    /*转密码登录页*/
    public BindingCommand goPasswordLoginOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Opens the password login screen and closes this one, so going back does not return
            // here.
            startActivity(LoginTwoActivity.class);
            finish();
        }
    });
    /*浏览"金榕树旗舰版服务协议"*/
    public BindingCommand protocolOneClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Opens the shared web view with the service agreement address and its title.
            Bundle bundle = new Bundle();
            bundle.putString("URL", Api.URL_LOGIN_SERVE_PROTOCOL);
            bundle.putString("title", "金榕树旗舰版服务协议");
            startActivity(CommonWebViewActivity.class, bundle);
        }
    });
    /*浏览"金榕树旗舰版隐私政策"*/
    public BindingCommand protocolTwoClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Same as protocolOneClick, but loads the privacy policy address.
            Bundle bundle = new Bundle();
            bundle.putString("URL", Api.URL_LOGIN_PRIVACY_PROTOCOL);
            bundle.putString("title", "金榕树旗舰版隐私政策");
            startActivity(CommonWebViewActivity.class, bundle);
        }
    });
    public BindingCommand backEvent = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Closes the screen without logging in.
            finish();
        }
    });

    /**
     * Cancels any running countdown, so onTick and onFinish stop updating LiveData once the
     * ViewModel is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

}
