/*
 * Declares the binding type for the fragment_simulation_asset layout. Public final fields expose
 * the views the layout gives ids to, mViewModel holds the bindable SimulationAssetViewModel, and
 * static inflate and bind methods create an instance. The inflate and bind overloads without a
 * component argument supply DataBindingUtil's default component and delegate to the deprecated
 * overloads, which pass the fixed layout id to ViewDataBinding. A concrete subclass supplies the
 * view references through the constructor and implements setViewModel.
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
import com.nornelia.wytgold.gx.vm.SimulationAssetViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentSimulationAssetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivGessIcon;

  @NonNull
  public final LinearLayout llGess;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvGess;

  @NonNull
  public final TextView tvGessAct;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvSelectGess;

  /**
   * Read through getViewModel and written by the subclass's setViewModel, which also schedules the
   * rebind.
   */
  @Bindable
  protected SimulationAssetViewModel mViewModel;

  /**
   * The views arrive already looked up and cast by the subclass. _localFieldCount tells
   * ViewDataBinding how many observable slots to reserve.
   */
  protected FragmentSimulationAssetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivGessIcon, LinearLayout llGess, SmartRefreshLayout refreshLayout, TextView tvGess,
      TextView tvGessAct, TextView tvMoney, TextView tvSelectGess) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGessIcon = ivGessIcon;
    this.llGess = llGess;
    this.refreshLayout = refreshLayout;
    this.tvGess = tvGess;
    this.tvGessAct = tvGessAct;
    this.tvMoney = tvMoney;
    this.tvSelectGess = tvSelectGess;
  }

  public abstract void setViewModel(@Nullable SimulationAssetViewModel viewModel);

  @Nullable
  public SimulationAssetViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSimulationAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSimulationAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_simulation_asset, attaching it to root only when
    // attachToRoot is true, and returns the binding created for it.
    return ViewDataBinding.<FragmentSimulationAssetBinding>inflateInternal(inflater, R.layout.fragment_simulation_asset, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSimulationAssetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSimulationAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is returned unattached and the parent's layout params
    // are not applied.
    return ViewDataBinding.<FragmentSimulationAssetBinding>inflateInternal(inflater, R.layout.fragment_simulation_asset, null, false, component);
  }

  @NonNull
  public static FragmentSimulationAssetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSimulationAssetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id is fixed to fragment_simulation_asset.
    return (FragmentSimulationAssetBinding)bind(component, view, R.layout.fragment_simulation_asset);
  }
}
