/*
 * Stand-in for com.netease.nis.captcha.CaptchaListener (NetEase captcha, not rebuilt): the outcome
 * of a captcha check.
 */
package com.netease.nis.captcha;

public interface CaptchaListener {

    void onReady();

    void onValidate(String result, String validate, String message);

    void onError(int code, String message);

    void onClose(Captcha.CloseType closeType);
}
