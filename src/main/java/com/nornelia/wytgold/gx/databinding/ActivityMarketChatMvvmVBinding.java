/*
 * An abstract binding for the activity_market_chat_mvvm_v layout, covering a market chart screen.
 * The constructor stores direct references to that layout's views, including a k-line layout, a
 * time-line chart layout, a market tab view and many labels. It also holds a bindable
 * MarketChatViewModel reference that a subclass sets through the abstract setViewmodel. The static
 * inflate and bind factories create or attach the binding. The overloads without a component
 * delegate to the ones that take DataBindingUtil's default component.
 */
package com.nornelia.wytgold.gx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.view.MarketTabView;
import com.nornelia.wytgold.gx.vm.MarketChatViewModel;
import com.obrerix.ikvstockchart.InteractiveKLineLayout;
import com.obrerix.ikvstockchart.TimeLineChatLayout;

/**
 * Every view field is final and set once in the constructor. Code holding the binding can use
 * these references instead of looking views up by id.
 */
public abstract class ActivityMarketChatMvvmVBinding extends ViewDataBinding {
  @NonNull
  public final TextView MAText;

  @NonNull
  public final TextView StockIndexText;

  @NonNull
  public final ImageView iconArrowDown;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final InteractiveKLineLayout kLineLayout;

  @NonNull
  public final LinearLayout llCapture;

  @NonNull
  public final LinearLayout llExpma;

  @NonNull
  public final LinearLayout llHightLightK;

  @NonNull
  public final LinearLayout llHightLightTime;

  @NonNull
  public final LinearLayout llSelectChart;

  @NonNull
  public final MarketTabView marketTabView;

  @NonNull
  public final RelativeLayout rlTimeChat;

  @NonNull
  public final LinearLayout settlePriceLl;

  @NonNull
  public final TimeLineChatLayout timeLineLayout;

  @NonNull
  public final TextView tvBOLLShow;

  @NonNull
  public final TextView tvDayK;

  @NonNull
  public final TextView tvFu;

  @NonNull
  public final TextView tvHightKAverage;

  @NonNull
  public final TextView tvHightKClose;

  @NonNull
  public final TextView tvHightKDiff;

  @NonNull
  public final TextView tvHightKFu;

  @NonNull
  public final TextView tvHightKHigh;

  @NonNull
  public final TextView tvHightKLow;

  @NonNull
  public final TextView tvHightKOpen;

  @NonNull
  public final TextView tvHightKVol;

  @NonNull
  public final TextView tvHightTimeAverage;

  @NonNull
  public final TextView tvHightTimePrice;

  @NonNull
  public final TextView tvHightTimeTime;

  @NonNull
  public final TextView tvHightTimeVol;

  @NonNull
  public final TextView tvKDJ;

  @NonNull
  public final TextView tvLastClose;

  @NonNull
  public final TextView tvLastSettle;

  @NonNull
  public final TextView tvMACD;

  @NonNull
  public final TextView tvMAShow;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvOtherK;

  @NonNull
  public final TextView tvRSI;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeChat;

  @NonNull
  public final TextView tvVOL;

  @NonNull
  public final TextView tvVol;

  @NonNull
  public final TextView tvWeekK;

  @NonNull
  public final LinearLayout volumeLl;

  /**
   * Protected so the implementing subclass can store the value in setViewmodel. It stays null
   * until a view model is set, which is why getViewmodel is nullable.
   */
  @Bindable
  protected MarketChatViewModel mViewmodel;

  /**
   * Each view argument is stored unchanged in the field of the same name. _localFieldCount is the
   * number of observable fields the subclass tracks, and it is passed through to the base.
   */
  protected ActivityMarketChatMvvmVBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView MAText, TextView StockIndexText, ImageView iconArrowDown, ImageView ivSetting,
      ImageView ivSwitch, InteractiveKLineLayout kLineLayout, LinearLayout llCapture,
      LinearLayout llExpma, LinearLayout llHightLightK, LinearLayout llHightLightTime,
      LinearLayout llSelectChart, MarketTabView marketTabView, RelativeLayout rlTimeChat,
      LinearLayout settlePriceLl, TimeLineChatLayout timeLineLayout, TextView tvBOLLShow,
      TextView tvDayK, TextView tvFu, TextView tvHightKAverage, TextView tvHightKClose,
      TextView tvHightKDiff, TextView tvHightKFu, TextView tvHightKHigh, TextView tvHightKLow,
      TextView tvHightKOpen, TextView tvHightKVol, TextView tvHightTimeAverage,
      TextView tvHightTimePrice, TextView tvHightTimeTime, TextView tvHightTimeVol, TextView tvKDJ,
      TextView tvLastClose, TextView tvLastSettle, TextView tvMACD, TextView tvMAShow,
      TextView tvOpen, TextView tvOtherK, TextView tvRSI, TextView tvState, TextView tvTime,
      TextView tvTimeChat, TextView tvVOL, TextView tvVol, TextView tvWeekK, LinearLayout volumeLl) {
    // The base class must be initialised with the component, root and field count before the view
    // fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.MAText = MAText;
    this.StockIndexText = StockIndexText;
    this.iconArrowDown = iconArrowDown;
    this.ivSetting = ivSetting;
    this.ivSwitch = ivSwitch;
    this.kLineLayout = kLineLayout;
    this.llCapture = llCapture;
    this.llExpma = llExpma;
    this.llHightLightK = llHightLightK;
    this.llHightLightTime = llHightLightTime;
    this.llSelectChart = llSelectChart;
    this.marketTabView = marketTabView;
    this.rlTimeChat = rlTimeChat;
    this.settlePriceLl = settlePriceLl;
    this.timeLineLayout = timeLineLayout;
    this.tvBOLLShow = tvBOLLShow;
    this.tvDayK = tvDayK;
    this.tvFu = tvFu;
    this.tvHightKAverage = tvHightKAverage;
    this.tvHightKClose = tvHightKClose;
    this.tvHightKDiff = tvHightKDiff;
    this.tvHightKFu = tvHightKFu;
    this.tvHightKHigh = tvHightKHigh;
    this.tvHightKLow = tvHightKLow;
    this.tvHightKOpen = tvHightKOpen;
    this.tvHightKVol = tvHightKVol;
    this.tvHightTimeAverage = tvHightTimeAverage;
    this.tvHightTimePrice = tvHightTimePrice;
    this.tvHightTimeTime = tvHightTimeTime;
    this.tvHightTimeVol = tvHightTimeVol;
    this.tvKDJ = tvKDJ;
    this.tvLastClose = tvLastClose;
    this.tvLastSettle = tvLastSettle;
    this.tvMACD = tvMACD;
    this.tvMAShow = tvMAShow;
    this.tvOpen = tvOpen;
    this.tvOtherK = tvOtherK;
    this.tvRSI = tvRSI;
    this.tvState = tvState;
    this.tvTime = tvTime;
    this.tvTimeChat = tvTimeChat;
    this.tvVOL = tvVOL;
    this.tvVol = tvVol;
    this.tvWeekK = tvWeekK;
    this.volumeLl = volumeLl;
  }

  /**
   * Implemented by the generated subclass, which stores the view model and schedules a rebind.
   */
  public abstract void setViewmodel(@Nullable MarketChatViewModel viewmodel);

  @Nullable
  public MarketChatViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Inflates the layout into root using the default binding component. As with LayoutInflater,
   * attachToRoot decides whether the result is added to root.
   */
  @NonNull
  public static ActivityMarketChatMvvmVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMarketChatMvvmVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its resource id and returns the binding created for
    // it, cast to this type.
    return ViewDataBinding.<ActivityMarketChatMvvmVBinding>inflateInternal(inflater, R.layout.activity_market_chat_mvvm_v, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching. The caller must add the returned root view to a
   * hierarchy.
   */
  @NonNull
  public static ActivityMarketChatMvvmVBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMarketChatMvvmVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root is not attached anywhere.
    return ViewDataBinding.<ActivityMarketChatMvvmVBinding>inflateInternal(inflater, R.layout.activity_market_chat_mvvm_v, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout, using the default binding component.
   */
  public static ActivityMarketChatMvvmVBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMarketChatMvvmVBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for view under this layout's resource id, then casts the
    // result to this type.
    return (ActivityMarketChatMvvmVBinding)bind(component, view, R.layout.activity_market_chat_mvvm_v);
  }
}
