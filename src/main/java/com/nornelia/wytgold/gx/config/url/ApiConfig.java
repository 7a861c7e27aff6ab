/*
 * Fetches the app's runtime endpoints and settings from a remote configuration action and writes
 * them into static fields on Api and NotifyConfig. register posts the list of wanted parameter
 * ids. Its callback parses the reply into APPParamBean pairs and hands them to settingParams. When
 * the request fails or parsing throws, the callback instead rebuilds the pairs from the copy last
 * saved in shared preferences. settingParams writes each known id's value, then opens the
 * WebSocket and reloads the current user, so both steps see the new endpoints; a null list
 * triggers another register call, counted by reconnectCount.
 */
package com.nornelia.wytgold.gx.config.url;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nornelia.wytgold.gx.base.MyApplication;
import com.nornelia.wytgold.gx.config.AppConstant;
import com.nornelia.wytgold.gx.config.NotifyConfig;
import com.nornelia.wytgold.gx.http.MyParams;
import com.nornelia.wytgold.gx.http.NotContextCallback;
import com.nornelia.wytgold.gx.manage.ApiLogManager;
import com.nornelia.wytgold.gx.manage.UserInfoManager;
import com.nornelia.wytgold.gx.manage.market.MarketManager;
import com.nornelia.wytgold.gx.utils.ProtocolUtil;
import com.nornelia.wytgold.gx.utils.SPUtil;
import com.brilaria.api.WSUtils;
import com.brilaria.ws.WsManager;
import com.brilaria.ws.client.WsClient;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ApiConfig {

    /**
     * Created eagerly when the class loads, and the constructor is private, so getInstance is the
     * only way in and every caller shares one reconnectCount and one buiTypeList.
     */
    private static ApiConfig instance = new ApiConfig();
    /**
     * Counts register calls made from settingParams after a null list; it only returns to 0 after
     * a successful, applied response, so a run of failures stops after 5 extra requests.
     */
    private int reconnectCount = 0;
    /**
     * Ordered ids sent as list_para_id; it is filled once in the constructor and not changed
     * afterwards, so every request asks for the same 40 parameters.
     */
    private final ArrayList<String> buiTypeList = new ArrayList<> ();

    /**
     * A new id constant is only requested once it is added here, and only applied once
     * settingParams has a case for it.
     */
    private ApiConfig() {
        buiTypeList.clear ();
        buiTypeList.add (AppConfigByNotifyBusiTypeList);
        buiTypeList.add (AppConfigUrlByGetWwwIp);
        buiTypeList.add (AppConfigUrlByUploadFile);
        buiTypeList.add (AppConfigUrlByTradeReal);
        buiTypeList.add (AppConfigCertIDByTradeReal);
        buiTypeList.add (AppConfigUrlByTradeSimulate);
        buiTypeList.add (AppConfigCertIDByTradeSimulate);
        buiTypeList.add (AppConfigUrlByTradeSimulateCrm);
        buiTypeList.add (AppConfigCertIDByTradeSimulateCrm);
        buiTypeList.add (AppConfigUrlByWSQuotation);
        buiTypeList.add (AppConfigUrlByOpenAccount);
        buiTypeList.add (AppConfigUrlByFundInOut);
        buiTypeList.add (AppConfigUrlByInformation);
        buiTypeList.add (AppConfigUrlByDeferFee);
        buiTypeList.add (AppConfigUrlByDeferDirection);
        buiTypeList.add (AppConfigUrlByDayStatement);
        buiTypeList.add (AppConfigUrlByGessHisQuery);
        buiTypeList.add (AppConfigUrlByAgreement);
        buiTypeList.add (AppConfigUrlBySimulateGameSign);
        buiTypeList.add (AppConfigUrlByOnlineService);
        buiTypeList.add (AppConfigUrlBySpecialistStrategy);
        buiTypeList.add (AppConfigUrlBySpecialistTeam);
        buiTypeList.add (AppConfigUrlByGoldEducation);
        buiTypeList.add (AppConfigUrlByProdDetails);
        buiTypeList.add (AppConfigUrlBySimulateOpen);
        buiTypeList.add (AppConfigUrlByCommonQuestion);
        buiTypeList.add (AppConfigUrlByGoldAccount);
        buiTypeList.add (AppConfigUrlBySpecialistDetail);
        buiTypeList.add (AppConfigUrlByMySubscribe);
        buiTypeList.add (AppConfigUrlByAboutUs);
        buiTypeList.add (AppConfigUrlBySetLoginPwd);
        buiTypeList.add (AppConfigUrlByModifyLoginPwd);
        buiTypeList.add (AppConfigUrlByResetLoginPwd);
        buiTypeList.add (AppConfigUrlByPrivacy);
        buiTypeList.add (AppFingerprintIdLoginProtocol);
        buiTypeList.add (AppConfigCaptchaidByNetease);
        buiTypeList.add (AppConfigUrlByWxAccount);
        buiTypeList.add (AppConfigUrlByPredict);
        buiTypeList.add (AppConfigUrlByInvite);
        buiTypeList.add (AppConfigUrlByRiskEvaluate);

    }

    /**
     * Returns the instance built at class load; there is no lazy creation or locking.
     */
    public static ApiConfig getInstance() {
        return instance;
    }

    /**
     * 获取通讯参数配置
     */
    public void register() {
        // A new parameter set is built on every call, carrying the fixed app_code and the whole
        // buiTypeList.
        MyParams params = new MyParams ("B2150");
        params.add ("app_code", "GetsRelease");
        params.add ("list_para_id", buiTypeList);
        // With 3-second connect and read limits, an unreachable or slow server reaches the failure
        // branch within a few seconds.
        Kalle.post ("https://config.trade-app.example:29443/cheetah/action")
                .params (params.build ())
                .connectTimeout (3, TimeUnit.SECONDS) // 连接服务器超时时间
                .readTimeout (3, TimeUnit.SECONDS) // 读取服务器返回数据超时时间
                .perform (new NotContextCallback<JSONObject> () {
                    @Override
                    public void onResponse(SimpleResponse<JSONObject, String> response) {
                        try {
                            // Success here is the HTTP layer's verdict. Any exception thrown while
                            // parsing or applying the body jumps to the catch, which falls back to
                            // the saved copy.
                            if (response.isSucceed ()) {
                                JSONObject object = response.succeed ();
                                // ProtocolUtil builds APPParamBean objects from the reply's
                                // map_f_para and list_para strings.
                                List<APPParamBean> paramBeans = ProtocolUtil.getInstance ()
                                        .parseMapList (object.getString ("map_f_para"),
                                                object.getString ("list_para"),
                                                APPParamBean.class);
                                // Applied before the counter reset and the save, so an exception
                                // while applying skips both and the catch reapplies the saved copy
                                // instead.
                                settingParams (paramBeans);
                                // A response that has been applied restarts the retry budget, so
                                // later failures get 5 fresh attempts.
                                reconnectCount = 0;
                                // The parsed list is stored as JSON once it has been applied, so a
                                // later failed request can rebuild the same settings from this
                                // copy, and a list that can't be applied never replaces it.
                                SPUtil.putString (MyApplication.myApp, AppConstant.SP.API_CONFIG_SETTING, JSON.toJSONString (paramBeans));
                            } else {
                                // Only the failure text is logged. The copy saved by the last
                                // applied response is then parsed and applied. If no list comes
                                // out of it, settingParams receives null and schedules a retry.
                                ApiLogManager.addErrorLog ("解析API配置 : " + response.failed ());
                                List<APPParamBean> paramBeans = JSON.parseArray (SPUtil.getString (MyApplication.myApp, AppConstant.SP.API_CONFIG_SETTING, ""), APPParamBean.class);
                                settingParams (paramBeans);
                            }
                        } catch (Exception e) {
                            // Only a fixed message is logged, not the exception. An exception
                            // thrown by this fallback itself is not caught inside onResponse.
                            ApiLogManager.addErrorLog ("解析API配置出错");
                            List<APPParamBean> paramBeans = JSON.parseArray (SPUtil.getString (MyApplication.myApp, AppConstant.SP.API_CONFIG_SETTING, ""), APPParamBean.class);
                            settingParams (paramBeans);
                        }
                    }
                });

    }

    /**
     * Each id's value is spelled exactly like its constant name. The same strings are sent in
     * list_para_id and matched against para_id, so changing a value changes both what is requested
     * and what is applied.
     */
    public static final String AppConfigByNotifyBusiTypeList = "AppConfigByNotifyBusiTypeList";
    public static final String AppConfigUrlByGetWwwIp = "AppConfigUrlByGetWwwIp";
    public static final String AppConfigUrlByUploadFile = "AppConfigUrlByUploadFile";
    public static final String AppConfigUrlByTradeReal = "AppConfigUrlByTradeReal";
    public static final String AppConfigCertIDByTradeReal = "AppConfigCertIDByTradeReal";
    public static final String AppConfigUrlByTradeSimulate = "AppConfigUrlByTradeSimulate";
    public static final String AppConfigCertIDByTradeSimulate = "AppConfigCertIDByTradeSimulate";
    public static final String AppConfigUrlByTradeSimulateCrm = "AppConfigUrlByTradeSimulateCrm";
    public static final String AppConfigCertIDByTradeSimulateCrm = "AppConfigCertIDByTradeSimulateCrm";
    public static final String AppConfigUrlByWSQuotation = "AppConfigUrlByWSQuotation";
    public static final String AppConfigUrlByOpenAccount = "AppConfigUrlByOpenAccount";
    public static final String AppConfigUrlByFundInOut = "AppConfigUrlByFundInOut";
    public static final String AppConfigUrlByInformation = "AppConfigUrlByInformation";
    public static final String AppConfigUrlByDeferFee = "AppConfigUrlByDeferFee";
    public static final String AppConfigUrlByDeferDirection = "AppConfigUrlByDeferDirection";
    public static final String AppConfigUrlByDayStatement = "AppConfigUrlByDayStatement";
    public static final String AppConfigUrlByGessHisQuery = "AppConfigUrlByGessHisQuery";
    public static final String AppConfigUrlByAgreement = "AppConfigUrlByAgreement";
    public static final String AppConfigUrlBySimulateGameSign = "AppConfigUrlBySimulateGameSign";
    public static final String AppConfigUrlByOnlineService = "AppConfigUrlByOnlineService";
    public static final String AppConfigUrlBySpecialistStrategy = "AppConfigUrlBySpecialistStrategy";
    public static final String AppConfigUrlBySpecialistTeam = "AppConfigUrlBySpecialistTeam";
    public static final String AppConfigUrlByGoldEducation = "AppConfigUrlByGoldEducation";
    public static final String AppConfigUrlByProdDetails = "AppConfigUrlByProdDetails";
    public static final String AppConfigUrlBySimulateOpen = "AppConfigUrlBySimulateOpen";
    public static final String AppConfigUrlByCommonQuestion = "AppConfigUrlByCommonQuestion";
    public static final String AppConfigUrlByGoldAccount = "AppConfigUrlByGoldAccount";
    public static final String AppConfigUrlBySpecialistDetail = "AppConfigUrlBySpecialistDetail";
    public static final String AppConfigUrlByMySubscribe = "AppConfigUrlByMySubscribe";
    public static final String AppConfigUrlByAboutUs = "AppConfigUrlByAboutUs";
    public static final String AppConfigUrlBySetLoginPwd = "AppConfigUrlBySetLoginPwd";
    public static final String AppConfigUrlByModifyLoginPwd = "AppConfigUrlByModifyLoginPwd";
    public static final String AppConfigUrlByResetLoginPwd = "AppConfigUrlByResetLoginPwd";
    public static final String AppConfigUrlByPrivacy = "AppConfigUrlByPrivacy";
    public static final String AppFingerprintIdLoginProtocol = "AppFingerprintIdLoginProtocol";
    public static final String AppConfigCaptchaidByNetease = "AppConfigCaptchaidByNetease";
    public static final String AppConfigUrlByWxAccount = "AppConfigUrlByWxAccount";
    public static final String AppConfigUrlByPredict = "AppConfigUrlByPredict";
    public static final String AppConfigUrlByInvite = "AppConfigUrlByInvite";
    public static final String AppConfigUrlByRiskEvaluate = "AppConfigUrlByRiskEvaluate";

    /**
     * Null means no usable configuration. While reconnectCount is below 5, each null raises it by
     * one and calls register again. Counts 0, 1, 2, 3 and 4 each retry; at 5 the method just
     * returns. In that case the Api fields keep their previous values, and the WebSocket setup and
     * user reload are skipped until a success resets the count.
     */
    private void settingParams(List<APPParamBean> paramBeans) {
        if (paramBeans == null) {
            if (reconnectCount < 5) {
                reconnectCount++;
                register ();
            }
            return;
        }
        // Pairs are applied in list order, so an id that appears twice ends with its later value.
        // Ids with no case leave every target untouched; this includes some requested ones, such
        // as AppConfigCertIDByTradeReal. A null para_id makes the string switch throw
        // NullPointerException.
        for (APPParamBean paramBean : paramBeans) {
            switch (paramBean.para_id) {
                //1.服务器请求接口配置
                case AppConfigUrlByGetWwwIp: {
                    Api.URL_GET_WWW_IP = paramBean.para_value;
                }
                break;
                case AppConfigUrlByUploadFile: {
                    Api.Http_UPLOAD = paramBean.para_value;
                }
                break;
                case AppConfigUrlByTradeReal: {
                    Api.Http_TRA = paramBean.para_value;
                }
                break;
                case AppConfigUrlByTradeSimulate: {
                    Api.Http_MN_TRA = paramBean.para_value;
                }
                break;
                case AppConfigCertIDByTradeSimulate: {
                    Api.CertID_MN_TRA = paramBean.para_value;
                }
                break;
                case AppConfigUrlByTradeSimulateCrm: {
                    Api.Http_MN = paramBean.para_value;
                }
                break;
                case AppConfigCertIDByTradeSimulateCrm: {
                    Api.CertID_MN = paramBean.para_value;
                }
                break;

                //2.WebSocket接口配置
                case AppConfigUrlByWSQuotation: {
                    // The value is itself a JSON array of strings. Clearing first makes the new
                    // addresses replace the old ones rather than add to them.
                    List<String> list = JSON.parseArray (paramBean.para_value, String.class);
                    Api.WS_URL_List.clear ();
                    Api.WS_URL_List.addAll (list);
                }
                break;

                //3.功能页面链接配置
                case AppConfigUrlByOpenAccount: {
                    // Stores a format template, not a finished URL. The %1$s to %4$s slots are
                    // positional, so user id, session id, machine id and mobile must be supplied
                    // in that order; a value base becomes
                    // base?user_id=%1$s&session_id=%2$s&machine_id=%3$s&mobile=%4$s.
                    Api.URL_OPEN_ACCOUNT = paramBean.para_value + "?user_id=%1$s&session_id=%2$s&machine_id=%3$s&mobile=%4$s";
                }
                break;
                case AppConfigUrlByFundInOut: {
                    Api.URL_OUT_IN_GOLD = paramBean.para_value + "?user_id=%1$s&session_id=%2$s&gess_id=%3$s&url_type=%4$s";
                }
                break;
                case AppConfigUrlByInformation: {
                    Api.URL_INFO_TAB = paramBean.para_value;
                }
                break;
                case AppConfigUrlByDeferDirection: {
                    Api.URL_DEFERRED = paramBean.para_value;
                }
                break;
                case AppConfigUrlByDayStatement: {
                    Api.URL_DAY_ORDER = paramBean.para_value + "?user_id=%1$s&session_id=%2$s&gess_id=%3$s&page_type=%4$s";
                }
                break;
                case AppConfigUrlByGessHisQuery: {
                    Api.URL_HISTORY_INFO_QUERY = paramBean.para_value + "?user_id=%1$s&session_id=%2$s&gess_id=%3$s";
                }
                break;
                case AppConfigUrlByAgreement: {
                    Api.URL_LOGIN_SERVE_PROTOCOL = paramBean.para_value;
                }
                break;
                case AppFingerprintIdLoginProtocol: {
                    Api.URL_FINGERPRINT_LOGIN_PROTOCOL = paramBean.para_value;
                }
                break;
                case AppConfigUrlByOnlineService: {
                    // Appended with & rather than ?, so the configured value must already contain
                    // a query string for the result to be well formed.
                    Api.CUSTOMER_SERVICE_URL = paramBean.para_value + "&user_id=%1$s&session_id=%2$s";
                }
                break;
                case AppConfigUrlBySpecialistDetail: {
                    Api.URL_GAO_SHOW_PROFIT = paramBean.para_value + "?userId=%1$s";
                }
                break;
                case AppConfigUrlByMySubscribe: {
                    Api.URL_GAO_SHOW_SUBSCRIBE = paramBean.para_value + "?user_id=%1$s&session_id=%2$s";
                }
                break;
                case AppConfigUrlByCommonQuestion: {
                    Api.URL_WEN_TI = paramBean.para_value;
                }
                break;
                case AppConfigUrlByProdDetails: {
                    // %1s is a plain %s with minimum width 1, not a positional slot, so it takes
                    // the next argument; with a single argument it behaves like %1$s.
                    Api.BREED_INTRO_URL = paramBean.para_value + "?prod_code=%1s";
                }
                break;
                case AppConfigUrlByAboutUs: {
                    Api.URL_ABOUT = paramBean.para_value;
                }
                break;
                case AppConfigUrlByGoldAccount: {
                    Api.URL_GOLD_ACCOUNT = paramBean.para_value + "?user_id=%1$s&session_id=%2$s&machine_id=%3$s&mobile=%4$s";
                }
                break;
                case AppConfigUrlByWxAccount: {
                    Api.URL_WX_ACCOUNT = paramBean.para_value;
                }
                break;
                case AppConfigUrlByPredict: {
                    Api.URL_MARKET_ACTION = paramBean.para_value;
                }
                break;
                case AppConfigUrlByInvite: {
                    Api.URL_INVITE = paramBean.para_value + "?user_id=%1$s";
                }
                break;
                case AppConfigUrlByRiskEvaluate: {
                    Api.URL_RISK_EVALUATE = paramBean.para_value + "?user_id=%1$s&session_id=%2$s";
                }
                break;
                case AppConfigUrlBySpecialistStrategy: {
                    Api.URL_GAO_SHOW = paramBean.para_value + "?user_id=%1$s&session_id=%2$s&open_status=%3$s";
                }
                break;
                case AppConfigUrlBySimulateOpen: {
                    Api.MN_OPEN_URL = paramBean.para_value;
                }
                break;
                case AppConfigUrlBySetLoginPwd: {
                    Api.URL_SETTING_LOGIN_PWD = paramBean.para_value + "?user_id=%1$s&session_id=%2$s&phone=%3$s";
                }
                break;
                case AppConfigUrlByModifyLoginPwd: {
                    // One configured page serves both templates; the fund-password one adds flag=3
                    // after the same three slots.
                    Api.URL_MODIFY_LOGIN_PWD = paramBean.para_value + "?user_id=%1$s&session_id=%2$s&phone=%3$s";
                    Api.URL_MODIFY_FUND_PWD = paramBean.para_value + "?user_id=%1$s&session_id=%2$s&phone=%3$s&flag=3";
                }
                break;
                case AppConfigUrlByResetLoginPwd: {
                    Api.URL_RESET_LOGIN_PWD = paramBean.para_value;
                }
                break;
                case AppConfigUrlByPrivacy: {
                    Api.URL_LOGIN_PRIVACY_PROTOCOL = paramBean.para_value;
                }
                break;
                //4.离线配置推送项目
                case AppConfigByNotifyBusiTypeList: {
                    // The list object in NotifyConfig is refilled in place, so code holding a
                    // reference to it sees the new entries.
                    List<NotifyBean> list = JSON.parseArray (paramBean.para_value, NotifyBean.class);
                    NotifyConfig.TYPE_LIST.clear ();
                    NotifyConfig.TYPE_LIST.addAll (list);
                }
                break;

                //5.网易易盾
                case AppConfigCaptchaidByNetease: {
                    Api.CAPTCHAID = paramBean.para_value;
                }
                break;



            }
        }
        // Runs after every non-null list, so the connection uses the addresses just applied; the
        // user reload comes after all Api fields hold their new values.
        connectWebSocket ();
        //重新加载用户信息
        UserInfoManager.recoverCurrUser (MyApplication.myApp);
    }

    /**
     * Each call sets the status handler again and builds a new reconnection helper from the
     * current WS_URL_List.
     */
    public void connectWebSocket() {
        WsManager.setStatusHandler (new WsManager.WsStatusChangedHandler () {
            @Override
            public void onStatusChanged(int status) {
                // Market registration is sent every time status 1 is reported, so a reconnect
                // registers again as well.
                if (status == 1) {
                    //WS连接成功，立马给后台下发 注册功能
                    MarketManager.getInstance ().register (MyApplication.myApp);
                }
            }
        });
        // The reconnection helper gets the whole address list, while the first connect below uses
        // only entry 0.
        WsManager.setWsReconnection (new WsClient.WsReconnection (Api.WS_URL_List));
        // With an empty list, the handler and the reconnection helper are still installed, but no
        // connection is opened.
        if (Api.WS_URL_List.size () > 0) {
            WSUtils.startConnect (MyApplication.myApp, Api.WS_URL_List.get (0), true, 0, 20);
        }
    }

    /**
     * One configuration pair, taken from the reply or from the saved JSON; para_id picks the case
     * in settingParams and para_value is the raw string applied there.
     */
    public static class APPParamBean {
        public String para_id;
        public String para_value;
    }

    /**
     * One notification business type held in NotifyConfig.TYPE_LIST; each instance starts with
     * pushSwitch set to true.
     */
    public static class NotifyBean {
        public int IsCanCloseNotify;
        public int NotifyBusiType;
        public String NotifyBusiName;
        public MutableLiveData<Boolean> pushSwitch = new MutableLiveData<> (true);
    }
}
