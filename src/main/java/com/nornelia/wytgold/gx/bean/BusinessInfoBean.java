package com.nornelia.wytgold.gx.bean;

/**
 * 历史委托查询结果
 */
public class BusinessInfoBean {
    /**
     * rsp_msg
     * 返回信息	VARCHAR(100)	否
     */
    public String rsp_msg;
    /**
     * accept_time
     * 受理时间	VARCHAR(2)	否
     */

    public String accept_time;
    /**
     * acct_no
     * 资金账号	VARCHAR(32)	否
     * */

    public String acct_no;
    /**
     * bs
     * 买卖标识	VARCHAR(32)	否
     */

    public String bs;
    /**
     * c_exch_time
     * 创建时间	VARCHAR(8)	否
     */

    public String c_exch_time;
    /**
     * c_term_type
     * 创建终端类型	VARCHAR(32)	否
     */

    public String c_term_type;
    /**
     * cancel_flag
     * 撤单标志	VARCHAR(32)	否
     * */

    public String cancel_flag;
    /**
     * client_serial_no
     * 流水号	VARCHAR(32)	否
     */

    public String client_serial_no;
    /**
     * cov_type
     * 平仓原因	VARCHAR(32)	否
     */

    public String cov_type;
    /**
     * deli_flag
     * 虚实标志	VARCHAR(32)	否
     */

    public String deli_flag;
    /**
     * e_exch_time
     * 最末类型时间	VARCHAR(8)	否
     */

    public String e_exch_time;
    /**
     * e_term_type
     * 最末类型	VARCHAR(32)	否
     */
    public String e_term_type;
    /**
     * entr_amount
     * 委托数量	INT	否
     */
    public int entr_amount;
    /**
     * entr_price
     * 委托价格	DECIMAL(10、4)	否
     */
    public double entr_price;
    /**
     * entr_stat
     * 委托状态	VARCHAR(32)	否
     */
    public String entr_stat;
    /**
     * exch_bal
     * 成交金额	DECIMAL(10、4)	否
     */
    public double exch_bal;
    /**
     * exch_date
     * 成交日期	VARCHAR(32)	否
     */
    public String exch_date;
    /**
     * exch_fare
     * 成交手续费	DECIMAL(10、4)	否
     */
    public double exch_fare;
    /**
     * exch_type
     * 成交类型	VARCHAR(32)	否
     */
    public String exch_type;
    /**
     * froz_margin
     * 冻结保证金	DECIMAL(10、4)	否
     */
    public double froz_margin;
    /**
     * local_order_no
     * 本地单号	VARCHAR(32)	否
     */
    public String local_order_no;
    /**
     * market_id
     * 市场代码	VARCHAR(32)	否
     */
    public String market_id;
    /**
     * offset_flag
     * 开平标志	VARCHAR(32)	否
     */
    public String offset_flag;
    /**
     * order_no
     * 服务器委托号	VARCHAR(32)	否
     */
    public String order_no;
    /**
     * prod_code
     * 产品代码	VARCHAR(32)	否
     */
    public String prod_code;
    /**
     * remain_amount
     * 剩余数量	INT	否
     */
    public int remain_amount;
    /**
     * src_match_no
     * 原成交单号	VARCHAR(32)	否
     */
    public String src_match_no;
}
