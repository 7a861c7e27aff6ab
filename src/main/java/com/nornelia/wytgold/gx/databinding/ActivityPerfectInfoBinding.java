/*
 * Holds the name field, head image, head row and submit button of the profile form, plus the bound
 * view model. Its static factories inflate R.layout.activity_perfect_info or attach to a root that
 * is already inflated, through the library lookup by layout id. The model type is the general
 * ToolbarBaseViewModel, so any subclass of it can be bound.
 */
package com.nornelia.wytgold.gx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * Binding for R.layout.activity_perfect_info: head portrait and nick name of a new user.
 */
public abstract class ActivityPerfectInfoBinding extends ViewDataBinding {
    /**
     * The nick name input; no binding in this class reads or writes its text.
     */
    @NonNull
    public final EditText etName;

    @NonNull
    public final ImageView ivHead;

    @NonNull
    public final LinearLayout llHead;

    @NonNull
    public final TextView tvSubmit;

    @Bindable
    protected ToolbarBaseViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable fields the subclass watches; the four views
     * come already found.
     */
    protected ActivityPerfectInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
            , EditText etName
            , ImageView ivHead
            , LinearLayout llHead
            , TextView tvSubmit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etName = etName;
        this.ivHead = ivHead;
        this.llHead = llHead;
        this.tvSubmit = tvSubmit;
    }

    /**
     * Accepts any ToolbarBaseViewModel, including null.
     */
    public abstract void setViewModel(@Nullable ToolbarBaseViewModel viewModel);

    @Nullable
    public ToolbarBaseViewModel getViewModel() {
        // Null until a model has been set.
        return mViewModel;
    }

    @NonNull
    public static ActivityPerfectInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPerfectInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Attaching only happens when a non-null root is given.
        return ViewDataBinding.<ActivityPerfectInfoBinding>inflateInternal(inflater, R.layout.activity_perfect_info, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityPerfectInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPerfectInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so no parent layout parameters apply and the caller must add
        // the view.
        return ViewDataBinding.<ActivityPerfectInfoBinding>inflateInternal(inflater, R.layout.activity_perfect_info, null, false, component);
    }

    /**
     * Binds a view that is already inflated, using the default component.
     */
    public static ActivityPerfectInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPerfectInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a activity_perfect_info layout for the cast to hold.
        return (ActivityPerfectInfoBinding)bind(component, view, R.layout.activity_perfect_info);
    }
}
