/*
 * Binds rv_list under source into the fragment's rvList field and clears it on unbind. A missing
 * or mistyped view throws, and unbinding twice throws IllegalStateException. There is no
 * single-argument constructor, so the caller supplies the inflated view.
 */
package com.nornelia.wytgold.gx.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelia.wytgold.gx.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class BaseListFragment_ViewBinding implements Unbinder {
  private BaseListFragment target;

  public BaseListFragment_ViewBinding(BaseListFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    BaseListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
