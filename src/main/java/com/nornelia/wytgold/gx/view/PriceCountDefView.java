/*
 * Keeps all the behavior of QuantityView and changes only the layout it is built from, returning
 * view_price_count_def through the getContentViewId hook that this subclass overrides.
 */
package com.nornelia.wytgold.gx.view;

import android.content.Context;
import android.util.AttributeSet;

import com.nornelia.wytgold.gx.R;

public class PriceCountDefView extends QuantityView {

    public PriceCountDefView(Context context) {
        super(context);
    }

    public PriceCountDefView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PriceCountDefView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.view_price_count_def;
    }
}
