/*
 * Defines the binding for home_wenti, exposing a RelativeLayout action row, a RecyclerView and two
 * TextViews along with bindable TabHomeViewModel and HomeBean variables. Each static inflate or
 * bind overload without a component passes DataBindingUtil's default to its deprecated twin. That
 * twin hands R.layout.home_wenti to ViewDataBinding, which builds the concrete subclass. The view
 * fields are final and filled once by the constructor from views the subclass has already located.
 */
package com.nornelia.wytgold.gx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.bean.HomeBean;
import com.nornelia.wytgold.gx.vm.TabHomeViewModel;

public abstract class HomeWentiBinding extends ViewDataBinding {

  @NonNull
  public final RelativeLayout rlAction;

  @NonNull
  public final RecyclerView rvIssue;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected TabHomeViewModel mViewModel;

  @Bindable
  protected HomeBean mItem;

  /**
   * Argument order is rlAction, rvIssue, tvMore, tvTitle. tvMore and tvTitle are both TextViews,
   * so swapping them in the subclass call would compile but bind the wrong views.
   */
  protected HomeWentiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlAction, RecyclerView rvIssue, TextView tvMore, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlAction = rlAction;
    this.rvIssue = rvIssue;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract, so the subclass decides what storing a variable does; the getters read the protected
   * fields directly.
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
  public static HomeWentiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeWentiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeWentiBinding>inflateInternal(inflater, R.layout.home_wenti, root, attachToRoot, component);
  }

  @NonNull
  public static HomeWentiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeWentiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view gets no parent layout params until the caller
    // adds it.
    return ViewDataBinding.<HomeWentiBinding>inflateInternal(inflater, R.layout.home_wenti, null, false, component);
  }

  public static HomeWentiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeWentiBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed on R.layout.home_wenti, so the view must come from that layout for the
    // cast to hold.
    return (HomeWentiBinding)bind(component, view, R.layout.home_wenti);
  }
}
