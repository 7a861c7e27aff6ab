/*
 * Maps notification business type codes to icons and builds the list of type codes to request.
 * TYPE_LIST is a shared static list that starts empty. getRequestList converts whatever NotifyBean
 * entries it holds into integers, keeping their order.
 */
package com.nornelia.wytgold.gx.config;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.base.MyApplication;
import com.nornelia.wytgold.gx.config.url.ApiConfig;

import java.util.ArrayList;

//通知消息推荐
public class NotifyConfig {

    //  1001:"重要通知"
    public static final int NOTIFICATION_TYPE = 1001;
    //  1101:"行情提醒"
    public static final int MARKET_TYPE = 1101;
    //  1102:"实盘交易提醒"
    public static final int DEAL_TYPE = 1102;
    //  1103:"实物黄金提醒"
    public static final int CLOUD_TYPE = 1103;
    //  1104:"警示系统提醒"
    public static final int WARN_TYPE = 1104;
    //  1201:"订阅提醒"
    public static final int SUBSCRIBE_TYPE = 1201;
    //  1202:"策略研报提醒"
    public static final int STRATEGY_TYPE = 1202;
    //  1301:"直播提醒"
    public static final int LIVE_TYPE = 1301;
    //  1302:"活动提醒"
    public static final int ACTIVITY_TYPE = 1302;


    /**
     * final only fixes the reference. Entries can still be added or cleared from anywhere, and
     * every reader sees the change.
     */
    public static final ArrayList<ApiConfig.NotifyBean> TYPE_LIST = new ArrayList<>();


    /**
     * Builds a fresh list on each call, so changes to the result never touch TYPE_LIST. An empty
     * TYPE_LIST yields an empty list.
     */
    public static ArrayList<Integer> getRequestList() {
        ArrayList<Integer> typeList = new ArrayList<>();
        for (ApiConfig.NotifyBean bean : TYPE_LIST) {
            typeList.add(Integer.valueOf(bean.NotifyBusiType));
        }
        return typeList;
    }


    /**
     * Loads the drawable from the application context on every call. Types 1001, 1102 and 1104
     * share the notify icon, so typeToIcon(1104) returns the same drawable as typeToIcon(1001).
     * Any code not listed returns null, so callers must handle a missing icon.
     */
    public static Drawable typeToIcon(int type) {
        switch (type) {
            case NOTIFICATION_TYPE:
                return ContextCompat.getDrawable(MyApplication.myApp, R.drawable.icon_notify_notify);
            case MARKET_TYPE:
                return ContextCompat.getDrawable(MyApplication.myApp, R.drawable.icon_notify_market);
            case DEAL_TYPE:
                return ContextCompat.getDrawable(MyApplication.myApp, R.drawable.icon_notify_notify);
            case CLOUD_TYPE:
                return ContextCompat.getDrawable(MyApplication.myApp, R.drawable.icon_notify_cloud);
            case WARN_TYPE:
                return ContextCompat.getDrawable(MyApplication.myApp, R.drawable.icon_notify_notify);
            case SUBSCRIBE_TYPE:
                return ContextCompat.getDrawable(MyApplication.myApp, R.drawable.icon_notify_subscribe);
            case STRATEGY_TYPE:
                return ContextCompat.getDrawable(MyApplication.myApp, R.drawable.icon_notify_strategy);
            case LIVE_TYPE:
                return ContextCompat.getDrawable(MyApplication.myApp, R.drawable.icon_notify_live);
            case ACTIVITY_TYPE:
                return ContextCompat.getDrawable(MyApplication.myApp, R.drawable.icon_notift_activity);
        }
        return null;
    }


}
