/*
 * Confirms the current user's login password before an operation and reports the server's verdict
 * through the onCheckComplete callback. checkPwd() first requires a login password to be set and
 * otherwise offers a web page to set one. On fingerprint-capable devices it chains two requests,
 * the second returning a ciphertext and IV. It then unlocks a cipher with a fingerprint and sends
 * the decrypted password for verification. Without fingerprint support, or on any failure along
 * that chain, it falls back to a dialog where the password is typed, MD5-hashed and sent to the
 * same verification request.
 */
package com.nornelia.wytgold.gx.manage;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.base.CommonWebViewActivity;
import com.nornelia.wytgold.gx.base.MyApplication;
import com.nornelia.wytgold.gx.config.AppConstant;
import com.nornelia.wytgold.gx.config.url.Api;
import com.nornelia.wytgold.gx.fragment.mvvm.AuthenticationFragment;
import com.nornelia.wytgold.gx.http.MyCallback;
import com.nornelia.wytgold.gx.http.MyParams;
import com.nornelia.wytgold.gx.utils.FingerprintDialog;
import com.nornelia.wytgold.gx.utils.FingerprintUtils;
import com.nornelia.wytgold.gx.utils.SPUtil;
import com.nornelia.wytgold.gx.utils.StringUtils;
import com.nornelia.wytgold.gx.utils.ToastUtil;
import com.nornelia.wytgold.gx.utils.dialog.CustomDialog;
import com.nornelia.wytgold.gx.utils.dialog.DialogUtils;
import com.brilaria.globals.CurrentUser;
import com.brilaria.model.Cryptor;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

import me.goldze.mvvmhabit.base.ContainerActivity;

public class CheckPwdManager {
    /**
     * Used for dialogs, preference reads and activity launches, and as the context of every
     * request callback.
     */
    private Context context;
    /**
     * May be null; verification results are then dropped without notice.
     */
    private onCheckComplete onCheckComplete;

    public CheckPwdManager(Context context, onCheckComplete onCheckComplete) {
        this.context = context;
        this.onCheckComplete = onCheckComplete;
    }

    /**
     * Every path ends in the set-password prompt, the typed-password dialog or a fingerprint
     * prompt. The server's verdict reaches onCheckComplete asynchronously, after this method has
     * returned.
     */
    public void checkPwd() {
        // Only a value of 1 counts as having a login password; any other value takes the
        // set-password branch.
        if (MyApplication.userInfo.is_set_login_pwd == 1) {
            if (!FingerprintUtils.supportFingerprint(context)) {//没有指纹
                showCheckDialog();
                return;
            }
            //有指纹
            MyParams params = new MyParams("B2220");
            // First request, sent with oper_flag 2 and the machine id. Its body is not read; only
            // its success decides whether the stored ciphertext is fetched.
            params.add("oper_flag", 2);
            params.add("machine_id", SPUtil.getString(context, "REGISTER_MACHINE_ID", ""));
            Kalle.post("https://api.example:29443/gateway/action")
                    .params(params.build())
                    .perform(new MyCallback<JSONObject>(context, true) {
                        @Override
                        public void onResponse(SimpleResponse<JSONObject, String> response) {
                            if (response.isSucceed()) {
                                // Second request asks for the encrypted password stored for the
                                // saved login phone and this machine.
                                MyParams params = new MyParams("B2230");
                                params.add("oper_flag", 1);
                                params.add("user_auth_phone", SPUtil.getString(context, AppConstant.SP.LOGIN_PHONE));
                                params.add("machine_id", SPUtil.getString(context, "REGISTER_MACHINE_ID", ""));
                                params.add("os_type", 1);
                                Kalle.post("https://api.example:29443/gateway/action")
                                        .params(params.build())
                                        .perform(new MyCallback<JSONObject>(context, true) {
                                            @Override
                                            public void onResponse(SimpleResponse<JSONObject, String> response) {
                                                try {
                                                    if (response.isSucceed()) {
                                                        String encrypt_str = response.succeed().getString("encrypt_str");
                                                        if (!StringUtils.isEmpty(encrypt_str)) {
                                                            // encrypt_str holds a JSON array of URL-safe Base64
                                                            // strings, ciphertext first and IV second. An array
                                                            // with fewer than two elements throws here, and the
                                                            // outer catch shows the password dialog.
                                                            List<String> list = JSON.parseArray(encrypt_str, String.class);
                                                            String encrypt = list.get(0);
                                                            String iv_base64 = list.get(1);
                                                            if (StringUtils.isEmpty(iv_base64)) {
                                                                showCheckDialog();
                                                            } else {
                                                                // The cipher is prepared from the device-held key
                                                                // and the server's IV, then handed to the
                                                                // fingerprint prompt. Decryption below uses the
                                                                // cipher taken back from the authentication result.
                                                                SecretKey key = FingerprintUtils.getInstance().initKey(context, false);
                                                                byte[] iv = Base64.decode(iv_base64, Base64.URL_SAFE);
                                                                Cipher cipher = FingerprintUtils.getInstance().initCipher(context, key, iv);
                                                                FingerprintUtils.getInstance().showFingerPrintDialog(context, cipher, new FingerprintUtils.OnSuccessCheckListener() {
                                                                    @Override
                                                                    public void onSuccessCheck(FingerprintManagerCompat.AuthenticationResult authCallback) {
                                                                        try {
                                                                            // Decrypts the ciphertext with the authenticated
                                                                            // cipher, and new String uses the platform default
                                                                            // charset. Any exception lands in the catch below,
                                                                            // which offers typed entry and a toast.
                                                                            byte[] sourceData = authCallback.getCryptoObject().getCipher().doFinal(Base64.decode(encrypt, Base64.URL_SAFE));
                                                                            String pwd = new String(sourceData);
                                                                            if (StringUtils.isEmpty(pwd)) {
                                                                                ToastUtil.showToast("密码解析出错");
                                                                                showCheckDialog();
                                                                            } else {
                                                                                // The decrypted value goes to the server without
                                                                                // MD5, unlike typed input. An empty value was
                                                                                // already handled above, so the return flag is
                                                                                // ignored here.
                                                                                if (checkPwd(pwd, false))
                                                                                    return;
                                                                            }

                                                                        } catch (Exception e) {
                                                                            showCheckDialog();
                                                                            ToastUtil.showToast("密码解析出错,该指纹不是该设备设置");
                                                                            e.printStackTrace();
                                                                        }
                                                                    }

                                                                    // A fingerprint error and a cancel both close the
                                                                    // prompt and offer typed entry instead.
                                                                    @Override
                                                                    public void onError(FingerprintDialog dialog, String msg) {
                                                                        dialog.dismiss();
                                                                        showCheckDialog();
                                                                    }

                                                                    @Override
                                                                    public void onCancle(FingerprintDialog dialog, String msg) {
                                                                        dialog.dismiss();
                                                                        showCheckDialog();
                                                                    }
                                                                });
                                                            }
                                                        } else {
                                                            showCheckDialog();
                                                        }
                                                    } else {
                                                        showCheckDialog();
                                                    }
                                                } catch (Exception e) {
                                                    showCheckDialog();
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                            } else {
                                showCheckDialog();
                            }
                        }
                    });
        } else {
            // The negative button only closes the dialog. The positive button opens the
            // set-password web page, whose URL is filled with user id, session id and phone in
            // that order.
            DialogUtils.showDialog(context, "温馨提示", "您尚未设置登录密码,为了您的账户安全,请您完成设置后,再进行操作。", "取消", "前往设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Bundle bundle = new Bundle();
                    bundle.putString("URL", String.format(Api.URL_SETTING_LOGIN_PWD, CurrentUser.user_id, CurrentUser.session_id, MyApplication.userInfo.user_auth_phone));
                    bundle.putString("title", "设置密码");
                    context.startActivity(new Intent(context, CommonWebViewActivity.class).putExtras(bundle));
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Shows the typed-password dialog. Beneath it, a link to the authentication screen is visible
     * and clickable only when the device supports fingerprints.
     */
    private void showCheckDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_check_pwd, null);
        CustomDialog dialog = DialogUtils.showDialog(context, null, view, false, "取消", "确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String pwd = ((EditText) view.findViewById(R.id.et_password)).getText().toString().trim();
                // checkPwd returns true only for an empty password, which skips the dismiss so the
                // user can retype. Otherwise the dialog closes while verification runs in the
                // background.
                if (checkPwd(pwd, true)) return;
                dialog.dismiss();
            }
        });

        TextView tv_fingerprint_check = view.findViewById(R.id.tv_fingerprint_check);
        // Underlines the link text and turns on anti-aliasing for it.
        tv_fingerprint_check.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_fingerprint_check.getPaint().setAntiAlias(true);
        if (FingerprintUtils.supportFingerprint(context)) {
            tv_fingerprint_check.setEnabled(true);
            tv_fingerprint_check.setVisibility(View.VISIBLE);
        } else {
            tv_fingerprint_check.setVisibility(View.GONE);
            tv_fingerprint_check.setEnabled(false);
        }
        // Opens the fingerprint authentication fragment inside ContainerActivity and closes this
        // dialog.
        tv_fingerprint_check.setOnClickListener(v -> {
            Intent intent = new Intent(context, ContainerActivity.class);
            intent.putExtra("fragment", AuthenticationFragment.class.getCanonicalName());
            context.startActivity(intent);
            dialog.dismiss();
        });
    }

    /**
     * Sends the password for server verification; isNeedMd5 hashes typed input with MD5, while the
     * fingerprint path passes its decrypted value as is. Returns true only when the password is
     * empty, after a toast and with no request made. A false return means the request was sent,
     * not that it succeeded.
     */
    private boolean checkPwd(String pwd, boolean isNeedMd5) {
        if (StringUtils.isEmpty(pwd)) {
            ToastUtil.showToast("登录密码不能为空");
            return true;
        }
        MyParams params = new MyParams("C1660");
        params.add("oper_flag", 1);
        if (isNeedMd5)
            params.add("login_password", Cryptor.md5(pwd));
        else
            params.add("login_password", pwd);
        Kalle.post("https://api.example:29443/gateway/action")
                .params(params.build())
                .perform(new MyCallback<JSONObject>(context, true) {
                    @Override
                    public void onResponse(SimpleResponse<JSONObject, String> response) {

                        // onSuccess or onFail(message) is called only when a listener was
                        // supplied.
                        if (response.isSucceed()) {
                            //检查成功
                            if (CheckPwdManager.this.onCheckComplete != null)
                                CheckPwdManager.this.onCheckComplete.onSuccess();
                        } else {
                            if (CheckPwdManager.this.onCheckComplete != null)
                                CheckPwdManager.this.onCheckComplete.onFail(response.failed());
                        }
                    }
                });
        return false;
    }

    /**
     * Receives the asynchronous verification result; onFail gets the server's failure message.
     */
    public interface onCheckComplete {
        void onSuccess();

        void onFail(String msg);
    }
}
