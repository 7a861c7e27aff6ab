/*
 * Holds the app's server addresses and request settings as static fields. Final fields are fixed.
 * The non-final ones are public and shared, so any code may reassign them and every reader sees
 * the latest value. getNeedLoginCode fills and returns the list of request codes that need a
 * logged-in user.
 */
package com.nornelia.wytgold.gx.config.url;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能介绍：网络地址管理
 */


public class Api {

    public static final String APP_CODE = "GetsRelease";
    public static final String HOME_VERSION = "3"; //首页版本号

    public static final String Http_CRM = "https://api.example:29443/cheetah/action";
    public static String Http_TRA = "";
    public static String Http_MN = "";    //模拟环境
    /**
     * Stays empty until getNeedLoginCode runs, so read it only through that method.
     */
    private static final List<String> needLoginCode = new ArrayList<>(); //登录校验编号


// ===================================== 注册机ID =======================================================

    public static final String CertID_CRM = "C091";//实盘CRM个人
    public static String CertID_MN = "";//对应HTTP_MN
    public static String CertID_MN_TRA = "";

    public static final String HttpBase = "https://api.example:29443/cheetah";
    public static String Http_MN_TRA = "";
    public static String Http_UPLOAD = "";
    public static final String TERM_ID = "1011";
    /**
     * A shared mutable list, so adding to or clearing it affects every reader.
     */
    public static List<String> WS_URL_List = new ArrayList<>();


    // ===================================== 固定地址 ========================================================

    public static String URL_GET_WWW_IP = "";    // 获取IP


    // ===================================== 动态地址 ========================================================

    public static String URL_OPEN_ACCOUNT = "";  // 开户及协议
    public static String URL_GOLD_ACCOUNT = "";  //实物黄金H5
    public static String URL_OUT_IN_GOLD = "";  //出入金H5
    public static String URL_INFO_TAB = "";      // 资讯集成版
    public static String URL_GAO_SHOW = "";      // 交易看点
    public static String URL_GAO_SHOW_PROFIT = "";      // 绩效看点
    public static String URL_GAO_SHOW_SUBSCRIBE = "";
    public static String URL_DEFERRED = "";      //到期交收
    public static String BREED_INTRO_URL = "";      //品种简介URL
    public static String CUSTOMER_SERVICE_URL = "";      //在线客服URL
    public static String MN_OPEN_URL = "";      //模拟开户URL
    public static String URL_HISTORY_INFO_QUERY = "";  //历史信息查询
    public static String URL_DAY_ORDER = "";  //当日指令
    public static String URL_WEN_TI = "";  //微题
    public static String URL_ABOUT = "";  //关于我们
    public static String URL_LOGIN_PRIVACY_PROTOCOL = "";  //隐私政策
    /**
     * The only non-final string field here that starts with an address.
     */
    public static String URL_LOGIN_SERVE_PROTOCOL = "https://h5.example:36443/GetsH5/#/loginServeProtocol";  //服务协议
    public static String URL_FINGERPRINT_LOGIN_PROTOCOL = "";//协议
    public static String URL_WX_ACCOUNT = "";//特权微信账号
    public static String URL_SETTING_LOGIN_PWD = "";//设置登录密码
    public static String URL_MODIFY_LOGIN_PWD = "";//修改登录密码
    public static String URL_MODIFY_FUND_PWD = "";//修改资金密码
    public static String URL_RESET_LOGIN_PWD = "";//重置登录密码
    public static String CAPTCHAID = "";//验证码id
    public static String URL_MARKET_ACTION = "";//特权策略中心背景图
    public static String URL_INVITE = "";//首页邀请
    public static String URL_RISK_EVALUATE = "";//风险测评


    /**
     * Adds the three codes on the first call that finds the list empty. After that it returns the
     * same list object every time. Callers that add or remove entries change it for all later
     * calls, and emptying it makes the next call restore the three defaults.
     */
    public static List<String> getNeedLoginCode() {
        if (needLoginCode.size() == 0) {
            needLoginCode.add("HJ9001");//每日行情
            needLoginCode.add("CM1101");//同步系统日期等相关信息
            needLoginCode.add("HJ9997");//交易公告推送
        }
        return needLoginCode;
    }
}
