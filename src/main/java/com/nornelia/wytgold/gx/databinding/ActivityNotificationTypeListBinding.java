/*
 * Holds the notification type list, its refresh layout and the bound
 * NotificationTypeListViewModel. Its static factories inflate
 * R.layout.activity_notification_type_list or attach to a root that is already inflated. All of
 * them go through the library lookup by layout id, while the concrete subclass supplies
 * setViewModel and the binding passes.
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
import androidx.recyclerview.widget.RecyclerView;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.vm.NotificationTypeListViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.activity_notification_type_list: one row per notification type.
 */
public abstract class ActivityNotificationTypeListBinding extends ViewDataBinding {
    /**
     * Filled by outside code; binding passes leave it alone.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @Bindable
    protected NotificationTypeListViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass watches; the
     * views come already found.
     */
    protected ActivityNotificationTypeListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView recyclerView
            , SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    /**
     * The implementation stores the model and schedules a pass rather than updating views at once.
     */
    public abstract void setViewModel(@Nullable NotificationTypeListViewModel viewModel);

    @Nullable
    public NotificationTypeListViewModel getViewModel() {
        // Null until a model has been set.
        return mViewModel;
    }

    @NonNull
    public static ActivityNotificationTypeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityNotificationTypeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Attaching needs a non-null root; with a null root the caller adds the view itself.
        return ViewDataBinding.<ActivityNotificationTypeListBinding>inflateInternal(inflater, R.layout.activity_notification_type_list, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityNotificationTypeListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityNotificationTypeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so no parent layout parameters apply and the returned root is not
        // attached.
        return ViewDataBinding.<ActivityNotificationTypeListBinding>inflateInternal(inflater, R.layout.activity_notification_type_list, null, false, component);
    }

    /**
     * For a view already inflated elsewhere, using the default component.
     */
    public static ActivityNotificationTypeListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityNotificationTypeListBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a activity_notification_type_list layout for the cast to hold.
        return (ActivityNotificationTypeListBinding)bind(component, view, R.layout.activity_notification_type_list);
    }
}
