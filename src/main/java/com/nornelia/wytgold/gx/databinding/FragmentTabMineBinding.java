/*
 * Declares the typed binding for fragment_tab_mine: it exposes fifteen views as final fields,
 * holds the @Bindable TabMineViewModel, and supplies static inflate and bind helpers. The
 * implementation passes views in through the constructor and stores the model through
 * setViewModel, and code outside the binding reaches the views through these fields. Each overload
 * without a component passes DataBindingUtil's default component to its twin.
 */
package com.nornelia.wytgold.gx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.vm.TabMineViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.fragment_tab_mine, the "Mine" tab: login header, funds, market direction,
 * the entry grid and the service rows.
 */
public abstract class FragmentTabMineBinding extends ViewDataBinding {
    /**
     * Id-only in the implementation (slot 17), so nothing is bound to it.
     */
    @NonNull
    public final ImageView ivHead;

    @NonNull
    public final View lineInvite;

    @NonNull
    public final LinearLayout llCid;

    /**
     * Bound: clicking it runs the model's inviteOnClick.
     */
    @NonNull
    public final LinearLayout llInvite;

    /**
     * Id-only (slot 21), like the rate, word and cid views around it.
     */
    @NonNull
    public final LinearLayout llMarketBg;

    @NonNull
    public final View lvDownWord;

    @NonNull
    public final View lvUpWord;

    /**
     * Bound: its adapter is built from the model's items list and itemBinding.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Bound: pulling down runs onRefreshCommand.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Bound: clicking it runs goLoginOnClick.
     */
    @NonNull
    public final RelativeLayout rlLoginState;

    /**
     * Bound: clicking it runs goUserInfoOnClick.
     */
    @NonNull
    public final RelativeLayout rlLoginSuccessState;

    @NonNull
    public final TextView tvBranch;

    @NonNull
    public final TextView tvCid;

    @NonNull
    public final TextView tvDownRate;

    @NonNull
    public final TextView tvUpRate;

    /**
     * Written only by the implementation's setViewModel; getViewModel returns it unchanged.
     */
    @Bindable
    protected TabMineViewModel mViewModel;

    /**
     * Parameters follow the alphabetical order of the fields rather than slot order, and the
     * implementation casts each slot to match.
     */
    protected FragmentTabMineBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView ivHead
            , View lineInvite
            , LinearLayout llCid
            , LinearLayout llInvite
            , LinearLayout llMarketBg
            , View lvDownWord
            , View lvUpWord
            , RecyclerView recyclerView
            , SmartRefreshLayout refreshLayout
            , RelativeLayout rlLoginState
            , RelativeLayout rlLoginSuccessState
            , TextView tvBranch
            , TextView tvCid
            , TextView tvDownRate
            , TextView tvUpRate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivHead = ivHead;
        this.lineInvite = lineInvite;
        this.llCid = llCid;
        this.llInvite = llInvite;
        this.llMarketBg = llMarketBg;
        this.lvDownWord = lvDownWord;
        this.lvUpWord = lvUpWord;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.rlLoginState = rlLoginState;
        this.rlLoginSuccessState = rlLoginSuccessState;
        this.tvBranch = tvBranch;
        this.tvCid = tvCid;
        this.tvDownRate = tvDownRate;
        this.tvUpRate = tvUpRate;
    }

    public abstract void setViewModel(@Nullable TabMineViewModel viewModel);

    @Nullable
    public TabMineViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentTabMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTabMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentTabMineBinding>inflateInternal(inflater, R.layout.fragment_tab_mine, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentTabMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTabMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so no parent layout params are applied.
        return ViewDataBinding.<FragmentTabMineBinding>inflateInternal(inflater, R.layout.fragment_tab_mine, null, false, component);
    }

    public static FragmentTabMineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTabMineBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a fragment_tab_mine layout for the cast to hold.
        return (FragmentTabMineBinding)bind(component, view, R.layout.fragment_tab_mine);
    }
}
