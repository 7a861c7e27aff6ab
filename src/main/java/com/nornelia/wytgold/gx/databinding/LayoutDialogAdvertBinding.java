/*
 * Abstract binding for the advert dialog layout, holding the close and image ImageViews and a
 * String viewModel value, with static factories that inflate the layout or attach to an already
 * inflated view. The inflate and bind overloads without a component pass DataBindingUtil's default
 * component to the deprecated overloads, which do the work through inflateInternal or
 * ViewDataBinding.bind with R.layout.layout_dialog_advert. Subclasses implement setViewModel so
 * storing a value also schedules a rebind.
 */
package com.nornelia.wytgold.gx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nornelia.wytgold.gx.R;

/**
 * Binding for layout_dialog_advert. The viewModel variable is the image URL shown in image.
 */
public abstract class LayoutDialogAdvertBinding extends ViewDataBinding {
    @NonNull
    public final ImageView close;
    @NonNull
    public final ImageView image;
    @Bindable
    protected String mViewModel;

    protected LayoutDialogAdvertBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView close, ImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.close = close;
        this.image = image;
    }

    public abstract void setViewModel(@Nullable String viewModel);

    @Nullable
    public String getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static LayoutDialogAdvertBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutDialogAdvertBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; with it false, root only
        // supplies layout params for the returned view.
        return ViewDataBinding.<LayoutDialogAdvertBinding>inflateInternal(inflater, R.layout.layout_dialog_advert, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutDialogAdvertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutDialogAdvertBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent is given and nothing is attached, so the caller must place the returned root
        // view itself.
        return ViewDataBinding.<LayoutDialogAdvertBinding>inflateInternal(inflater, R.layout.layout_dialog_advert, null, false, component);
    }

    public static LayoutDialogAdvertBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutDialogAdvertBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a layout_dialog_advert layout for the cast to hold.
        return (LayoutDialogAdvertBinding)bind(component, view, R.layout.layout_dialog_advert);
    }
}
