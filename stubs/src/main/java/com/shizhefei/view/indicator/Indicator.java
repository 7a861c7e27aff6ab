/*
 * Stand-in for com.shizhefei.view.indicator.Indicator (ViewPagerIndicator by shizhefei, not
 * served): a row of tabs, one per page, that marks the current page.
 */
package com.shizhefei.view.indicator;

public interface Indicator {

    /** Replaces the tabs with one view per page of the adapter; a click on a tab goes to the listener if one is given. */
    void setTabs(IndicatorViewPager.IndicatorViewPagerAdapter adapter, OnTabClickListener listener);

    /** Marks the tab of the page as selected (View.setSelected) and the others as not. */
    void setCurrentItem(int position);

    interface OnTabClickListener {
        void onTabClick(int position);
    }
}
