/*
 * Declares the typed view references and the bindable AssetViewModel slot for the fragment_asset
 * layout. It also provides the static entry points that inflate that layout or bind an already
 * inflated view. Every factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_asset, which builds the concrete binding whose constructor fills these fields;
 * the result is cast to this type. Subclasses implement setViewModel, which stores the view model
 * in mViewModel.
 */
package com.nornelia.wytgold.gx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.view.ShippingSpaceView;
import com.nornelia.wytgold.gx.vm.AssetViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentAssetBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconExplain;
    @NonNull
    public final ImageView ivGessIcon;
    @NonNull
    public final LinearLayout llDayStatement;
    @NonNull
    public final LinearLayout llGess;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final ShippingSpaceView shippingSpaceView;
    @NonNull
    public final TextView tvFu;
    @NonNull
    public final TextView tvGess;
    @NonNull
    public final TextView tvGessAct;
    @NonNull
    public final TextView tvMoney;
    @NonNull
    public final TextView tvSelectGess;
    /**
     * Holds the view model last given to setViewModel. It stays null until one is set, and
     * getViewModel returns it.
     */
    @Bindable
    protected AssetViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass will register.
     * The views are stored exactly as passed, in this order.
     */
    protected FragmentAssetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconExplain, ImageView ivGessIcon, LinearLayout llDayStatement, LinearLayout llGess
        , SmartRefreshLayout refreshLayout, ShippingSpaceView shippingSpaceView, TextView tvFu
        , TextView tvGess, TextView tvGessAct, TextView tvMoney, TextView tvSelectGess
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconExplain = iconExplain;
        this.ivGessIcon = ivGessIcon;
        this.llDayStatement = llDayStatement;
        this.llGess = llGess;
        this.refreshLayout = refreshLayout;
        this.shippingSpaceView = shippingSpaceView;
        this.tvFu = tvFu;
        this.tvGess = tvGess;
        this.tvGessAct = tvGessAct;
        this.tvMoney = tvMoney;
        this.tvSelectGess = tvSelectGess;
    }

    public abstract void setViewModel(@Nullable AssetViewModel viewModel);

    @Nullable
    public AssetViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentAssetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. As with LayoutInflater, attachToRoot true adds the
        // new view to root; otherwise root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAssetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentAssetBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_asset, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentAssetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAssetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentAssetBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_asset, null, false, component);
    }
    public static FragmentAssetBinding bind(@NonNull View view) {
        // The view is expected to be the root of a tree inflated from fragment_asset; the binding
        // is made with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentAssetBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentAssetBinding)bind(component, view, R.layout.fragment_asset);
    }
}
