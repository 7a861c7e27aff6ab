/*
 * Pages home-screen article cards built from JSON objects. Each page inflates item_home_strategy
 * with data binding and takes its label and icon from the integer "type". A tap opens
 * CommonWebViewActivity with a detail URL made of Api.URL_INFO_TAB plus a news-detail path
 * carrying the entry's "id", and the entry's "title" is passed along. getItemPosition returns
 * POSITION_NONE, so notifyDataSetChanged rebuilds every page.
 */
package com.nornelia.wytgold.gx.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;

import com.alibaba.fastjson.JSONObject;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.base.CommonWebViewActivity;
import com.nornelia.wytgold.gx.config.url.Api;
import com.nornelia.wytgold.gx.databinding.ItemHomeStrategyBinding;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseFragment;

public class StrategyAdapter extends PagerAdapter {

    /**
     * The fragment used to launch the detail activity.
     */
    private BaseFragment activity;
    private List<JSONObject> datas = new ArrayList<>();

    public StrategyAdapter(BaseFragment activity, List<JSONObject> datas) {
        this.datas = datas;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ItemHomeStrategyBinding itemHomeStrategyBinding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.item_home_strategy, container, false);
        itemHomeStrategyBinding.setItem(datas.get(position));
        // "type" is unboxed to int, so every entry must carry it.
        itemHomeStrategyBinding.tvType.setText(getChelueTypeStr(datas.get(position).getInteger("type")));

        itemHomeStrategyBinding.ivType.setImageDrawable(getChelueTypeImage(container.getContext(), datas.get(position).getInteger("type")));
        // The lambda captures position and reads datas when the tap happens, not when the page is
        // bound.
        itemHomeStrategyBinding.cardView.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            Bundle bundle = new Bundle();
            // For example, an id of 42 gives URL_INFO_TAB followed by
            // "/cms/news-detail?id=42&type=getReferenceList".
            bundle.putString("URL", Api.URL_INFO_TAB + "/cms/news-detail?id=" + datas.get(position).getString("id") + "&type=getReferenceList");
            bundle.putString("title", datas.get(position).getString("title"));
            activity.startActivity(CommonWebViewActivity.class, bundle);
        });
        // The same root view is added to the container and returned as the page key, which
        // isViewFromObject compares by identity.
        container.addView(itemHomeStrategyBinding.getRoot());
        return itemHomeStrategyBinding.getRoot();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Types 2 and 3 share one icon. Any other type returns null, which leaves ivType with no
     * image.
     */
    public Drawable getChelueTypeImage(Context context, int type) {
        switch (type) {
            case 1:
                return ContextCompat.getDrawable(context, R.drawable.icon_zaopan);
            case 2:
                return ContextCompat.getDrawable(context, R.drawable.icon_wanpan);
            case 3:
                return ContextCompat.getDrawable(context, R.drawable.icon_wanpan);
            default:
                return null;
        }
    }

    /**
     * Static label lookup for codes 1 to 6. Any other code returns an empty string, so tvType
     * shows nothing.
     */
    public static String getChelueTypeStr(int type) {
        switch (type) {
            case 1:
                return "早参";
            case 2:
                return "晚参";
            case 3:
                return "大赛";
            case 4:
                return "重磅";
            case 5:
                return "实时";
            case 6:
                return "财经";
            default:
                return "";
        }
    }
}
