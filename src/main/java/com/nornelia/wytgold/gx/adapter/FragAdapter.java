/*
 * Pager adapter that serves fragments straight from a caller-supplied list, with optional titles.
 * A title that is missing or out of range falls back to the superclass default. getItemPosition
 * marks TabDealFragment and TabMineFragment pages as changed, so each notifyDataSetChanged,
 * including the one in setPageTitle, rebuilds those two pages while every other page is kept.
 */
package com.nornelia.wytgold.gx.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.nornelia.wytgold.gx.fragment.main.TabDealFragment;
import com.nornelia.wytgold.gx.fragment.main.TabMineFragment;

import java.util.ArrayList;
import java.util.List;

public class FragAdapter extends FragmentStatePagerAdapter {
    private List<String> titles;
    private ArrayList<Fragment> fragmentList;

    /**
     * Asks that only the current fragment be resumed. Titles stay null here, so getPageTitle
     * returns the superclass default.
     */
    public FragAdapter(FragmentManager fm, ArrayList<Fragment> fragmentList) {
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentList = fragmentList;
    }

    public FragAdapter(FragmentManager fm, ArrayList<Fragment> fragmentList, List<String> titles) {
        // Uses the single-argument super constructor, so resume-only-current behavior is not
        // requested.
        super(fm);
        this.fragmentList = fragmentList;
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // An out-of-range index is caught and falls back to the superclass title.
        if (titles != null) try {
            return titles.get(position);
        } catch (Exception e) {
            return super.getPageTitle(position);
        }
        return super.getPageTitle(position);
    }

    /**
     * Indexes outside titles are ignored; titles must have been supplied through the
     * three-argument constructor.
     */
    public void setPageTitle(int i, String title) {
        if (i < 0 || i >= titles.size()) {
            return;
        }
        titles.set(i, title);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        if (object instanceof TabDealFragment || object instanceof TabMineFragment ) {
            return POSITION_NONE;
        } else {
            return POSITION_UNCHANGED;
        }
    }
}
