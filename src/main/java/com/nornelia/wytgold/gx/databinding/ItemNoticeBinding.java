/*
 * Typed handle on item_notice that exposes the details text view and holds two bindable inputs, a
 * NotifyFlowBean and the NotificationListViewModel. The inflate overloads load
 * R.layout.item_notice through inflateInternal, bind wraps an existing view, and the subclass
 * implements the setters.
 */
package com.nornelia.wytgold.gx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.bean.NotifyFlowBean;
import com.nornelia.wytgold.gx.vm.NotificationListViewModel;

/**
 * Binding for item_notice, one notification. tvDetails is the child-click target of the list.
 */
public abstract class ItemNoticeBinding extends ViewDataBinding {
    /**
     * Final and set by the constructor; the subclass finds this view by its id, not by a binding
     * tag.
     */
    @NonNull
    public final TextView tvDetails;
    /**
     * Written by the subclass setItem and returned unchanged by getItem.
     */
    @Bindable
    protected NotifyFlowBean mItem;
    /**
     * Stored for the layout, but the subclass setter does not schedule a rebind when it changes.
     */
    @Bindable
    protected NotificationListViewModel mViewModel;

    /**
     * Takes the field count and the details view from the subclass.
     */
    protected ItemNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView tvDetails) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDetails = tvDetails;
    }

    public abstract void setItem(@Nullable NotifyFlowBean item);

    @Nullable
    public NotifyFlowBean getItem() {
        return mItem;
    }

    public abstract void setViewModel(@Nullable NotificationListViewModel viewModel);

    @Nullable
    public NotificationListViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default component; root receives the row only when attachToRoot is true.
     */
    @NonNull
    public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemNoticeBinding>inflateInternal(inflater, R.layout.item_notice, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the caller attaches the row.
     */
    @NonNull
    public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ItemNoticeBinding>inflateInternal(inflater, R.layout.item_notice, null, false, component);
    }

    /**
     * Wraps a view inflated from item_notice with the default component.
     */
    public static ItemNoticeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemNoticeBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemNoticeBinding)bind(component, view, R.layout.item_notice);
    }
}
