/*
 * Inflates view_number_inst into this frame and keeps references to its number field, content box
 * and left and right panels, so callers can restyle the box for a buy or sell side through
 * setType. The constructors chain down to the three-argument one, which does all the inflation, so
 * every way of building the view yields the same child references.
 */
package com.nornelia.wytgold.gx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nornelia.wytgold.gx.R;

/**
 * 手数外部展示框
 */
public class NumberInstView extends FrameLayout {

    private EditText et_num;

    public NumberInstView(Context context) {
        this(context, null);
    }

    public NumberInstView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberInstView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as root attaches the inflated layout directly, so findViewById on the
        // result searches this view's own children.
        final View view = View.inflate(context, R.layout.view_number_inst, this);
        et_num = view.findViewById(R.id.et_num);
        ll_content = (LinearLayout) view.findViewById(R.id.ll_content);
        rl_right = (RelativeLayout) view.findViewById(R.id.rl_right);
        rl_left = (RelativeLayout) view.findViewById(R.id.rl_left);
    }

    private LinearLayout ll_content;
    private RelativeLayout rl_right;
    private RelativeLayout rl_left;

    public void setType(Type type) {
        // Any value other than BUY, including null, falls through to the sell styling.
        if (type == Type.BUY) {
            ll_content.setBackground(getResources().getDrawable(R.drawable.shape_select_inst_buy_bg));
            rl_right.setBackgroundColor(getResources().getColor(R.color.colorMarketUp));
            rl_left.setBackgroundColor(getResources().getColor(R.color.colorMarketUp));
        } else {
            ll_content.setBackground(getResources().getDrawable(R.drawable.shape_select_inst_sell_bg));
            rl_right.setBackgroundColor(getResources().getColor(R.color.colorMarketDown));
            rl_left.setBackgroundColor(getResources().getColor(R.color.colorMarketDown));
        }
    }

    /**
     * Chooses which side's background drawable and market color setType applies.
     */
    public enum Type {
        BUY, SELL
    }

    public interface onNumChangeListener {
        void onChange(int num);
    }
}
