/*
 * Holds the list, its refresh layout and the bound NotificationListViewModel. Its static factories
 * either inflate R.layout.activity_notification_list or attach to a root that is already inflated.
 * Every factory ends in the library lookup by layout id, and the concrete subclass supplies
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
import com.nornelia.wytgold.gx.vm.NotificationListViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.activity_notification_list: the paged notification list of one type.
 */
public abstract class ActivityNotificationListBinding extends ViewDataBinding {
    /**
     * The paged list; binding passes never write to it.
     */
    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @Bindable
    protected NotificationListViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable fields the subclass watches. The views arrive
     * already found in the inflated layout.
     */
    protected ActivityNotificationListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView rvList
            , SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvList = rvList;
        this.refreshLayout = refreshLayout;
    }

    /**
     * The implementation only schedules the update; views change on the next binding pass.
     */
    public abstract void setViewModel(@Nullable NotificationListViewModel viewModel);

    @Nullable
    public NotificationListViewModel getViewModel() {
        // Null until a model has been set.
        return mViewModel;
    }

    @NonNull
    public static ActivityNotificationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityNotificationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A null root with attachToRoot true has nothing to attach to, so the caller must pass a
        // root when asking to attach.
        return ViewDataBinding.<ActivityNotificationListBinding>inflateInternal(inflater, R.layout.activity_notification_list, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityNotificationListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityNotificationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the view is not attached and no parent layout parameters
        // apply; the caller must add the returned root itself.
        return ViewDataBinding.<ActivityNotificationListBinding>inflateInternal(inflater, R.layout.activity_notification_list, null, false, component);
    }

    /**
     * Binds a view that is already inflated, using the default component.
     */
    public static ActivityNotificationListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityNotificationListBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a activity_notification_list layout for the cast to hold.
        return (ActivityNotificationListBinding)bind(component, view, R.layout.activity_notification_list);
    }
}
