/*
 * Declares the typed binding for the push-setting layout: it holds the two RecyclerView references
 * and the bound PushSettingViewModel, and leaves setViewModel to the concrete subclass. Every
 * static inflate and bind helper resolves to the activity_push_setting layout. The overloads
 * without a component argument pass DataBindingUtil's default component, while the deprecated ones
 * accept one explicitly. bind casts the returned binding, so it expects a view that was inflated
 * from this layout.
 */
package com.nornelia.wytgold.gx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.vm.PushSettingViewModel;

public abstract class ActivityPushSettingBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final RecyclerView rvTimeInterval;

  @Bindable
  protected PushSettingViewModel mViewModel;

  /**
   * The local field count tells the base class how many observable fields the subclass will
   * register; the two views arrive from the subclass's mapped array.
   */
  protected ActivityPushSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, RecyclerView rvTimeInterval) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.rvTimeInterval = rvTimeInterval;
  }

  public abstract void setViewModel(PushSettingViewModel viewModel);

  public PushSettingViewModel getViewModel() {
    return mViewModel;
  }

  public static ActivityPushSettingBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPushSettingBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityPushSettingBinding>inflateInternal(inflater, R.layout.activity_push_setting, root, attachToRoot, component);
  }

  public static ActivityPushSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPushSettingBinding inflate(LayoutInflater inflater,
      Object component) {
    // With a null parent and attachToRoot false, the layout is inflated unattached, and the caller
    // adds the root view itself.
    return ViewDataBinding.<ActivityPushSettingBinding>inflateInternal(inflater, R.layout.activity_push_setting, null, false, component);
  }

  public static ActivityPushSettingBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPushSettingBinding bind(View view, Object component) {
    return (ActivityPushSettingBinding)bind(component, view, R.layout.activity_push_setting);
  }
}
