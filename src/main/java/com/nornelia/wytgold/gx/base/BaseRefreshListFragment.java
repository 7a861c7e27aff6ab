/*
 * Subclasses supply createAdapter and requestList, and the base class shows the pages they fetch.
 * The state they share is list, currPage, totalPage and isLoadMore. onRefreshBegin or onLoadMore
 * sets that state, and then requestList fetches page currPage. When the request ends, the subclass
 * must call notifyListView on success or requestError on failure; both of these reset isLoadMore
 * and close the pull header. initView must run before initListener, because initListener uses
 * adapter.
 */
package com.nornelia.wytgold.gx.base;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.decoration.DividerItemDecoration;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseListFragment with pull-to-refresh and fixed views above the list (setTopView). Pulling
 * reloads from page 1; scrolling to the end loads currPage + 1.
 */
public abstract class BaseRefreshListFragment extends BaseFragment implements MultiItemTypeAdapter.OnItemClickListener, SwipeRecyclerView.LoadMoreListener {
    @BindView(R.id.ll_top)
    LinearLayout topView;
    @BindView(R.id.refresh_layout)
    PtrClassicFrameLayout refreshLayout;
    @BindView(R.id.rv_list)
    public SwipeRecyclerView rvList;
    protected MultiItemTypeAdapter adapter;
    protected boolean isLoadMore;
    /**
     * The items on screen, as a raw list; elements are whatever the subclass's pages hold.
     */
    protected ArrayList list;
    /**
     * Wraps adapter to show empty_list_view when adapter has no items; changes are announced to
     * this wrapper, not to adapter.
     */
    private EmptyWrapper adapterWrapper;
    /**
     * Stays 1 unless a subclass sets it, so by default the footer offers no further page.
     */
    protected int totalPage = 1;
    protected int currPage = 1;

    @Override
    protected int setContentView() {
        return R.layout.fragment_refresh_list;
    }

    @Override
    protected void initView() {
        list = new ArrayList();
        // list is created first, so createAdapter can build the adapter over it; on a first init
        // the argument is the still-null field.
        adapter = createAdapter(adapter);
        rvList.setLayoutManager(new LinearLayoutManager(activity));
        adapterWrapper = new EmptyWrapper<>(adapter);
        adapterWrapper.setEmptyView(R.layout.empty_list_view);
        rvList.addItemDecoration(new DividerItemDecoration(activity, 1));
        rvList.setAdapter(adapterWrapper);
    }

    protected abstract MultiItemTypeAdapter createAdapter(MultiItemTypeAdapter adapter);

    @Override
    protected void initData() {
        requestList(true);
    }

    protected abstract void requestList(boolean showBar);

    /**
     * A refresh replaces the items and a load-more appends them; either way the pull header
     * closes. More pages are offered while currPage < totalPage.
     */
    protected void notifyListView(List list) {
        if (!isLoadMore) {
            this.list.clear();
        }
        if (list != null) {
            this.list.addAll(list);
        }
        adapterWrapper.notifyDataSetChanged();
        // An empty refresh leaves the footer as it is, while an empty load-more ends with the
        // data-empty flag. Example: with currPage 2 and totalPage 3 the footer still offers more;
        // at currPage 3 it does not.
        if (list == null || list.size() == 0) {
            if (isLoadMore) {
                rvList.loadMoreFinish(true, currPage < totalPage);
            }
        } else {
            rvList.loadMoreFinish(false, currPage < totalPage);
        }
        isLoadMore = false;
        refreshLayout.refreshComplete();
    }

    protected void requestError() {
        if (isLoadMore) {
            // Undoes the increment from onLoadMore, so the failed page is asked for again.
            currPage--;
        }
        adapterWrapper.notifyDataSetChanged();
        rvList.loadMoreError(0, "加载数据失败");
        isLoadMore = false;
        refreshLayout.refreshComplete();
    }

    /**
     * Adds a header layout above the list; several calls stack in call order.
     */
    protected void setTopView(int layoutId) {
        View.inflate(activity, layoutId, topView);
    }

    protected void setTopView(View view) {
        topView.addView(view);
    }

    @Override
    public abstract void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    protected void initListener() {
        // Uses adapter, so initView must have run already.
        adapter.setOnItemClickListener(this);
        rvList.useDefaultLoadMore();
        rvList.setLoadMoreListener(this);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // isLoadMore is left false, so the result replaces list rather than being appended
                // to it.
                currPage = 1;
                requestList(false);
            }
        });
    }

    @Override
    public void onLoadMore() {
        isLoadMore = true;
        // Advanced before the request, so subclasses read currPage as the page to fetch.
        currPage++;
        // Example: after page 1 with totalPage 3, scrolling requests page 2, and a failure sets
        // currPage back to 1.
        requestList(false);
    }
}
