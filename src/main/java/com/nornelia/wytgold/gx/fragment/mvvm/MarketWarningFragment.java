/*
 * Shows warning settings for one market instrument. The instrument id travels in the fragment
 * arguments; initData looks the market up in MarketManager, hands it to the view model and then
 * asks the view model to query the settings.
 */
package com.nornelia.wytgold.gx.fragment.mvvm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.databinding.FragmentMarketWarningBinding;
import com.nornelia.wytgold.gx.manage.market.MarketManager;
import com.nornelia.wytgold.gx.vm.MarketWarningViewModel;

import me.goldze.mvvmhabit.base.BaseFragment;

public class MarketWarningFragment extends BaseFragment<FragmentMarketWarningBinding, MarketWarningViewModel> {

    /**
     * Kept in the arguments Bundle as well, so a fragment the system recreates gets it back;
     * initData reads it to pick the market entry.
     */
    private String instID;

    /**
     * The system needs this constructor to recreate the fragment; the id then comes only from the
     * arguments it restores.
     */
    public MarketWarningFragment() {
    }

    public MarketWarningFragment(String instID) {
        Bundle bundle = new Bundle();
        bundle.putString("instID", instID);
        setArguments(bundle);
    }

    @Override
    public void initData() {
        super.initData();
        instID = getArguments().getString("instID");
        // The list needs a layout manager before the view model's data can be shown in it.
        binding.rvDesc.setLayoutManager(new LinearLayoutManager(getActivity()));
        viewModel.marketBean.setValue(MarketManager.getInstance().getMarket(instID));
        viewModel.queryMarketSetting();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_market_warning;
    }

    @Override
    public int initVariableId() {
        return 3;
    }
}
