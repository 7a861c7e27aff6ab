/*
 * Declares the abstract binding for item_service_agree, which holds a single String title. It
 * offers static inflate and bind entry points tied to R.layout.item_service_agree. The overloads
 * without a component use DataBindingUtil's default one. The concrete subclass implements setItem
 * and writes the string into the row.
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
 * Binding for item_service_agree: one agreement title.
 */
public abstract class ItemServiceAgreeBinding extends ViewDataBinding {
    @Bindable
    protected String mItem;

    /**
     * ItemServiceAgreeBindingImpl passes 0 here, since a plain String has nothing to observe.
     */
    protected ItemServiceAgreeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations must store the string and schedule a rebind; null shows an empty title.
     */
    public abstract void setItem(@Nullable String item);

    @Nullable
    public String getItem() {
        return mItem;
    }

    @NonNull
    public static ItemServiceAgreeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; attachToRoot chooses between adding to root and
        // only borrowing its layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemServiceAgreeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.item_service_agree and returns its binding as this type.
        return ViewDataBinding.<ItemServiceAgreeBinding>inflateInternal(inflater, R.layout.item_service_agree, root, attachToRoot, component);
    }

    @NonNull
    public static ItemServiceAgreeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemServiceAgreeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null root and attachToRoot false give a detached view.
        return ViewDataBinding.<ItemServiceAgreeBinding>inflateInternal(inflater, R.layout.item_service_agree, null, false, component);
    }

    public static ItemServiceAgreeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemServiceAgreeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of an item_service_agree layout.
        return (ItemServiceAgreeBinding)bind(component, view, R.layout.item_service_agree);
    }
}
