/*
 * Connects TabMarketFragment's five view fields to views found by id under source, and clears them
 * again on unbind. ButterKnife's findRequiredViewAsType throws when a view is missing or of the
 * wrong type, so the constructor fails on a mismatched layout.
 */
package com.nornelia.wytgold.gx.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelia.wytgold.gx.R;
import com.google.android.material.tabs.TabLayout;

public class TabMarketFragment_ViewBinding
        implements Unbinder
{
    /**
     * Non-null from construction until unbind. Null marks the bindings as already cleared.
     */
    private TabMarketFragment target;

    public TabMarketFragment_ViewBinding(TabMarketFragment target, View source) {
        this.target = target;

        // Each lookup names the field in its message, so a failure points to the view that did not
        // match.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.vpMarket = Utils.findRequiredViewAsType(source, R.id.vp_market, "field 'vpMarket'", ViewPager.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        TabMarketFragment target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the fragment keeps no references to views after unbinding.
        target.tabLayout = null;
        target.vpMarket = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.toolbar = null;
    }
}
