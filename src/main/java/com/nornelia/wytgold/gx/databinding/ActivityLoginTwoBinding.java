/*
 * Declares the binding surface for the activity_login_two layout. Five views with ids are held as
 * public final fields, and a LoginTwoViewModel sits in a bindable field that subclasses fill
 * through setViewModel. Every static inflate and bind overload ends in one of two ViewDataBinding
 * calls keyed by R.layout.activity_login_two. The overloads without a component pass
 * DataBindingUtil's default component.
 */
package com.nornelia.wytgold.gx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.vm.LoginTwoViewModel;

public abstract class ActivityLoginTwoBinding extends ViewDataBinding {
  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivBa;

  @NonNull
  public final ImageView ivSwichPasswrod;

  @NonNull
  public final TextView tvLogin;

  @Bindable
  protected LoginTwoViewModel mViewModel;

  /**
   * The views arrive already located by the subclass; _localFieldCount tells the base class how
   * many observable fields the subclass will watch.
   */
  protected ActivityLoginTwoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etPassword, EditText etPhone, ImageView ivBa, ImageView ivSwichPasswrod,
      TextView tvLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.ivBa = ivBa;
    this.ivSwichPasswrod = ivSwichPasswrod;
    this.tvLogin = tvLogin;
  }

  /**
   * Abstract so the concrete binding can store the model, mark it dirty and schedule a rebind.
   */
  public abstract void setViewModel(@Nullable LoginTwoViewModel viewModel);

  @Nullable
  public LoginTwoViewModel getViewModel() {
    // Returns whatever setViewModel last stored, or null before any call.
    return mViewModel;
  }

  @NonNull
  public static ActivityLoginTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is also added to root; root may be null when
    // there is no parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_login_two and returns the binding typed to this class through the
    // type argument.
    return ViewDataBinding.<ActivityLoginTwoBinding>inflateInternal(inflater, R.layout.activity_login_two, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginTwoBinding>inflateInternal(inflater, R.layout.activity_login_two, null, false, component);
  }

  public static ActivityLoginTwoBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginTwoBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for view against R.layout.activity_login_two and casts it to
    // this class.
    return (ActivityLoginTwoBinding)bind(component, view, R.layout.activity_login_two);
  }
}
