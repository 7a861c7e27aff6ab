/*
 * Keeps a fragment and nine views captured when the listener is built. On each click it passes
 * those views to one fragment method in a fixed order, with the clicked view added at the end.
 */
package com.nornelia.wytgold.gx.fragment;

import android.view.View;
import android.widget.TextView;

/**
 * Forwards the click to the fragment's cloud order settings handler together with the captured views.
 */
public final class PositionDealNewFragmentClickListener implements View.OnClickListener {
    /**
     * Receives every click. The listener keeps no other state.
     */
    public final PositionDealNewFragment fragment;

    public final View view1;

    public final View view2;

    public final View view3;

    public final TextView textView1;

    public final TextView textView2;

    public final TextView textView3;

    public final TextView textView4;

    public final TextView textView5;

    public final TextView textView6;

    /**
     * Stores each argument unchanged. The views are passed to the handler by position, so the
     * parameter order here must match the handler's parameter order.
     */
    public PositionDealNewFragmentClickListener(PositionDealNewFragment fragment, View view1, View view2, View view3, TextView textView1, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6) { this.fragment = fragment; this.view1 = view1; this.view2 = view2; this.view3 = view3; this.textView1 = textView1; this.textView2 = textView2; this.textView3 = textView3; this.textView4 = textView4; this.textView5 = textView5; this.textView6 = textView6; }

    @Override
    public final void onClick(View view) {
        // The clicked view goes last, after the three plain views and the six text views.
        this.fragment._lambda$clickSettingCloudOrder$0$PositionDealNewFragment(this.view1, this.view2, this.view3, this.textView1, this.textView2, this.textView3, this.textView4, this.textView5, this.textView6, view);
    }
}
