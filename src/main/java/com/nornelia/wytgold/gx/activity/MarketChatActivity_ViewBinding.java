/*
 * Binds the views of a market chart screen to fields of a MarketChatActivity and later clears
 * them, using the ButterKnife Unbinder contract. One constructor looks up each view by resource id
 * in a source view and stores it in the activity's matching field, and unbind sets those same
 * fields back to null. The target field links the two steps: the constructor sets it, and unbind
 * clears it and checks it, so a second unbind call fails. The lookups only succeed once the
 * activity's layout is in place, so binding must come after the content view is set.
 */
package com.nornelia.wytgold.gx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.view.MarketTabView;
import com.obrerix.ikvstockchart.InteractiveKLineLayout;
import com.obrerix.ikvstockchart.TimeLineChatLayout;

public class MarketChatActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings have been released,
   * which unbind uses to reject a repeated call.
   */
  private MarketChatActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * every required lookup fails.
   */
  public MarketChatActivity_ViewBinding(MarketChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent under source or the view is not of the given class, and
   * the quoted field description goes into that error message. The assignments run in order, so a
   * failure partway leaves the earlier fields set and the later ones untouched.
   */
  public MarketChatActivity_ViewBinding(MarketChatActivity target, View source) {
    this.target = target;

    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDiff = Utils.findRequiredViewAsType(source, R.id.tv_diff, "field 'tvDiff'", TextView.class);
    target.tvFu = Utils.findRequiredViewAsType(source, R.id.tv_fu, "field 'tvFu'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvHigh = Utils.findRequiredViewAsType(source, R.id.tv_high, "field 'tvHigh'", TextView.class);
    target.tvLow = Utils.findRequiredViewAsType(source, R.id.tv_low, "field 'tvLow'", TextView.class);
    target.tvLastSettle = Utils.findRequiredViewAsType(source, R.id.tv_lastSettle, "field 'tvLastSettle'", TextView.class);
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tvOpen'", TextView.class);
    target.tvLastClose = Utils.findRequiredViewAsType(source, R.id.tv_lastClose, "field 'tvLastClose'", TextView.class);
    target.tvVol = Utils.findRequiredViewAsType(source, R.id.tv_vol, "field 'tvVol'", TextView.class);
    target.tvHightTimeTime = Utils.findRequiredViewAsType(source, R.id.tv_hight_time_time, "field 'tvHightTimeTime'", TextView.class);
    target.tvHightTimePrice = Utils.findRequiredViewAsType(source, R.id.tv_hight_time_price, "field 'tvHightTimePrice'", TextView.class);
    target.tvHightTimeAverage = Utils.findRequiredViewAsType(source, R.id.tv_hight_time_average, "field 'tvHightTimeAverage'", TextView.class);
    target.tvHightTimeVol = Utils.findRequiredViewAsType(source, R.id.tv_hight_time_vol, "field 'tvHightTimeVol'", TextView.class);
    target.llHightLightTime = Utils.findRequiredViewAsType(source, R.id.ll_hight_light_time, "field 'llHightLightTime'", LinearLayout.class);
    target.tvHightKOpen = Utils.findRequiredViewAsType(source, R.id.tv_hight_k_open, "field 'tvHightKOpen'", TextView.class);
    target.tvHightKClose = Utils.findRequiredViewAsType(source, R.id.tv_hight_k_close, "field 'tvHightKClose'", TextView.class);
    target.tvHightKHigh = Utils.findRequiredViewAsType(source, R.id.tv_hight_k_high, "field 'tvHightKHigh'", TextView.class);
    target.tvHightKLow = Utils.findRequiredViewAsType(source, R.id.tv_hight_k_low, "field 'tvHightKLow'", TextView.class);
    target.tvHightKFu = Utils.findRequiredViewAsType(source, R.id.tv_hight_k_fu, "field 'tvHightKFu'", TextView.class);
    target.tvHightKDiff = Utils.findRequiredViewAsType(source, R.id.tv_hight_k_diff, "field 'tvHightKDiff'", TextView.class);
    target.tvHightKVol = Utils.findRequiredViewAsType(source, R.id.tv_hight_k_vol, "field 'tvHightKVol'", TextView.class);
    target.tvHightKAverage = Utils.findRequiredViewAsType(source, R.id.tv_hight_k_average, "field 'tvHightKAverage'", TextView.class);
    target.llHightLightK = Utils.findRequiredViewAsType(source, R.id.ll_hight_light_k, "field 'llHightLightK'", LinearLayout.class);
    target.tvTimeChat = Utils.findRequiredViewAsType(source, R.id.tv_time_chat, "field 'tvTimeChat'", TextView.class);
    target.tvTwoTimeChat = Utils.findRequiredViewAsType(source, R.id.tv_two_time_chat, "field 'tvTwoTimeChat'", TextView.class);
    target.tvDayK = Utils.findRequiredViewAsType(source, R.id.tv_day_k, "field 'tvDayK'", TextView.class);
    target.tvWeekK = Utils.findRequiredViewAsType(source, R.id.tv_week_k, "field 'tvWeekK'", TextView.class);
    target.tvMonthK = Utils.findRequiredViewAsType(source, R.id.tv_month_k, "field 'tvMonthK'", TextView.class);
    target.llSelectChart = Utils.findRequiredViewAsType(source, R.id.ll_select_chart, "field 'llSelectChart'", LinearLayout.class);
    // Bound as TimeLineChatLayout, so the layout element with this id must be that chart class or
    // a subclass of it.
    target.timeLineLayout = Utils.findRequiredViewAsType(source, R.id.timeLineLayout, "field 'timeLineLayout'", TimeLineChatLayout.class);
    // The field name differs from the resource id: the view is found through ll_right_content, so
    // renaming that id in the layout must be matched here.
    target.marketTabView = Utils.findRequiredViewAsType(source, R.id.ll_right_content, "field 'marketTabView'", MarketTabView.class);
    target.ivSwitch = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
    target.rlTimeChat = Utils.findRequiredViewAsType(source, R.id.rl_time_chat, "field 'rlTimeChat'", RelativeLayout.class);
    target.MAText = Utils.findRequiredViewAsType(source, R.id.MA_Text, "field 'MAText'", TextView.class);
    target.StockIndexText = Utils.findRequiredViewAsType(source, R.id.StockIndex_Text, "field 'StockIndexText'", TextView.class);
    target.LeftLoadingImage = Utils.findRequiredViewAsType(source, R.id.Left_Loading_Image, "field 'LeftLoadingImage'", ImageView.class);
    target.RightLoadingImage = Utils.findRequiredViewAsType(source, R.id.Right_Loading_Image, "field 'RightLoadingImage'", ImageView.class);
    // Bound as InteractiveKLineLayout from the same chart library as the time line layout above,
    // so the layout must declare that type for this id.
    target.kLineLayout = Utils.findRequiredViewAsType(source, R.id.kLineLayout, "field 'kLineLayout'", InteractiveKLineLayout.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.tvMAShow = Utils.findRequiredViewAsType(source, R.id.tv_MA_show, "field 'tvMAShow'", TextView.class);
    target.tvBOLLShow = Utils.findRequiredViewAsType(source, R.id.tv_BOLL_show, "field 'tvBOLLShow'", TextView.class);
    target.tvVOL = Utils.findRequiredViewAsType(source, R.id.tv_VOL, "field 'tvVOL'", TextView.class);
    target.tvMACD = Utils.findRequiredViewAsType(source, R.id.tv_MACD, "field 'tvMACD'", TextView.class);
    target.tvKDJ = Utils.findRequiredViewAsType(source, R.id.tv_KDJ, "field 'tvKDJ'", TextView.class);
    target.tvRSI = Utils.findRequiredViewAsType(source, R.id.tv_RSI, "field 'tvRSI'", TextView.class);
    // Last lookup; once the constructor returns, every field listed here is non-null, because a
    // missing view would have thrown instead.
    target.llExpma = Utils.findRequiredViewAsType(source, R.id.ll_expma, "field 'llExpma'", LinearLayout.class);
  }

  /**
   * Releases the references taken by the constructor; it may run only once per binding instance.
   */
  @Override
  public void unbind() {
    // Copies the field to a local so the checks and the clearing below work on one reference while
    // the field itself is nulled first.
    MarketChatActivity target = this.target;
    // A second call, or a call after the field has been cleared, takes this branch and throws
    // rather than clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point any activity code that still reads these fields gets null, so view access
    // must not follow an unbind call.
    target.tvPrice = null;
    target.tvDiff = null;
    target.tvFu = null;
    target.tvState = null;
    target.tvTime = null;
    target.tvHigh = null;
    target.tvLow = null;
    target.tvLastSettle = null;
    target.tvOpen = null;
    target.tvLastClose = null;
    target.tvVol = null;
    target.tvHightTimeTime = null;
    target.tvHightTimePrice = null;
    target.tvHightTimeAverage = null;
    target.tvHightTimeVol = null;
    target.llHightLightTime = null;
    target.tvHightKOpen = null;
    target.tvHightKClose = null;
    target.tvHightKHigh = null;
    target.tvHightKLow = null;
    target.tvHightKFu = null;
    target.tvHightKDiff = null;
    target.tvHightKVol = null;
    target.tvHightKAverage = null;
    target.llHightLightK = null;
    target.tvTimeChat = null;
    target.tvTwoTimeChat = null;
    target.tvDayK = null;
    target.tvWeekK = null;
    target.tvMonthK = null;
    target.llSelectChart = null;
    target.timeLineLayout = null;
    target.marketTabView = null;
    target.ivSwitch = null;
    target.rlTimeChat = null;
    target.MAText = null;
    target.StockIndexText = null;
    target.LeftLoadingImage = null;
    target.RightLoadingImage = null;
    target.kLineLayout = null;
    target.ivSetting = null;
    target.tvMAShow = null;
    target.tvBOLLShow = null;
    target.tvVOL = null;
    target.tvMACD = null;
    target.tvKDJ = null;
    target.tvRSI = null;
    // This list must name the same fields as the constructor; a field bound there but left out
    // here keeps its view referenced after unbinding.
    target.llExpma = null;
  }
}
