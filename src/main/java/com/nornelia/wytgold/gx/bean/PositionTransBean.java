/*
 * Single-direction view of a position, with one amount, price and margin set in place of long and
 * short pairs. It also carries a DealType value and a flag.
 */
package com.nornelia.wytgold.gx.bean;

import com.nornelia.wytgold.gx.config.DealType;

import java.io.Serializable;

public class PositionTransBean implements Serializable {
    public String acct_no="";
    public String prod_code="";//": "AU9999",
    public int curr_amt=0;//": 2086,  //当前量
    public int curr_can_use=0;//": 2086,
    public int open_amt=0;//": 2086,
    public double open_avg_price; //开仓均价
    public String posi_avg_price="0.00";//": 0.00,
    /**
     * Has no default, so it stays null until the caller sets it.
     */
    public DealType type;

    public double margin; //保证金
    public double last_settle_price;//": 0.00,

    public int cov_froz_amt=0;//": 0, //冻结平仓量
    public int cov_amt=0;//": 0,      //已平仓量

    public boolean isCloudOrderFlag;//是否为云单

}
