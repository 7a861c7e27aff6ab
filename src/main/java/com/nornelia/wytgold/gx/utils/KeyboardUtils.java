/*
 * Hides an activity's soft keyboard, using the focused view's window token when there is one and
 * the decor view's otherwise.
 */
package com.nornelia.wytgold.gx.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    /**
     * 关闭软键盘
     *
     * @param mEditText 输入框
     */
    private static void HideSoftInput(Activity activity, View mEditText) {
        if (mEditText != null) {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves open a keyboard that was shown with SHOW_FORCED.
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 关闭软键盘
     *
     * @param activity 上下文
     */
    public static void HideSoftInput(Activity activity) {
        // Errors are printed and swallowed, so this call never throws to its caller.
        try {
            if (activity.getCurrentFocus() != null) {
                HideSoftInput(activity, activity.getCurrentFocus());
            } else if (activity.getWindow().peekDecorView() != null) {
                // With no focused view, the window is also asked to keep the keyboard hidden when
                // it regains focus.
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Flags of 0 hide the keyboard however it was shown.
                inputMethodManager.hideSoftInputFromWindow(activity.getWindow().peekDecorView().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
