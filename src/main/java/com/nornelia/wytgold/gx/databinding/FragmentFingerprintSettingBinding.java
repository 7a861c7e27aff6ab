/*
 * Exposes the switch of the fingerprint setting layout and the FingerprintSettingViewModel set on
 * the binding. The static entry points either inflate R.layout.fragment_fingerprint_setting or
 * attach to a view already inflated from it. The overloads without a component argument pass
 * DataBindingUtil's default component to the deprecated overloads, which do the work.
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

import com.kyleduo.switchbutton.SwitchButton;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.vm.FingerprintSettingViewModel;

/**
 * Binding for R.layout.fragment_fingerprint_setting: the fingerprint login switch and its protocol.
 */
public abstract class FragmentFingerprintSettingBinding extends ViewDataBinding {
    @NonNull
    public final SwitchButton switchBtn;

    /**
     * This is null until a subclass's setViewModel stores one.
     */
    @Bindable
    protected FingerprintSettingViewModel mViewModel;

    /**
     * _localFieldCount is the number of observables the subclass tracks; it goes to the base class
     * before switchBtn is assigned.
     */
    protected FragmentFingerprintSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
            , SwitchButton switchBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.switchBtn = switchBtn;
    }

    /**
     * Subclasses decide whether storing the model also schedules a rebind.
     */
    public abstract void setViewModel(@Nullable FingerprintSettingViewModel viewModel);

    @Nullable
    public FingerprintSettingViewModel getViewModel() {
        // Returns the last stored model, or null if none was set.
        return mViewModel;
    }

    @NonNull
    public static FragmentFingerprintSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is read on each call and forwarded to the deprecated overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFingerprintSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the result is added to root; root, if not null, also supplies
        // layout params.
        return ViewDataBinding.<FragmentFingerprintSettingBinding>inflateInternal(inflater, R.layout.fragment_fingerprint_setting, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentFingerprintSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the tree detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFingerprintSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentFingerprintSettingBinding>inflateInternal(inflater, R.layout.fragment_fingerprint_setting, null, false, component);
    }

    public static FragmentFingerprintSettingBinding bind(@NonNull View view) {
        // Wraps an already inflated view; a view from a different layout fails the cast in the
        // two-argument overload.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFingerprintSettingBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a fragment_fingerprint_setting layout for the cast to hold.
        return (FragmentFingerprintSettingBinding)bind(component, view, R.layout.fragment_fingerprint_setting);
    }
}
