/*
 * Binds the nine views that MarketChatVActivity has on top of MarketChatActivity's. The parent
 * binding runs first; then each field is looked up by id in the source view and cast to its
 * declared type, failing if the layout lacks it. The one-argument constructor uses the window's
 * decor view as the source. unbind() may run only once: it clears its target reference, nulls the
 * nine fields and then hands off to the parent to clear the shared ones.
 */
package com.nornelia.wytgold.gx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.nornelia.wytgold.gx.R;

public class MarketChatVActivity_ViewBinding extends MarketChatActivity_ViewBinding {
  private MarketChatVActivity target;

  public MarketChatVActivity_ViewBinding(MarketChatVActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MarketChatVActivity_ViewBinding(MarketChatVActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvOtherK = Utils.findRequiredViewAsType(source, R.id.tv_other_k, "field 'tvOtherK'", TextView.class);
    target.iconArrowDown = Utils.findRequiredViewAsType(source, R.id.icon_arrow_down, "field 'iconArrowDown'", ImageView.class);
    target.settle_price_ll = Utils.findRequiredViewAsType(source, R.id.settle_price_ll, "field 'settle_price_ll'", LinearLayout.class);
    target.volume_ll = Utils.findRequiredViewAsType(source, R.id.volume_ll, "field 'volume_ll'", LinearLayout.class);
    target.mBuyBtn = Utils.findRequiredViewAsType(source, R.id.buy_btn, "field 'mBuyBtn'", TextView.class);
    target.llCapture = Utils.findRequiredViewAsType(source, R.id.ll_capture, "field 'llCapture'", LinearLayout.class);
    target.mnBtn = Utils.findRequiredViewAsType(source, R.id.mn_btn, "field 'mnBtn'", TextView.class);
    target.warningBtn = Utils.findRequiredViewAsType(source, R.id.warning_btn, "field 'warningBtn'", TextView.class);
    target.ll_state_container = Utils.findRequiredViewAsType(source, R.id.ll_state_container, "field 'll_state_container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MarketChatVActivity target = this.target;
    // The target is cleared first, so any later unbind() call throws here instead of touching a
    // detached activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOtherK = null;
    target.iconArrowDown = null;
    target.settle_price_ll = null;
    target.volume_ll = null;
    target.mBuyBtn = null;
    target.llCapture = null;
    target.mnBtn = null;
    target.warningBtn = null;
    target.ll_state_container = null;

    super.unbind();
  }
}
