/*
 * Abstract binding for the shared toolbar layout, exposing the back icon, right icon, right text
 * and title views and the ToolbarBaseViewModel variable. The inflate and bind factories build the
 * binding for R.layout.layout_toolbar; the overloads without a component forward DataBindingUtil's
 * default component to the deprecated ones, which call inflateInternal or ViewDataBinding.bind.
 * Subclasses implement setToolbarViewModel, and getToolbarViewModel returns whatever was last
 * stored, null before that.
 */
package com.nornelia.wytgold.gx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nornelia.wytgold.gx.R;
import me.goldze.mvvmhabit.base.ToolbarBaseViewModel;

/**
 * Binding for R.layout.layout_toolbar, the title bar the MVVM screens include. Its only variable
 * is the toolbar view model that the including layout passes down.
 */
public abstract class LayoutToolbarBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivRightIcon;

    @NonNull
    public final TextView tvRightText;

    @NonNull
    public final TextView tvTitle;

    /**
     * Set through setToolbarViewModel, which also requests a rebind.
     */
    @Bindable
    protected ToolbarBaseViewModel mToolbarViewModel;

    protected LayoutToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView ivBack
            , ImageView ivRightIcon
            , TextView tvRightText
            , TextView tvTitle) {
        // The two ImageViews and two TextViews arrive by position, so swapping same-typed
        // arguments still compiles but binds data to the wrong views.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivRightIcon = ivRightIcon;
        this.tvRightText = tvRightText;
        this.tvTitle = tvTitle;
    }

    /**
     * getToolbarViewModel reads mToolbarViewModel, so an implementation that does not store its
     * argument there leaves the getter returning the old value.
     */
    public abstract void setToolbarViewModel(@Nullable ToolbarBaseViewModel toolbarViewModel);

    @Nullable
    public ToolbarBaseViewModel getToolbarViewModel() {
        // Returns null until a model has been set.
        return mToolbarViewModel;
    }

    @NonNull
    public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.layout_toolbar through DataBindingUtil, and the cast
        // holds because that layout yields a LayoutToolbarBinding.
        return ViewDataBinding.<LayoutToolbarBinding>inflateInternal(inflater, R.layout.layout_toolbar, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root comes back unattached and without parent layout params.
        return ViewDataBinding.<LayoutToolbarBinding>inflateInternal(inflater, R.layout.layout_toolbar, null, false, component);
    }

    public static LayoutToolbarBinding bind(@NonNull View view) {
        // Attaches a binding to a view already inflated from layout_toolbar instead of inflating a
        // new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutToolbarBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a layout_toolbar layout for the cast to hold.
        return (LayoutToolbarBinding)bind(component, view, R.layout.layout_toolbar);
    }
}
