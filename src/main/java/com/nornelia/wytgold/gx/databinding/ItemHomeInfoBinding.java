/*
 * Defines the binding for item_home_info, exposing an ImageView and four TextViews and holding one
 * bindable variable, a fastjson JSONObject item. Static inflate and bind overloads fill in
 * DataBindingUtil's default component and pass R.layout.item_home_info to ViewDataBinding, which
 * builds the concrete subclass. The item is the only variable, so setItem and getItem are the
 * whole data interface; the view fields are final and set once by the constructor.
 */
package com.nornelia.wytgold.gx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alibaba.fastjson.JSONObject;
import com.nornelia.wytgold.gx.R;

public abstract class ItemHomeInfoBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  @Bindable
  protected JSONObject mItem;

  /**
   * Argument order is ivImage, tvCount, tvTime, tvTitle, tvType. The four TextViews share a type,
   * so a wrong order in the subclass call would compile but wire the wrong views.
   */
  protected ItemHomeInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImage, TextView tvCount, TextView tvTime, TextView tvTitle, TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.tvCount = tvCount;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  /**
   * Abstract, so the subclass decides what storing the item does; getItem returns the protected
   * field as stored, possibly null.
   */
  public abstract void setItem(@Nullable JSONObject item);

  @Nullable
  public JSONObject getItem() {
    return mItem;
  }

  @NonNull
  public static ItemHomeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeInfoBinding>inflateInternal(inflater, R.layout.item_home_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view gets no parent layout params until the caller
    // adds it.
    return ViewDataBinding.<ItemHomeInfoBinding>inflateInternal(inflater, R.layout.item_home_info, null, false, component);
  }

  public static ItemHomeInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed on R.layout.item_home_info, so only a view from that layout can be cast
    // to this type.
    return (ItemHomeInfoBinding)bind(component, view, R.layout.item_home_info);
  }
}
