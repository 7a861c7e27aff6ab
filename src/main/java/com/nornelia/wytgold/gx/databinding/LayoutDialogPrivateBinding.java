/*
 * Abstract binding for the privacy dialog layout, exposing only the tvText TextView, with static
 * factories that inflate R.layout.layout_dialog_private or attach to an existing view. Each
 * overload without a component forwards to its deprecated twin with DataBindingUtil's default
 * component, and the twins do the work through inflateInternal or ViewDataBinding.bind. Text
 * reaches the view only through tvText itself.
 */
package com.nornelia.wytgold.gx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nornelia.wytgold.gx.R;

/**
 * Binding for layout_dialog_private: the scrolling privacy text. It has no variables.
 */
public abstract class LayoutDialogPrivateBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvText;

    protected LayoutDialogPrivateBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView tvText) {
        // _localFieldCount goes straight to the base class, which sizes its table of observed
        // fields from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvText = tvText;
    }

    @NonNull
    public static LayoutDialogPrivateBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutDialogPrivateBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, a non-null root only supplies layout params and the view is not
        // added to it.
        return ViewDataBinding.<LayoutDialogPrivateBinding>inflateInternal(inflater, R.layout.layout_dialog_private, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutDialogPrivateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutDialogPrivateBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent is given and attachToRoot is false, so the caller must place the returned root
        // view itself.
        return ViewDataBinding.<LayoutDialogPrivateBinding>inflateInternal(inflater, R.layout.layout_dialog_private, null, false, component);
    }

    public static LayoutDialogPrivateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutDialogPrivateBinding bind(@NonNull View view, @Nullable Object component) {
        // Binding a view that is not the root of this layout makes the cast fail.
        return (LayoutDialogPrivateBinding)bind(component, view, R.layout.layout_dialog_private);
    }
}
