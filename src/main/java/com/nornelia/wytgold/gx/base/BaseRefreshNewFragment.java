package com.nornelia.wytgold.gx.base;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.nornelia.wytgold.gx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Like BaseRefreshFragment, but the content from setContent() sits in a SmartRefreshLayout, so
 * subclasses can also use its load-more footer.
 */
public abstract class BaseRefreshNewFragment extends BaseFragment {

    @BindView(R.id.fl_container)
    public LinearLayout flContainer;
    @BindView(R.id.refresh_layout)
    protected SmartRefreshLayout refreshLayout;

    @Override
    protected int setContentView() {
        return R.layout.fragment_deal_refresh;
    }

    @Override
    protected void initView() {
        flContainer.addView(setContent());
        // Load-more stays off until a subclass turns it on.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void initData() {
        // The first request shows the progress dialog; pull-to-refresh passes false.
        requestList(true);
    }

    protected abstract void requestList(boolean showBar);

    protected abstract View setContent();

    /**
     * Subclasses call this when a refresh request ends, or the header stays open.
     */
    protected void refreshComplete() {
        refreshLayout.finishRefresh();
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(layout -> requestList(false));
    }
}
