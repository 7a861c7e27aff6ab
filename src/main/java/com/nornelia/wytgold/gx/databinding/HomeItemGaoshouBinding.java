/*
 * Binds the home_item_gaoshou layout. It holds five views from that layout, two images and three
 * texts, and one fastjson JSONObject item. Static factories either inflate the layout or attach to
 * a root that is already inflated. Every factory ends in ViewDataBinding.inflateInternal or bind
 * with R.layout.home_item_gaoshou, and the overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). Callers read the views through the public final fields
 * and pass data through setItem, whose body lives in the subclass.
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

public abstract class HomeItemGaoshouBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivMingci;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvShouyi;

  /**
   * Backing field for the item variable. getItem returns it as is, and only the subclass setter
   * writes it.
   */
  @Bindable
  protected JSONObject mItem;

  /**
   * Only stores the view references handed over by the subclass. The order of the five view
   * parameters is fixed, and the subclass must pass the views in that same order.
   */
  protected HomeItemGaoshouBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHead, ImageView ivMingci, TextView tvName, TextView tvNum, TextView tvShouyi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHead = ivHead;
    this.ivMingci = ivMingci;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvShouyi = tvShouyi;
  }

  public abstract void setItem(@Nullable JSONObject item);

  @Nullable
  public JSONObject getItem() {
    return mItem;
  }

  @NonNull
  public static HomeItemGaoshouBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeItemGaoshouBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeItemGaoshouBinding>inflateInternal(inflater, R.layout.home_item_gaoshou, root, attachToRoot, component);
  }

  @NonNull
  public static HomeItemGaoshouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeItemGaoshouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeItemGaoshouBinding>inflateInternal(inflater, R.layout.home_item_gaoshou, null, false, component);
  }

  public static HomeItemGaoshouBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeItemGaoshouBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomeItemGaoshouBinding)bind(component, view, R.layout.home_item_gaoshou);
  }
}
