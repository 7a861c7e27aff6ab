/*
 * Declares the abstract binding for item_push_time_interval, which holds a PushTimeBean. It
 * exposes the two ImageViews as public fields so callers can attach their own click handling. The
 * static inflate and bind overloads resolve to ViewDataBinding.inflateInternal or bind with
 * R.layout.item_push_time_interval. They use DataBindingUtil's default component when none is
 * given. The concrete subclass implements setItem and fills the text from the bean.
 */
package com.nornelia.wytgold.gx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.bean.PushTimeBean;

/**
 * Binding for item_push_time_interval: one do-not-disturb interval with edit and delete buttons.
 */
public abstract class ItemPushTimeIntervalBinding extends ViewDataBinding {
    /**
     * Public and final so callers can set listeners on them directly; the layout binds no click to
     * either icon.
     */
    @NonNull
    public final ImageView iconPushTimeEdit;
    @NonNull
    public final ImageView ivItemPushClose;
    @Bindable
    protected PushTimeBean mItem;

    /**
     * The two ImageViews come from slots 2 and 3 of the subclass's mapped view array, located by
     * their ids.
     */
    protected ItemPushTimeIntervalBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView iconPushTimeEdit, ImageView ivItemPushClose) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconPushTimeEdit = iconPushTimeEdit;
        this.ivItemPushClose = ivItemPushClose;
    }

    /**
     * A null item leaves the interval text empty.
     */
    public abstract void setItem(@Nullable PushTimeBean item);

    @Nullable
    public PushTimeBean getItem() {
        return mItem;
    }

    @NonNull
    public static ItemPushTimeIntervalBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; attachToRoot decides whether the row is added to
        // root or only takes its layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPushTimeIntervalBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.item_push_time_interval and returns its binding, cast to this type.
        return ViewDataBinding.<ItemPushTimeIntervalBinding>inflateInternal(inflater, R.layout.item_push_time_interval, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPushTimeIntervalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPushTimeIntervalBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null root and attachToRoot false, the view is returned detached.
        return ViewDataBinding.<ItemPushTimeIntervalBinding>inflateInternal(inflater, R.layout.item_push_time_interval, null, false, component);
    }

    public static ItemPushTimeIntervalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPushTimeIntervalBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of an item_push_time_interval layout.
        return (ItemPushTimeIntervalBinding)bind(component, view, R.layout.item_push_time_interval);
    }
}
