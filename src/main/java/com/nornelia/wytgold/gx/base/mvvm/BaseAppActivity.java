/*
 * Base activity for data-binding MVVM screens. After the parent's data setup it tints the status
 * bar, and it hides the soft keyboard when a finger lifts outside the focused text field. On each
 * ACTION_UP, dispatchTouchEvent asks HideKeyboard whether the touch fell outside the focused
 * EditText. If so, it hides the keyboard and clears focus, then passes the event on so child views
 * still receive it.
 */
package com.nornelia.wytgold.gx.base.mvvm;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.nornelia.wytgold.gx.R;
import com.gyf.immersionbar.ImmersionBar;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.base.BaseViewModel;

public abstract class BaseAppActivity<V extends ViewDataBinding,VM extends BaseViewModel>   extends BaseActivity<V,VM> {

    @Override
    public void initData() {
        super.initData();
        // The status bar is tinted with the title background color and given dark icons, and
        // keyboardEnable lets the layout adjust while the keyboard is open.
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorTitleBackground)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .keyboardEnable(true).init();
    }

    /**
     * 点击空白位置 隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            View v = getCurrentFocus();
            if (HideKeyboard(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // The parent is made focusable in touch mode so it can take focus once the field
                // clears it, instead of focus going straight back into the field.
                View parent =(View) v.getParent();
                parent.setFocusableInTouchMode(true);
                v.clearFocus();
            }
        }
        // The event is passed on in every case, so hiding the keyboard never consumes the tap.
        return super.dispatchTouchEvent(ev);

    }
    /**
     * Returns true only when v is an EditText and the touch lies outside its window rectangle.
     * Example: a field at (100,200) sized 300x80 spans x 100..400 and y 200..280, so a touch at
     * (50,250) returns true. Touches exactly on an edge also count as outside, because the
     * comparisons are strict.
     */
    private boolean HideKeyboard(View v, MotionEvent ev) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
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
