/*
 * Defines the binding for home_top_banner_recycleview, pairing a banner ViewPager with its
 * FixedIndicatorView and a market RecyclerView with an RvIndicatorView. It also holds bindable
 * TabHomeViewModel and HomeBean variables. Static inflate and bind overloads pass
 * DataBindingUtil's default component to ViewDataBinding together with
 * R.layout.home_top_banner_recycleview, and the library builds the concrete subclass. The four
 * view fields are final and set only by the constructor, which the subclass calls with views taken
 * from its mapped array.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.bean.HomeBean;
import com.nornelia.wytgold.gx.view.RvIndicatorView;
import com.nornelia.wytgold.gx.vm.TabHomeViewModel;
import com.shizhefei.view.indicator.FixedIndicatorView;

public abstract class HomeTopBannerRecycleviewBinding extends ViewDataBinding {

  @NonNull
  public final FixedIndicatorView indicatorBanner;

  @NonNull
  public final RecyclerView marketRecyclerView;

  @NonNull
  public final RvIndicatorView rvIndicator;

  @NonNull
  public final ViewPager viewPagerBanner;

  @Bindable
  protected TabHomeViewModel mViewModel;

  @Bindable
  protected HomeBean mItem;

  /**
   * Argument order is indicatorBanner, marketRecyclerView, rvIndicator, viewPagerBanner. The
   * subclass supplies each one from a different array slot, so the two must stay in step.
   */
  protected HomeTopBannerRecycleviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FixedIndicatorView indicatorBanner, RecyclerView marketRecyclerView,
      RvIndicatorView rvIndicator, ViewPager viewPagerBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicatorBanner = indicatorBanner;
    this.marketRecyclerView = marketRecyclerView;
    this.rvIndicator = rvIndicator;
    this.viewPagerBanner = viewPagerBanner;
  }

  /**
   * Abstract, so the subclass decides what storing a variable does; the getters below return the
   * protected fields as stored.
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
  public static HomeTopBannerRecycleviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeTopBannerRecycleviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeTopBannerRecycleviewBinding>inflateInternal(inflater, R.layout.home_top_banner_recycleview, root, attachToRoot, component);
  }

  @NonNull
  public static HomeTopBannerRecycleviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeTopBannerRecycleviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view has no parent layout params until the caller
    // adds it.
    return ViewDataBinding.<HomeTopBannerRecycleviewBinding>inflateInternal(inflater, R.layout.home_top_banner_recycleview, null, false, component);
  }

  public static HomeTopBannerRecycleviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeTopBannerRecycleviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The lookup is keyed on R.layout.home_top_banner_recycleview, so a view from another layout
    // cannot be cast to this type.
    return (HomeTopBannerRecycleviewBinding)bind(component, view, R.layout.home_top_banner_recycleview);
  }
}
