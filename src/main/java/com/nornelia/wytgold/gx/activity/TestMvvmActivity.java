/*
 * Sample MVVM screen built on BaseAppActivity with TestMvvmViewModel. initData inflates a header
 * item binding and sets its text. It also wires the refresh layout so refresh and load-more finish
 * at once, and builds a multi-item adapter over an empty list. initViewObservable logs every value
 * published by the view model's notify field.
 */
package com.nornelia.wytgold.gx.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.base.mvvm.BaseAppActivity;
import com.nornelia.wytgold.gx.databinding.ActivityTestMvvmBinding;
import com.nornelia.wytgold.gx.vm.TestMvvmViewModel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;

import me.goldze.mvvmhabit.base.MyBaseMultiItemQuickAdapter;

public class TestMvvmActivity extends BaseAppActivity<ActivityTestMvvmBinding, TestMvvmViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_test_mvvm;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    private CommonAdapter<String> adapter;

    @Override
    public void initData() {
        super.initData();
        //头部布局
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.item_mvvm_test, new RelativeLayout(this), false);
        // setVariable returns false when item_mvvm_test declares no variable with this id, so the
        // text is then silently not set.
        viewDataBinding.setVariable(1, "我是头部布局");

        //设置上拉加载下拉刷新
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //执行加载更多的逻辑
                binding.refreshLayout.finishLoadMoreWithNoMoreData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //执行刷新的逻辑
                binding.refreshLayout.finishRefresh();
                // Clears the no-more-data state so load-more can run again after a
                // pull-to-refresh.
                binding.refreshLayout.setNoMoreData(false);
            }
        });


        // The list starts empty. onBindBinding returns without touching the binding, so rows get
        // nothing from their entity.
        MyBaseMultiItemQuickAdapter adapter = new MyBaseMultiItemQuickAdapter<MultiItemEntity>(new ArrayList<MultiItemEntity>()) {
            @Override
            protected void onBindBinding(int i, ViewDataBinding viewDataBinding, int i1, MultiItemEntity entity) {
                return;
            }
        };
    }


    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //监听activity请求的刷新数据
        viewModel.notify.observe(this, integer -> Log.i("zyx----> ", integer+""));
    }

    private int anInt;
}
