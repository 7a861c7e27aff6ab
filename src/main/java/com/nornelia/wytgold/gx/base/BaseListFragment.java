/*
 * Base fragment for a paged list with load-more but no pull-to-refresh. Unlike the activity
 * version, it builds the adapter and RecyclerView in initView, once the view is bound. initData
 * only requests the first page, so under BaseFragment's lazy loading the request waits until the
 * fragment is visible. The page counter is kept here: onLoadMore advances currPage before calling
 * requestList and the error handlers step it back, while notifyListView and requestError consume
 * and reset isLoadMore.
 */
package com.nornelia.wytgold.gx.base;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.decoration.DividerItemDecoration;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListFragment extends BaseFragment implements MultiItemTypeAdapter.OnItemClickListener, SwipeRecyclerView.LoadMoreListener {
    @BindView(R.id.rv_list)
    public SwipeRecyclerView rvList;
    protected MultiItemTypeAdapter adapter;
    protected boolean isLoadMore;
    protected ArrayList list;
    private EmptyWrapper adapterWrapper;
    protected int totalPage = 1;
    protected int currPage = 1;
    private DividerItemDecoration dividerItemDecoration;
    //如果从不显示没有更多数据，默认空，上拉没有可加载的数据默认显示没有更多数据
    //如果需要一直显示没有更多数据（子类继承，isShowNoMoreHiht返回true即可）
    protected boolean isShowNoMoreHiht() {
        return false;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_list;
    }

    @Override
    protected void initView() {
        // Created before createAdapter so the subclass can give this list to its adapter; the
        // adapter argument is null on this first call. initListener later relies on the adapter
        // being set.
        list = new ArrayList();
        adapter = createAdapter(adapter);
        rvList.setLayoutManager(setLayoutManager());
        adapterWrapper = new EmptyWrapper<>(adapter);
        //设置空布局
        adapterWrapper.setEmptyView(getEmptyListView());
        rvList.addItemDecoration(getDecor());
        rvList.setAdapter(adapterWrapper);
        //使用ViewPager+Fragment，Fragment中嵌套ListView和ScrollView产生的滑动冲突处理
        rvList.setFocusable(false);
        rvList.setNestedScrollingEnabled(false);//避免出现滑动卡顿的情况
    }

    protected RecyclerView.LayoutManager setLayoutManager() {
        return new LinearLayoutManager(activity);
    }

    protected abstract MultiItemTypeAdapter createAdapter(MultiItemTypeAdapter adapter);

    @Override
    protected void initData() {
        requestList(true);
    }

    protected abstract void requestList(boolean showBar);

    /**
     * With currPage 3 and totalPage 3, a non-empty load-more reports no further pages unless
     * isShowNoMoreHiht returns true. An empty refresh makes no footer call.
     */
    protected void notifyListView(List list) {
        if (!isLoadMore) {
            this.list.clear();
        }
        if (list != null) {
            this.list.addAll(list);
        }
        adapterWrapper.notifyDataSetChanged();
        if (list == null || list.size() == 0) {
            if (isLoadMore) {
                rvList.loadMoreFinish(true, (currPage < totalPage || isShowNoMoreHiht()));
            }
        } else {
            // The footer update is skipped when rvList is null, as it is after the binding is
            // released in onDestroy.
            if (rvList != null) {
                rvList.loadMoreFinish(false, (currPage < totalPage || isShowNoMoreHiht()));
            }
        }
        if (isLoadMore) {
            isLoadMore = false;
        }
    }

    protected void notifyListView() {
        adapterWrapper.notifyDataSetChanged();
    }

    protected void notifyListView(int position) {
        adapterWrapper.notifyItemChanged(position);
    }

    /**
     * Example: on page 2, onLoadMore moves currPage to 3. If that request fails, currPage returns
     * to 2, so the next load-more asks for page 3 again. The list is kept in both cases.
     */
    protected void requestError(String msg) {
        try {
            if (isLoadMore) {
                currPage--;
            }
            adapterWrapper.notifyDataSetChanged();
            if (msg != null) {
                rvList.loadMoreError(0, msg);
            } else {
                rvList.loadMoreError(0, "加载数据失败");
            }
        } catch (Exception e) {

        }
        // Reset outside the try so the flag is cleared even if updating the views throws.
        if (isLoadMore) {
            isLoadMore = false;
        }
    }

    protected void requestError() {
        try {
            if (isLoadMore) {
                currPage--;
            }
            adapterWrapper.notifyDataSetChanged();
            rvList.loadMoreError(0, "加载数据失败");
        } catch (Exception e) {

        }
        if (isLoadMore) {
            isLoadMore = false;
        }
    }

    @Override
    public abstract void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(this);
        rvList.useDefaultLoadMore();//如果需要自定义加载更多的视图，则此行代码删除，保留下面一行代码即可
        rvList.setLoadMoreListener(this);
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

    @Override
    public void onLoadMore() {
        // Both updates happen before requestList, which should ask for currPage and relies on
        // isLoadMore to have its reply appended.
        isLoadMore = true;
        currPage++;
        requestList(false);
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
