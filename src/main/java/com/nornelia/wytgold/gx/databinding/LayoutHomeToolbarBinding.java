/*
 * Abstract binding for the home toolbar layout, holding its left and right icons, the toolbar row
 * and the title text, plus the TabHomeViewModel variable. The static inflate and bind factories
 * create the binding for R.layout.layout_home_toolbar; those without a component pass
 * DataBindingUtil's default component to the deprecated overloads that call inflateInternal or
 * ViewDataBinding.bind. setViewModel is left to subclasses so storing the model also marks it
 * dirty and schedules a rebind.
 */
package com.nornelia.wytgold.gx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.vm.TabHomeViewModel;

/**
 * Binding for R.layout.layout_home_toolbar, the home tab title bar with the message and service
 * icons and the unread-message hint.
 */
public abstract class LayoutHomeToolbarBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivLeft;

    @NonNull
    public final ImageView ivRightIcon;

    @NonNull
    public final RelativeLayout toolbar;

    @NonNull
    public final TextView tvTitle;

    @Bindable
    protected TabHomeViewModel mViewModel;

    protected LayoutHomeToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView ivLeft
            , ImageView ivRightIcon
            , RelativeLayout toolbar
            , TextView tvTitle) {
        // _localFieldCount is the number of observable slots the base class tracks;
        // LayoutHomeToolbarBindingImpl passes 4.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLeft = ivLeft;
        this.ivRightIcon = ivRightIcon;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
    }

    public abstract void setViewModel(@Nullable TabHomeViewModel viewModel);

    @Nullable
    public TabHomeViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static LayoutHomeToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutHomeToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false and a non-null root, root only supplies layout params and the
        // returned view is not added to it.
        return ViewDataBinding.<LayoutHomeToolbarBinding>inflateInternal(inflater, R.layout.layout_home_toolbar, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutHomeToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutHomeToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as passing a null parent with attachToRoot false, so the caller places the view
        // itself.
        return ViewDataBinding.<LayoutHomeToolbarBinding>inflateInternal(inflater, R.layout.layout_home_toolbar, null, false, component);
    }

    public static LayoutHomeToolbarBinding bind(@NonNull View view) {
        // The default component is null unless one was installed through
        // DataBindingUtil.setDefaultComponent.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutHomeToolbarBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a layout_home_toolbar layout for the cast to hold.
        return (LayoutHomeToolbarBinding)bind(component, view, R.layout.layout_home_toolbar);
    }
}
