/*
 * Supplies banner pages for a shizhefei IndicatorViewPager. Each page is an ImageView that Glide
 * loads from the "imageUrl" field of one JSON entry, and each tab slot is inflated from
 * item_news_banner. Taps report the page index to an optional ItemClickListener. setNewDatas
 * replaces the list contents in place and notifies the pager.
 */
package com.nornelia.wytgold.gx.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.nornelia.wytgold.gx.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.ArrayList;

public class HomeBannerAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {

    private ItemClickListener itemClickListener;
    private ArrayList<JSONObject> bannerList;

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public HomeBannerAdapter setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    public HomeBannerAdapter(ArrayList<JSONObject> bannerList) {
        this.bannerList = bannerList;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // The tab view is inflated once and then reused unchanged.
        if (convertView == null) {
            convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_news_banner, container, false);
        }
        return convertView;
    }

    @Override
    public View getViewForPage(int position, View convertView, ViewGroup container) {
        // The page view is built in code on first use; a recycled ImageView is simply reloaded
        // with the new URL.
        if (convertView == null) {
            convertView = new ImageView(container.getContext());
            convertView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        ImageView imageView = (ImageView) convertView;
        // FIT_XY stretches the image to fill the page whatever its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(container.getContext()).load(bannerList.get(position).getString("imageUrl")).into(imageView);
        // Rebound on every call so the reported position matches the page this view now shows.
        convertView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (itemClickListener != null) itemClickListener.onItemClick(position);
        });
        return convertView;
    }

    @Override
    public int getCount() {
        return bannerList.size();
    }

    public void setNewDatas(ArrayList<JSONObject> bannerList) {
        // Creates the list if it is missing, so the clear and addAll below have a target.
        if (this.bannerList == null) this.bannerList = new ArrayList<>();
        // Copies the input first because the caller may pass the very list already held; clearing
        // would then empty the source before addAll. For example, passing bannerList itself with 3
        // entries still leaves 3 entries.
        ArrayList<JSONObject> newDatas = new ArrayList<>(bannerList);
        this.bannerList.clear();
        this.bannerList.addAll(newDatas);
        notifyDataSetChanged();
    }
}
