/*
 * Declares the binding for the market-warning layout: it exposes the list view rvDesc and keeps
 * the bindable MarketWarningViewModel in mViewModel. Static factories either inflate
 * R.layout.fragment_market_warning or attach to a view that is already inflated. The overloads
 * that take a component are deprecated, and the shorter ones forward to them with
 * DataBindingUtil's default component. setViewModel is abstract, so the subclass decides how a new
 * view model is stored and pushed into the views. getViewModel returns the stored reference, which
 * is null until one is set.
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

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.vm.MarketWarningViewModel;

public abstract class FragmentMarketWarningBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvDesc;

  @Bindable
  protected MarketWarningViewModel mViewModel;

  /**
   * _localFieldCount sets how many observable view-model fields the binding can watch; the
   * subclass passes 6, one slot per field it registers.
   */
  protected FragmentMarketWarningBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvDesc = rvDesc;
  }

  public abstract void setViewModel(@Nullable MarketWarningViewModel viewModel);

  @Nullable
  public MarketWarningViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMarketWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMarketWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the returned binding's
    // root view is not added to it.
    return ViewDataBinding.<FragmentMarketWarningBinding>inflateInternal(inflater, R.layout.fragment_market_warning, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMarketWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMarketWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMarketWarningBinding>inflateInternal(inflater, R.layout.fragment_market_warning, null, false, component);
  }

  public static FragmentMarketWarningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMarketWarningBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from fragment_market_warning, because bind
    // picks the binding class from that layout id.
    return (FragmentMarketWarningBinding)bind(component, view, R.layout.fragment_market_warning);
  }
}
