/*
 * Base activity for paginated lists that wires a subclass's SmartRefreshLayout, RecyclerView and
 * BaseQuickAdapter to a BaseRefreshListViewModal. registorUIChangeLiveDataCallBack captures the
 * three views and subscribes to the view model's refresh, load-more and data-changed events.
 * initData then relies on those captured fields to give the list a vertical layout, dividers and
 * the adapter. The observers read the view model's currPage and totalPage to decide when no
 * further pages exist.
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

/**
 * 封装Activity的分页请求
 */
public abstract class BaseRefreshListActivity<V extends ViewDataBinding,VM extends BaseRefreshListViewModal> extends BaseAppActivity<V,VM> {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Protected so subclasses work with the same instance that the RecyclerView shows and the
     * data-changed observer notifies.
     */
    protected BaseQuickAdapter adapter;

    @Override
    protected void registorUIChangeLiveDataCallBack() {
        refreshLayout =  setRefreshLayout();
        recyclerView =  setRecyclerView();
        adapter = setAdapter();
        super.registorUIChangeLiveDataCallBack();

        //完成刷新
        viewModel.getRefresh().getFinishRefreshingEvent().observe(this, new Observer<Boolean>() {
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
        viewModel.getRefresh().getFinishLoadmoreEvent().observe(this, new Observer<Boolean>() {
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
        viewModel.getRefresh().getNotifyDataSetChangedEvent().observe(this, new Observer<Integer>() {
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

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        recyclerView.setAdapter(adapter);
        // The adapter shows this layout whenever it holds no items.
        adapter.setEmptyView(R.layout.empty_list_view);
    }

    /**
     * 设置下拉刷新
     */
    public abstract SmartRefreshLayout setRefreshLayout();

    protected abstract RecyclerView setRecyclerView();

    //设置适配器
    protected abstract BaseQuickAdapter setAdapter();

}
