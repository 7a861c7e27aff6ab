package com.nornelia.wytgold.gx.bean;

/**
 * Strings start empty, never null. entr_price is a double for a DECIMAL(10,4) value, so up to four
 * decimals can arrive.
 */
public class RevokeDealBean {
    /**
     * acct_no
     * 资金账号	VARCHAR(32)	否
     */
    public String acct_no = "";
    /**
     * order_no
     * 服务器委托号	VARCHAR(32)	否
     */
    public String order_no = "";
    /**
     * client_serial_no
     * 委托流水	VARCHAR(32)	否
     */
    public String client_serial_no = "";
    /**
     * local_order_no
     * 本地委托号	VARCHAR(32)	否
     */
    public String local_order_no = "";
    /**
     * exch_type
     * 当前类型	VARCHAR(32)	否
     */
    public String exch_type = "";
    /**
     * prod_code
     * 产品编码	VARCHAR(32)	否
     */
    public String prod_code = "";
    /**
     * entr_stat
     * 委托状态	VARCHAR(32)	否
     */
    public String entr_stat = "";
    /**
     * entr_amount
     * 委托量	INT	否
     */
    public int entr_amount;
    /**
     * remain_amount
     * 剩余量	INT	否
     */
    public int remain_amount;
    /**
     * entr_price
     * 委托价	DECIMAL(10、4)	否
     */
    public double entr_price;
}
