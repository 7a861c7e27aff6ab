package com.nornelia.wytgold.gx.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelia.wytgold.gx.R;

/**
 * Binds the single tv_action view of CloudOrderSignSuccessActivity, searching from the window's
 * decor view when no root is given; unbind nulls that field and clears target.
 */
public class CloudOrderSignSuccessActivity_ViewBinding implements Unbinder {
  private CloudOrderSignSuccessActivity target;

  public CloudOrderSignSuccessActivity_ViewBinding(CloudOrderSignSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CloudOrderSignSuccessActivity_ViewBinding(CloudOrderSignSuccessActivity target,
      View source) {
    this.target = target;

    target.tvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tvAction'", TextView.class);
  }

  @Override
  public void unbind() {
    CloudOrderSignSuccessActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAction = null;
  }
}
