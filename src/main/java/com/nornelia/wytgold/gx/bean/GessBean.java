package com.nornelia.wytgold.gx.bean;

import java.io.Serializable;

/**
 * Serializable trading-member record. valid_status and is_open_sign are 1/0 flags. pay_in_model
 * and pay_out_model hold the numeric codes listed on them. An unset int reads as 0, which for
 * valid_status means unavailable.
 */
public class GessBean  implements Serializable {

    /**
     * gess_id
     * 交易商代码	VARCHAR(32)	否	9000
     */
    public String gess_id;

    /**
     * gess_name
     * 交易商名称	VARCHAR(64)	否
     */
    public String gess_name;

    /**
     * gess_abbr
     * 交易商简称	VARCHAR(32)	是
     */
    public String gess_abbr;

    /**
     * icon_url
     * 交易商图标	VARCHAR(256)	是
     */
    public String icon_url;

    /**
     * config_json
     * 交易商配置项	VARCHAR(1024)	是
     * 客服:  客服电话
     */
    public String config_json;

    /**
     * valid_status
     * 有效状态	INT	否
     * 1	可用
     * 0	不可用
     */
    public int valid_status;

    /**
     * open_account_model
     * 开户方式	INT	否
     * 74	绑行开户
     */
    public int open_account_model;

    /**
     * is_open_sign
     * 是否开通免密支付	INT	否
     * 1	开通
     * 0	关闭
     */
    public int is_open_sign;

    /**
     * pay_in_model
     * 入金方式	INT	否
     * 现货入金有效方式	62
     * 现货入金有效方式	74
     * 现货入金有效方式	99
     */
    public int pay_in_model;
    /**
     * pay_out_model
     * 出金方式	INT	否
     * 62
     * 64
     * 74
     * 99
     */
    public int pay_out_model;

}
