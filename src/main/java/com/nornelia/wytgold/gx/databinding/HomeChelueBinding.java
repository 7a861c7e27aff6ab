/*
 * Holds typed references to the views of the home_chelue layout and two binding variables, a
 * TabHomeViewModel and a HomeBean. The static inflate overloads pass R.layout.home_chelue to
 * ViewDataBinding.inflateInternal, and bind attaches to a view that has already been inflated.
 * Both paths return a concrete subclass, which fills the final view fields through the protected
 * constructor. The setters are abstract, so how values are stored and whether a rebind follows is
 * up to that subclass; the getters return the protected fields it writes.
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
import androidx.viewpager.widget.ViewPager;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.bean.HomeBean;
import com.nornelia.wytgold.gx.vm.TabHomeViewModel;

public abstract class HomeChelueBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rlAction;
    @NonNull
    public final TextView tvMore;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ViewPager viewPagerStrategy;
    @Bindable
    protected TabHomeViewModel mViewModel;
    @Bindable
    protected HomeBean mItem;

    /**
     * Each view is assigned once to a public final field, so callers reach the views directly
     * instead of searching the tree. _localFieldCount tells the base class how many observable
     * fields it has to track.
     */
    protected HomeChelueBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout rlAction, TextView tvMore, TextView tvTitle, ViewPager viewPagerStrategy) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlAction = rlAction;
        this.tvMore = tvMore;
        this.tvTitle = tvTitle;
        this.viewPagerStrategy = viewPagerStrategy;
    }

    /**
     * The subclass decides whether setting the view model also schedules a rebind.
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
     * With attachToRoot false, root only supplies layout params, and the caller must add getRoot()
     * to a parent itself.
     */
    @NonNull
    public static HomeChelueBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HomeChelueBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<HomeChelueBinding>inflateInternal(inflater, R.layout.home_chelue, root, attachToRoot, component);
    }

    /**
     * No parent is passed, so layout params declared on the layout's root are not resolved against
     * any container.
     */
    @NonNull
    public static HomeChelueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HomeChelueBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<HomeChelueBinding>inflateInternal(inflater, R.layout.home_chelue, null, false, component);
    }

    /**
     * The view must be the root of an inflated home_chelue layout, because the base bind looks the
     * binding up by that layout id before the cast.
     */
    public static HomeChelueBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomeChelueBinding bind(@NonNull View view, @Nullable Object component) {
        return (HomeChelueBinding)bind(component, view, R.layout.home_chelue);
    }
}
