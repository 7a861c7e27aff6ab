/*
 * Holds the refresh layout of the MVVM test screen and the TestMvvmViewModel given to it, with
 * static entry points that inflate R.layout.activity_test_mvvm or attach to an existing view of
 * it. A subclass stores the model through the abstract setter, and getViewModel returns whatever
 * was stored last.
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
import com.nornelia.wytgold.gx.vm.TestMvvmViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.activity_test_mvvm, the test screen of the MVVM base classes.
 */
public abstract class ActivityTestMvvmBinding extends ViewDataBinding {
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * This is null until setViewModel is called, and stays null if the setter is called with null.
     */
    @Bindable
    protected TestMvvmViewModel mViewModel;

    protected ActivityTestMvvmBinding(Object _bindingComponent, View _root, int _localFieldCount
            , SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
    }

    /**
     * Subclasses decide whether storing the model also schedules a rebind;
     * ActivityTestMvvmBindingImpl only stores it.
     */
    public abstract void setViewModel(@Nullable TestMvvmViewModel viewModel);

    @Nullable
    public TestMvvmViewModel getViewModel() {
        // Returns the stored reference unchanged, with no copy and no lookup.
        return mViewModel;
    }

    @NonNull
    public static ActivityTestMvvmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads without a component all fall through to the deprecated ones with
        // DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTestMvvmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityTestMvvmBinding>inflateInternal(inflater, R.layout.activity_test_mvvm, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityTestMvvmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTestMvvmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and false, the inflated tree is detached and gets no layout params
        // from a parent.
        return ViewDataBinding.<ActivityTestMvvmBinding>inflateInternal(inflater, R.layout.activity_test_mvvm, null, false, component);
    }

    public static ActivityTestMvvmBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTestMvvmBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a activity_test_mvvm layout for the cast to hold.
        return (ActivityTestMvvmBinding)bind(component, view, R.layout.activity_test_mvvm);
    }
}
