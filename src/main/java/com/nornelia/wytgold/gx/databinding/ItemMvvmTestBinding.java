/*
 * Typed handle on item_mvvm_test with a single bindable String for the row text. The inflate
 * overloads load R.layout.item_mvvm_test through inflateInternal, bind wraps an existing view, and
 * the subclass stores the String and schedules the rebind.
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
 * Binding for item_mvvm_test: a header row that shows its String item.
 */
public abstract class ItemMvvmTestBinding extends ViewDataBinding {
    /**
     * Written by the subclass setItem and returned unchanged by getItem; it may be null.
     */
    @Bindable
    protected String mItem;

    /**
     * No views are exposed, so only the observed field count goes to the base.
     */
    protected ItemMvvmTestBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(@Nullable String item);

    @Nullable
    public String getItem() {
        return mItem;
    }

    /**
     * Uses the default component; the row joins root only when attachToRoot is true.
     */
    @NonNull
    public static ItemMvvmTestBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMvvmTestBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMvvmTestBinding>inflateInternal(inflater, R.layout.item_mvvm_test, root, attachToRoot, component);
    }

    /**
     * No parent and not attached, so the caller places the row.
     */
    @NonNull
    public static ItemMvvmTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMvvmTestBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ItemMvvmTestBinding>inflateInternal(inflater, R.layout.item_mvvm_test, null, false, component);
    }

    /**
     * Wraps a view inflated from item_mvvm_test with the default component.
     */
    public static ItemMvvmTestBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMvvmTestBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemMvvmTestBinding)bind(component, view, R.layout.item_mvvm_test);
    }
}
