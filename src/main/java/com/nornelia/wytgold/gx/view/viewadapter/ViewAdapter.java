/*
 * Binds the XML attribute app:fundUsageRate to a ShippingSpaceView by passing each bound float
 * straight to its setFundUsageRate method.
 */
package com.nornelia.wytgold.gx.view.viewadapter;

import androidx.databinding.BindingAdapter;

import com.nornelia.wytgold.gx.view.ShippingSpaceView;

public final class ViewAdapter {
         //当Xml中使用 app:fundUsageRate 属性时，就会自动调用该方法
        @BindingAdapter("fundUsageRate")
        public static void setFundUsageRate(ShippingSpaceView shippingSpaceView, float data) {
                shippingSpaceView.setFundUsageRate(data);
        }
}
