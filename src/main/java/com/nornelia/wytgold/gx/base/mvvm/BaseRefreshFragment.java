/*
 * Fragment counterpart of the refresh activity base. It takes the subclass's SmartRefreshLayout
 * and finishes its pull-to-refresh animation whenever the BaseRefreshViewModal posts a
 * finish-refreshing event.
 */
package com.nornelia.wytgold.gx.base.mvvm;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import me.goldze.mvvmhabit.base.BaseFragment;

public abstract class BaseRefreshFragment <V extends ViewDataBinding,VM  extends BaseRefreshViewModal> extends BaseFragment<V,VM> {

    private SmartRefreshLayout refreshLayout;

    @Override
    protected void registorUIChangeLiveDataCallBack() {
        // Captured before the parent registration because the observer below dereferences it. The
        // observers are bound to the view lifecycle owner, so they go away with the fragment's
        // view and are not stacked when the view is recreated.
        refreshLayout =  setRefreshLayout();
        super.registorUIChangeLiveDataCallBack();

        //完成刷新
        viewModel.getRefresh().getFinishRefreshingEvent().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean result) {
                // The Boolean is passed straight through as the success flag of the finished
                // refresh.
                refreshLayout.finishRefresh(result);
            }
        });


        //完成加载更多
        viewModel.getRefresh().getFinishLoadmoreEvent().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean result) {

            }
        });

    }

    public abstract SmartRefreshLayout setRefreshLayout();
}
