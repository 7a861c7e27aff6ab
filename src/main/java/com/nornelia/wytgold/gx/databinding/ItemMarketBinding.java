/*
 * Typed handle on the item_market layout: it keeps the highlight row view and two bindable inputs,
 * a MarketBean quote and the MarketListViewModel, and offers inflate and bind entry points. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with R.layout.item_market. The concrete
 * subclass supplies the setters that store the inputs and schedule a rebind.
 */
package com.nornelia.wytgold.gx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.manage.market.MarketBean;
import com.nornelia.wytgold.gx.vm.MarketListViewModel;

/**
 * Binding for item_market, one quote row. llHightlight is the root that flashes on a price update.
 */
public abstract class ItemMarketBinding extends ViewDataBinding {
    /**
     * Set once by the constructor and final, so a caller can hold on to it for the life of the
     * binding.
     */
    @NonNull
    public final LinearLayout llHightlight;
    /**
     * Written by the subclass setItem; getItem returns it as last set, which may be null.
     */
    @Bindable
    protected MarketBean mItem;
    @Bindable
    protected MarketListViewModel mViewModel;

    /**
     * Passes the count of observed local fields to the base class and keeps the highlight view
     * handed over by the subclass.
     */
    protected ItemMarketBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout llHightlight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llHightlight = llHightlight;
    }

    public abstract void setItem(@Nullable MarketBean item);

    @Nullable
    public MarketBean getItem() {
        return mItem;
    }

    public abstract void setViewModel(@Nullable MarketListViewModel viewModel);

    @Nullable
    public MarketListViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default binding component; the row is added to root only when attachToRoot is true.
     */
    @NonNull
    public static ItemMarketBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMarketBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMarketBinding>inflateInternal(inflater, R.layout.item_market, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller adds the row to a container
     * itself.
     */
    @NonNull
    public static ItemMarketBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMarketBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ItemMarketBinding>inflateInternal(inflater, R.layout.item_market, null, false, component);
    }

    /**
     * Wraps an existing view inflated from item_market, using the default component, and casts the
     * result to this type.
     */
    public static ItemMarketBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMarketBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemMarketBinding)bind(component, view, R.layout.item_market);
    }
}
