/*
 * Binds the views BaseListActivity declares with @BindView. The constructor looks each id up under
 * source and writes it into the activity's package-private fields, and unbind clears those fields
 * again. The one-argument constructor searches the window's decor view. findRequiredViewAsType
 * throws when an id is missing or the view has another type, so the layout must contain all five
 * ids.
 */
package com.nornelia.wytgold.gx.base;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelia.wytgold.gx.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class BaseListActivity_ViewBinding implements Unbinder {
  private BaseListActivity target;

  public BaseListActivity_ViewBinding(BaseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseListActivity_ViewBinding(BaseListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.fl_top, "field 'topView'", FrameLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", SwipeRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", PtrClassicFrameLayout.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.fl_bottom, "field 'bottomView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BaseListActivity target = this.target;
    // A second unbind fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.topView = null;
    target.rvList = null;
    target.refreshLayout = null;
    target.bottomView = null;
  }
}
