/*
 * Butter Knife binding for SimulationQueryActivity. It looks up the tab_layout and vp_tab views
 * under a source view and assigns them to the activity's fields. unbind clears those fields and
 * drops the target reference.
 */
package com.nornelia.wytgold.gx.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelia.wytgold.gx.R;
import com.google.android.material.tabs.TabLayout;

public class SimulationQueryActivity_ViewBinding implements Unbinder {
    private SimulationQueryActivity target;

    public SimulationQueryActivity_ViewBinding(SimulationQueryActivity target) {
        // With no source given, the window's decor view is searched, which covers the whole
        // content view.
        this(target, target.getWindow().getDecorView());
    }

    public SimulationQueryActivity_ViewBinding(SimulationQueryActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name appears in that error.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.vpTab = Utils.findRequiredViewAsType(source, R.id.vp_tab, "field 'vpTab'", ViewPager.class);
    }

    @Override
    public void unbind() {
        SimulationQueryActivity target = this.target;
        // Unbinding twice throws, because the first call has already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.vpTab = null;
    }
}
