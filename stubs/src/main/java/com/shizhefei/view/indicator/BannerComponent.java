/*
 * Stand-in for com.shizhefei.view.indicator.BannerComponent (ViewPagerIndicator by shizhefei, not
 * served): an IndicatorViewPager that can turn to the next page on a timer, wrapping to the first.
 */
package com.shizhefei.view.indicator;

import android.os.Handler;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

public class BannerComponent extends IndicatorViewPager {

    private static final long AUTO_PLAY_INTERVAL = 3000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mAutoPlaying;

    private final Runnable mNextPage = new Runnable() {
        @Override
        public void run() {
            mHandler.postDelayed(this, AUTO_PLAY_INTERVAL);
            int count = mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
            if (count > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count, true);
            }
        }
    };

    public BannerComponent(Indicator indicator, ViewPager viewPager, boolean indicatorClickable) {
        super(indicator, viewPager, indicatorClickable);
    }

    public void startAutoPlay() {
        mAutoPlaying = true;
        mHandler.removeCallbacks(mNextPage);
        mHandler.postDelayed(mNextPage, AUTO_PLAY_INTERVAL);
    }

    public void stopAutoPlay() {
        mAutoPlaying = false;
        mHandler.removeCallbacks(mNextPage);
    }

    /** A page turned by hand gets the full interval before the next turn. */
    @Override
    protected void onPageChanged(int position) {
        if (mAutoPlaying) {
            mHandler.removeCallbacks(mNextPage);
            mHandler.postDelayed(mNextPage, AUTO_PLAY_INTERVAL);
        }
    }
}
