/*
 * Exposes the user info screen's head image, its three rows and its three text views as fields,
 * plus the ToolbarBaseViewModel set on the binding. The static inflate and bind entry points
 * create a binding for R.layout.activity_user_info. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads, which do the work.
 */
package com.nornelia.wytgold.gx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nornelia.wytgold.gx.R;
import me.goldze.mvvmhabit.base.ToolbarBaseViewModel;

/**
 * Binding for R.layout.activity_user_info: head portrait, nick name, sex, phone and the change
 * password row.
 */
public abstract class ActivityUserInfoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivHead;

    @NonNull
    public final LinearLayout llChangePassword;

    @NonNull
    public final LinearLayout llHead;

    @NonNull
    public final LinearLayout llNickName;

    @NonNull
    public final TextView tvNickName;

    @NonNull
    public final TextView tvPhone;

    @NonNull
    public final TextView tvSex;

    /**
     * This is null until a subclass's setViewModel stores one.
     */
    @Bindable
    protected ToolbarBaseViewModel mViewModel;

    /**
     * The views arrive in alphabetical order of field name, and a subclass must pass them in
     * exactly this order. Swapping two views of the same type, such as tvNickName and tvPhone,
     * would still compile but would wire each field to the wrong view.
     */
    protected ActivityUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView ivHead
            , LinearLayout llChangePassword
            , LinearLayout llHead
            , LinearLayout llNickName
            , TextView tvNickName
            , TextView tvPhone
            , TextView tvSex) {
        // The local field count is handed to the base class before any field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivHead = ivHead;
        this.llChangePassword = llChangePassword;
        this.llHead = llHead;
        this.llNickName = llNickName;
        this.tvNickName = tvNickName;
        this.tvPhone = tvPhone;
        this.tvSex = tvSex;
    }

    /**
     * Subclasses decide whether setting the model also marks bits and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable ToolbarBaseViewModel viewModel);

    @Nullable
    public ToolbarBaseViewModel getViewModel() {
        // Returns the last stored model, or null.
        return mViewModel;
    }

    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is read on each call and then passed to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the result is added to root; root, if not null, also supplies
        // layout params.
        return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, R.layout.activity_user_info, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The result is detached, with no parent layout params.
        return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, R.layout.activity_user_info, null, false, component);
    }

    public static ActivityUserInfoBinding bind(@NonNull View view) {
        // Wraps an already inflated view; a view from a different layout fails the cast in the
        // two-argument overload.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a activity_user_info layout for the cast to hold.
        return (ActivityUserInfoBinding)bind(component, view, R.layout.activity_user_info);
    }
}
