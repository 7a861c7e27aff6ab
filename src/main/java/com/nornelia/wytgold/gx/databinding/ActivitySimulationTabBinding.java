/*
 * Holds the tab strip, the pager under it and a bound ToolbarBaseViewModel. Its static factories
 * inflate R.layout.activity_simulation_tab or attach to a root that is already inflated, and each
 * of them ends in the library lookup by layout id. Pairing the tabs with the pager is left to the
 * caller, because this class only stores the views.
 */
package com.nornelia.wytgold.gx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nornelia.wytgold.gx.R;
import me.goldze.mvvmhabit.base.ToolbarBaseViewModel;

/**
 * Binding for R.layout.activity_simulation_tab: the simulated asset and order tabs.
 */
public abstract class ActivitySimulationTabBinding extends ViewDataBinding {
    @NonNull
    public final TabLayout tabLayout;

    /**
     * The pager whose pages the tabs switch between once the caller links them.
     */
    @NonNull
    public final ViewPager vpDeal;

    @Bindable
    protected ToolbarBaseViewModel mViewModel;

    /**
     * _localFieldCount is how many observable fields the subclass watches; both views come already
     * found.
     */
    protected ActivitySimulationTabBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TabLayout tabLayout
            , ViewPager vpDeal) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.vpDeal = vpDeal;
    }

    /**
     * Any ToolbarBaseViewModel subclass, or null, can be bound.
     */
    public abstract void setViewModel(@Nullable ToolbarBaseViewModel viewModel);

    @Nullable
    public ToolbarBaseViewModel getViewModel() {
        // Null until a model has been set.
        return mViewModel;
    }

    @NonNull
    public static ActivitySimulationTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySimulationTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A null root with attachToRoot true attaches nothing.
        return ViewDataBinding.<ActivitySimulationTabBinding>inflateInternal(inflater, R.layout.activity_simulation_tab, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySimulationTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySimulationTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the returned root is unattached and has no parent layout parameters.
        return ViewDataBinding.<ActivitySimulationTabBinding>inflateInternal(inflater, R.layout.activity_simulation_tab, null, false, component);
    }

    /**
     * Binds a view that is already inflated, using the default component.
     */
    public static ActivitySimulationTabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySimulationTabBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a activity_simulation_tab layout for the cast to hold.
        return (ActivitySimulationTabBinding)bind(component, view, R.layout.activity_simulation_tab);
    }
}
