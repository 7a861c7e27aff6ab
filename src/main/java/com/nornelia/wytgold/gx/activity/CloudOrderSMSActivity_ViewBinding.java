package com.nornelia.wytgold.gx.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nornelia.wytgold.gx.R;

/**
 * Wires CloudOrderSMSActivity's annotated fields to views found by layout id and routes clicks on
 * get-code, protocol link and confirm to onViewClicked, which switches on the view id. The
 * one-argument constructor searches from the window's decor view. Each clickable view is kept in a
 * field so unbind can detach its listener. unbind works once: it clears target first, so a second
 * call throws IllegalStateException.
 */
public class CloudOrderSMSActivity_ViewBinding implements Unbinder {
  private CloudOrderSMSActivity target;

  /**
   * These three fields hold the clickable views only so unbind can remove their listeners.
   */
  private View view7f0902cb;

  private View view7f090303;

  private View view7f090073;

  public CloudOrderSMSActivity_ViewBinding(CloudOrderSMSActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CloudOrderSMSActivity_ViewBinding(final CloudOrderSMSActivity target, View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // findRequiredView fails if the id is missing from the layout; castView then checks it is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    view7f0902cb = view;
    // A debouncing listener forwards the clicked view to onViewClicked; the same pattern repeats
    // for the protocol link and the confirm button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkProtocol = Utils.findRequiredViewAsType(source, R.id.check_protocol, "field 'checkProtocol'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onViewClicked'");
    target.tvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    view7f090303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    view7f090073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CloudOrderSMSActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeat call trips the guard above.
    this.target = null;

    target.tvPhone = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.checkProtocol = null;
    target.tvProtocol = null;
    target.btnOk = null;

    // Removing listeners stops the views from holding closures that reference the activity.
    view7f0902cb.setOnClickListener(null);
    view7f0902cb = null;
    view7f090303.setOnClickListener(null);
    view7f090303 = null;
    view7f090073.setOnClickListener(null);
    view7f090073 = null;
  }
}
