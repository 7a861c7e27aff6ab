/*
 * Declares the abstract binding for item_tab_mine, with two variables, an Integer item and a
 * TabMineViewModel. It provides static inflate and bind entry points tied to
 * R.layout.item_tab_mine. The concrete subclass reads both variables together to pick the icon and
 * title and to route the row's click. Each setter therefore only marks its own flag.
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
import com.nornelia.wytgold.gx.vm.TabMineViewModel;

/**
 * Binding for item_tab_mine, one grid entry of the mine tab. item is the entry index into the title
 * and icon arrays.
 */
public abstract class ItemTabMineBinding extends ViewDataBinding {
    /**
     * Boxed, so it can be null; the subclass unboxes null as 0, which makes the row use index 0.
     */
    @Bindable
    protected Integer mItem;
    /**
     * Without a view model the subclass shows no icon or title, and clicks do nothing.
     */
    @Bindable
    protected TabMineViewModel mViewModel;

    /**
     * ItemTabMineBindingImpl passes 0: neither variable is observed for inner changes.
     */
    protected ItemTabMineBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations must store the index and schedule a rebind of icon and title.
     */
    public abstract void setItem(@Nullable Integer item);

    @Nullable
    public Integer getItem() {
        return mItem;
    }

    /**
     * Implementations must store the view model and schedule a rebind; the click handler reads it
     * at click time.
     */
    public abstract void setViewModel(@Nullable TabMineViewModel viewModel);

    @Nullable
    public TabMineViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemTabMineBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; attachToRoot chooses between adding to root and
        // only using its layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTabMineBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.item_tab_mine and returns its binding as this type.
        return ViewDataBinding.<ItemTabMineBinding>inflateInternal(inflater, R.layout.item_tab_mine, root, attachToRoot, component);
    }

    @NonNull
    public static ItemTabMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTabMineBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null root and attachToRoot false give a detached view.
        return ViewDataBinding.<ItemTabMineBinding>inflateInternal(inflater, R.layout.item_tab_mine, null, false, component);
    }

    public static ItemTabMineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTabMineBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of an item_tab_mine layout.
        return (ItemTabMineBinding)bind(component, view, R.layout.item_tab_mine);
    }
}
