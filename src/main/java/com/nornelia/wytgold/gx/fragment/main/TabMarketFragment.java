/*
 * Builds the market screen. initData sets two tab titles, creates one list fragment per title
 * through getFragmentForTab, attaches them to the pager and selects the second tab. isInclude
 * supplies each tab's product codes: tab 0 reads the saved watch list from MarketManager, and tabs
 * 1 to 4 use fixed lists. The view fields are filled by the ButterKnife binding class.
 */
package com.nornelia.wytgold.gx.fragment.main;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.adapter.FragAdapter;
import com.nornelia.wytgold.gx.base.BaseFragment;
import com.nornelia.wytgold.gx.fragment.MarketListFragment;
import com.nornelia.wytgold.gx.manage.market.MarketManager;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.utils.KLog;

public class TabMarketFragment
        extends BaseFragment {
    /**
     * Parallel lists of tab titles and pages, created anew on each initData call.
     */
    List<String> mTitle;
    ArrayList<Fragment> mFragment;

    @BindView(R.id.vp_market)
    ViewPager vpMarket;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void initView() {
    }

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @Override
    protected void initData() {
        ImmersionBar.with(getActivity()).titleBar(this.toolbar).init();
        this.tvTitle.setText("行情");
        this.ivBack.setVisibility(8);
        // A limit of 100 is above the page count, so every page stays attached.
        this.vpMarket.setOffscreenPageLimit(100);

        this.mFragment = new ArrayList<>();
        this.mTitle = new ArrayList<>();
        this.mTitle.add("自选");
        this.mTitle.add("上金所");

        // One fragment is built per title, so only positions 0 and 1 are used. The code lists for
        // positions 2 to 4 are reached only if more titles are added.
        for (int i = 0; i < this.mTitle.size(); i++) {
            this.mFragment.add(getFragmentForTab(i));
        }
        this.vpMarket.setAdapter(new FragAdapter(getChildFragmentManager(), this.mFragment, this.mTitle));
        this.tabLayout.setupWithViewPager(this.vpMarket);

        // Opens on 上金所. getTabAt(1) needs at least two tabs, since it returns null otherwise.
        this.tabLayout.getTabAt(1).select();

        this.tabLayout.setTabMode(2);
    }

    public Fragment getFragmentForTab(int position) {
        // Position 0 gives a fragment built with true and the watch list. Positions 1 to 4 use
        // false and their fixed codes. Any other position returns null.
        ArrayList<String> list = isInclude(position);
        if (position == 0)
            return MarketListFragment.newInstance(true, list);
        if (position == 1 || position == 2 || position == 3 || position == 4) {
            return MarketListFragment.newInstance(false, list);
        }
        return null;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_tab_market;
    }

    @Override
    protected void initListener() {
        // All three callbacks are empty, so tab changes trigger nothing beyond the pager link.
        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}

            @Override
            public void onTabSelected(TabLayout.Tab tab) {}
        });
    }

    /**
     * Returns a new list on each call. For example, position 2 yields XAU, XAG, XPT, CL00Y and
     * SLNC, and an unknown position yields an empty list.
     */
    private ArrayList<String> isInclude(int position) {
        ArrayList<String> list = new ArrayList<>();
        switch (position) {
            case 0:
                // A null or empty watch list leaves the result empty rather than null.
                ArrayList<String> optionalList = MarketManager.getInstance().getOptionalList(this.activity);
                if (optionalList != null && !optionalList.isEmpty()) {
                    list.addAll(optionalList);
                }
                break;

            case 1:
                list.add("Au(T+D)");
                list.add("Ag(T+D)");
                list.add("mAu(T+D)");

                list.add("Au99.99");
                list.add("Au99.95");
                list.add("Au100g");
                list.add("Au(T+N1)");
                list.add("Au(T+N2)");

                list.add("Pt99.95");
                list.add("Ag99.99");
                list.add("iAu99.99");
                list.add("NYAuTN06");
                list.add("NYAuTN12");
                break;

            case 2:
                list.add("XAU");
                list.add("XAG");
                list.add("XPT");

                list.add("CL00Y");

                list.add("SLNC");
                break;

            case 3:
                list.add("USD");
                list.add("USDJPY");
                list.add("EURUSD");
                list.add("USDCAD");
                list.add("AUDUSD");
                list.add("GBPUSD");
                list.add("USDCNY");
                list.add("USDCNH");
                break;

            case 4:
                list.add("000001");
                list.add("000300");
                list.add("399001");
                list.add("DJI");
                list.add("SPX");
                list.add("IXIC");
                list.add("HSI");
                break;

            default:
                break;
        }
        return list;
    }

    @Override
    public void onResume() { super.onResume();

        KLog.i("zyx_market_onResume");
    }
}
