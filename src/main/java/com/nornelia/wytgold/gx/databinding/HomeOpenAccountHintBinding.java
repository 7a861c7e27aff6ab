/*
 * Binds the home_open_account_hint layout. It holds an ImageView, a TextView and the root
 * LinearLayout, plus a bindable TabHomeViewModel, and has no item variable. The static overloads
 * route to ViewDataBinding.inflateInternal or bind with R.layout.home_open_account_hint, filling
 * in DataBindingUtil.getDefaultComponent() when no component is passed. The subclass decides which
 * mapped views fill the three fields.
 */
package com.nornelia.wytgold.gx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.vm.TabHomeViewModel;

public abstract class HomeOpenAccountHintBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHintClose;

  /**
   * llHint is the layout root itself rather than a child, so hiding or removing it affects the
   * whole layout.
   */
  @NonNull
  public final LinearLayout llHint;

  @NonNull
  public final TextView tvHintOpen;

  @Bindable
  protected TabHomeViewModel mViewModel;

  /**
   * Stores the views in parameter order: ivHintClose, llHint, tvHintOpen. The subclass must pass
   * them in that order.
   */
  protected HomeOpenAccountHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHintClose, LinearLayout llHint, TextView tvHintOpen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHintClose = ivHintClose;
    this.llHint = llHint;
    this.tvHintOpen = tvHintOpen;
  }

  public abstract void setViewModel(@Nullable TabHomeViewModel viewModel);

  @Nullable
  public TabHomeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true, the inflated layout is added to root immediately. With false, root
   * only shapes the layout params.
   */
  @NonNull
  public static HomeOpenAccountHintBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeOpenAccountHintBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeOpenAccountHintBinding>inflateInternal(inflater, R.layout.home_open_account_hint, root, attachToRoot, component);
  }

  @NonNull
  public static HomeOpenAccountHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeOpenAccountHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeOpenAccountHintBinding>inflateInternal(inflater, R.layout.home_open_account_hint, null, false, component);
  }

  public static HomeOpenAccountHintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeOpenAccountHintBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomeOpenAccountHintBinding)bind(component, view, R.layout.home_open_account_hint);
  }
}
