/*
 * Declares typed references to the password field and the login text view of the
 * fragment_authentication layout, plus the bindable AuthenticationViewModel slot. Every static
 * inflate and bind method passes R.layout.fragment_authentication to ViewDataBinding, which builds
 * the concrete subclass. That subclass's constructor supplies the two views, and its setViewModel
 * fills mViewModel.
 */
package com.nornelia.wytgold.gx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.vm.AuthenticationViewModel;

public abstract class FragmentAuthenticationBinding extends ViewDataBinding {
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final TextView tvLogin;
    /**
     * Stays null until setViewModel is called on the concrete binding; getViewModel just returns
     * it.
     */
    @Bindable
    protected AuthenticationViewModel mViewModel;

    protected FragmentAuthenticationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText etPassword, TextView tvLogin
    ) {
        // The base class receives the observable slot count, and the two views are kept exactly as
        // the subclass passes them.
        super(_bindingComponent, _root, _localFieldCount);
        this.etPassword = etPassword;
        this.tvLogin = tvLogin;
    }

    public abstract void setViewModel(@Nullable AuthenticationViewModel viewModel);

    @Nullable
    public AuthenticationViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentAuthenticationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component. root and attachToRoot behave as in
        // LayoutInflater.inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAuthenticationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentAuthenticationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_authentication, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAuthenticationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated with no parent and not attached, so the caller must add the root view.
        return (FragmentAuthenticationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_authentication, null, false, component);
    }
    public static FragmentAuthenticationBinding bind(@NonNull View view) {
        // For a view already inflated from fragment_authentication, the binding is built with the
        // default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentAuthenticationBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentAuthenticationBinding)bind(component, view, R.layout.fragment_authentication);
    }
}
