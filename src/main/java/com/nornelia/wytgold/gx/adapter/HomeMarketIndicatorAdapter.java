/*
 * Pages market quotes for a shizhefei IndicatorViewPager. mModels holds one list of MarketBean per
 * page, and each page is a horizontal RecyclerView that shows its list through a
 * MarketListAdapter. A page view is built once and tagged with an IndicatorViewHold, and on reuse
 * only its adapter data is swapped. Item taps go to mOnChildClickListener with the bean and its
 * position within the page. updateIndicatorAdapter supplies data and notifies the pager, while
 * setModels supplies data without notifying.
 */
package com.nornelia.wytgold.gx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.PagerAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.manage.market.MarketBean;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.List;

public class HomeMarketIndicatorAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {

    public interface OnChildClickListener {
        void onRecyclerViewItemClick(MarketBean marketBean, int position);
    }

    /**
     * The outer list holds pages and each inner list holds the quotes on one page; null counts as
     * zero pages.
     */
    List<List<MarketBean>> mModels;
    OnChildClickListener mOnChildClickListener;

    @Override
    public int getCount() {
        return mModels != null ? mModels.size() : 0;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.item_news_banner, container, false);
        }
        return convertView;
    }

    @Override
    public View getViewForPage(int position, View convertView, ViewGroup container) {
        Context context = container.getContext();
        IndicatorViewHold indicatorViewHold;
        // On first use the RecyclerView is built, configured and stored in the holder, which is
        // kept in the view's tag.
        if (convertView == null) {
            indicatorViewHold = new IndicatorViewHold();

            RecyclerView recyclerView = new RecyclerView(context);
            convertView = recyclerView;
            convertView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            indicatorViewHold.recyclerView = recyclerView;
            // Nested scrolling and focus are turned off so the inner list does not take scroll or
            // focus from the surrounding layout.
            indicatorViewHold.recyclerView.setNestedScrollingEnabled(false);
            indicatorViewHold.recyclerView.setFocusable(false);
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            // Declares that content changes do not alter the RecyclerView's own size.
            indicatorViewHold.recyclerView.setHasFixedSize(true);
            // Change animations are turned off so frequent quote updates redraw in place without a
            // crossfade.
            if (indicatorViewHold.recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) indicatorViewHold.recyclerView.getItemAnimator())
                        .setSupportsChangeAnimations(false);
            }

            recyclerView.setLayoutManager(layoutManager);
            MarketListAdapter adapter = new MarketListAdapter(R.layout.item_home_market);
            recyclerView.setAdapter(adapter);

            convertView.setTag(indicatorViewHold);

        } else {
            indicatorViewHold = (IndicatorViewHold) convertView.getTag();
        }

        // This line runs only when getCount is above zero, so mModels is non-null here.
        List<MarketBean> models = mModels.get(position);

        RecyclerView.Adapter marketListAdapter = indicatorViewHold.recyclerView.getAdapter();
        // If the tagged view's adapter is not a MarketListAdapter, one is installed with this
        // page's models; otherwise the models are swapped into the existing adapter.
        if (!(marketListAdapter instanceof MarketListAdapter)) {
            marketListAdapter = new MarketListAdapter(R.layout.item_home_market, models);
            indicatorViewHold.recyclerView.setAdapter(marketListAdapter);
        } else {
            ((MarketListAdapter) marketListAdapter).setNewData(models);
        }

        ((MarketListAdapter) marketListAdapter).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener is replaced on every bind, and position counts within this page,
                // not within the pager.
                MarketBean marketBean = (MarketBean) adapter.getItem(position);
                if(mOnChildClickListener != null){
                    mOnChildClickListener.onRecyclerViewItemClick(marketBean, position);
                }
            }
        });

        return convertView;
    }

    /**
     * Kept in the page view's tag so a reused page finds its RecyclerView without a lookup.
     */
    public class IndicatorViewHold {
        public RecyclerView recyclerView;
    }

    public void updateIndicatorAdapter(List<List<MarketBean>> models) {
        // Replaces the page lists and notifies the pager; with POSITION_NONE below, every page is
        // rebuilt.
        this.mModels = models;
        notifyDataSetChanged();
    }

    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.mOnChildClickListener = onChildClickListener;
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes the pager drop and rebuild every page on notifyDataSetChanged.
        return PagerAdapter.POSITION_NONE;
    }

    /**
     * Sends no notification, so the caller must call notifyDataSetChanged before the pager shows
     * the new models.
     */
    public void setModels(List<List<MarketBean>> mModels) {
        this.mModels = mModels;
    }
}
