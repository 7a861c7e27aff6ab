/*
 * Stand-in for com.shizhefei.view.indicator.IndicatorViewPager (ViewPagerIndicator by shizhefei,
 * not served): joins an Indicator to a ViewPager; one adapter gives both the tab and the page views.
 */
package com.shizhefei.view.indicator;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Joins an Indicator to a ViewPager: setAdapter gives the pager the adapter's inner PagerAdapter
 * and builds the tabs, and each page selection moves the indicator, then calls onPageChanged.
 */
public class IndicatorViewPager {

    protected final Indicator mIndicator;
    protected final ViewPager mViewPager;
    private final boolean mIndicatorClickable;
    private IndicatorViewPagerAdapter mAdapter;

    public IndicatorViewPager(Indicator indicator, ViewPager viewPager) {
        this(indicator, viewPager, true);
    }

    public IndicatorViewPager(Indicator indicator, ViewPager viewPager, boolean indicatorClickable) {
        mIndicator = indicator;
        mViewPager = viewPager;
        mIndicatorClickable = indicatorClickable;
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mIndicator.setCurrentItem(position);
                onPageChanged(position);
            }
        });
    }

    /** Called after the current page changed. */
    protected void onPageChanged(int position) {
    }

    public void setAdapter(IndicatorViewPagerAdapter adapter) {
        mAdapter = adapter;
        adapter.mOwner = this;
        mViewPager.setAdapter(adapter.mPagerAdapter);
        updateTabs();
    }

    public IndicatorViewPagerAdapter getAdapter() {
        return mAdapter;
    }

    public void notifyDataSetChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void updateTabs() {
        // With clicks turned off the indicator gets a null listener, so taps on tabs do nothing.
        mIndicator.setTabs(mAdapter, mIndicatorClickable ? position -> mViewPager.setCurrentItem(position) : null);
        mIndicator.setCurrentItem(mViewPager.getCurrentItem());
    }

    public abstract static class IndicatorViewPagerAdapter {

        private IndicatorViewPager mOwner;
        private final List<View> mRecycledPages = new ArrayList<>();

        final PagerAdapter mPagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return IndicatorViewPagerAdapter.this.getCount();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Takes the most recently removed page view, so getViewForPage must reset all of
                // its content.
                View convertView = mRecycledPages.isEmpty() ? null : mRecycledPages.remove(mRecycledPages.size() - 1);
                View page = getViewForPage(position, convertView, container);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
                mRecycledPages.add((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getItemPosition(Object object) {
                return IndicatorViewPagerAdapter.this.getItemPosition(object);
            }
        };

        public abstract int getCount();

        /** The tab of the page; convertView is always null. */
        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        /** The page; convertView is a page view that left the pager, or null. */
        public abstract View getViewForPage(int position, View convertView, ViewGroup container);

        /** As PagerAdapter.getItemPosition: POSITION_NONE makes a change rebuild the page. */
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_UNCHANGED;
        }

        /** Rebuilds the tabs and updates the pages. */
        public void notifyDataSetChanged() {
            mPagerAdapter.notifyDataSetChanged();
            if (mOwner != null) {
                mOwner.updateTabs();
            }
        }
    }
}
