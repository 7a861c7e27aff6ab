/*
 * Defines the binding for the home_small_padding layout, which holds a TabHomeViewModel and a
 * HomeBean as bindable variables and has static factories that inflate or bind that layout. Each
 * inflate or bind overload without a component argument passes DataBindingUtil's default component
 * to its deprecated twin. That twin asks ViewDataBinding to build the concrete binding for
 * R.layout.home_small_padding. The layout exposes no child views as fields, so callers reach its
 * content only through the root view.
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

public abstract class HomeSmallPaddingBinding extends ViewDataBinding {

  @Bindable
  protected TabHomeViewModel mViewModel;

  @Bindable
  protected HomeBean mItem;

  /**
   * _localFieldCount tells the base class how many observable fields to track, and this
   * constructor passes it straight through.
   */
  protected HomeSmallPaddingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract, so the concrete subclass decides what storing a variable does; the getters below
   * just read the protected fields.
   */
  public abstract void setViewModel(@Nullable TabHomeViewModel viewModel);

  public abstract void setItem(@Nullable HomeBean item);

  @Nullable
  public TabHomeViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public HomeBean getItem() {
    return mItem;
  }

  @NonNull
  public static HomeSmallPaddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeSmallPaddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeSmallPaddingBinding>inflateInternal(inflater, R.layout.home_small_padding, root, attachToRoot, component);
  }

  @NonNull
  public static HomeSmallPaddingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeSmallPaddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view gets no parent layout params until the caller
    // adds it somewhere.
    return ViewDataBinding.<HomeSmallPaddingBinding>inflateInternal(inflater, R.layout.home_small_padding, null, false, component);
  }

  public static HomeSmallPaddingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeSmallPaddingBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed on the home_small_padding layout id, so the view must come from that
    // layout for the cast to hold.
    return (HomeSmallPaddingBinding)bind(component, view, R.layout.home_small_padding);
  }
}
