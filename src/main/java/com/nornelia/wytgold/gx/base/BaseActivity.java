/*
 * Base activity that cancels Kalle requests tagged with the activity once it is destroyed, hides
 * the soft keyboard on request or when a touch is released outside the focused EditText, and
 * URL-encodes strings as UTF-8. On a release, dispatchTouchEvent asks HideKeyboard whether the
 * touch fell outside the focused field. If it did, it hides the keyboard and drops that focus
 * before passing the event on.
 */
package com.nornelia.wytgold.gx.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.yanzhenjie.kalle.Kalle;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 基类Activity
 */

public abstract class BaseActivity extends TopActivity{
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super so every request started with this activity as its tag is cancelled
        // once the screen is gone.
        Kalle.cancel(this);
    }
    /**
     * hide the soft keyboard of the given view
     */
    private void HideSoftInput(View view) {
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void HideSoftInput() {
        if (getCurrentFocus() != null) {
            HideSoftInput(getCurrentFocus());
        }
    }

    public String encodeInfo(String info) {
        // Null or empty input is returned unchanged, and if UTF-8 is rejected the original text
        // comes back; otherwise "a b", for example, becomes "a+b".
        if (!TextUtils.isEmpty(info)) {
            try {
                info = URLEncoder.encode(info, "UTF-8");
            } catch (UnsupportedEncodingException e) {
            }
        }
        return info;
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            View v = getCurrentFocus();
            if (HideKeyboard(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); //隐藏键盘
                ((View)v.getParent()).setFocusableInTouchMode(true);
                v.clearFocus();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * to check if the touch event is outside the focused EditText
     * @return true if the focused view is an EditText and the touch is outside it
     */
    private boolean HideKeyboard(View v, MotionEvent ev) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            // The comparisons are strict, so the border counts as outside. An EditText at left 100
            // with width 200 has right 300, so a release at x = 300 hides the keyboard.
            return !(ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom);
        }
        return false;
    }
    @Override
    protected void onResume() {
        super.onResume();

    }
    @Override
    protected void onPause() {
        super.onPause();

    }
}
