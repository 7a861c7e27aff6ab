/*
 * A numeric stepper for entering an order quantity, built from an EditText between a minus button
 * and a plus button, with an optional lock overlay. Typing is debounced by 200 ms on mHandler,
 * then the text is rounded to mPointLength decimals, compared against minQuantity and maxQuantity,
 * and reported through OnQuantityChangeListener. The buttons add or subtract mSepValue, clamp the
 * result and write it back to the text, which starts the debounced check again. Losing focus
 * rewrites the text as a rounded, clamped value, and an empty or unparsable field is rewritten as
 * the minimum.
 */
package com.nornelia.wytgold.gx.view;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.base.BaseActivity;
import com.nornelia.wytgold.gx.config.DealType;
import com.nornelia.wytgold.gx.http.Logger;
import com.nornelia.wytgold.gx.utils.CashierInputFilter;
import com.nornelia.wytgold.gx.utils.ColorUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 类描述:交易下单加减Inst
 */
public class QuantityView extends FrameLayout implements View.OnClickListener, TextWatcher, View.OnFocusChangeListener, View.OnTouchListener {

    /**
     * Kept so disableShowSoftInput can cast it to BaseActivity.
     */
    private Context mContext;

    private LinearLayout ll_content;
    private RelativeLayout rl_right;
    private RelativeLayout rl_left;
    private EditText value_text;
    private ImageView image_reduce;
    private ImageView image_add;
    private ImageView iv_lock_state;

    private BigDecimal minQuantity;       //最小数量
    private BigDecimal maxQuantity;       //最大数量
    private OnQuantityChangeListener mOnQuantityChangeListener;

    /**
     * Created on the constructing thread's looper and used only to debounce text changes, so at
     * most one check is ever pending.
     */
    private Handler mHandler;

    /**
     * Decimal places used for every setScale call, both on the bounds and on the entered value.
     */
    private int mPointLength = 0;
    /**
     * Step applied by the plus and minus buttons. Left at 0, a press changes nothing except
     * clamping the current value.
     */
    private float mSepValue = 0;

    private View rl_content;

    /**
     * 锁状态 0未锁定
     */
    private int lockState = 0;

    public QuantityView(Context context) {
        this(context, null);
    }

    public QuantityView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuantityView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        mContext = context;
        // mPointLength is still 0 here, so the default range is 0 to Integer.MAX_VALUE with no
        // decimals.
        minQuantity = new BigDecimal(0).setScale(mPointLength, BigDecimal.ROUND_HALF_UP);
        maxQuantity = new BigDecimal(Integer.MAX_VALUE).setScale(mPointLength, BigDecimal.ROUND_HALF_DOWN);
        mHandler = new Handler();

        // getContentViewId is called while the superclass part is being constructed, so an
        // override must not rely on subclass fields.
        View root = inflate(context, getContentViewId(), this);
        value_text = root.findViewById(R.id.value_text);
        ll_content = root.findViewById(R.id.ll_content);
        rl_right = root.findViewById(R.id.rl_right);
        rl_left = root.findViewById(R.id.rl_left);
        image_reduce = root.findViewById(R.id.image_reduce);
        image_add = root.findViewById(R.id.image_add);
        iv_lock_state = root.findViewById(R.id.iv_lock_state);
        rl_content = root.findViewById(R.id.rl_content);
        value_text.addTextChangedListener(this);
        value_text.setOnFocusChangeListener(this);
        value_text.setOnTouchListener(this);
        value_text.setLongClickable(false);
        value_text.setTextIsSelectable(false);
        rl_left.setOnClickListener(this);
        rl_right.setOnClickListener(this);
        // Tapping the lock icon always unlocks.
        iv_lock_state.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            setLockState(0);
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(final Editable s) {
        final String value = s.toString();
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean isLimit = false;
                if (isValidNumber(value)) {
                    // Example: with precision 2, the text "1.005" becomes 1.01 under HALF_UP.
                    BigDecimal volumeValue = new BigDecimal(value).setScale(mPointLength, BigDecimal.ROUND_HALF_UP);
                    updateBtnView(volumeValue);
                    if (volumeValue.doubleValue() > maxQuantity.doubleValue()) {
                        // This setText fires afterTextChanged again. The follow-up pass sees the
                        // value equal to max and reports onQuantityChanged with isVaild true.
                        value_text.setText(maxQuantity.toString());
                        value_text.setSelection(value_text.getText().length());
                        isLimit = true;
                    }
                    // A value below the minimum is left in the field, not replaced, and is only
                    // reported as a limit.
                    if (volumeValue.doubleValue() < minQuantity.doubleValue()) {
                        isLimit = true;
                    }
                    if (!isLimit) {
                        if (mOnQuantityChangeListener != null) {
                            mOnQuantityChangeListener.onQuantityChanged(volumeValue.doubleValue(), true);
                        }
                    } else {
                        if (mOnQuantityChangeListener != null) {
                            mOnQuantityChangeListener.onLimitReached(volumeValue.doubleValue(), minQuantity.doubleValue(), maxQuantity.doubleValue());
                        }
                    }
                } else {
                    if (mOnQuantityChangeListener != null) {
                        // Empty text, "NaN" and "Infinity" all land here, reported as 0 and not
                        // valid.
                        mOnQuantityChangeListener.onQuantityChanged(0, false);
                    }
                }
            }
        }, 200);
    }

    //加减步长
    public  void setSepValue(float sepValue){
        // Zero or negative steps are ignored and the previous step is kept.
        if(sepValue>0){
           mSepValue = sepValue;
        }
    }
    /**
     *
     * @param precision 精度（小数位数）
     * @param minQuantity 最小
     * @param maxQuantity 最大
     */
    public void setMinMaxQuantity(int precision, final double minQuantity, final double maxQuantity) {
        // Rejected ranges are dropped silently, leaving precision, bounds and filters unchanged.
        if (minQuantity < 0 || minQuantity > maxQuantity) {
            return;
        }
        this.mPointLength = precision;
        // The minimum rounds HALF_UP and the maximum rounds HALF_DOWN. Example: with precision 0,
        // min 0.5 becomes 1 and max 2.5 becomes 2.
        this.minQuantity = new BigDecimal(minQuantity).setScale(mPointLength, BigDecimal.ROUND_HALF_UP);
        this.maxQuantity = new BigDecimal(maxQuantity).setScale(mPointLength, BigDecimal.ROUND_HALF_DOWN);
        value_text.setFilters(new InputFilter[]{});
        // Clearing the text triggers the debounced check, which reports onQuantityChanged(0,
        // false) after 200 ms.
        value_text.getText().clear();
        // CashierInputFilter is built with the same precision as the rounding.
        CashierInputFilter filter = new CashierInputFilter(precision);
        value_text.setFilters(new InputFilter[]{filter});
    }

    public void setTitle(String title) {
        value_text.setHint(title);
    }

    public double getQuantity() {
        String vol = value_text.getText().toString();
        if (isValidNumber(vol)) {
            // Returns 0 when the text is empty or not a number.
            BigDecimal volumeValue = new BigDecimal(vol).setScale(mPointLength, BigDecimal.ROUND_HALF_UP);
            return volumeValue.doubleValue();
        } else {
            return 0;
        }
    }
    public String getQuantityValue() {
        String vol = value_text.getText().toString();
        if (isValidNumber(vol)) {
            BigDecimal volumeValue = new BigDecimal(vol).setScale(mPointLength, BigDecimal.ROUND_HALF_UP);
            return volumeValue.toString();
        } else {
            // Returns null, not a string, for empty or invalid text.
            return null;
        }
    }

    public void setQuantity(double quantity) {
        // valueOf uses the double's shortest decimal form, so 0.1 stays 0.1 before rounding.
        // Out-of-range inputs are clamped and no limit callback is sent.
        BigDecimal volume = BigDecimal.valueOf(quantity).setScale(mPointLength, BigDecimal.ROUND_HALF_UP);
        if (volume.doubleValue() > maxQuantity.doubleValue()) {
            value_text.setText(maxQuantity.toString());
            value_text.setSelection(value_text.getText().length());
        } else if (volume.doubleValue() < minQuantity.doubleValue()) {
            value_text.setText(minQuantity.toString());
            value_text.setSelection(value_text.getText().length());
        } else {
            value_text.setText(volume.toString());
            value_text.setSelection(value_text.getText().length());
        }
    }

    public double getMinQuantity() {
        return minQuantity.doubleValue();
    }

    public double getMaxQuantity() {
        return maxQuantity.doubleValue();
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // new BigDecimal(double) keeps the exact binary expansion, and the later setScale removes
        // the tail.
        BigDecimal volume = new BigDecimal(getQuantity());
        switch (v.getId()) {
            case R.id.rl_left:
                if(mOnQuantityChangeListener!=null){
                    mOnQuantityChangeListener.actionClick();
                }
                // Example: with value 1.5, step 0.5, precision 1 and min 1.2, the result is 1.0,
                // so the field shows 1.2 and onLimitReached receives 1.0.
                volume = volume.subtract(new BigDecimal(mSepValue)).setScale(mPointLength, RoundingMode.HALF_UP);
                if (volume.doubleValue() < minQuantity.doubleValue()) {
                    value_text.setText(minQuantity.toString());
                    value_text.setSelection(value_text.getText().length());
                    if (mOnQuantityChangeListener != null) {
                        mOnQuantityChangeListener.onLimitReached(volume.doubleValue(), minQuantity.doubleValue(), maxQuantity.doubleValue());
                    }
                } else if (volume.doubleValue() > maxQuantity.doubleValue()) {
                    value_text.setText(maxQuantity.toString());
                    value_text.setSelection(value_text.getText().length());
                } else {
                    value_text.setText(volume.toString());
                    value_text.setSelection(value_text.getText().length());
                }
                break;
            case R.id.rl_right:
                if(mOnQuantityChangeListener!=null){
                    mOnQuantityChangeListener.actionClick();
                }
                // A float step such as 0.1f is about 0.1000000015, so 1.00 + step rounds to 1.10
                // at precision 2.
                volume = volume.add(new BigDecimal(mSepValue)).setScale(mPointLength, RoundingMode.HALF_UP);
                if (volume.doubleValue() > maxQuantity.doubleValue()) {
                    value_text.setText(maxQuantity.toString());
                    value_text.setSelection(value_text.getText().length());
                    if (mOnQuantityChangeListener != null) {
                        mOnQuantityChangeListener.onLimitReached(volume.doubleValue(), minQuantity.doubleValue(), maxQuantity.doubleValue());
                    }
                } else if (volume.doubleValue() < minQuantity.doubleValue()) {
                    value_text.setText(minQuantity.toString());
                    value_text.setSelection(value_text.getText().length());
                } else {
                    value_text.setText(volume.toString());
                    value_text.setSelection(value_text.getText().length());
                }
                break;
        }
    }

    /**
     * Disables minus at or below the minimum and plus at or above the maximum. Its only caller is
     * the debounced check, for valid numbers.
     */
    private void updateBtnView(BigDecimal volume) {
        if (volume.doubleValue() <= minQuantity.doubleValue()) {
            image_reduce.setEnabled(false);
            rl_left.setEnabled(false);
        } else {
            image_reduce.setEnabled(true);
            rl_left.setEnabled(true);
        }
        if (volume.doubleValue() >= maxQuantity.doubleValue()) {
            image_add.setEnabled(false);
            rl_right.setEnabled(false);
        } else {
            image_add.setEnabled(true);
            rl_right.setEnabled(true);
        }
    }

    /**
     * The context must be a BaseActivity or the cast throws. Each reflective call fails
     * independently and silently, so whichever method exists is used.
     */
    public void disableShowSoftInput(EditText editText) {
        if (Build.VERSION.SDK_INT <= 10) {
            editText.setInputType(InputType.TYPE_NULL);
        } else {
            ((BaseActivity) mContext).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Class<EditText> cls = EditText.class;
                Method setShowSoftInputOnFocus;
                setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus",Boolean.TYPE);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(editText, false);
            } catch (Exception e) {
            }

            try {
                Class<EditText> cls = EditText.class;
                Method setSoftInputShownOnFocus;
                setSoftInputShownOnFocus = cls.getMethod("setSoftInputShownOnFocus", Boolean.TYPE);
                setSoftInputShownOnFocus.setAccessible(true);
                setSoftInputShownOnFocus.invoke(editText, false);
            } catch (Exception e) {
            }
        }
    }

    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // A null view is skipped. HIDE_NOT_ALWAYS leaves a keyboard that was forced open by the
        // user.
        if (v != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Double.parseDouble throws on null or empty input, which is caught. NaN and Infinity fail the
     * <= comparison, so both return false.
     */
    public static boolean isValidNumber(String value) {
        boolean isValid = false;
        try {
            double d = Double.parseDouble(value);
            if (d <= Double.MAX_VALUE) {
                isValid = true;
            }
        } catch (Exception e) {
        }
        return isValid;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        VdsAgent.onFocusChange(this, view, b);
        // Gaining focus only notifies actionClick.
        if (b) {
            if(mOnQuantityChangeListener!=null){
                mOnQuantityChangeListener.actionClick();
            }
        } else {
            // s is null for invalid text, and isValidNumber(null) returns false, so the else
            // branch sets the minimum.
            String s = getQuantityValue();
            if (isValidNumber(s)) {
                value_text.setText(s);
                BigDecimal volume = new BigDecimal(s).setScale(mPointLength, BigDecimal.ROUND_HALF_UP);
                if (volume.doubleValue() > maxQuantity.doubleValue()) {
                    value_text.setText(maxQuantity.toString());
                    value_text.setSelection(value_text.getText().length());
                }
                if (volume.doubleValue() < minQuantity.doubleValue()) {
                    value_text.setText(minQuantity.toString());
                    value_text.setSelection(value_text.getText().length());
                }
            } else {
                value_text.setText(minQuantity.toString());
                value_text.setSelection(value_text.getText().length());
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.value_text:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Logger.d("v: " + v);
                    if(mOnQuantityChangeListener!=null){
                        mOnQuantityChangeListener.actionClick();
                    }
                }
                break;
        }
        // Returning false lets the EditText still handle the touch, so focus and the cursor work
        // normally.
        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops any pending debounced check so no callback runs after the view leaves the window.
        mHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    /**
     * Overridable layout. It must contain every id looked up in the constructor.
     */
    protected int getContentViewId() {
        return R.layout.view_price_inst;
    }

    public void setOnQuantityChangeListener(OnQuantityChangeListener listener) {
        this.mOnQuantityChangeListener = listener;
    }

    public void setType(DealType type) {
    }

    public QuantityView setMinQuantity(double value) {
        // Unlike setMinMaxQuantity, neither setter validates the value or replaces the input
        // filter, and both use the current precision.
        this.minQuantity = new BigDecimal(value).setScale(mPointLength, BigDecimal.ROUND_HALF_UP);
        return this;
    }

    public QuantityView setMaxQuantity(double value) {
        this.maxQuantity = new BigDecimal(value).setScale(mPointLength, BigDecimal.ROUND_HALF_DOWN);
        return this;
    }

    public int getLockState(){
        return lockState;
    }

    public QuantityView setLockState(int lockState) {
        this.lockState = lockState;
        if (lockState == 0) {
            rl_content.setBackground(null);
        } else {
            rl_content.setBackgroundColor(ColorUtils.getColorWithAlpha(0.25f
                    , getResources().getColor(R.color.colorAction)));
        }
        iv_lock_state.setVisibility(lockState == 0 ? View.GONE : View.VISIBLE);
        return this;
    }


    /**
     * actionClick fires on a minus or plus press, on focus gain and on touch-down in the field.
     * onLimitReached receives the out-of-range value before clamping, together with the bounds.
     */
    public interface OnQuantityChangeListener {
        /**
         * @param value   当前输入数值
         * @param isVaild 是否有效数字
         */
        void onQuantityChanged(double value, boolean isVaild);

        void onLimitReached(double value, double min, double max);
        void actionClick();

    }

}
