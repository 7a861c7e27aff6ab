/*
 * Drives a login screen with two entry paths: fingerprint login and an SMS code request. The phone
 * number saved from an earlier login is read from shared preferences and pushed into the view
 * model, which also holds the Base64 IV string, the encrypted password and the captcha result. The
 * fingerprint path checks the phone and the IV, then builds a cipher from a key and that IV. After
 * a successful scan, the authenticated cipher decrypts the stored password, which is handed to the
 * view model's fingerprint login. The SMS path optionally runs a captcha first and then calls the
 * view model's sendSms.
 */
package com.nornelia.wytgold.gx.activity.mvvm;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.base.MyApplication;
import com.nornelia.wytgold.gx.base.mvvm.BaseAppActivity;
import com.nornelia.wytgold.gx.config.AppConstant;
import com.nornelia.wytgold.gx.config.url.Api;
import com.nornelia.wytgold.gx.databinding.ActivityLoginOneBinding;
import com.nornelia.wytgold.gx.manage.CaptchaManager;
import com.nornelia.wytgold.gx.utils.FingerprintUtils;
import com.nornelia.wytgold.gx.utils.SPUtil;
import com.nornelia.wytgold.gx.utils.StringUtils;
import com.nornelia.wytgold.gx.utils.ToastUtil;
import com.nornelia.wytgold.gx.vm.LoginOneViewModel;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.netease.nis.captcha.Captcha;

import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

public class LoginOneActivity extends BaseAppActivity<ActivityLoginOneBinding, LoginOneViewModel> {

    /**
     * Saved login phone, or an empty string when none was stored; initParam loads it and initData
     * copies it to the view model, so initData expects initParam to have run first.
     */
    private String phone;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_login_one;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public void initParam() {
        super.initParam();
        phone = SPUtil.getString(this, AppConstant.SP.LOGIN_PHONE, "");
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.phone.setValue(phone);

        binding.tvFingerprint.setOnClickListener(
                v -> {
                    VdsAgent.lambdaOnClick(v);
                    //判断是否支持指纹
                    if (!FingerprintUtils.supportFingerprint(this)) {
                        ToastUtil.showToast("设备不支持指纹登录或者未设置指纹");
                        return;
                    }

                    // Accepts exactly 11 digits starting with 1: "13812345678" passes, while
                    // "23812345678" or the 10-digit "1381234567" fail.
                    String regex = "^[1]\\d{10}$";
                    if (!Pattern.matches(regex, viewModel.phone.getValue())) {
                        ToastUtil.showToast("手机号不正确");
                        return;
                    }

                    // Without the stored IV no cipher can be built, so the user is treated as not
                    // enrolled in fingerprint login.
                    if (StringUtils.isEmpty(viewModel.ivStr.getValue())) {
                        ToastUtil.showToast("该用户没开通指纹登录");
                        return;
                    }

                    SecretKey secretKey = FingerprintUtils.getInstance().initKey(this, false);
                    // The IV is stored as URL-safe Base64 and must be decoded with that same flag,
                    // or the cipher would be initialised with the wrong bytes.
                    Cipher cipher = FingerprintUtils.getInstance().initCipher(this, secretKey, Base64.decode(viewModel.ivStr.getValue(), Base64.URL_SAFE));
                    FingerprintUtils.getInstance().showFingerPrintDialog(this, cipher, new FingerprintUtils.OnSuccessCheckListener() {
                        @Override
                        public void onSuccessCheck(FingerprintManagerCompat.AuthenticationResult result) {
                            try {
                                // Decrypts with the cipher carried by the authentication result
                                // rather than the local one; the encrypted password is also
                                // URL-safe Base64 and is decoded before doFinal.
                                byte[] enResult = result.getCryptoObject().getCipher().doFinal(Base64.decode(viewModel.md5Password.getValue(), Base64.URL_SAFE));
                                String password = new String(enResult);
                                if (StringUtils.isEmpty(password)) {
                                    ToastUtil.showToast("密码解析出错");
                                    return;
                                }
                                viewModel.fingerprintLogin(password);
                            } catch (Exception e) {
                                ToastUtil.showToast("密码解析出错,该指纹不是该设备设置");
                                e.printStackTrace();
                            }
                        }
                    });
                });

        binding.tvGetCode.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);

            // An empty captcha id skips the captcha entirely and requests the SMS directly.
            if (!StringUtils.isEmpty(Api.CAPTCHAID)) {
                Captcha captcha = Captcha.getInstance().init(CaptchaManager.getConfig(this, new CaptchaManager.MyCaptchaListener() {
                    @Override
                    public void onValidate(String result, String validate, String message) {
                        if (!TextUtils.isEmpty(validate)) {
                            // Stored before sendSms is posted so that the request can pick up the
                            // captcha token.
                            viewModel.pic_code_value = validate;
                            //回到主线程
                            MyApplication.mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    viewModel.sendSms();
                                }
                            });
                        } else {
                            ToastUtil.showToast("验证失败");
                        }
                    }
                }));
                captcha.validate();
            } else {
                viewModel.sendSms();
            }

        });
    }

}
