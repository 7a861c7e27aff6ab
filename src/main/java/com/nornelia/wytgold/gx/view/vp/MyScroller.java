package com.nornelia.wytgold.gx.view.vp;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class MyScroller extends Scroller {
    private static final Interpolator sInterpolator = new Interpolator() {
        @Override
        public float getInterpolation(float t) {
            t -= 1.0f;
            return t * t * t * t * t + 1.0f;
        }
    };

    public boolean noDuration; // 是否立即到达终点(duration设置为0)

    public void setNoDuration(boolean noDuration) {
        this.noDuration = noDuration;
    }

    public MyScroller(Context context) {
        this(context, sInterpolator);
    }

    /**
     * Create a Scroller with the specified interpolator. If the interpolator is
     * null, the default (viscous) interpolator will be used.
     *
     * @param context Context.
     * @param interpolator An interpolator.
     */
    public MyScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    //平滑移动
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        if (noDuration) {
            super.startScroll(startX, startY, dx, dy, 0);
        }else {
            super.startScroll(startX, startY, dx, dy, duration);
        }
    }
}
