/*
 * Binds the container, sticky scroll view and refresh layout of BaseRefreshActivity from source
 * into its fields, and nulls them on unbind. The one-argument constructor searches the window's
 * decor view. Each lookup throws if the id is absent or of another type, and a second unbind
 * throws IllegalStateException.
 */
package com.nornelia.wytgold.gx.base;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelia.wytgold.gx.R;
import com.yanzhenjie.recyclerview.widget.StickyNestedScrollView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class BaseRefreshActivity_ViewBinding implements Unbinder {
  private BaseRefreshActivity target;

  public BaseRefreshActivity_ViewBinding(BaseRefreshActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseRefreshActivity_ViewBinding(BaseRefreshActivity target, View source) {
    this.target = target;

    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", StickyNestedScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    BaseRefreshActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast.
    this.target = null;

    target.flContainer = null;
    target.scrollView = null;
    target.refreshLayout = null;
  }
}
