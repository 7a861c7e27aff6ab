package com.nornelia.wytgold.gx.bean;

import java.io.Serializable;

/**
 * Every field is a String, even those documented as INT or DECIMAL (volume, serial_no, the prices
 * and lots). Callers must parse them, and must handle null or empty text before doing arithmetic.
 * Fields left unset stay null, because none has an initial value.
 */
public class CloudOrderFlowBean implements Serializable {

    /**
     * cloud_order_status
     * 云单状态	VARCHAR(32)	否
     * A 等待
     * C 撤销
     */
    public String cloud_order_status;
    /**
     * entr_local_order_no
     * 委托本地单号	VARCHAR(32)	否
     */
    public String entr_local_order_no;
    /**
     * qtn_seq_no
     * 行情编号	VARCHAR(12)	否
     */
    public String qtn_seq_no;
    /**
     * push_url
     * 推送地址	VARCHAR(32)	否
     */
    public String push_url;
    /**
     * volume
     * 数量	INT(32)	否
     */
    public String volume;
    /**
     * profit_entr_price
     * 止盈委托价	DECIMAL(10、2)	否
     */
    public String profit_entr_price;
    /**
     * bs
     * 买卖标志	CHAR(1)	否
     * 定义在string里
     */

    public String bs;
    /**
     * qtn_asklot1
     * 一档卖量	INT	否
     * qtn_ask1
     * 一档卖价	DECIMAL(10、2)	否
     */
    public String qtn_asklot1;
    /**
     * qtn_ask1 is documented in the comment above, together with qtn_asklot1. Both hold numbers as
     * text, like every other field here.
     */
    public String qtn_ask1;
    /**
     * entr_date
     * 委托日期	VARCHAR(32)	否
     */

    public String entr_date;
    /**
     * qtn_new
     * 最新价	DECIMAL(10、2)	否
     */
    public String qtn_new;
    /**
     * offset_flag
     * 开平状态	CHAR(1)	否
     * 定义在string里
     */
    public String offset_flag;
    /**
     * loss_trigger_price_type
     * 止损触发类型	CHAR(1)	否
     * 定义在string里
     */
    public String loss_trigger_price_type;
    /**
     * entr_exch_date
     * 委托成交日	VARCHAR(8)	否
     */
    public String entr_exch_date;
    /**
     * order_type
     * 订单类型	CHAR(1)	否
     * 定义在string里
     */
    public String order_type;
    /**
     * is_cancel_by_trans
     * 是否有效报单	CHAR(1)	否
     */
    public String is_cancel_by_trans;
    /**
     * serial_no
     * 流水号	INT	否
     */
    public String serial_no;
    /**
     * qtn_bidlot1
     * 一档买量	INT	否
     */
    public String qtn_bidlot1;
    /**
     * entr_trigger_type
     * 委托触发类型	CHAR(1)	否
     * 定义在string里
     */
    public String entr_trigger_type;

    /**
     * cancel_date
     * 撤销日期
     */

    public String cancel_date;
    /**
     * valid_exch_date
     * 有效成交日	VARCHAR(8)	否
     */
    public String valid_exch_date;
    /**
     * m_date
     * 最新日期	VARCHAR(8)	否
     */
    public String m_date;
    /**
     * profit_trigger_price_type
     * 止盈触发类型	CHAR(1)	否
     * 定义在string里
     */
    public String profit_trigger_price_type;
    /**
     * c_date
     * 时间戳
     */

    public String c_date;
    /**
     * prod_code
     * 品种	VARCHAR(32)	否
     */

    public String prod_code;
    /**
     * is_sms_notify
     * 交易的同时是否短信提示	CHAR(1)	否
     * N:否; Y:是
     */
    public String is_sms_notify;
    /**
     * entr_rsp_msg
     * 返回消息	VARCHAR(100)	否
     */
    public String entr_rsp_msg;
    /**
     * loss_entr_price
     * 止损委托价	DECIMAL(10、2)	否
     */
    public String loss_entr_price;
    /**
     * qtn_bid1
     * 一档买价	DECIMAL(10、2)	否
     */
    public String qtn_bid1;
    /**
     * profit_trigger_price
     * 止盈触发价	DECIMAL(10、2)	否
     */
    public String profit_trigger_price;
    /**
     * loss_trigger_price
     * 止损触发价	DECIMAL(10、2)	否
     */
    public String loss_trigger_price;
}
