/*
 * Base activity for a paged list with pull-to-refresh and load-more. initComponents builds the
 * backing list and the subclass adapter. initData wraps that adapter in an EmptyWrapper with an
 * empty-state layout, attaches it with a divider and asks for the first page. initListener wires
 * item clicks, the load-more footer and the refresh header. Both gestures end in the subclass's
 * requestList, which must report back through notifyListView or requestError; isLoadMore tells
 * those whether to append or replace and is reset after each reply.
 */
package com.nornelia.wytgold.gx.base;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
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
 * 上拉加载，下拉刷新
 */

public abstract class BaseListActivity extends BaseActivity implements MultiItemTypeAdapter.OnItemClickListener, SwipeRecyclerView.LoadMoreListener {
    @BindView(R.id.rv_list)
    SwipeRecyclerView rvList;
    @BindView(R.id.refresh_layout)
    PtrClassicFrameLayout refreshLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fl_top)
    FrameLayout topView;
    @BindView(R.id.fl_bottom)
    FrameLayout bottomView;
    private EmptyWrapper adapterWrapper;
    private MultiItemTypeAdapter adapter;
    protected ArrayList list;
    /**
     * Both values are read when deciding whether the footer offers more pages. This class never
     * changes either, so the subclass must keep them current from each response.
     */
    protected int totalPage = 1;
    protected int currPage = 1;
    private boolean isLoadMore;
    private DividerItemDecoration dividerItemDecoration;

    @Override
    protected void initView() {

    }

    @Override
    protected void initComponents() {
        // Created before createAdapter so the subclass can hand this list to its adapter; the
        // adapter argument is still null on this first call. Both initData and initListener rely
        // on the adapter created here.
        list = new ArrayList();
        adapter = createAdapter(adapter);

    }

    @Override
    protected void initData() {
        rvList.setLayoutManager(setLayoutManager());
        adapterWrapper = new EmptyWrapper<>(adapter);
        //设置空布局
        adapterWrapper.setEmptyView(getEmptyListView());
        rvList.addItemDecoration(getDecor());
        rvList.setAdapter(adapterWrapper);
        requestList(true);
    }

    /**
     * get item decoration
     *
     * @return DividerItemDecoration for rvList
     */
    protected DividerItemDecoration getDecor() {
        dividerItemDecoration = new DividerItemDecoration(activity, 1);
        setDividerPadding(dividerItemDecoration);
        return dividerItemDecoration;
    }

    private RecyclerView.LayoutManager setLayoutManager() {
        return new LinearLayoutManager(activity);
    }

    protected abstract MultiItemTypeAdapter createAdapter(MultiItemTypeAdapter adapter);

    protected abstract void requestList(boolean showDialog);

    /**
     * Example: a refresh returning 10 items with currPage 1 and totalPage 3 clears the list, adds
     * the 10 and tells the footer the result is not empty with more to come (1 < 3). A load-more
     * returning nothing on page 3 of 3 reports an empty result with no more pages. An empty
     * refresh makes no footer call and leaves the empty view to show.
     */
    protected void notifyListView(List list) {
        if (!isLoadMore) {
            this.list.clear();
        }
        if (list != null) {
            this.list.addAll(list);
        }
        adapterWrapper.notifyDataSetChanged();

        // 重置已经加载完成的状态，如果服务器还是只返回了1页，那就让加载更多没有更多数据即可
        if (list == null || list.size() == 0) {
            if (isLoadMore) {
                rvList.loadMoreFinish(true, (currPage < totalPage));
            }

        } else {
            rvList.loadMoreFinish(false, currPage >= totalPage ? false : true);

        }
        //上拉过一次以后，重置isLoadMore标志
        if (isLoadMore) {
            isLoadMore = false;
        }
        // Called on both paths so the pull-down header stops spinning whichever gesture started
        // the request.
        refreshLayout.refreshComplete();
    }

    /**
     * On a failed refresh the old rows are cleared so the empty view shows; on a failed load-more
     * they are kept. The footer shows msg, or a default failure text when msg is null.
     */
    protected void requestError(String msg) {
        if (!isLoadMore) {
            list.clear();
        }
        adapterWrapper.notifyDataSetChanged();
        if (msg != null) {
            rvList.loadMoreError(0, msg);
        } else {
            rvList.loadMoreError(0, "加载数据失败");
        }
        isLoadMore = false;
        refreshLayout.refreshComplete();

    }

    protected void requestError() {
        if (!isLoadMore) {
            list.clear();
        }
        adapterWrapper.notifyDataSetChanged();
        rvList.loadMoreError(0, "加载数据失败");
        isLoadMore = false;
        refreshLayout.refreshComplete();
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_base_list;
    }


    @Override
    public abstract void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    /**
     * set top view layout
     *
     * @param layoutId layout id
     * @return view
     */
    protected View setTopView(int layoutId) {
        // Because topView is passed as the root, the inflated layout is attached to it and the
        // returned view is topView itself, not the layout's own root.
        return View.inflate(activity, layoutId, topView);
    }

    /**
     * set top view
     *
     * @param view view
     */
    protected void setTopView(View view) {
        topView.addView(view);
    }

    /**
     * set bottom view layout
     *
     * @param layoutId layout id
     * @return view
     */
    protected View setBottomView(int layoutId) {
        return View.inflate(activity, layoutId, bottomView);
    }

    /**
     * set bottom view
     *
     * @param view view
     */
    protected void setBottomView(View view) {
        bottomView.addView(view);
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(this);
        rvList.useDefaultLoadMore();//如果需要自定义加载更多的视图，则此行代码删除，保留下面一行代码即可
        rvList.setLoadMoreListener(this);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
               return  canRefresh(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                requestList(false);
            }
        });
    }

    /**
     * The flag must be set before requestList so the reply is appended rather than replacing the
     * list.
     */
    @Override
    public void onLoadMore() {
        isLoadMore = true;
        requestList(false);
    }

    /**
     * Does it support drop-down refresh, and the default supports pull-down refresh
     *
     * @return true supports drop-down refresh or false doesn't support drop-down refresh
     */
    protected boolean canRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    /**
     * Specify layout when list data is empty
     *
     * @return empty view layout id
     */
    protected int getEmptyListView() {
        return R.layout.empty_list_view;
    }

    /**
     * Set divider padding; subclasses override this to customize the DividerItemDecoration
     *
     * @param dividerItemDecoration DividerItemDecoration
     */
    protected void setDividerPadding(DividerItemDecoration dividerItemDecoration) {

    }
}
