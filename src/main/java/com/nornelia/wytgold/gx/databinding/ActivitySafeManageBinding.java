/*
 * Declares the typed binding for the safe-manage layout: it exposes two RelativeLayout rows and
 * stores a ToolbarBaseViewModel whose setter the subclass provides. The static helpers inflate or
 * bind activity_safe_manage, using DataBindingUtil's default component unless a deprecated
 * overload supplies one.
 */
package com.nornelia.wytgold.gx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nornelia.wytgold.gx.R;

import me.goldze.mvvmhabit.base.ToolbarBaseViewModel;

public abstract class ActivitySafeManageBinding extends ViewDataBinding {
  public final RelativeLayout rlChangePassword;

  public final RelativeLayout rlFingerprintPassword;

  @Bindable
  protected ToolbarBaseViewModel mViewModel;

  protected ActivitySafeManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlChangePassword, RelativeLayout rlFingerprintPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    // The two rows come from fixed id-mapped slots in the subclass.
    this.rlChangePassword = rlChangePassword;
    this.rlFingerprintPassword = rlFingerprintPassword;
  }

  public abstract void setViewModel(ToolbarBaseViewModel viewModel);

  public ToolbarBaseViewModel getViewModel() {
    return mViewModel;
  }

  public static ActivitySafeManageBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySafeManageBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // root serves only as the parent for layout parameters unless attachToRoot is true, in which
    // case the inflated view is added to it.
    return ViewDataBinding.<ActivitySafeManageBinding>inflateInternal(inflater, R.layout.activity_safe_manage, root, attachToRoot, component);
  }

  public static ActivitySafeManageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySafeManageBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ActivitySafeManageBinding>inflateInternal(inflater, R.layout.activity_safe_manage, null, false, component);
  }

  public static ActivitySafeManageBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySafeManageBinding bind(View view, Object component) {
    // The result is cast, so the view must have been inflated from this layout.
    return (ActivitySafeManageBinding)bind(component, view, R.layout.activity_safe_manage);
  }
}
