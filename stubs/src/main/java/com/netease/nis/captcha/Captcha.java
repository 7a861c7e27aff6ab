/*
 * Stand-in for com.netease.nis.captcha.Captcha (NetEase captcha, not rebuilt): the captcha service
 * is not built in, so a check can never pass: validate() reports an error to the listener and
 * never a validate token.
 */
package com.netease.nis.captcha;

public class Captcha {

    public enum CloseType {
        USER_CLOSE
    }

    /** The code validate() reports: the captcha service is not available. */
    public static final int ERROR_NOT_AVAILABLE = -1;

    private static final Captcha INSTANCE = new Captcha();

    private CaptchaConfiguration mConfiguration;

    private Captcha() {
    }

    public static Captcha getInstance() {
        return INSTANCE;
    }

    public Captcha init(CaptchaConfiguration configuration) {
        mConfiguration = configuration;
        return this;
    }

    public void validate() {
        if (mConfiguration != null && mConfiguration.listener != null) {
            mConfiguration.listener.onError(ERROR_NOT_AVAILABLE, "验证码服务不可用");
        }
    }
}
