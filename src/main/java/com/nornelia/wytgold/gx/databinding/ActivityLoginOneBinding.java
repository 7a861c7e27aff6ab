/*
 * Declares the binding surface for the activity_login_one layout. Six views with ids are held as
 * public final fields, and a LoginOneViewModel sits in a bindable field that subclasses fill
 * through setViewModel. Every static inflate and bind overload ends in one of two ViewDataBinding
 * calls keyed by R.layout.activity_login_one. The overloads without a component pass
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
import com.nornelia.wytgold.gx.vm.LoginOneViewModel;

public abstract class ActivityLoginOneBinding extends ViewDataBinding {
  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivBa;

  @NonNull
  public final TextView tvFingerprint;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvLogin;

  @Bindable
  protected LoginOneViewModel mViewModel;

  /**
   * The views arrive already located by the subclass; _localFieldCount tells the base class how
   * many observable fields the subclass will watch.
   */
  protected ActivityLoginOneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etCode, EditText etPhone, ImageView ivBa, TextView tvFingerprint, TextView tvGetCode,
      TextView tvLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.ivBa = ivBa;
    this.tvFingerprint = tvFingerprint;
    this.tvGetCode = tvGetCode;
    this.tvLogin = tvLogin;
  }

  /**
   * Abstract so the concrete binding can store the model, mark it dirty and schedule a rebind.
   */
  public abstract void setViewModel(@Nullable LoginOneViewModel viewModel);

  @Nullable
  public LoginOneViewModel getViewModel() {
    // Returns whatever setViewModel last stored, or null before any call.
    return mViewModel;
  }

  @NonNull
  public static ActivityLoginOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is also added to root; root may be null when
    // there is no parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_login_one and returns the binding typed to this class through the
    // type argument.
    return ViewDataBinding.<ActivityLoginOneBinding>inflateInternal(inflater, R.layout.activity_login_one, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginOneBinding>inflateInternal(inflater, R.layout.activity_login_one, null, false, component);
  }

  public static ActivityLoginOneBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginOneBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for view against R.layout.activity_login_one and casts it to
    // this class.
    return (ActivityLoginOneBinding)bind(component, view, R.layout.activity_login_one);
  }
}
