/*
 * Base fragment for a single scrolling page with pull-to-refresh, using the same hooks as
 * BaseRefreshActivity. initView adds the subclass's setContent view to the container. initData,
 * which BaseFragment runs only once the fragment is visible, hides the layout's toolbar, sets up
 * focus handling on the scroll view and only then sends the first request with showBar true. A
 * pull calls requestList with false, and the subclass must call refreshComplete to close the
 * header.
 */
package com.nornelia.wytgold.gx.base;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.nornelia.wytgold.gx.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.yanzhenjie.recyclerview.widget.StickyNestedScrollView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public abstract class BaseRefreshFragment extends BaseFragment {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fl_container)
    public LinearLayout flContainer;
    @BindView(R.id.refresh_layout)
    PtrClassicFrameLayout refreshLayout;
    @BindView(R.id.scroll_view)
    public StickyNestedScrollView scrollView;

    @Override
    protected int setContentView() {
        return R.layout.fragment_base_refresh;
    }

    @Override
    protected void initView() {
        flContainer.addView(setContent());
    }

    @Override
    protected void initData() {
        toolbar.setVisibility(View.GONE);
        // Mirrors the visibility change to VdsAgent.
        VdsAgent.onSetViewVisibility(toolbar, View.GONE);
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        // Claiming focus on each touch pulls it off any child field, while returning false lets
        // the touch still reach the scroll view.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.requestFocusFromTouch();
                return false;
            }
        });
        requestList(true);
    }

    protected abstract void requestList(boolean showBar);

    protected abstract View setContent();

    /**
     * Until this is called, the refresh layout stays in its refreshing state.
     */
    protected void refreshComplete() {
        refreshLayout.refreshComplete();
    }
    @Override
    protected void initListener() {
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Delegates to canRefresh, whose default allows a pull only when the content can
                // be pulled down, that is, when it is scrolled to its top.
                return canRefresh(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                requestList(false);
            }
        });
    }

    /**
     * Does it support drop-down refresh, and the default supports pull-down refresh
     *
     * @return true supports drop-down refresh or false doesn't support drop-down refresh
     */
    protected boolean canRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
