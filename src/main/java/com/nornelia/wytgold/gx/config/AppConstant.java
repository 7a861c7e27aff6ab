/*
 * Collects fixed strings shared across the app: server return codes, preference key names, input
 * validation patterns, request identifiers and SMS template codes. The nested SP class holds
 * preference key names. Its fields are public static but not final, so any code can reassign them
 * at runtime.
 */
package com.nornelia.wytgold.gx.config;

public class AppConstant {

    public static final String ERROR_CODE = "CODE_";

    //返回码
    public static final String SUCCESS_CODE = "000000";
    /**
     * A second success code, eight characters long instead of six. A check that compares only
     * against SUCCESS_CODE treats this value as a failure.
     */
    public static final String SUCCESS_CODE_2 = "00000000";

    /**
     * Each value here is the literal key string under which data is saved, so changing a string
     * leaves data saved under the old string unread.
     */
    public static class SP {
        public static String MONEY_HIDE_KEY = "MONEY_HIDE_KEY";//是否显示资产key
        public static String SIMULATION_MONEY_HIDE_KEY = "SIMULATION_MONEY_HIDE_KEY";//是否显示模拟资产key
        public static String CURRENTUSER_KEY = "CURRENTUSER_KEY";
        public static String CHECK_SET_FINGERPRINT_FLAG = "CHECK_SET_FINGERPRINT_FLAG";//是否设置了指纹
        public static String CHECK_SET_LOGIN_PWD_FLAG = "CHECK_SET_LOGIN_PWD_FLAG";// 是否设置过登录密码
        /**
         * The stored key string is IS_FIRST_LOGIN, not the field name. Renaming the field is
         * harmless, but changing the string orphans saved values.
         */
        public static String LOGIN_COUNT = "IS_FIRST_LOGIN";//是否登陆过
        public static String LOGIN_PHONE = "LOGIN_PHONE";//登陆用的手机号
        public static String LOGIN_IP = "LOGIN_IP";//登陆用的IP
        public static String FLOAT_MARKET_HINT_FLAG = "FLOAT_MARKET_HINT_FLAG";//顶部行情推荐自选显示
        public static String FLOAT_MARKET_INSTID = "FLOAT_MARKET_INSTID";//顶部行情推荐自选合约id
        public static String INST_CODE_KEY = "INST_CODE_KEY";//自选合约key
        public static String INST_MN_CODE_KEY = "INST_MN_CODE_KEY";//自选合约key（模拟）
        public static String GESS_ID_LIST_SAVA = "GESS_ID_LIST_SAVA";//gessId 设备号

        public static String API_CONFIG_SETTING = "API_CONFIG_SETTING";

        public static String SPLASH_ADVERTISING = "SPLASH_ADVERTISING";

        public static String IS_SHOW_PRIVATE = "IS_SHOW_PRIVATE";//是否已显示私募资产开关
        public static String LAST_GESS_ID = "LAST_GESS_ID";//上次获取GESSID
        public static String HOME_SETTING = "HOME_SETTING";//首页布局信息
        public static String RISK_DIALOG_TIME = "RISK_DIALOG_TIME";//风险测评弹出时间
    }

    /**
     * Matches a 1 followed by exactly ten digits, eleven characters in all, for example
     * 13800000000.
     */
    public static final String PHONE_REGEX = "^1\\d{10}";//校验手机号的正则表达式
    /**
     * Requires at least one letter and one digit, in either order. abc123 and 1a match; abcdef and
     * 123456 do not.
     */
    public static final String FUND_PWD_REGEX = ".*([A-Za-z].*[0-9]|[0-9].*[A-Za-z]).*";//校验资金密码格式
    public static final String CUST_SERVICE_TELL = "4000-000-000";//客服电话

    public static final String KEY_PARAMS = "params";
    public static final String REGISTER_MACHINE_ID_NAME = "REGISTER_MACHINE_ID";//机器ID CMS实盘
    public static final String REGISTER_MACHINE_ID_NAME_MN = "REGISTER_MACHINE_ID_MN";//机器ID CMS模拟
    public static final String MN_NEW_USER_CODE = "CM1131";//新用户注册接口（模拟）


    public static class SystemParamGroup {

        public static final String SmsTemplateIdByAccountLogin = "SmsTemplateIdByAccountLogin";
    }

    /**
     * Codes are kept as strings, so the leading zero in each one is preserved.
     */
    public static class SmsTemplate {
        //注册
        public static final String Register = "020102";
        //登录
        public static final String Login = "020103";
        //忘记登录密码
        public static final String Forget = "020104";
        //绑定银行卡
        public static final String BindBankCard = "020110";
        //变更银行卡
        public static final String ChangeCard = "020120";
        //设置资金密码
        public static final String SetFund = "020109";
        //支付
        public static final String CloudOrder = "060401";
        //重置交易密码
        public static final String Reset = "020117";
    }

}
