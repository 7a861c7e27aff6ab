/*
 * Callback for price taps; onPricePush defaults to doing nothing.
 */
package com.nornelia.wytgold.gx.view.market;

import android.view.View;

/**
 * 价格点击回调
 */
public interface PriceClick {

    void onClickPrice(View view, View view1);
    default void onPricePush(Double price) {

    }

}
