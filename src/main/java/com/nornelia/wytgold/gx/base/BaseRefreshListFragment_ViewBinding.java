/*
 * Butter Knife binding for BaseRefreshListFragment. The constructor fills the fragment's three
 * view fields from the inflated view, and unbind sets them to null and lets go of the fragment.
 */
package com.nornelia.wytgold.gx.base;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelia.wytgold.gx.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Binds ll_top, refresh_layout and rv_list of fragment_refresh_list; all are required.
 */
public class BaseRefreshListFragment_ViewBinding implements Unbinder {
  private BaseRefreshListFragment target;

  public BaseRefreshListFragment_ViewBinding(BaseRefreshListFragment target, View source) {
    this.target = target;

    // If an id is missing or has a different view type, this throws, and the message names the
    // field.
    target.topView = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'topView'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", PtrClassicFrameLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    BaseRefreshListFragment target = this.target;
    // A second unbind throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.refreshLayout = null;
    target.rvList = null;
  }
}
