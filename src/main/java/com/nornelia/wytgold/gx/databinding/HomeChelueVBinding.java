/*
 * Holds typed references to the views of the home_chelue_v layout, including the RecyclerView
 * rvCelue, together with a TabHomeViewModel and a HomeBean variable. The inflate overloads pass
 * R.layout.home_chelue_v to ViewDataBinding.inflateInternal, and bind wraps a view that already
 * exists. Either path yields a concrete subclass, which sets the final view fields through the
 * protected constructor. The setters are abstract, and the getters return the protected fields
 * that subclass writes.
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

public abstract class HomeChelueVBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rlAction;
    @NonNull
    public final RecyclerView rvCelue;
    @NonNull
    public final TextView tvMore;
    @NonNull
    public final TextView tvTitle;
    @Bindable
    protected TabHomeViewModel mViewModel;
    @Bindable
    protected HomeBean mItem;

    /**
     * The view parameters are in alphabetical field order, rlAction, rvCelue, tvMore, tvTitle, and
     * a subclass must pass its views in exactly this order.
     */
    protected HomeChelueVBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout rlAction, RecyclerView rvCelue, TextView tvMore, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlAction = rlAction;
        this.rvCelue = rvCelue;
        this.tvMore = tvMore;
        this.tvTitle = tvTitle;
    }

    /**
     * Whether a new view model triggers a rebind is up to the implementing class.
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
     * When attachToRoot is false, root is used only for layout params, and the returned getRoot()
     * still has to be added to a parent.
     */
    @NonNull
    public static HomeChelueVBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HomeChelueVBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<HomeChelueVBinding>inflateInternal(inflater, R.layout.home_chelue_v, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so layout params on the layout's root are not resolved against
     * any container.
     */
    @NonNull
    public static HomeChelueVBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HomeChelueVBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<HomeChelueVBinding>inflateInternal(inflater, R.layout.home_chelue_v, null, false, component);
    }

    /**
     * Works only on the root view of an inflated home_chelue_v layout, because the base bind
     * resolves the binding by that layout id before the cast.
     */
    public static HomeChelueVBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomeChelueVBinding bind(@NonNull View view, @Nullable Object component) {
        return (HomeChelueVBinding)bind(component, view, R.layout.home_chelue_v);
    }
}
