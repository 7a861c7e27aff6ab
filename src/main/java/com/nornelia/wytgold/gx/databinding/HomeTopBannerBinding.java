/*
 * Defines the binding for home_top_banner, which exposes two ViewPager and FixedIndicatorView
 * pairs plus bindable TabHomeViewModel and HomeBean variables. One pair serves the banner pages
 * and the other the market pages. Inflate and bind overloads without a component pass
 * DataBindingUtil's default to their deprecated twins. Those twins hand R.layout.home_top_banner
 * to ViewDataBinding, which builds the concrete subclass. The view fields are final and set once
 * by the constructor, so each keeps the same view for the binding's lifetime.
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
import com.nornelia.wytgold.gx.bean.HomeBean;
import com.nornelia.wytgold.gx.vm.TabHomeViewModel;
import com.shizhefei.view.indicator.FixedIndicatorView;

public abstract class HomeTopBannerBinding extends ViewDataBinding {

  @NonNull
  public final FixedIndicatorView indicatorBanner;

  @NonNull
  public final FixedIndicatorView indicatorMarket;

  @NonNull
  public final ViewPager marketViewPager;

  @NonNull
  public final ViewPager viewPagerBanner;

  @Bindable
  protected TabHomeViewModel mViewModel;

  @Bindable
  protected HomeBean mItem;

  /**
   * The subclass takes these views from its mapped array and passes them in this order:
   * indicatorBanner, indicatorMarket, marketViewPager, viewPagerBanner. Swapping two arguments of
   * the same type would still compile but would wire the wrong view.
   */
  protected HomeTopBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FixedIndicatorView indicatorBanner, FixedIndicatorView indicatorMarket,
      ViewPager marketViewPager, ViewPager viewPagerBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicatorBanner = indicatorBanner;
    this.indicatorMarket = indicatorMarket;
    this.marketViewPager = marketViewPager;
    this.viewPagerBanner = viewPagerBanner;
  }

  /**
   * Abstract, so the subclass decides what storing a variable does; the getters below read the
   * protected fields directly.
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
  public static HomeTopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeTopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeTopBannerBinding>inflateInternal(inflater, R.layout.home_top_banner, root, attachToRoot, component);
  }

  @NonNull
  public static HomeTopBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeTopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view gets no parent layout params until the caller
    // adds it.
    return ViewDataBinding.<HomeTopBannerBinding>inflateInternal(inflater, R.layout.home_top_banner, null, false, component);
  }

  public static HomeTopBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeTopBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed on R.layout.home_top_banner, so the view must come from that layout for
    // the cast to hold.
    return (HomeTopBannerBinding)bind(component, view, R.layout.home_top_banner);
  }
}
