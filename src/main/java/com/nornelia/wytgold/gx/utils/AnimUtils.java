package com.nornelia.wytgold.gx.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nornelia.wytgold.gx.view.QuantityView;

/**
 * Flies a copy of a tapped price (cartView, not yet attached) from startView to the quantity
 * field, like an item dropped into a cart, and then writes the price into the field.
 */
public class AnimUtils {

    private static final long DURATION = 500;

    private final Activity activity;
    private final View startView;
    private final QuantityView target;
    private final View cartView;

    public AnimUtils(Activity activity, View startView, QuantityView target, View cartView) {
        this.activity = activity;
        this.startView = startView;
        this.target = target;
        this.cartView = cartView;
    }

    public void addShopCart() {
        final ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        int[] decorLoc = new int[2];
        int[] startLoc = new int[2];
        int[] endLoc = new int[2];
        decorView.getLocationInWindow(decorLoc);
        startView.getLocationInWindow(startLoc);
        target.getLocationInWindow(endLoc);

        decorView.addView(cartView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        float startX = startLoc[0] - decorLoc[0];
        float startY = startLoc[1] - decorLoc[1];
        // Lands near the middle of the field.
        float endX = endLoc[0] - decorLoc[0] + target.getWidth() / 3f;
        float endY = endLoc[1] - decorLoc[1] + target.getHeight() / 3f;

        // X moves evenly while Y speeds up, so the copy drops along a curve.
        ObjectAnimator animX = ObjectAnimator.ofFloat(cartView, "x", startX, endX);
        animX.setInterpolator(new LinearInterpolator());
        ObjectAnimator animY = ObjectAnimator.ofFloat(cartView, "y", startY, endY);
        animY.setInterpolator(new AccelerateInterpolator());
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animX, animY);
        set.setDuration(DURATION);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                decorView.removeView(cartView);
                if (cartView instanceof TextView) {
                    try {
                        target.setQuantity(Double.parseDouble(((TextView) cartView).getText().toString().replace(",", "")));
                    } catch (NumberFormatException e) {
                        // a placeholder such as "--" carries no price
                    }
                }
            }
        });
        set.start();
    }
}
