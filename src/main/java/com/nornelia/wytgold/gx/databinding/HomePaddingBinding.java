/*
 * Binds the home_padding layout, which exposes no child views and carries a TabHomeViewModel and a
 * HomeBean item as bindable variables. All inflate and bind overloads resolve through
 * ViewDataBinding.inflateInternal or bind with R.layout.home_padding. The overloads without a
 * component supply DataBindingUtil.getDefaultComponent(). Setters are left to the subclass, and
 * the getters return the last stored value, which is null until set.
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

public abstract class HomePaddingBinding extends ViewDataBinding {
  @Bindable
  protected TabHomeViewModel mViewModel;

  @Bindable
  protected HomeBean mItem;

  protected HomePaddingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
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

  /**
   * Inflates with a parent for layout params. Whether the view is added to that parent depends on
   * attachToRoot.
   */
  @NonNull
  public static HomePaddingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomePaddingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomePaddingBinding>inflateInternal(inflater, R.layout.home_padding, root, attachToRoot, component);
  }

  /**
   * Detached inflate: with no parent, no parent layout params are applied to the root.
   */
  @NonNull
  public static HomePaddingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomePaddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomePaddingBinding>inflateInternal(inflater, R.layout.home_padding, null, false, component);
  }

  public static HomePaddingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Attaches a binding to a view that is already the root of home_padding. The cast relies on the
   * layout id passed to bind.
   */
  @Deprecated
  public static HomePaddingBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomePaddingBinding)bind(component, view, R.layout.home_padding);
  }
}
