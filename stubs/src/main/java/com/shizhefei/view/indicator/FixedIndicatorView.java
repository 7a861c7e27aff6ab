/*
 * Stand-in for com.shizhefei.view.indicator.FixedIndicatorView (ViewPagerIndicator by shizhefei,
 * not served): an Indicator whose tabs share its width equally.
 */
package com.shizhefei.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Lays out one tab per adapter page in a horizontal row, each weighted equally, and marks only the
 * current one as selected.
 */
public class FixedIndicatorView extends LinearLayout implements Indicator {

    public FixedIndicatorView(Context context) {
        this(context, null);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void setTabs(IndicatorViewPager.IndicatorViewPagerAdapter adapter, OnTabClickListener listener) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            android.view.View tab = adapter.getViewForTab(i, null, this);
            if (listener != null) {
                tab.setOnClickListener(v -> listener.onTabClick(position));
            }
            addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
    }

    @Override
    public void setCurrentItem(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }
}
