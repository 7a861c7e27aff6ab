/*
 * Pager with a fixed count of two pages. Each page is a fresh inflation of item_home_market, added
 * to the container on demand and removed when destroyed. getItemPosition returns POSITION_NONE, so
 * every notifyDataSetChanged rebuilds both pages.
 */
package com.nornelia.wytgold.gx.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.manage.market.MarketBean;

import java.util.ArrayList;
import java.util.List;

public class HomeMarketAdapter extends PagerAdapter {
    private List<MarketBean> datas = new ArrayList<>();

    public HomeMarketAdapter(List<MarketBean> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // The count stays at two whatever the size of datas.
        return 2;
    }

    public void setDatas(List<MarketBean> datas) {
        this.datas = datas;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View inflate = View.inflate(container.getContext(), R.layout.item_home_market, null);
        container.addView(inflate);
        return inflate;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the view that instantiateItem returned.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
