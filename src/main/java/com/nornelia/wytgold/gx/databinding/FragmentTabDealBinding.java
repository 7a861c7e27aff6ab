/*
 * Declares the binding type for the fragment_tab_deal layout, exposing its TabLayout and ViewPager
 * as public fields and holding a bindable TabDealViewModel. The static inflate and bind methods
 * without a component argument pass DataBindingUtil's default component to the deprecated
 * overloads. Those overloads hand the fixed layout id to ViewDataBinding. A subclass supplies the
 * two views and implements setViewModel.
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
import androidx.viewpager.widget.ViewPager;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.vm.TabDealViewModel;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentTabDealBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager vpDeal;

  @Bindable
  protected TabDealViewModel mViewModel;

  /**
   * The two views are found by id in the subclass and passed in already cast.
   */
  protected FragmentTabDealBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, ViewPager vpDeal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.vpDeal = vpDeal;
  }

  public abstract void setViewModel(@Nullable TabDealViewModel viewModel);

  @Nullable
  public TabDealViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTabDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root, which may be null.
    return ViewDataBinding.<FragmentTabDealBinding>inflateInternal(inflater, R.layout.fragment_tab_deal, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTabDealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view is returned unattached and the parent's layout params are not
    // applied.
    return ViewDataBinding.<FragmentTabDealBinding>inflateInternal(inflater, R.layout.fragment_tab_deal, null, false, component);
  }

  @NonNull
  public static FragmentTabDealBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabDealBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id being fixed to fragment_tab_deal.
    return (FragmentTabDealBinding)bind(component, view, R.layout.fragment_tab_deal);
  }
}
