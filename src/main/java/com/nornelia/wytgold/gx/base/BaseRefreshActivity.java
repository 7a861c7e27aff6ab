/*
 * Base activity for a single scrolling page with pull-to-refresh. The subclass supplies its
 * content through setContent, which initView adds to the container inside the sticky scroll view.
 * initData fires the first request with showBar true and then sets up focus handling, and a pull
 * calls requestList with false. The subclass must call refreshComplete when a request finishes so
 * the refresh header closes.
 */
package com.nornelia.wytgold.gx.base;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.nornelia.wytgold.gx.R;
import com.yanzhenjie.recyclerview.widget.StickyNestedScrollView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public abstract class BaseRefreshActivity extends BaseActivity {

    @BindView(R.id.fl_container)
    LinearLayout flContainer;
    @BindView(R.id.scroll_view)
    StickyNestedScrollView scrollView;
    @BindView(R.id.refresh_layout)
    PtrClassicFrameLayout refreshLayout;

    @Override
    protected int setContentViewId() {
        return R.layout.fragment_base_refresh;
    }


    @Override
    protected void initView() {
        flContainer.addView(setContent());
    }

    @Override
    protected void initData() {
        requestList(true);
        // The scroll view takes focus before its children and claims it on every touch, so
        // touching blank content pulls focus off a child field. Returning false leaves the touch
        // free to scroll.
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.requestFocusFromTouch();
                return false;
            }
        });
    }

    @Override
    protected void initListener() {
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Delegates to canRefresh so subclasses can veto the pull.
                return canRefresh(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                requestList(false);
            }
        });
    }

    protected abstract void requestList(boolean showBar);

    protected abstract View setContent();

    protected void refreshComplete() {
        refreshLayout.refreshComplete();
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
