/*
 * Declares the binding for the service-agreement layout: it exposes a SwipeRecyclerView and a
 * SmartRefreshLayout as public fields and keeps the bindable ServiceAgreementViewModel in
 * mViewModel. Static factories either inflate R.layout.fragment_service_agreement or attach to a
 * view that is already inflated. The overloads that take a component are deprecated, and the
 * shorter ones forward to them with DataBindingUtil's default component. setViewModel is abstract,
 * so storing the model and refreshing the views is left to the concrete subclass. getViewModel
 * returns the stored reference, which is null until one is set.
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
import com.nornelia.wytgold.gx.vm.ServiceAgreementViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class FragmentServiceAgreementBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @Bindable
  protected ServiceAgreementViewModel mViewModel;

  /**
   * The subclass supplies both views from the mapped layout. They are final, so callers configure
   * the list and the refresh behavior directly on these fields.
   */
  protected FragmentServiceAgreementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwipeRecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setViewModel(@Nullable ServiceAgreementViewModel viewModel);

  @Nullable
  public ServiceAgreementViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentServiceAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentServiceAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentServiceAgreementBinding>inflateInternal(inflater, R.layout.fragment_service_agreement, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentServiceAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentServiceAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the layout's root view is left for the caller
    // to add to a container later.
    return ViewDataBinding.<FragmentServiceAgreementBinding>inflateInternal(inflater, R.layout.fragment_service_agreement, null, false, component);
  }

  public static FragmentServiceAgreementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentServiceAgreementBinding bind(@NonNull View view, @Nullable Object component
      ) {
    // The cast holds only if the view came from fragment_service_agreement, because bind chooses
    // the binding class from that layout id.
    return (FragmentServiceAgreementBinding)bind(component, view, R.layout.fragment_service_agreement);
  }
}
