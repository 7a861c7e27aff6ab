/*
 * Declares the typed binding for the activity_more_setting layout, with seven row containers and
 * two text views as final fields and a MoreSettingViewModel variable. The constructor only stores
 * the views it is given. The static inflate and bind methods create or attach the binding through
 * ViewDataBinding using R.layout.activity_more_setting, and the overloads without a component use
 * DataBindingUtil.getDefaultComponent(). Subclasses decide how setViewModel updates mViewModel and
 * the views.
 */
package com.nornelia.wytgold.gx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.vm.MoreSettingViewModel;

public abstract class ActivityMoreSettingBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout llItemMyBankCard;
    @NonNull
    public final RelativeLayout llItemResetPassword;
    @NonNull
    public final RelativeLayout llPushSetting;
    @NonNull
    public final RelativeLayout llSafeSetting;
    @NonNull
    public final RelativeLayout rlClearCache;
    @NonNull
    public final RelativeLayout rlLoginOut;
    @NonNull
    public final RelativeLayout rlVersion;
    @NonNull
    public final TextView tvCache;
    @NonNull
    public final TextView tvVersion;
    /**
     * Read back by getViewModel; it stays null until a subclass's setViewModel stores a value.
     */
    @Bindable
    protected MoreSettingViewModel mViewModel;

    /**
     * localFieldCount is passed on to ViewDataBinding, which sizes its table of observed fields
     * from it; the view arguments must arrive in the same order as the fields they fill.
     */
    protected ActivityMoreSettingBinding(Object bindingComponent, View root, int localFieldCount
        , RelativeLayout llItemMyBankCard
        , RelativeLayout llItemResetPassword
        , RelativeLayout llPushSetting
        , RelativeLayout llSafeSetting
        , RelativeLayout rlClearCache
        , RelativeLayout rlLoginOut
        , RelativeLayout rlVersion
        , TextView tvCache
        , TextView tvVersion
        ) {
        super(bindingComponent, root, localFieldCount);
        this.llItemMyBankCard = llItemMyBankCard;
        this.llItemResetPassword = llItemResetPassword;
        this.llPushSetting = llPushSetting;
        this.llSafeSetting = llSafeSetting;
        this.rlClearCache = rlClearCache;
        this.rlLoginOut = rlLoginOut;
        this.rlVersion = rlVersion;
        this.tvCache = tvCache;
        this.tvVersion = tvVersion;
    }
        @NonNull
    public static ActivityMoreSettingBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMoreSettingBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityMoreSettingBinding>inflateInternal(inflater, R.layout.activity_more_setting, root, attachToRoot, bindingComponent);
    }
        /**
         * Inflates with no parent, so the root view gets no layout params from a container and is
         * not attached anywhere.
         */
        @NonNull
    public static ActivityMoreSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMoreSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityMoreSettingBinding>inflateInternal(inflater, R.layout.activity_more_setting, null, false, bindingComponent);
    }
        /**
         * Binds a view already inflated from this layout instead of inflating a new one.
         */
        public static ActivityMoreSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMoreSettingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityMoreSettingBinding)bind(bindingComponent, view, R.layout.activity_more_setting);
    }

    public abstract void setViewModel(@Nullable MoreSettingViewModel viewModel);

    @Nullable
    public MoreSettingViewModel getViewModel() {
        return mViewModel;
    }
}
