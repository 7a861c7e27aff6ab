/*
 * Typed handle on item_notify_type with two bindable inputs, a NotifyTypeBean and the
 * NotificationTypeListViewModel, and no exposed views. The inflate overloads load
 * R.layout.item_notify_type through inflateInternal, bind wraps an existing view, and the subclass
 * stores the inputs and schedules the rebind.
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

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.bean.NotifyTypeBean;
import com.nornelia.wytgold.gx.vm.NotificationTypeListViewModel;

/**
 * Binding for item_notify_type, one notification type with its latest message and unread count.
 */
public abstract class ItemNotifyTypeBinding extends ViewDataBinding {
    /**
     * Written by the subclass setItem; getItem returns it as last set.
     */
    @Bindable
    protected NotifyTypeBean mItem;
    /**
     * Written by the subclass setViewModel; a change there also redraws the unread badge.
     */
    @Bindable
    protected NotificationTypeListViewModel mViewModel;

    /**
     * No views are exposed, so only the observed field count goes to the base.
     */
    protected ItemNotifyTypeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(@Nullable NotifyTypeBean item);

    @Nullable
    public NotifyTypeBean getItem() {
        return mItem;
    }

    public abstract void setViewModel(@Nullable NotificationTypeListViewModel viewModel);

    @Nullable
    public NotificationTypeListViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default component; root gets the row only if attachToRoot is true.
     */
    @NonNull
    public static ItemNotifyTypeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemNotifyTypeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemNotifyTypeBinding>inflateInternal(inflater, R.layout.item_notify_type, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the caller attaches the row.
     */
    @NonNull
    public static ItemNotifyTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemNotifyTypeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ItemNotifyTypeBinding>inflateInternal(inflater, R.layout.item_notify_type, null, false, component);
    }

    /**
     * Wraps a view inflated from item_notify_type with the default component.
     */
    public static ItemNotifyTypeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemNotifyTypeBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemNotifyTypeBinding)bind(component, view, R.layout.item_notify_type);
    }
}
