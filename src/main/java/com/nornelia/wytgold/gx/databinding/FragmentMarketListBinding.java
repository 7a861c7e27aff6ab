/*
 * Declares the typed binding for fragment_market_list: it exposes the list view, holds the
 * @Bindable view model, and supplies static inflate and bind helpers. Each overload without a
 * component passes DataBindingUtil's default component to its twin, which then inflates or binds
 * against R.layout.fragment_market_list.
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
import androidx.recyclerview.widget.RecyclerView;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.vm.MarketListViewModel;

/**
 * Binding for R.layout.fragment_market_list: a header row over the quote list.
 */
public abstract class FragmentMarketListBinding extends ViewDataBinding {
    /**
     * Set once by the constructor; the implementation supplies it from slot 1.
     */
    @NonNull
    public final RecyclerView rvList;

    /**
     * Written only by the implementation's setViewModel and returned unchanged by getViewModel.
     */
    @Bindable
    protected MarketListViewModel mViewModel;

    /**
     * _localFieldCount is the number of observables the implementation registers, which is 0 for
     * this layout.
     */
    protected FragmentMarketListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView rvList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvList = rvList;
    }

    public abstract void setViewModel(@Nullable MarketListViewModel viewModel);

    @Nullable
    public MarketListViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * attachToRoot works as in LayoutInflater: when it is true, the inflated view is added to
     * root.
     */
    @NonNull
    public static FragmentMarketListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMarketListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentMarketListBinding>inflateInternal(inflater, R.layout.fragment_market_list, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMarketListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMarketListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so no parent layout params are applied.
        return ViewDataBinding.<FragmentMarketListBinding>inflateInternal(inflater, R.layout.fragment_market_list, null, false, component);
    }

    public static FragmentMarketListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMarketListBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a fragment_market_list layout for the cast to hold.
        return (FragmentMarketListBinding)bind(component, view, R.layout.fragment_market_list);
    }
}
