/*
 * Holds typed references to the views of the home_gaoshou layout, a RecyclerView, a RelativeLayout
 * and two TextViews, plus TabHomeViewModel and HomeBean variables. The inflate overloads pass
 * R.layout.home_gaoshou to ViewDataBinding.inflateInternal, and bind wraps a view that already
 * exists. Both return a concrete subclass, which assigns the final fields through the protected
 * constructor. The setters are abstract, and the getters return whatever that subclass last
 * stored.
 */
package com.nornelia.wytgold.gx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.bean.HomeBean;
import com.nornelia.wytgold.gx.vm.TabHomeViewModel;

public abstract class HomeGaoshouBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout rlAction;
    @NonNull
    public final TextView tvMore;
    @NonNull
    public final TextView tvTitle;
    @Bindable
    protected TabHomeViewModel mViewModel;
    @Bindable
    protected HomeBean mItem;

    /**
     * The view parameters are in the order recyclerView, rlAction, tvMore, tvTitle, and any
     * subclass has to pass its views in that order.
     */
    protected HomeGaoshouBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView recyclerView, RelativeLayout rlAction, TextView tvMore, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.rlAction = rlAction;
        this.tvMore = tvMore;
        this.tvTitle = tvTitle;
    }

    /**
     * The subclass decides whether a new view model leads to a rebind.
     */
    public abstract void setViewModel(@Nullable TabHomeViewModel viewModel);

    @Nullable
    public TabHomeViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setItem(@Nullable HomeBean item);

    @Nullable
    public HomeBean getItem() {
        return mItem;
    }

    /**
     * With attachToRoot false, root only provides layout params, and the caller must still add
     * getRoot() to a parent.
     */
    @NonNull
    public static HomeGaoshouBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HomeGaoshouBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<HomeGaoshouBinding>inflateInternal(inflater, R.layout.home_gaoshou, root, attachToRoot, component);
    }

    /**
     * No parent is given, so layout params on the layout's root are not resolved against a
     * container.
     */
    @NonNull
    public static HomeGaoshouBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HomeGaoshouBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<HomeGaoshouBinding>inflateInternal(inflater, R.layout.home_gaoshou, null, false, component);
    }

    /**
     * The argument must be the root view of an inflated home_gaoshou layout, because the base bind
     * looks the binding up by that layout id before the cast.
     */
    public static HomeGaoshouBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomeGaoshouBinding bind(@NonNull View view, @Nullable Object component) {
        return (HomeGaoshouBinding)bind(component, view, R.layout.home_gaoshou);
    }
}
