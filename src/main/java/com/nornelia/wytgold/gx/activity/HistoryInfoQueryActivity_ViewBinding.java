/*
 * Looks up the activity's tab layout, filter icon and pager by id in a root view and stores them
 * in its fields. It also attaches a debouncing click listener that calls onViewClicked when the
 * filter icon is tapped. unbind clears those fields and detaches the listener. A second unbind
 * call throws IllegalStateException.
 */
package com.nornelia.wytgold.gx.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nornelia.wytgold.gx.R;
import com.google.android.material.tabs.TabLayout;

public class HistoryInfoQueryActivity_ViewBinding implements Unbinder {
  private HistoryInfoQueryActivity target;

  /**
   * Keeps the filter icon so unbind can remove its click listener.
   */
  private View view2131296534;

  public HistoryInfoQueryActivity_ViewBinding(HistoryInfoQueryActivity target) {
    // Without an explicit root, the window's decor view is searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  public HistoryInfoQueryActivity_ViewBinding(final HistoryInfoQueryActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_filter, "field 'ivFilter' and method 'onViewClicked'");
    target.ivFilter = Utils.castView(view, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
    view2131296534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.vpPage = Utils.findRequiredViewAsType(source, R.id.vp_page, "field 'vpPage'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HistoryInfoQueryActivity target = this.target;
    // A null target means unbind already ran, which makes a second call an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.ivFilter = null;
    target.vpPage = null;

    view2131296534.setOnClickListener(null);
    view2131296534 = null;
  }
}
