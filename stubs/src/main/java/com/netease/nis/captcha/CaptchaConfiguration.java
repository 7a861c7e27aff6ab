/*
 * Stand-in for com.netease.nis.captcha.CaptchaConfiguration (NetEase captcha, not rebuilt): the
 * settings of a captcha check.
 */
package com.netease.nis.captcha;

import android.content.Context;

/**
 * Keeps only the id, listener and timeout; debug, position, fallback, close-button settings and
 * the Context given to build() are taken but never read.
 */
public class CaptchaConfiguration {

    final String captchaId;
    final CaptchaListener listener;
    final long timeout;

    private CaptchaConfiguration(Builder builder) {
        captchaId = builder.mCaptchaId;
        listener = builder.mListener;
        timeout = builder.mTimeout;
    }

    public static class Builder {
        private String mCaptchaId;
        private CaptchaListener mListener;
        private long mTimeout;
        private boolean mDebug;
        private int[] mPosition;
        private boolean mUseDefaultFallback;
        private boolean mHideCloseButton;

        public Builder captchaId(String captchaId) {
            mCaptchaId = captchaId;
            return this;
        }

        public Builder listener(CaptchaListener listener) {
            mListener = listener;
            return this;
        }

        public Builder timeout(long timeout) {
            mTimeout = timeout;
            return this;
        }

        public Builder debug(boolean debug) {
            mDebug = debug;
            return this;
        }

        public Builder position(int left, int top, int width, int height) {
            mPosition = new int[]{left, top, width, height};
            return this;
        }

        public Builder useDefaultFallback(boolean useDefaultFallback) {
            mUseDefaultFallback = useDefaultFallback;
            return this;
        }

        public Builder hideCloseButton(boolean hide) {
            mHideCloseButton = hide;
            return this;
        }

        public CaptchaConfiguration build(Context context) {
            return new CaptchaConfiguration(this);
        }
    }
}
