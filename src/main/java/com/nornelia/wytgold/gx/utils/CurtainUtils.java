/*
 * Shows a guide overlay on a fragment that highlights a target view with a rounded cutout and puts
 * a layout on top. While the overlay is up, its cancel button closes it. A tap released inside the
 * target's bounds both closes it and clicks the target, so the highlighted control stays usable
 * through the overlay.
 */
package com.nornelia.wytgold.gx.utils;

import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.nornelia.wytgold.gx.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.qw.curtain.lib.Curtain;
import com.qw.curtain.lib.IGuide;
import com.qw.curtain.lib.shape.RoundShape;

public class CurtainUtils {

    public static void showHomeCurtain(Fragment fragment, View target) {
        // A null target shows nothing.
        if (target == null) {
            return;
        }

        Curtain curtain = new Curtain(fragment)
                .with(target)
                .withShape(target, new RoundShape(10))
                .setTopView(R.layout.curtain_home_niuren_hiht)
                .setCallBack(new Curtain.CallBack() {
                    @Override
                    public void onShow(IGuide guide) {
                        // Listeners are attached in onShow because the top view's children are
                        // only found through the guide.
                        guide.findViewByIdInTopView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The click is handed to VdsAgent before the guide is closed.
                                VdsAgent.onClick(this, v);
                                guide.dismissGuide();
                            }
                        });

                        guide.findViewByIdInTopView(R.id.view_bg).setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                // Only ACTION_UP is checked, so a tap triggers the target once
                                // rather than on both down and up.
                                if (event.getAction() == MotionEvent.ACTION_UP && inRangeOfView(target, event)) {
                                    guide.dismissGuide();
                                    target.performClick();
                                }
                                // Every touch is consumed, so taps outside the target do nothing
                                // beyond the overlay.
                                return true;
                            }
                        });
                    }

                    @Override
                    public void onDismiss(IGuide guide) {

                    }
                });

        curtain.show();
        curtain.setCancelBackPressed(false);
    }

    private static boolean inRangeOfView(View view, MotionEvent ev){
        int[] location = new int[2];
        // Screen coordinates give the target's top-left corner, and its width and height give the
        // rest of the box.
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        // Edges count as inside; any point beyond the box on either axis is outside.
        if(ev.getX() < (double)x || ev.getX() > (double)(x + view.getWidth()) || ev.getY() < (double)y || ev.getY() > (double)(y + view.getHeight())){
            return false;
        }
        return true;
    }
}
