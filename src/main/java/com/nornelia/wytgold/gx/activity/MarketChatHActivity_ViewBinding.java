/*
 * Binds the views MarketChatHActivity declares beyond its parent's. The parent binding fills the
 * shared fields first, then eight more are looked up by id and cast to their expected types.
 * unbind() reverses this once, nulling these fields before the parent clears its own.
 */
package com.nornelia.wytgold.gx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.nornelia.wytgold.gx.R;

public class MarketChatHActivity_ViewBinding extends MarketChatActivity_ViewBinding {
  private MarketChatHActivity target;

  public MarketChatHActivity_ViewBinding(MarketChatHActivity target) {
    // With no explicit source view, lookups run against the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MarketChatHActivity_ViewBinding(MarketChatHActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when an id is missing from the layout or has the wrong view
    // type, so the horizontal layout must contain all eight views.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv60K = Utils.findRequiredViewAsType(source, R.id.tv_60_k, "field 'tv60K'", TextView.class);
    target.tv30K = Utils.findRequiredViewAsType(source, R.id.tv_30_k, "field 'tv30K'", TextView.class);
    target.tv15K = Utils.findRequiredViewAsType(source, R.id.tv_15_k, "field 'tv15K'", TextView.class);
    target.tv5K = Utils.findRequiredViewAsType(source, R.id.tv_5_k, "field 'tv5K'", TextView.class);
    target.tv1K = Utils.findRequiredViewAsType(source, R.id.tv_1_k, "field 'tv1K'", TextView.class);
    target.llSettleVol = Utils.findRequiredViewAsType(source, R.id.ll_settle_vol, "field 'llSettleVol'", LinearLayout.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
  }

  @Override
  public void unbind() {
    MarketChatHActivity target = this.target;
    // The target is cleared on the first call, so a second unbind() fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tv60K = null;
    target.tv30K = null;
    target.tv15K = null;
    target.tv5K = null;
    target.tv1K = null;
    target.llSettleVol = null;
    target.iv_close = null;

    super.unbind();
  }
}
