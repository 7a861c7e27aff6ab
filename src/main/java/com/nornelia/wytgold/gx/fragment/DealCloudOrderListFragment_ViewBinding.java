/*
 * Binds `rvListLeft` from the inflated view and clears it on unbind. The base binding handles the
 * other views before and after.
 */
package com.nornelia.wytgold.gx.fragment;

import android.view.View;

import butterknife.internal.Utils;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.base.BaseListFragment_ViewBinding;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class DealCloudOrderListFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private DealCloudOrderListFragment target;

  public DealCloudOrderListFragment_ViewBinding(DealCloudOrderListFragment target, View source) {
    super(target, source);

    this.target = target;

    // Fails with an error naming the field if `rv_list_left` is missing or is not a
    // `SwipeRecyclerView`.
    target.rvListLeft = Utils.findRequiredViewAsType(source, R.id.rv_list_left, "field 'rvListLeft'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    DealCloudOrderListFragment target = this.target;
    // A second unbind throws, because `target` is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvListLeft = null;

    super.unbind();
  }
}
