/*
 * Stand-in for com.yhao.floatwindow.view.FloatWindow (FloatWindow fork, not served): a view shown
 * over the app (and, if asked, over the desktop) in its own WindowManager window, kept by tag.
 * Move types: 0 fixed, 1 inactive (neither can be dragged), 2 active (dragged freely), 3 slide
 * (after a drag it glides to the nearer side edge), 4 back (after a drag it glides back). Sizes
 * and positions given with a screen type use 0 = screen width, 1 = screen height.
 */
package com.yhao.floatwindow.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.yhao.floatwindow.interfaces.ViewStateListener;
import com.yhao.floatwindow.util.DensityUtil;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FloatWindow {

    private static final String DEFAULT_TAG = "default_float_window_tag";
    private static final Map<String, FloatWindow> sWindows = new LinkedHashMap<>();

    private final Builder mB;
    private final Application mApplication;
    private final WindowManager mWindowManager;
    private final WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
    private ValueAnimator mAnimator;
    private boolean mAttached;
    private boolean mShownByUser;
    private boolean mAllowedByFilter = true;
    private boolean mInForeground = true;

    public static Builder with(Context context) {
        return new Builder(context.getApplicationContext());
    }

    public static FloatWindow get() {
        return get(DEFAULT_TAG);
    }

    public static FloatWindow get(String tag) {
        return sWindows.get(tag);
    }

    public static void destroy() {
        destroy(DEFAULT_TAG);
    }

    public static void destroy(String tag) {
        FloatWindow window = sWindows.remove(tag);
        if (window != null) {
            window.dismiss();
        }
    }

    private FloatWindow(Builder b) {
        mB = b;
        mApplication = (Application) b.mContext;
        mWindowManager = (WindowManager) b.mContext.getSystemService(Context.WINDOW_SERVICE);
        mParams.type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        mParams.format = PixelFormat.TRANSLUCENT;
        mParams.gravity = Gravity.TOP | Gravity.START;
        mParams.width = b.mWidth;
        mParams.height = b.mHeight;
        mParams.x = b.mX;
        mParams.y = b.mY;
        if (b.mMoveType >= 2) {
            b.mView.setOnTouchListener(new DragListener());
        }
        mApplication.registerActivityLifecycleCallbacks(mLifecycle);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(mProcessObserver);
    }

    /** Shows the window now, unless the activity filter or the desktop keeps it hidden until allowed. */
    public void showByUser() {
        mShownByUser = true;
        update();
        if (mB.mViewStateListener != null) mB.mViewStateListener.onShowByUesr();
    }

    private boolean shouldShow() {
        return mShownByUser && mAllowedByFilter && (mInForeground || mB.mDesktopShow);
    }

    /** Adds or removes the view to match shouldShow(); true when that changed it. */
    private boolean update() {
        if (shouldShow() == mAttached) return false;
        if (mAttached) {
            mWindowManager.removeView(mB.mView);
        } else {
            mWindowManager.addView(mB.mView, mParams);
        }
        mAttached = !mAttached;
        return true;
    }

    private void updateAndReport() {
        if (update() && mB.mViewStateListener != null) {
            if (mAttached) mB.mViewStateListener.onShow();
            else mB.mViewStateListener.onHide();
        }
    }

    private void dismiss() {
        if (mAnimator != null) mAnimator.cancel();
        mApplication.unregisterActivityLifecycleCallbacks(mLifecycle);
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(mProcessObserver);
        mShownByUser = false;
        update();
        if (mB.mViewStateListener != null) mB.mViewStateListener.onDismiss();
    }

    private void moveTo(int x, int y) {
        mParams.x = x;
        mParams.y = y;
        if (mAttached) mWindowManager.updateViewLayout(mB.mView, mParams);
    }

    /** Glides to (x, y) with the builder's move style. */
    private void animateTo(int x, int y) {
        mAnimator = ValueAnimator.ofPropertyValuesHolder(PropertyValuesHolder.ofInt("x", mParams.x, x),
                PropertyValuesHolder.ofInt("y", mParams.y, y));
        mAnimator.setDuration(mB.mDuration);
        if (mB.mInterpolator != null) mAnimator.setInterpolator(mB.mInterpolator);
        mAnimator.addUpdateListener(a -> moveTo((int) a.getAnimatedValue("x"), (int) a.getAnimatedValue("y")));
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (mB.mViewStateListener != null) mB.mViewStateListener.onMoveAnimStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimator = null;
                if (mB.mViewStateListener != null) mB.mViewStateListener.onMoveAnimEnd();
            }
        });
        mAnimator.start();
    }

    private final class DragListener implements View.OnTouchListener {
        private final int mTouchSlop = ViewConfiguration.get(mApplication).getScaledTouchSlop();
        private float mDownX, mDownY, mLastX, mLastY;
        private int mStartX, mStartY;
        private boolean mDragging;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    if (mAnimator != null) mAnimator.cancel();
                    mDownX = mLastX = event.getRawX();
                    mDownY = mLastY = event.getRawY();
                    mStartX = mParams.x;
                    mStartY = mParams.y;
                    mDragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!mDragging) {
                        if (Math.abs(event.getRawX() - mDownX) < mTouchSlop && Math.abs(event.getRawY() - mDownY) < mTouchSlop) {
                            break;
                        }
                        mDragging = true;
                        // the view's own press (and so its click) is cancelled once a drag starts
                        MotionEvent cancel = MotionEvent.obtain(event);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        v.onTouchEvent(cancel);
                        cancel.recycle();
                    }
                    moveTo(mParams.x + (int) (event.getRawX() - mLastX), mParams.y + (int) (event.getRawY() - mLastY));
                    mLastX = event.getRawX();
                    mLastY = event.getRawY();
                    if (mB.mViewStateListener != null) mB.mViewStateListener.onPositionUpdate(mParams.x, mParams.y);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mDragging) {
                        if (mB.mMoveType == 3) {
                            int screenWidth = DensityUtil.getScreenWidth(mApplication);
                            int width = v.getWidth();
                            int x = mParams.x + width / 2 < screenWidth / 2 ? mB.mSlideLeftMargin
                                    : screenWidth - width - mB.mSlideRightMargin;
                            animateTo(x, mParams.y);
                        } else if (mB.mMoveType == 4) {
                            animateTo(mStartX, mStartY);
                        }
                    }
                    break;
                default:
                    break;
            }
            return mDragging;
        }
    }

    /** Foreground and background of the whole app. */
    private final LifecycleEventObserver mProcessObserver = this::onProcessEvent;

    private void onProcessEvent(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START && !mInForeground) {
            mInForeground = true;
            updateAndReport();
        } else if (event == Lifecycle.Event.ON_STOP) {
            mInForeground = false;
            if (mB.mViewStateListener != null) mB.mViewStateListener.onBackToDesktop();
            updateAndReport();
        }
    }

    /** The activity filter, checked whenever an activity comes to the front. */
    private final Application.ActivityLifecycleCallbacks mLifecycle = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityResumed(Activity activity) {
            if (!mB.mFilter.isEmpty()) {
                mAllowedByFilter = mB.mFilter.contains(activity.getClass()) == mB.mFilterShow;
                updateAndReport();
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    public static final class Builder {
        private final Context mContext;
        private View mView;
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mX;
        private int mY;
        private int mMoveType = 2;
        private int mSlideLeftMargin;
        private int mSlideRightMargin;
        private long mDuration = 300;
        private TimeInterpolator mInterpolator;
        private ViewStateListener mViewStateListener;
        private boolean mDesktopShow;
        private boolean mFilterShow = true;
        private List<Class<?>> mFilter = Arrays.asList();
        private String mTag = DEFAULT_TAG;

        private Builder(Context context) {
            mContext = context;
        }

        public Builder setView(View view) {
            mView = view;
            return this;
        }

        /** Width in dp. */
        public Builder setWidth(int width) {
            mWidth = DensityUtil.dip2px(mContext, width);
            return this;
        }

        /** Width as a ratio of the screen width (screenType 0) or height (1). */
        public Builder setWidth(int screenType, float ratio) {
            mWidth = screenSize(screenType, ratio);
            return this;
        }

        /** Height in dp. */
        public Builder setHeight(int height) {
            mHeight = DensityUtil.dip2px(mContext, height);
            return this;
        }

        /** Left edge in pixels. */
        public Builder setX(int x) {
            mX = x;
            return this;
        }

        /** Top edge in pixels. */
        public Builder setY(int y) {
            mY = y;
            return this;
        }

        /** Top edge as a ratio of the screen width (screenType 0) or height (1). */
        public Builder setY(int screenType, float ratio) {
            mY = screenSize(screenType, ratio);
            return this;
        }

        public Builder setMoveType(int moveType) {
            return setMoveType(moveType, 0, 0);
        }

        /** The margins (pixels) are kept from the side edges by the slide move type. */
        public Builder setMoveType(int moveType, int slideLeftMargin, int slideRightMargin) {
            mMoveType = moveType;
            mSlideLeftMargin = slideLeftMargin;
            mSlideRightMargin = slideRightMargin;
            return this;
        }

        public Builder setMoveStyle(long duration, TimeInterpolator interpolator) {
            mDuration = duration;
            mInterpolator = interpolator;
            return this;
        }

        public Builder setViewStateListener(ViewStateListener listener) {
            mViewStateListener = listener;
            return this;
        }

        /** Whether the window stays when the app goes to the background. */
        public Builder setDesktopShow(boolean show) {
            mDesktopShow = show;
            return this;
        }

        /** show true: only over these activities; false: over all but these. */
        public Builder setFilter(boolean show, Class<?>... activities) {
            mFilterShow = show;
            mFilter = Arrays.asList(activities);
            return this;
        }

        public Builder setTag(String tag) {
            mTag = tag;
            return this;
        }

        /** Creates the window under its tag; it shows on showByUser(). */
        public void build() {
            if (sWindows.containsKey(mTag)) {
                throw new IllegalArgumentException("A FloatWindow with tag " + mTag + " exists already");
            }
            sWindows.put(mTag, new FloatWindow(this));
        }

        private int screenSize(int screenType, float ratio) {
            return (int) ((screenType == 0 ? DensityUtil.getScreenWidth(mContext) : DensityUtil.getScreenHeight(mContext)) * ratio);
        }
    }
}
