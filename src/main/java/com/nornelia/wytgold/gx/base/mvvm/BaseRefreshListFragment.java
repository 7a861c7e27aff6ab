/*
 * Fragment counterpart of the paginated list base. It captures the subclass's SmartRefreshLayout,
 * RecyclerView and BaseQuickAdapter, then observes the BaseRefreshListViewModal's refresh,
 * load-more and data-changed events. initData then uses the captured views to give the list a
 * vertical layout, dividers, an empty view and the adapter. The view model's currPage and
 * totalPage decide when the layout reports that no more data exists.
 */
package com.nornelia.wytgold.gx.base.mvvm;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.decoration.DividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import me.goldze.mvvmhabit.base.BaseFragment;

public abstract class BaseRefreshListFragment<V extends ViewDataBinding, VM extends BaseRefreshListViewModal> extends BaseFragment<V, VM> {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Protected so subclasses work with the same instance that the RecyclerView shows and the
     * data-changed observer notifies.
     */
    protected BaseQuickAdapter adapter;


    @Override
    protected void registorUIChangeLiveDataCallBack() {
        // All three views are captured before any observer is registered, since the observers and
        // initData dereference them. The observers use the view lifecycle owner so they end with
        // the fragment's view.
        refreshLayout =  setRefreshLayout();
        recyclerView =  setRecyclerView();
        adapter = setAdapter();
        super.registorUIChangeLiveDataCallBack();

        //完成刷新
        viewModel.getRefresh().getFinishRefreshingEvent().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean result) {
                refreshLayout.finishRefresh(result);
                //没有下一页
                if(viewModel.currPage>=viewModel.totalPage){
                    // After a refresh, reaching the last page disables load-more. For example, a
                    // one-page result with currPage and totalPage both 1 turns load-more off.
                    refreshLayout.setNoMoreData(true);
                }
            }
        });


        //完成加载更多
        viewModel.getRefresh().getFinishLoadmoreEvent().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean result) {
                // On success at page 2 of 3 the footer simply finishes, while at page 3 of 3 it
                // finishes and shows that no more data exists. On failure it finishes with
                // failure, and the view model has already rolled currPage back.
                if(result){
                    if(viewModel.currPage<viewModel.totalPage)
                        refreshLayout.finishLoadMore(result);
                    else
                        refreshLayout.finishLoadMoreWithNoMoreData();

                }else{
                    refreshLayout.finishLoadMore(result);
                }
            }
        });

        //刷新适配器数据
        viewModel.getRefresh().getNotifyDataSetChangedEvent().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer pos) {
                // A non-negative position redraws one row. A null value, which the view model's
                // no-argument notify posts, or a negative value redraws the whole list.
                if(pos!=null&&pos>=0)   adapter.notifyItemChanged(pos);
                else                    adapter.notifyDataSetChanged();

            }
        });

    }

    @Override
    public void initData() {
        super.initData();
        // The hosting activity supplies the context for the layout manager and the divider.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));

        adapter.setEmptyView(R.layout.empty_list_view);
        recyclerView.setAdapter(adapter);
    }

    public abstract SmartRefreshLayout setRefreshLayout();

    protected abstract RecyclerView setRecyclerView();

    //设置适配器
    protected abstract BaseQuickAdapter setAdapter();

}
