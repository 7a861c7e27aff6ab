/*
 * Lists service agreements in a pull-to-refresh list. The base class is handed the RecyclerView,
 * the refresh layout and an adapter built over the view model's list, and each tap is forwarded to
 * the view model by its position.
 */
package com.nornelia.wytgold.gx.fragment.mvvm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.base.mvvm.BaseRefreshListFragment;
import com.nornelia.wytgold.gx.databinding.FragmentServiceAgreementBinding;
import com.nornelia.wytgold.gx.vm.ServiceAgreementViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import me.goldze.mvvmhabit.base.MyBaseQuickAdapter;

/**
 * 服务协议列表
 */
public class ServiceAgreementFragment extends BaseRefreshListFragment<FragmentServiceAgreementBinding, ServiceAgreementViewModel> {

    @Override
    public void initData() {
        super.initData();

        // The adapter field is used here, so it must already be set when initData runs; the
        // position passed on indexes the same viewModel.list that the adapter shows.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                viewModel.onItemClick(position);
            }
        });
    }

    @Override
    protected RecyclerView setRecyclerView() {
        return binding.recyclerView;
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        // The adapter is given viewModel.list itself rather than a copy, so the view model and the
        // adapter share one list.
        return new MyBaseQuickAdapter<>(R.layout.item_service_agree,viewModel.list,1);
    }

    @Override
    public SmartRefreshLayout setRefreshLayout() {
        return binding.refreshLayout;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_service_agreement;
    }

    @Override
    public int initVariableId() {
        return 3;
    }
}
