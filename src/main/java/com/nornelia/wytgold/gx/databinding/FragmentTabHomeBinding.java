/*
 * Declares the binding type for the fragment_tab_home layout. The refresh layout, RecyclerView and
 * NestedScrollView appear as view fields, while hint and title hold the binding objects of
 * included layouts. mViewModel holds the bindable TabHomeViewModel for a subclass to apply. The
 * static inflate and bind overloads create an instance from fragment_tab_home; those without a
 * component argument use DataBindingUtil's default component.
 */
package com.nornelia.wytgold.gx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.vm.TabHomeViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentTabHomeBinding extends ViewDataBinding {
  /**
   * A binding, not a view: the included layout's own views and variables are reached through it.
   */
  @NonNull
  public final HomeOpenAccountHintBinding hint;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvHome;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LayoutHomeToolbarBinding title;

  @Bindable
  protected TabHomeViewModel mViewModel;

  /**
   * The subclass looks up and casts all five, including the two included bindings, before calling
   * in.
   */
  protected FragmentTabHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HomeOpenAccountHintBinding hint, SmartRefreshLayout refreshLayout, RecyclerView rvHome,
      NestedScrollView scrollView, LayoutHomeToolbarBinding title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hint = hint;
    this.refreshLayout = refreshLayout;
    this.rvHome = rvHome;
    this.scrollView = scrollView;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable TabHomeViewModel viewModel);

  @Nullable
  public TabHomeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTabHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout id, attaching it to root only when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentTabHomeBinding>inflateInternal(inflater, R.layout.fragment_tab_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTabHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached.
    return ViewDataBinding.<FragmentTabHomeBinding>inflateInternal(inflater, R.layout.fragment_tab_home, null, false, component);
  }

  @NonNull
  public static FragmentTabHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding of an existing view to this type; the layout id fixes which binding is
    // expected.
    return (FragmentTabHomeBinding)bind(component, view, R.layout.fragment_tab_home);
  }
}
