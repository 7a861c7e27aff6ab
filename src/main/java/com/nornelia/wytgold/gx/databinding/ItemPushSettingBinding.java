/*
 * Declares the abstract binding type for the item_push_setting layout and its static entry points.
 * The inflate overloads that take no component pass DataBindingUtil's default component to the
 * overloads that do. Those call ViewDataBinding.inflateInternal with R.layout.item_push_setting,
 * and bind wraps a view that is already inflated in the same way. A concrete subclass supplies
 * setItem and keeps the views in step with mItem, which getItem reads back.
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
import com.nornelia.wytgold.gx.config.url.ApiConfig;

/**
 * Binding for item_push_setting: a type name and a switch bound both ways to item.pushSwitch.
 */
public abstract class ItemPushSettingBinding extends ViewDataBinding {
    @Bindable
    protected ApiConfig.NotifyBean mItem;

    /**
     * _localFieldCount is how many observable fields the subclass watches;
     * ItemPushSettingBindingImpl passes 1, for item.pushSwitch.
     */
    protected ItemPushSettingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations must store the bean and schedule a rebind; a null item leaves the name empty
     * and the switch unchecked.
     */
    public abstract void setItem(@Nullable ApiConfig.NotifyBean item);

    @Nullable
    public ApiConfig.NotifyBean getItem() {
        return mItem;
    }

    @NonNull
    public static ItemPushSettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated row is added to root; with false, root only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPushSettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id fixes which layout is inflated, so the result can be cast to this binding
        // type.
        return ViewDataBinding.<ItemPushSettingBinding>inflateInternal(inflater, R.layout.item_push_setting, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPushSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPushSettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null root with attachToRoot false returns a detached view with no parent layout
        // parameters.
        return ViewDataBinding.<ItemPushSettingBinding>inflateInternal(inflater, R.layout.item_push_setting, null, false, component);
    }

    public static ItemPushSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPushSettingBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of an item_push_setting layout.
        return (ItemPushSettingBinding)bind(component, view, R.layout.item_push_setting);
    }
}
