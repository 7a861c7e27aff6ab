/*
 * Stand-in for com.yanzhenjie.durban.Controller (Durban 1.0.1; see DurbanActivity for why): which
 * buttons the crop screen offers. The stand-in crops without a screen, so these are only kept.
 */
package com.yanzhenjie.durban;

public final class Controller {

    private final boolean mEnable;
    private final boolean mRotation;
    private final boolean mRotationTitle;
    private final boolean mScale;
    private final boolean mScaleTitle;

    public static Builder newBuilder() {
        return new Builder();
    }

    private Controller(Builder builder) {
        mEnable = builder.mEnable;
        mRotation = builder.mRotation;
        mRotationTitle = builder.mRotationTitle;
        mScale = builder.mScale;
        mScaleTitle = builder.mScaleTitle;
    }

    public static final class Builder {
        private boolean mEnable;
        private boolean mRotation;
        private boolean mRotationTitle;
        private boolean mScale;
        private boolean mScaleTitle;

        private Builder() {
        }

        public Builder enable(boolean enable) {
            mEnable = enable;
            return this;
        }

        public Builder rotation(boolean rotation) {
            mRotation = rotation;
            return this;
        }

        public Builder rotationTitle(boolean rotationTitle) {
            mRotationTitle = rotationTitle;
            return this;
        }

        public Builder scale(boolean scale) {
            mScale = scale;
            return this;
        }

        public Builder scaleTitle(boolean scaleTitle) {
            mScaleTitle = scaleTitle;
            return this;
        }

        public Controller build() {
            return new Controller(this);
        }
    }
}
