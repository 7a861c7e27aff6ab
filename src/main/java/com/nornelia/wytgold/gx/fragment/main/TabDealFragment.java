/*
 * Hosts a two-page tab screen. initData fills the titles and fragments lists in matching order,
 * gives them to the view pager through FragAdapter and links the tab layout to the pager. show
 * changes the page later by posting the switch to the application's main handler.
 */
package com.nornelia.wytgold.gx.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.adapter.FragAdapter;
import com.nornelia.wytgold.gx.base.MyApplication;
import com.nornelia.wytgold.gx.databinding.FragmentTabDealBinding;
import com.nornelia.wytgold.gx.fragment.DealFragment;
import com.nornelia.wytgold.gx.fragment.mvvm.AssetFragment;
import com.nornelia.wytgold.gx.vm.TabDealViewModel;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.utils.KLog;

public class TabDealFragment
        extends BaseFragment<FragmentTabDealBinding, TabDealViewModel>
{
    /**
     * mTitle and mFragment are parallel lists: index i in each describes the same tab.
     */
    List<String> mTitle = new ArrayList<>();
    ArrayList<Fragment> mFragment = new ArrayList<>();

    @Override
    public void initData() {
        // The status bar spacing is applied to the tab layout before the base initData runs.
        ImmersionBar.with(getActivity()).titleBar(((FragmentTabDealBinding)this.binding).tabLayout).init();
        super.initData();
        ((FragmentTabDealBinding)this.binding).vpDeal.setOffscreenPageLimit(3);

        // Index 0 pairs 资产 with AssetFragment and index 1 pairs 下单 with DealFragment. Adding items
        // in a different order would mismatch titles and pages. Each call to initData appends to
        // these lists again.
        this.mTitle.add("资产");
        this.mTitle.add("下单");
        this.mFragment.add(new AssetFragment());
        this.mFragment.add(new DealFragment());

        ((FragmentTabDealBinding)this.binding).vpDeal.setAdapter(new FragAdapter(getChildFragmentManager(), this.mFragment, this.mTitle));
        ((FragmentTabDealBinding)this.binding).tabLayout.setupWithViewPager(((FragmentTabDealBinding)this.binding).vpDeal);
        ((FragmentTabDealBinding)this.binding).tabLayout.setTabMode(2);
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_tab_deal;
    }

    /**
     * Negative positions are ignored. Any other value goes to the pager as it is.
     */
    public void show(final int pos) {
        if (pos >= 0) {
            // The page change runs 100 ms later on the main handler rather than straight away.
            MyApplication.mainHandler.postDelayed(new Runnable()
            {
                @Override
                public void run() {
                    // Any exception from the binding or the pager is printed and swallowed, so a
                    // failed switch leaves the current page showing.
                    try {
                        if (((FragmentTabDealBinding)TabDealFragment.this.binding).vpDeal != null) {
                            ((FragmentTabDealBinding)TabDealFragment.this.binding).vpDeal.setCurrentItem(pos);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 100L);
        }
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public void onResume() {
        super.onResume();
        KLog.i("zyx_deal_onResume");
    }
}
