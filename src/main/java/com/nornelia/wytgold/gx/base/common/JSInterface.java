/*
 * JavaScript bridge for pages shown in an AgentWeb WebView. The WebView calls its
 * @JavascriptInterface methods on a background thread, not the UI thread, so the methods that
 * start activities, change views or show dialogs first post their work to the main thread through
 * deliver. nativeJsBridge reads a JSON message and dispatches on its "type" to navigation,
 * EventBus events, title and status-bar changes, sharing, dialogs and a password check. Some cases
 * answer the page by calling its nativeEventListener function. State is shared through the host
 * Activity, the AgentWeb, the static CurrentUser and MyApplication.userInfo, and the static
 * isShowCustServiceFlag.
 */
package com.nornelia.wytgold.gx.base.common;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.activity.mvvm.LoginOneActivity;
import com.nornelia.wytgold.gx.activity.mvvm.SimulationTabActivity;
import com.nornelia.wytgold.gx.base.CommonWebViewActivity;
import com.nornelia.wytgold.gx.base.MyApplication;
import com.nornelia.wytgold.gx.base.TopActivity;
import com.nornelia.wytgold.gx.config.url.Api;
import com.nornelia.wytgold.gx.event.HomeEvent;
import com.nornelia.wytgold.gx.event.OpenAccountSuccessEvent;
import com.nornelia.wytgold.gx.event.RefreshWebViewEvent;
import com.nornelia.wytgold.gx.manage.CheckPwdManager;
import com.nornelia.wytgold.gx.manage.SimulationLoginManager;
import com.nornelia.wytgold.gx.manage.UserInfoManager;
import com.nornelia.wytgold.gx.utils.AppUtils;
import com.nornelia.wytgold.gx.utils.PushActionUtils;
import com.nornelia.wytgold.gx.utils.SPUtil;
import com.nornelia.wytgold.gx.utils.StringUtils;
import com.nornelia.wytgold.gx.utils.ToastUtil;
import com.nornelia.wytgold.gx.utils.dialog.DialogUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.brilaria.globals.CurrentUser;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.obrerix.ikvstockchart.compat.ViewUtils;
import com.zyyoona7.popup.EasyPopup;

import me.goldze.mvvmhabit.utils.ImageUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class JSInterface {

    public static final String jSInterfaceKey = "Android";

    private boolean isSettingPwd;

    /**
     * Bound to the main looper, so every Runnable posted here runs on the UI thread rather than on
     * the WebView's bridge thread.
     */
    private Handler deliver = new Handler(Looper.getMainLooper());

    /**
     * Host activity: used to start activities, finish the page, look up views, and serve as the
     * context for dialogs, Glide and the share board.
     */
    private Activity context;
    /**
     * Used to call back into the page through quickCallJs and to get the WebView that anchors the
     * customer-service popup.
     */
    private AgentWeb mAgentWeb;

    public JSInterface(AgentWeb AgentWeb, Activity contxt) {
        this.mAgentWeb = AgentWeb;
        this.context = contxt;
    }

    @JavascriptInterface
    public void postmessage(final String jsonData) {
        // The JSON check runs on the main thread. Nothing else is done with the message here.
        deliver.post(new Runnable() {
            @Override
            public void run() {
                isGoodJson(jsonData);
            }
        });

    }

    /**
     * Returns true only when org.json can parse the text as an object. For example "{}" gives
     * true, while "[1]" throws JSONException because an object must start with '{', so it gives
     * false.
     */
    private boolean isGoodJson(String json) {
        try {
            new JSONObject(json);
        } catch (JSONException e) {
            return false;
        }
        return true;
    }


    @JavascriptInterface
    public void backIndex() {

        // Finishes the host activity on the UI thread. webBack below has the same effect.
        deliver.post(new Runnable() {
            @Override
            public void run() {
                context.finish();
            }
        });

    }

    @JavascriptInterface
    public void webBack() {
        // Identical to backIndex: the host activity is finished from the main thread.
        deliver.post(new Runnable() {
            @Override
            public void run() {
                context.finish();
            }
        });
    }

    /**
     * 获取用户登录信息
     *
     * @return
     */
    @JavascriptInterface
    public String getLoginInfoFun() {

        // Not posted to the handler, because the value must go back to script synchronously. It
        // reads the static user state directly on the bridge thread.
        return wrapLoginInfo();
    }

    /**
     * 用户登录信息组合成Json
     *
     * @return
     */
    public String wrapLoginInfo() {
        // The default "{}" is what the page gets when no user is logged in, so the result is
        // always a JSON object text.
        String info = "{}";
        try {
            if (MyApplication.isLoginSuccess()) {
                JSONObject object = new JSONObject();
                object.put("userId", CurrentUser.user_id);
                object.put("phone", MyApplication.userInfo.user_auth_phone);
                object.put("avatar", MyApplication.userInfo.user_head_url);
                object.put("userName", MyApplication.userInfo.user_nickname);
                object.put("sessionId", CurrentUser.session_id);
                // openStatus is "2" when the user has opened an account (is_open_gess) and "0"
                // otherwise.
                object.put("openStatus", CurrentUser.is_open_gess ? "2" : "0");
                // The machine id is read from shared preferences under the key
                // REGISTER_MACHINE_ID.
                object.put("machineId", SPUtil.getString(context, "REGISTER_MACHINE_ID"));
                info = object.toString();
            }
            return info;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "{}";
    }

    /**
     * Static, so one value is shared by every instance and lasts for the whole process. While it
     * is true, the next tap on the back view shows the customer-service popup and sets it to
     * false. Later taps finish the activity instead.
     */
    public static boolean isShowCustServiceFlag = true;

    @JavascriptInterface
    public void nativeJsBridge(final String msg) {
        // The whole dispatch runs on the UI thread. If "type" is missing, getString returns null
        // and switching on a null String throws NullPointerException. That exception is caught
        // below, like invalid JSON, so such messages are only logged.
        deliver.post(new Runnable() {
            @Override
            public void run() {
                try {
                    com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSONObject.parseObject(msg);
                    String type = object.getString("type");
                    switch (type) {
                        case "OPEN_LOGIN":
                            //跳转去登录页面
                            context.startActivity(new Intent(context, LoginOneActivity.class));
                            break;
                        case "OPEN_INGOLD":
                            // Announces the GOLD home event on the default EventBus. Screens
                            // subscribed to HomeEvent react; nothing is returned to the page.
                            EventBus.getDefault().post(new HomeEvent(HomeEvent.Event.GOLD));
                            break;
                        case "OPEN_TRADE":
                            // A message without "params" makes object1 null, and the next line
                            // then throws. The exception is caught, so no event is posted.
                            com.alibaba.fastjson.JSONObject object1 = object.getJSONObject("params");
                            String label = object1.getString("label");
                            HomeEvent event = new HomeEvent(HomeEvent.Event.TRADE);
                            // OPEN_TRADE and OPEN_ASSET post the same TRADE event and differ only
                            // in position: 1 here, 0 for the asset case.
                            event.setPosition(1);
                            EventBus.getDefault().post(event);
                            //跳转到目标页面
                            break;
                        case "OPEN_ASSET":
                            HomeEvent event1 = new HomeEvent(HomeEvent.Event.TRADE);
                            event1.setPosition(0);
                            EventBus.getDefault().post(event1);
                            //跳转到资产
                            break;
                        case "USER_INFO":
                            //H5通知原生设置登录密码成功
                            MyApplication.userInfo.is_set_login_pwd = 1;
                            // The flag is changed first and then the current user is saved, so the
                            // stored copy includes the new value.
                            UserInfoManager.saveCurrUser(context);
                            break;
                        case "UPDATE_TITLE":
                            //设置页面标题
                            if (context instanceof TopActivity && ((TopActivity) context).tv_title != null) {
                                com.alibaba.fastjson.JSONObject object2 = object.getJSONObject("params");
                                String title = object2.getString("title");;
                                ((TopActivity) context).tv_title.setText(title);
                            }
                            break;
                        case "HIDE_TITLE":
                            //隐藏页面标题
                            if (context instanceof TopActivity && (((TopActivity) context).toolbar != null)){
                                ((TopActivity) context).toolbar.setVisibility(View.GONE);
                                // Reports the same visibility change to the GrowingIO agent,
                                // keeping its view tracking in step with the hidden toolbar.
                                VdsAgent.onSetViewVisibility(((TopActivity) context).toolbar, View.GONE);
                            }
                            break;
                        case "UPDATE_STATUS":
                            //设置状态栏颜色
                            com.alibaba.fastjson.JSONObject jsonObjectColor = object.getJSONObject("params");
                            String color = jsonObjectColor.getString("color");
                            // The page sends the colour without '#', so for example "FF6600"
                            // becomes "#FF6600" before ImmersionBar applies it with init().
                            ImmersionBar.with(context).statusBarColor("#" + color).init();
                            break;
                        case "OPEN_SHARE":
                            com.alibaba.fastjson.JSONObject params = object.getJSONObject("params");
                            String shareType = params.getString("type");
                            /**
                             * 分享
                             * @param type 分享类型
                             * @param url 要加载的URL
                             * @param title 标题
                             * @param description 描述
                             * @param thumbUrl 缩略图URL
                             * @param text 分享文本内容
                             */
                            ShareBoardConfig config = new ShareBoardConfig();
                            config.setIndicatorVisibility(false);
                            ShareAction shareAction = new ShareAction(context);
                            if ("0".equals(shareType)) {

                            } else if ("1".equals(shareType)) {
                                String text = params.getString("text");
                                if (!StringUtils.isEmpty(text)) {
                                    // Text shares carry the app icon as a PNG image, so the share
                                    // includes a picture alongside the text.
                                    UMImage image = new UMImage(context, AppUtils.getShareIcon(context, R.drawable.app_icon));//分享过来的时候的缩略图
                                    image.compressFormat = Bitmap.CompressFormat.PNG;
                                    shareAction.withText(text).withMedia(image);
                                }
                                // For type "1", "url" is an image address. The same address is
                                // loaded again as its own thumbnail.
                                String imgUrl = params.getString("url");
                                if (!StringUtils.isEmpty(imgUrl)) {
                                    UMImage image = new UMImage(context, imgUrl);//分享过来的时候的缩略图
                                    image.compressFormat = Bitmap.CompressFormat.PNG;
                                    image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩，默认为大小压缩，适合普通很大的图

                                    UMImage imgThumb = new UMImage(context, imgUrl);//分享过来的时候的缩略图
                                    image.setThumb(imgThumb);
                                    shareAction.withMedia(image);
                                }
                            } else if ("2".equals(shareType)) {
                                String shareUrl = params.getString("url");
                                String title = params.getString("title");
                                String description = params.getString("description");
                                String thumbUrl = params.getString("thumbUrl");
                                UMWeb web = new UMWeb(shareUrl);
                                UMImage image;
                                // When the page gives no thumbUrl, the app icon is used as the
                                // link card's thumbnail.
                                if (StringUtils.isEmpty(thumbUrl)) {
                                    image = new UMImage(context, AppUtils.getShareIcon(context, R.drawable.app_icon));//分享过来的时候的缩略图
                                } else {
                                    image = new UMImage(context, thumbUrl);//分享过来的时候的缩略图
                                }
                                web.setTitle(title);//标题
                                web.setThumb(image);  //缩略图
                                web.setDescription(description);//描述
                                shareAction.withMedia(web);
                            } else if ("3".equals(shareType)) {

                            }
                            // Of the four callbacks, only onResult acts. Start, error and cancel
                            // send nothing back to the page.
                            shareAction.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(new UMShareListener() {

                                @Override
                                public void onStart(SHARE_MEDIA share_media) {
                                }

                                @Override
                                public void onResult(SHARE_MEDIA share_media) {
                                    com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
                                    jsonObject.put("type", "SHARE_SUCCESS");
                                    // params is stored as the string "{}", not a nested object.
                                    // The page therefore receives a type of SHARE_SUCCESS and a
                                    // params field holding that text.
                                    jsonObject.put("params", "{}");

                                    // Calls the page's nativeEventListener function with the JSON
                                    // text as its argument.
                                    mAgentWeb.getJsAccessEntrace().quickCallJs("nativeEventListener", jsonObject.toJSONString());
                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {

                                }
                            }).open(config);
                            break;
                        case "REFRESH":
                            //刷新一下页面
                            EventBus.getDefault().post(new RefreshWebViewEvent(object));
                            break;
                        case "JUMP_VC":
                            com.alibaba.fastjson.JSONObject object2 = object.getJSONObject("params");
                            // Navigation is handed to PushActionUtils.parseActionData with the
                            // params object.
                            PushActionUtils.parseActionData(context, object2);
                            break;
                        case "SAVE_PHOTO":
                            // Declared final so the confirm listener, which runs later, can still
                            // read the URL.
                            final com.alibaba.fastjson.JSONObject photoParams = object.getJSONObject("params");
                            // The first listener is the cancel button and only closes the dialog.
                            // The second is the confirm button, which starts the save.
                            DialogUtils.showDialogNoTitle(context, "是否保存图片到相册?", "取消", "确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    VdsAgent.onClick(this, dialog, which);
                                    dialog.dismiss();
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    VdsAgent.onClick(this, dialog, which);
                                    // Glide loads the bitmap asynchronously. The dialog closes
                                    // right away, and saving happens later in onResourceReady. The
                                    // file name is the current time in milliseconds, so repeated
                                    // saves get different names. Only onResourceReady is
                                    // overridden, so a failed load saves nothing.
                                    Glide.with(context).asBitmap().load(photoParams.getString("url")).into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            ImageUtils.saveBitmap(context, resource, System.currentTimeMillis() + "");
                                        }
                                    });
                                    dialog.dismiss();
                                }
                            });
                            break;
                        case "CALL_PHONE":
                            final com.alibaba.fastjson.JSONObject phoneParams = object.getJSONObject("params");
                            // The number from params appears in the prompt. The call happens only
                            // after the user confirms.
                            DialogUtils.showDialogNoTitle(context, "是否拨打电话 " + phoneParams.getString("number"), "取消", "确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    VdsAgent.onClick(this, dialog, which);
                                    dialog.dismiss();
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    VdsAgent.onClick(this, dialog, which);
                                    // ACTION_DIAL only opens the dialer with the number filled in
                                    // and does not place the call. This code runs later from the
                                    // dialog, outside the try block around the switch.
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    Uri data = Uri.parse("tel:" + phoneParams.getString("number"));
                                    intent.setData(data);
                                    context.startActivity(intent);
                                    dialog.dismiss();
                                }
                            });
                            break;
                        case "OPEN_WINDOW":
                            com.alibaba.fastjson.JSONObject windowParams = object.getJSONObject("params");
                            Intent intent = new Intent();
                            // Opens the given "uri" in whatever app handles it. If none does,
                            // startActivity throws ActivityNotFoundException, which the catch
                            // below logs.
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(windowParams.getString("uri"));
                            intent.setData(content_url);
                            context.startActivity(intent);
                            break;
                        case "LOCK_VERIFY":
                            // The result goes back to the page as type VERIFY_RESULT. params is a
                            // string whose is_success is "1" on success or "0" on failure; a
                            // failure also shows its message in a toast.
                            new CheckPwdManager(context, new CheckPwdManager.onCheckComplete() {
                                @Override
                                public void onSuccess() {
                                    com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
                                    jsonObject.put("type", "VERIFY_RESULT");
                                    jsonObject.put("params", "{\"is_success\":\"1\"}");

                                    mAgentWeb.getJsAccessEntrace().quickCallJs("nativeEventListener", jsonObject.toJSONString());
                                    //通知h5是否 验证成功
                                }

                                @Override
                                public void onFail(String msg) {
                                    //通知h5是否 验证成功
                                    com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
                                    jsonObject.put("type", "VERIFY_RESULT");
                                    jsonObject.put("params", "{\"is_success\":\"0\"}");

                                    mAgentWeb.getJsAccessEntrace().quickCallJs("nativeEventListener", jsonObject.toJSONString());
                                    ToastUtil.showToast(msg);
                                }
                            }).checkPwd();
                            break;
                        case "MODIFY_MONEY_PWD":
                            // The screen opens only when checkLoginSuccess returns true. The URL
                            // template is filled with user id, session id and phone, in that
                            // order.
                            if (MyApplication.checkLoginSuccess()) {
                                Bundle bundle = new Bundle();

                                String accUrl = String.format(Api.URL_MODIFY_FUND_PWD, CurrentUser.user_id, CurrentUser.session_id, MyApplication.userInfo.user_auth_phone);
                                bundle.putString("URL", accUrl);
                                bundle.putString("title", "修改资金密码");
                                Intent accountIntent = new Intent(context, CommonWebViewActivity.class);
                                accountIntent.putExtras(bundle);
                                context.startActivity(accountIntent);
                            }
                            break;
                        case "SHOW_CUSTOMER_SERVICE_FLAG":
                            // The back view's click listener is replaced, but only when the user
                            // is logged in and the host layout has an iv_back view.
                            if(MyApplication.checkLoginSuccess() && context.findViewById(R.id.iv_back) !=null){
                                context.findViewById(R.id.iv_back).setOnClickListener(view -> {
                                    VdsAgent.lambdaOnClick(view);
                                    if (isShowCustServiceFlag) {
                                        isShowCustServiceFlag = false;
                                        // The popup is 290 by 340 dp, converted to pixels for this
                                        // device, and dims the screen behind it.
                                        EasyPopup popup = EasyPopup.create()
                                                .setContentView(context, R.layout.pop_show_service)
                                                .setFocusAndOutsideEnable(true)
                                                .setWidth(ViewUtils.dpTopx(context, 290))
                                                .setHeight(ViewUtils.dpTopx(context, 340))
                                                .setFocusAndOutsideEnable(false)
                                                .setBackgroundDimEnable(true)
                                                .apply();
                                        popup.findViewById(R.id.tv_tell).setOnClickListener(view1 -> {
                                            VdsAgent.lambdaOnClick(view1);
                                            Intent intent1 = new Intent(Intent.ACTION_DIAL);
                                            // Opens the dialer with a fixed service number and
                                            // closes the popup.
                                            Uri data = Uri.parse("tel:" + "4000-000-000");
                                            intent1.setData(data);
                                            context.startActivity(intent1);
                                            popup.dismiss();
                                        });
                                        popup.findViewById(R.id.tv_online).setOnClickListener(view1 -> {
                                            VdsAgent.lambdaOnClick(view1);
                                            // The online-service page opens, and the popup closes,
                                            // only for a logged-in user. Otherwise the tap does
                                            // nothing and the popup stays open.
                                            if (MyApplication.checkLoginSuccess()) {
                                                String accUrl = String.format(Api.CUSTOMER_SERVICE_URL, CurrentUser.user_id, CurrentUser.session_id);
                                                Bundle bundle = new Bundle();
                                                bundle.putString("title", "在线客服");
                                                bundle.putString("URL", accUrl);
                                                Intent intent2 = new Intent(context, CommonWebViewActivity.class);
                                                intent2.putExtras(bundle);
                                                context.startActivity(intent2);
                                                popup.dismiss();
                                            }
                                        });
                                        popup.findViewById(R.id.tv_close).setOnClickListener(v -> {
                                            VdsAgent.lambdaOnClick(v);
                                            popup.dismiss();
                                        });
                                        // Shown centred over the WebView with no offset.
                                        popup.showAtLocation(mAgentWeb.getWebCreator().getWebView(), Gravity.CENTER, 0, 0);
                                    } else {
                                        context.finish();
                                    }
                                });
                            }
                            break;
                        // Any other type is ignored.
                        default:
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 调用开户
     */
    @JavascriptInterface
    public void callOpenAccount() {
        deliver.post(new Runnable() {
            @Override
            public void run() {
                // The URL template is filled with user id, session id, the stored machine id and
                // phone, in that order. The result is opened in CommonWebViewActivity.
                String accumulateToolUrl = String.format(Api.URL_OPEN_ACCOUNT,
                        CurrentUser.user_id,
                        CurrentUser.session_id,
                        SPUtil.getString(context, "REGISTER_MACHINE_ID"),
                        MyApplication.userInfo.user_auth_phone);
                Intent intent = new Intent(context, CommonWebViewActivity.class);
                intent.putExtra("URL", accumulateToolUrl);
                intent.putExtra("title", "开户");
                context.startActivity(intent);
            }
        });
    }

    /**
     * 开户成功, 通知我们可以进行交易了
     *
     * @param str
     */
    @JavascriptInterface
    public void openAccountSuccess(final String str) {
        deliver.post(new Runnable() {
            @Override
            public void run() {
                // Acts only on the first report of a gess_id. That id is added to the user's list,
                // made current, the user is marked as having an account, and
                // OpenAccountSuccessEvent is posted. A repeated id changes nothing and posts no
                // event.
                com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSONObject.parseObject(str);
                String gess_id = object.getString("gess_id");
                if (!CurrentUser.list_gess.contains(gess_id)) {
                    CurrentUser.list_gess.add(gess_id);
                    CurrentUser.current_gess_id = gess_id;
                    CurrentUser.is_open_gess = true;
                    EventBus.getDefault().post(new OpenAccountSuccessEvent());
                }
            }
        });
    }

    /**
     * 开通模拟账户
     */
    @JavascriptInterface
    public void openSimulateAccount() {
        deliver.post(new Runnable() {
            @Override
            public void run() {
                // After the simulated login succeeds, SimulationTabActivity starts and the current
                // activity finishes, so Back does not return here. onCheckedRegister does nothing.
                SimulationLoginManager.simulationLogin(context, new SimulationLoginManager.SimulationLoginLisenter() {
                    @Override
                    public void onLoginSuccess() {
                        context.startActivity(new Intent(context, SimulationTabActivity.class));
                        context.finish();
                    }

                    @Override
                    public void onCheckedRegister(boolean hasRegister) {

                    }
                });
            }
        });
    }

    @JavascriptInterface
    public void openWebViewPage(String url, String title, String showToolbar) {
        // Passes "false" as showCustomerService. Only "1" turns the option on, so pages opened
        // through this overload never show customer service.
        openWebViewPage(url, title, showToolbar, "false");
    }

    @JavascriptInterface
    public void openWebViewPage(final String url, final String title, final String showToolbar, final String showCustomerService) {
        deliver.post(new Runnable() {
            @Override
            public void run() {
                // A null or empty URL is ignored without opening anything.
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                // The flags need exact strings: showToolbar must be "true" and showCustomerService
                // must be "1". For example, "True" or "yes" both give false.
                final boolean isShowBar = "true".equals(showToolbar);
                final boolean isShowCustService = "1".equals(showCustomerService);

                // http and https URLs are opened as given. Any other value is treated as a path
                // and appended to Api.URL_INFO_TAB; for example "news/1" becomes URL_INFO_TAB
                // followed by "news/1".
                if (URLUtil.isNetworkUrl(url)) {
                    Intent intent = new Intent(context, CommonWebViewActivity.class);
                    intent.putExtra("URL", url);
                    intent.putExtra("showBar", isShowBar);
                    intent.putExtra("title", title);
                    intent.putExtra("showCustService", isShowCustService);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, CommonWebViewActivity.class);
                    intent.putExtra("URL", Api.URL_INFO_TAB + url);
                    intent.putExtra("showBar", isShowBar);
                    intent.putExtra("title", title);
                    intent.putExtra("showCustService", isShowCustService);
                    context.startActivity(intent);
                }
            }
        });

    }

    @JavascriptInterface
    public String isAliPayInstalled() {
        // Runs synchronously on the bridge thread. resolveActivity returns null when no installed
        // app handles this view intent, and the boolean is returned to script as the text "true"
        // or "false".
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return ((componentName != null) + "");
    }

}
