/*
 * Declares the abstract binding for item_warning_desc, which holds a single String line. It
 * provides static inflate and bind entry points tied to R.layout.item_warning_desc. The overloads
 * without a component use DataBindingUtil's default one. A concrete subclass implements setItem
 * and shows the string.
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

/**
 * Binding for item_warning_desc: one line of the price-warning notes.
 */
public abstract class ItemWarningDescBinding extends ViewDataBinding {
    @Bindable
    protected String mItem;

    /**
     * _localFieldCount is the number of observable fields the subclass watches; a plain String
     * needs none.
     */
    protected ItemWarningDescBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations must store the string and schedule a rebind; null should leave the line
     * empty.
     */
    public abstract void setItem(@Nullable String item);

    @Nullable
    public String getItem() {
        return mItem;
    }

    @NonNull
    public static ItemWarningDescBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; attachToRoot chooses between adding to root and
        // only using its layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemWarningDescBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.item_warning_desc and returns its binding as this type.
        return ViewDataBinding.<ItemWarningDescBinding>inflateInternal(inflater, R.layout.item_warning_desc, root, attachToRoot, component);
    }

    @NonNull
    public static ItemWarningDescBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemWarningDescBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null root and attachToRoot false give a detached view.
        return ViewDataBinding.<ItemWarningDescBinding>inflateInternal(inflater, R.layout.item_warning_desc, null, false, component);
    }

    public static ItemWarningDescBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemWarningDescBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of an item_warning_desc layout.
        return (ItemWarningDescBinding)bind(component, view, R.layout.item_warning_desc);
    }
}
