/*
 * Stand-in for com.zyyoona7.popup.EasyPopup (EasyPopup, not served): a builder over
 * android.widget.PopupWindow: set it up, apply(), then show it; it can dim the activity behind it.
 */
package com.zyyoona7.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class EasyPopup {

    /**
     * The dim is fixed in this stub at black with 70% alpha, while the library's popup lets
     * setDimValue and setDimColor change those defaults.
     */
    private static final float DIM_VALUE = 0.7f;

    private final PopupWindow mPopupWindow = new PopupWindow();
    private Context mContext;
    private View mContentView;
    private int mLayoutId;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mAnimationStyle;
    private boolean mFocusAndOutsideEnable = true;
    private boolean mBackgroundDimEnable;
    private ViewGroup mDimView;
    private ColorDrawable mDim;
    private PopupWindow.OnDismissListener mOnDismissListener;

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setContentView(Context context, int layoutId) {
        mContext = context;
        mLayoutId = layoutId;
        mContentView = null;
        return this;
    }

    public EasyPopup setAnimationStyle(int animationStyle) {
        mAnimationStyle = animationStyle;
        return this;
    }

    /** true: a touch outside dismisses the popup; false: only code (or back) does. */
    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        mFocusAndOutsideEnable = enable;
        return this;
    }

    /** Dims the activity behind the popup while it shows. */
    public EasyPopup setBackgroundDimEnable(boolean enable) {
        mBackgroundDimEnable = enable;
        return this;
    }

    public EasyPopup setWidth(int width) {
        mWidth = width;
        return this;
    }

    public EasyPopup setHeight(int height) {
        mHeight = height;
        return this;
    }

    public EasyPopup setOnDismissListener(PopupWindow.OnDismissListener listener) {
        mOnDismissListener = listener;
        return this;
    }

    /** Inflates the content (once) and applies the settings to the PopupWindow. */
    public EasyPopup apply() {
        if (mContentView == null) {
            mContentView = LayoutInflater.from(mContext).inflate(mLayoutId, null, false);
        }
        mPopupWindow.setContentView(mContentView);
        mPopupWindow.setWidth(mWidth);
        mPopupWindow.setHeight(mHeight);
        if (mAnimationStyle != 0) {
            mPopupWindow.setAnimationStyle(mAnimationStyle);
        }
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(mFocusAndOutsideEnable);
        mPopupWindow.setBackgroundDrawable(mFocusAndOutsideEnable ? new ColorDrawable(Color.TRANSPARENT) : null);
        mPopupWindow.setOnDismissListener(() -> {
            clearDim();
            if (mOnDismissListener != null) {
                mOnDismissListener.onDismiss();
            }
        });
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return mContentView == null ? null : (T) mContentView.findViewById(id);
    }

    public View getContentView() {
        return mContentView;
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        applyDim();
        mPopupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void showAsDropDown(View anchor) {
        showAsDropDown(anchor, 0, 0);
    }

    public void showAsDropDown(View anchor, int xOffset, int yOffset) {
        applyDim();
        mPopupWindow.showAsDropDown(anchor, xOffset, yOffset);
    }

    /**
     * Shows the popup next to the anchor.
     *
     * @param verticalGravity   0 centre, 1 above, 2 below, 3 align top, 4 align bottom
     * @param horizontalGravity 0 centre, 1 left of, 2 right of, 3 align left, 4 align right
     */
    public void showAtAnchorView(View anchor, int verticalGravity, int horizontalGravity, int x, int y) {
        mContentView.measure(spec(mWidth), spec(mHeight));
        int width = mContentView.getMeasuredWidth();
        int height = mContentView.getMeasuredHeight();
        switch (verticalGravity) {
            case 0:
                y -= anchor.getHeight() / 2 + height / 2;
                break;
            case 1:
                y -= height + anchor.getHeight();
                break;
            case 3:
                y -= anchor.getHeight();
                break;
            case 4:
                y -= height;
                break;
            default:
                break;
        }
        switch (horizontalGravity) {
            case 0:
                x += anchor.getWidth() / 2 - width / 2;
                break;
            case 1:
                x -= width;
                break;
            case 2:
                x += anchor.getWidth();
                break;
            case 4:
                x -= width - anchor.getWidth();
                break;
            default:
                break;
        }
        showAsDropDown(anchor, x, y);
    }

    private static int spec(int size) {
        return size > 0 ? View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    private void applyDim() {
        if (!mBackgroundDimEnable || !(mContext instanceof Activity) || mDim != null) return;
        mDimView = (ViewGroup) ((Activity) mContext).getWindow().getDecorView().getRootView();
        mDim = new ColorDrawable(Color.BLACK);
        mDim.setBounds(0, 0, mDimView.getWidth(), mDimView.getHeight());
        mDim.setAlpha((int) (255 * DIM_VALUE));
        mDimView.getOverlay().add(mDim);
    }

    private void clearDim() {
        if (mDim != null) {
            mDimView.getOverlay().remove(mDim);
            mDim = null;
            mDimView = null;
        }
    }
}
