/*
 * Routes a push payload to a screen. The value under the "JumpVC" key picks a case, which either
 * posts a HomeEvent (plus trade selection events) on the default EventBus for a listener to switch
 * tabs, or starts an activity directly. Extra fields such as instId, type, pos, url, title, html
 * and actionData are read from the same JSON object, depending on the case. The String overload
 * parses the text first and swallows any exception, so a malformed payload is only printed.
 */
package com.nornelia.wytgold.gx.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.nornelia.wytgold.gx.activity.MarketChatVActivity;
import com.nornelia.wytgold.gx.activity.mvvm.NotificationTypeListActivity;
import com.nornelia.wytgold.gx.activity.mvvm.SimulationTabActivity;
import com.nornelia.wytgold.gx.base.CommonWebViewActivity;
import com.nornelia.wytgold.gx.base.MyApplication;
import com.nornelia.wytgold.gx.config.url.Api;
import com.nornelia.wytgold.gx.event.DealSelectInstIdEvent;
import com.nornelia.wytgold.gx.event.DealSelectListEvent;
import com.nornelia.wytgold.gx.event.HomeEvent;
import com.nornelia.wytgold.gx.manage.SimulationLoginManager;
import com.nornelia.wytgold.gx.manage.market.MarketManager;
import com.nornelia.wytgold.gx.utils.dialog.DialogUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.brilaria.globals.CurrentUser;

import org.greenrobot.eventbus.EventBus;

public class PushActionUtils
{

    /**
     * JSON key whose value selects the target in parseActionData; a value that matches no case is
     * ignored.
     */
    public static String ACTION_KEY = "JumpVC";

    /**
     * 解析推送过来的数据的action,根据Action判断跳转的模块
     */
    public static void parseActionData(Context context,String jumpVCJson)
    {
        // Null or empty text returns without parsing.
        if(StringUtils.isEmpty(jumpVCJson))
        {
            return;
        }
        try
        {
            parseActionData(context,JSONObject.parseObject(jumpVCJson));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 解析推送过来的数据的action,根据Action判断跳转的模块
     */
    public static void parseActionData(Context context, JSONObject jumpVCJSON)
    {
        if(jumpVCJSON == null) { return; }
        String jumpVC = jumpVCJSON.getString(ACTION_KEY);
        // A missing or empty JumpVC value ends the call without any navigation.
        if(StringUtils.isEmpty(jumpVC)) { return; }
        switch (jumpVC)
        {
            case "QuotationListController"://跳转行情列表
                EventBus.getDefault().post(new HomeEvent(HomeEvent.Event.MARKET));
                break;
            case "QuotationViewController"://跳转到具体产品
                Bundle bundle = new Bundle();
                // The market is looked up by the payload's instId and passed to the chart screen
                // as the serializable "marketBean" extra.
                bundle.putSerializable("marketBean",MarketManager.getInstance().getMarket(jumpVCJSON.getString("instId")));
                Intent intent = new Intent(context,MarketChatVActivity.class);
                intent.putExtras(bundle);
                // NEW_TASK lets startActivity work when context is not an Activity; CLEAR_TOP
                // clears activities above an existing instance of the target.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                break;
            case "TradeViewController"://跳转到交易列表
                String instId = jumpVCJSON.getString("instId");
                Integer type = jumpVCJSON.getInteger("type");
                HomeEvent homeEvent = new HomeEvent(HomeEvent.Event.TRADE);
                // Without a "type" field the trade tab opens at position 1. For example,
                // {"JumpVC":"TradeViewController","instId":"X","pos":2} posts TRADE with position
                // 1, then a DealSelectInstIdEvent for X, then a DealSelectListEvent for 2, in that
                // order.
                homeEvent.setPosition(type!=null?type:1);
                EventBus.getDefault().post(homeEvent);
                if(!StringUtils.isEmpty(instId))
                {
                    //选中对应instId的产品
                    EventBus.getDefault().post(new DealSelectInstIdEvent(instId));
                }
                // getInteger throws when "pos" cannot be converted to an integer; catching it here
                // keeps the tab and product events already posted in effect.
                try {
                    //选中对应的Tab
                    Integer selectIndex = jumpVCJSON.getInteger("pos");
                    if(selectIndex!=null)
                    {
                        EventBus.getDefault().post(new DealSelectListEvent( selectIndex));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "AccountViewController"://跳转到我的模块
                EventBus.getDefault().post(new HomeEvent(HomeEvent.Event.MINE));
                break;
            case "OpenAccountAction"://跳转到开户模块
                // Api.URL_OPEN_ACCOUNT is a format string filled, in order, with user id, session
                // id, the stored REGISTER_MACHINE_ID and the user's auth phone from
                // MyApplication.userInfo.
                String openAccountUrl = String.format(Api.URL_OPEN_ACCOUNT,
                        CurrentUser.user_id,
                        CurrentUser.session_id,
                        SPUtil.getString(context, "REGISTER_MACHINE_ID"),
                        MyApplication.userInfo.user_auth_phone);
                Intent openAccountintent = new Intent(context,CommonWebViewActivity.class);
                openAccountintent.putExtra("URL", openAccountUrl);
                openAccountintent.putExtra("title", "开户");
                openAccountintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(openAccountintent);
                break;
            case "MessageListViewController"://消息列表
                // The message list opens only when checkLoginSuccess() returns true; otherwise
                // this case does nothing.
                if(MyApplication.checkLoginSuccess())
                {
                    Intent messageIntent = new Intent(context,NotificationTypeListActivity.class);
                    messageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(messageIntent);
                }
                break;
            case "HomeViewController"://跳转到首页
                EventBus.getDefault().post(new HomeEvent(HomeEvent.Event.HOME));
                break;
            case "SimulateTradeViewController"://模拟首页
                // Two-step flow: the registration check calls onCheckedRegister. A registered user
                // is then logged in with this same listener, so onLoginSuccess opens
                // SimulationTabActivity, while an unregistered user is sent to the Api.MN_OPEN_URL
                // web page.
                SimulationLoginManager.checkSimuIsRegister(context, new SimulationLoginManager.SimulationLoginLisenter()
                {
                    @Override
                    public void onCheckedRegister(boolean isRegisted)
                    {
                        if (isRegisted)
                        {
                            SimulationLoginManager.simulationLogin(context,this);
                        }
                        else
                        {
                            Intent simuOpenIntent = new Intent(context, CommonWebViewActivity.class);
                            simuOpenIntent.putExtra("URL", Api.MN_OPEN_URL);
                            simuOpenIntent.putExtra("title", "活动详情");
                            simuOpenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(simuOpenIntent);
                        }
                    }

                    @Override
                    public void onLoginSuccess()
                    {
                        Intent intent = new Intent(context, SimulationTabActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                    }
                });
                break;
            case "HttpViewController"://跳转到具体H5页面
                Intent h5Intent = new Intent(context, CommonWebViewActivity.class);
                // Same web activity as the HTML case, but it is given a "URL" extra taken from the
                // payload instead of "html".
                h5Intent.putExtra("URL", jumpVCJSON.getString("url"));
                h5Intent.putExtra("title", jumpVCJSON.getString("title"));
                h5Intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(h5Intent);
                break;
            case "HtmlViewController"://跳转到展示html内容的页面
                Intent htmlIntent = new Intent(context, CommonWebViewActivity.class);
                htmlIntent.putExtra("html", jumpVCJSON.getString("html"));
                htmlIntent.putExtra("title", jumpVCJSON.getString("title"));
                htmlIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(htmlIntent);
                break;
            case "CallAction"://拨打电话
                // Asks for confirmation while showing the number from actionData; cancel only
                // dismisses, and confirm opens the dialer.
                DialogUtils.showDialogNoTitle(context, "是否拨打电话 " + jumpVCJSON.getString("actionData"), "取消", "确定", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Each click is reported to VdsAgent before the handler does its own work.
                        VdsAgent.onClick(this, dialog, which);
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        VdsAgent.onClick(this, dialog, which);
                        // ACTION_DIAL only opens the dialer with the number filled in, so the user
                        // still places the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + jumpVCJSON.getString("actionData"));
                        intent.setData(data);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

}
