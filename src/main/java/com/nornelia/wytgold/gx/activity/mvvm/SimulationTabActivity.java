/*
 * Shows the simulated asset and simulated order screens as two tabs over a ViewPager and opens the
 * tab given by the "pos" extra.
 */
package com.nornelia.wytgold.gx.activity.mvvm;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.adapter.FragAdapter;
import com.nornelia.wytgold.gx.base.mvvm.BaseAppActivity;
import com.nornelia.wytgold.gx.databinding.ActivitySimulationTabBinding;
import com.nornelia.wytgold.gx.fragment.SimulationDealFragment;
import com.nornelia.wytgold.gx.fragment.mvvm.SimulationAssetFragment;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.ToolbarBaseViewModel;

public class SimulationTabActivity extends BaseAppActivity<ActivitySimulationTabBinding, ToolbarBaseViewModel> {

    /**
     * Titles and fragments are paired by index in the adapter, so both lists must stay the same
     * length and order.
     */
    List<String> mTitle = new ArrayList<>();
    ArrayList<Fragment> mFragment = new ArrayList<>();

    @Override
    public void initData() {
        // The value defaults to 0, and it must be 0 or 1 because there are only two tabs to
        // select.
        int pos = getIntent().getIntExtra("pos", 0);
        super.initData();
        mTitle.add("模拟资产");
        mTitle.add("模拟下单");

        mFragment.add(new SimulationAssetFragment());
        mFragment.add(new SimulationDealFragment());
        binding.vpDeal.setAdapter(new FragAdapter(getSupportFragmentManager(), mFragment, mTitle));
        // Builds the tabs from the adapter's titles, so getTabAt below only finds a tab after this
        // call.
        binding.tabLayout.setupWithViewPager(binding.vpDeal);
        binding.tabLayout.setTabMode(2);
        binding.tabLayout.getTabAt(pos).select();

    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_simulation_tab;
    }

    @Override
    public int initVariableId() {
        return 3;
    }
}
