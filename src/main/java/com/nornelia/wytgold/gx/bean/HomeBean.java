/*
 * Describes one home-screen section. The list adapter picks the item type from modelType, and data
 * carries that section's raw entries. The nested static classes give shapes for icon, banner,
 * info, market and notice entries.
 */
package com.nornelia.wytgold.gx.bean;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeBean implements Serializable,MultiItemEntity {
    public String titleIcon;
    public String title;

    public int modelType;

    //modelType 为1 不需要
    public int showNavi = 1;
    /**
     * Entries stay as fastjson JSONObject values, and nothing in this class converts them into the
     * nested bean types.
     */
    public ArrayList<JSONObject> data;
    public int isHasMore;

    public int marginTop;

    @Override
    public int getItemType() {
        // Returning modelType lets a multi-type adapter choose the layout, so each distinct
        // modelType needs its own registered layout.
        return modelType;
    }

    public static class IconBean{

        public String iconUrl;
        public String iconTitle;

        public int actionmodel;
        public String actionData;
        public int showNavi;
    }

    public static class BannerBean{

        public String imageUrl;

        public int actionmodel;
        public String actionData;
    }

    public static class InfoBean{
        public String id;
        public String title;
        public String date;
        public String count;
        public String imageUrl;
    }

    public static class HomeMarketBean{
        public String instID;
    }

    public static class NoticeBean{
        public String id;
        public String title;
    }
}
