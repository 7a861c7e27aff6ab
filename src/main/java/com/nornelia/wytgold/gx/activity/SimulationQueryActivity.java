/*
 * Screen with three tabs for simulated trading queries: today's deals, historical deals and
 * historical orders. Each tab is a fragment in a ViewPager fed by FragAdapter, and the ViewPager
 * is linked to a TabLayout. The two views are injected by Butter Knife through the matching
 * _ViewBinding class. All setup happens in initData; the other lifecycle hooks are empty.
 */
package com.nornelia.wytgold.gx.activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.adapter.FragAdapter;
import com.nornelia.wytgold.gx.base.BaseActivity;
import com.nornelia.wytgold.gx.fragment.SimulationQueryHisBargainListFragment;
import com.nornelia.wytgold.gx.fragment.SimulationQueryHisEntrustListFragment;
import com.nornelia.wytgold.gx.fragment.SimulationQueryTodayBargainListFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class SimulationQueryActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp_tab)
    ViewPager vpTab;
    ArrayList<Fragment> mFragment;
    List<String> mTitle;

    @Override
    protected void initComponents() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_simulation_query;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        tv_title.setText("模拟查询");

        // A limit of 100 is far above the three pages, so every tab's fragment stays alive once
        // created instead of being rebuilt on each tab switch.
        vpTab.setOffscreenPageLimit(100);
        mFragment = new ArrayList<>();

        mTitle = new ArrayList<>();
        // Fragments and titles are matched by index, so both lists must keep the same order and
        // length (three each here).
        mFragment.add(new SimulationQueryTodayBargainListFragment());
        mFragment.add(new SimulationQueryHisBargainListFragment());
        mFragment.add(new SimulationQueryHisEntrustListFragment());

        mTitle.add("今日成交");
        mTitle.add("历史成交");
        mTitle.add("历史委托");

        vpTab.setAdapter(new FragAdapter(activity.getSupportFragmentManager(), mFragment, mTitle));
        // Called after setAdapter so the tabs are filled from the adapter's page titles.
        tabLayout.setupWithViewPager(vpTab);
    }
}
