/*
 * Shows the simulated trading account's assets with pull to refresh. The hide-balance preference
 * is read in initParam, defaulting to shown, and pushed into the view model in initData; the
 * account labels are rewritten on every resume.
 */
package com.nornelia.wytgold.gx.fragment.mvvm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.base.mvvm.BaseRefreshFragment;
import com.nornelia.wytgold.gx.config.AppConstant;
import com.nornelia.wytgold.gx.databinding.FragmentSimulationAssetBinding;
import com.nornelia.wytgold.gx.simulation.SimulationCurrentUser;
import com.nornelia.wytgold.gx.utils.SPUtil;
import com.nornelia.wytgold.gx.vm.SimulationAssetViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SimulationAssetFragment extends BaseRefreshFragment<FragmentSimulationAssetBinding, SimulationAssetViewModel> {

    /**
     * Holds the value from shared preferences between initParam and initData; it is false when the
     * key was never written.
     */
    private boolean hideAsset;
    @Override
    public void initParam() {
        super.initParam();
        //获取是否隐藏的余额
        hideAsset = SPUtil.getBoolean(getActivity(), AppConstant.SP.SIMULATION_MONEY_HIDE_KEY, false);
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.hideAsset.setValue(hideAsset);
    }

    @Override
    public SmartRefreshLayout setRefreshLayout() {
        return binding.refreshLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is read on each resume rather than once, so returning to the screen shows whatever
        // id SimulationCurrentUser holds at that moment.
        binding.tvGessAct.setText(SimulationCurrentUser.user_id);
        binding.tvGess.setText("模拟账号");
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_simulation_asset;
    }

    @Override
    public int initVariableId() {
        return 3;
    }
}
