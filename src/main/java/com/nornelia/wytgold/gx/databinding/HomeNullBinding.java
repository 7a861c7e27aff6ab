/*
 * Binds the home_null layout, which exposes no child views and carries two bindable variables, a
 * TabHomeViewModel and a HomeBean item. Every inflate and bind overload resolves to
 * ViewDataBinding.inflateInternal or bind with R.layout.home_null, using
 * DataBindingUtil.getDefaultComponent() when no component is given. The subclass implements the
 * setters. The getters here return whatever was last stored, or null before any set.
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
import com.nornelia.wytgold.gx.bean.HomeBean;
import com.nornelia.wytgold.gx.vm.TabHomeViewModel;

public abstract class HomeNullBinding extends ViewDataBinding {
  @Bindable
  protected TabHomeViewModel mViewModel;

  @Bindable
  protected HomeBean mItem;

  /**
   * Passes the local field count straight to ViewDataBinding, since there are no view fields to
   * store.
   */
  protected HomeNullBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable TabHomeViewModel viewModel);

  @Nullable
  public TabHomeViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setItem(@Nullable HomeBean item);

  @Nullable
  public HomeBean getItem() {
    return mItem;
  }

  @NonNull
  public static HomeNullBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeNullBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeNullBinding>inflateInternal(inflater, R.layout.home_null, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with a null parent and attachToRoot false.
   */
  @NonNull
  public static HomeNullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeNullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeNullBinding>inflateInternal(inflater, R.layout.home_null, null, false, component);
  }

  public static HomeNullBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on bind being keyed by R.layout.home_null, so the view has to be the root of
   * that layout.
   */
  @Deprecated
  public static HomeNullBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomeNullBinding)bind(component, view, R.layout.home_null);
  }
}
