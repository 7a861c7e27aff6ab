/*
 * Price-alert screen that shows one tab per market instrument in a ViewPager linked to a
 * TabLayout. Each tab's page is a MarketWarningFragment created for that instrument's id.
 */
package com.nornelia.wytgold.gx.activity.mvvm;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.adapter.FragAdapter;
import com.nornelia.wytgold.gx.base.mvvm.BaseAppActivity;
import com.nornelia.wytgold.gx.databinding.ActivityMarketWarningBinding;
import com.nornelia.wytgold.gx.fragment.mvvm.MarketWarningFragment;
import com.nornelia.wytgold.gx.manage.market.MarketBean;
import com.nornelia.wytgold.gx.manage.market.MarketManager;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.ToolbarBaseViewModel;

public class MarketWarningActivity extends BaseAppActivity<ActivityMarketWarningBinding, ToolbarBaseViewModel> {

    /**
     * Parallel lists: entry i of titles labels the tab whose page is entry i of fragments.
     */
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Instrument codes passed to MarketManager; the tabs follow the beans it returns, so an
     * instrument it does not return gets no tab.
     */
    private String[] warningInst = {"Au(T+D)", "Ag(T+D)", "mAu(T+D)"};

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_market_warning;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.setTitleText("价格预警");

        List<MarketBean> beans = MarketManager.getInstance().getMarket(warningInst);

        // Both lists are only ever appended to, so this loop relies on them starting empty.
        for (MarketBean bean : beans) {
            String name = bean.name;
            titles.add(name);
            fragments.add(new MarketWarningFragment(bean.instID));
        }

        binding.viewPager.setAdapter(new FragAdapter(getSupportFragmentManager(), fragments, titles));
        // Called after the adapter is set, so the tabs take their labels from the adapter's
        // titles.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.tabLayout.setTabMode(2);

    }
}
