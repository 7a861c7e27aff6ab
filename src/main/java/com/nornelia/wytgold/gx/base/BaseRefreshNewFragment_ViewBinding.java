/*
 * Butter Knife binding for BaseRefreshNewFragment. The constructor fills the fragment's two view
 * fields from the inflated view, and unbind sets them to null and lets go of the fragment.
 */
package com.nornelia.wytgold.gx.base;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelia.wytgold.gx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds fl_container and refresh_layout of fragment_deal_refresh; both are required.
 */
public class BaseRefreshNewFragment_ViewBinding implements Unbinder {
  private BaseRefreshNewFragment target;

  public BaseRefreshNewFragment_ViewBinding(BaseRefreshNewFragment target, View source) {
    this.target = target;

    // If an id is missing or has a different view type, this throws, and the message names the
    // field.
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BaseRefreshNewFragment target = this.target;
    // A second unbind throws, so each binding is cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContainer = null;
    target.refreshLayout = null;
  }
}
