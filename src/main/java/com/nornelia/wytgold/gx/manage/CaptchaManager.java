/*
 * Builds the captcha library's configuration for an activity and offers a base listener. That
 * listener ignores ready and close events and shows any error code and message as a toast;
 * subclasses still implement the remaining CaptchaListener callbacks.
 */
package com.nornelia.wytgold.gx.manage;

import android.app.Activity;

import com.nornelia.wytgold.gx.config.url.Api;
import com.nornelia.wytgold.gx.utils.ToastUtil;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;

public class CaptchaManager {



    /**
     * Uses the app's captcha id, a timeout of 10000, the library's default fallback and a visible
     * close button; position(-1, -1, 0, 0) is passed to the builder as given.
     */
    public static CaptchaConfiguration getConfig(Activity activity, CaptchaListener listenter) {
        CaptchaConfiguration configuration = new CaptchaConfiguration.Builder()
                .captchaId(Api.CAPTCHAID)
                .listener(listenter)
                .timeout(10000)
                .debug(true)
                .position(-1, -1, 0, 0)
                .useDefaultFallback(true)
                .hideCloseButton(false)
                .build(activity);

        return configuration;
    }
    public static abstract class  MyCaptchaListener implements CaptchaListener{

        @Override
        public void onReady() {

        }


        @Override
        public void onClose(Captcha.CloseType closeType) {

        }

        @Override
        public void onError(int i, String s) {
            ToastUtil.showToast("验证出错，错误码:" + i + " 错误信息:" + s);
        }
    }

}
