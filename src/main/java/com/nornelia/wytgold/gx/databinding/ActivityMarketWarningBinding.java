/*
 * Declares the typed binding for the activity_market_warning layout. Subclasses receive the tab
 * bar and pager views through the constructor and implement setViewModel, while the static inflate
 * and bind methods create or attach a binding through ViewDataBinding. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent().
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

import com.nornelia.wytgold.gx.R;
import com.google.android.material.tabs.TabLayout;

import me.goldze.mvvmhabit.base.ToolbarBaseViewModel;

public abstract class ActivityMarketWarningBinding extends ViewDataBinding {
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;
    /**
     * Stored by the subclass's setViewModel and returned by getViewModel; it stays null until a
     * value is set.
     */
    @Bindable
    protected ToolbarBaseViewModel mViewModel;

    protected ActivityMarketWarningBinding(Object bindingComponent, View root, int localFieldCount
        , TabLayout tabLayout
        , ViewPager viewPager
        ) {
        super(bindingComponent, root, localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
        /**
         * With attachToRoot false the inflated view is not added to root.
         */
        @NonNull
    public static ActivityMarketWarningBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMarketWarningBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityMarketWarningBinding>inflateInternal(inflater, R.layout.activity_market_warning, root, attachToRoot, bindingComponent);
    }
        @NonNull
    public static ActivityMarketWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMarketWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityMarketWarningBinding>inflateInternal(inflater, R.layout.activity_market_warning, null, false, bindingComponent);
    }
        /**
         * Attaches to a view already inflated from activity_market_warning and casts the result to
         * this type.
         */
        public static ActivityMarketWarningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMarketWarningBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityMarketWarningBinding)bind(bindingComponent, view, R.layout.activity_market_warning);
    }

    public abstract void setViewModel(@Nullable ToolbarBaseViewModel viewModel);

    @Nullable
    public ToolbarBaseViewModel getViewModel() {
        return mViewModel;
    }
}
