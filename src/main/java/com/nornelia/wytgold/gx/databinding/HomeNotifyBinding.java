/*
 * Binds the home_notify layout. It exposes its TextBannerView and two bindable variables, a
 * TabHomeViewModel and a HomeBean item. The static inflate and bind overloads all end in
 * ViewDataBinding.inflateInternal or bind with R.layout.home_notify, and the overloads without a
 * component fill in DataBindingUtil.getDefaultComponent(). Setters are abstract and implemented by
 * the subclass, while the getters here return the stored fields.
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
import com.superluo.textbannerlibrary.TextBannerView;

public abstract class HomeNotifyBinding extends ViewDataBinding {
  @NonNull
  public final TextBannerView textBanner;

  @Bindable
  protected TabHomeViewModel mViewModel;

  @Bindable
  protected HomeBean mItem;

  protected HomeNotifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextBannerView textBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textBanner = textBanner;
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
   * Inflates into the given parent. With attachToRoot false, the parent only supplies layout
   * params, and the caller must add the view later.
   */
  @NonNull
  public static HomeNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeNotifyBinding>inflateInternal(inflater, R.layout.home_notify, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so no parent layout params are applied to the root.
   */
  @NonNull
  public static HomeNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeNotifyBinding>inflateInternal(inflater, R.layout.home_notify, null, false, component);
  }

  /**
   * Takes a view that is already the inflated root of home_notify instead of inflating a new one.
   */
  public static HomeNotifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeNotifyBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomeNotifyBinding)bind(component, view, R.layout.home_notify);
  }
}
