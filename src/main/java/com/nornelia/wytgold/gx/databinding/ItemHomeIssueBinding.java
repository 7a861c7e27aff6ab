/*
 * Declares the binding surface for the item_home_issue row: the tvPos view handle, the bound
 * JSONObject item with its getter, and static inflate and bind factories. Each factory resolves to
 * ViewDataBinding.inflateInternal or bind with R.layout.item_home_issue. setItem is abstract, and
 * the concrete binding updates mItem and schedules the rebind.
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

import com.alibaba.fastjson.JSONObject;
import com.nornelia.wytgold.gx.R;

/**
 * Binding for item_home_issue: one question row of the home page. tvPos holds the "Q1".. number set
 * by the adapter.
 */
public abstract class ItemHomeIssueBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvPos;
    @Bindable
    protected JSONObject mItem;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks, and the concrete
     * binding passes 0.
     */
    protected ItemHomeIssueBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView tvPos) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvPos = tvPos;
    }

    public abstract void setItem(@Nullable JSONObject item);

    @Nullable
    public JSONObject getItem() {
        return mItem;
    }

    @NonNull
    public static ItemHomeIssueBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates using the app-wide default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemHomeIssueBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemHomeIssueBinding>inflateInternal(inflater, R.layout.item_home_issue, root, attachToRoot, component);
    }

    @NonNull
    public static ItemHomeIssueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemHomeIssueBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent is given, so the row view is inflated unattached and without parent layout
        // params.
        return ViewDataBinding.<ItemHomeIssueBinding>inflateInternal(inflater, R.layout.item_home_issue, null, false, component);
    }

    public static ItemHomeIssueBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemHomeIssueBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from item_home_issue.
        return (ItemHomeIssueBinding)bind(component, view, R.layout.item_home_issue);
    }
}
