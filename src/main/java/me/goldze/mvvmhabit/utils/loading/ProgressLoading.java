/*
 * Shows a borderless, transparent progress dialog whose only content is an animated frame spinner,
 * and which is not dismissed by a tap outside it. onCreate inflates the layout, finds the image
 * view and attaches the spinner drawable; show() puts the dialog on screen only while the owning
 * Activity is not finishing; the animation starts after the window's focus changes. The context
 * passed in must be an Activity, since show() casts it to one.
 */
package me.goldze.mvvmhabit.utils.loading;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import me.goldze.mvvmhabit.R;

public class ProgressLoading extends Dialog {

  public interface OnDialogDismiss {
    void onDismiss();
  }

  private OnDialogDismiss onDialogDismiss;

  public OnDialogDismiss getOnDialogDismiss() {
    return onDialogDismiss;
  }

  public void setOnDialogDismiss(OnDialogDismiss onDialogDismiss) {
    this.onDialogDismiss = onDialogDismiss;
  }

  private AnimationDrawable adProgressSpinner;
  private ImageView imageviewProgressSpinner;

  private Context context;

  private static final int FADED_ROUND_SPINNER = 0;
  public static final int GEAR_SPINNER = 1;
  public static final int SIMPLE_ROUND_SPINNER = 2;

  private static ProgressLoading instance;

  /**
   * The context is kept for inflating the layout in onCreate and for the finishing check in
   * show().
   */
  public ProgressLoading(Context context) {
    super(context, R.style.DialogTheme);
    setCanceledOnTouchOutside(false);
    this.context = context;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    // Must run before setContentView, because window features cannot be requested once content has
    // been added.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    super.onCreate(savedInstanceState);
    View view = View.inflate(context, R.layout.dialog_progress, null);
    setContentView(view);

    imageviewProgressSpinner = ((ImageView) view.findViewById(R.id.imageview_progress_spinner));

    // Runs after the image view is found, since setSpinnerType writes its background.
    setSpinnerType(FADED_ROUND_SPINNER);

    // A transparent window background leaves only the spinner visible, with no dialog frame around
    // it.
    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
  }

  // The spinner type is ignored; the faded round spinner is always used.
  private void setSpinnerType(int spinnerType) {
    imageviewProgressSpinner.setBackground(
        getContext().getResources().getDrawable(R.drawable.round_spinner_fade));

    // The cast holds only while the drawable resource is a frame animation; the reference is kept
    // so onWindowFocusChanged can start it.
    adProgressSpinner = ((AnimationDrawable) imageviewProgressSpinner.getBackground());
  }

  @Override public void show() {
    // Showing a dialog for an Activity that is finishing can fail because its window token is
    // gone, so the call is skipped then.
    if (!((Activity) context).isFinishing()) {
      super.show();
      VdsAgent.showDialog((Dialog) this);
    } else {
      instance = null;
    }
  }

  @Override public void onWindowFocusChanged(boolean hasFocus) {
    // Runs on every focus change, gained or lost; posting delays start() until the view is
    // attached, and starting an animation that is already running does nothing.
    imageviewProgressSpinner.post(new Runnable() {
      @Override public void run() {
        adProgressSpinner.start();
      }
    });
  }
}
