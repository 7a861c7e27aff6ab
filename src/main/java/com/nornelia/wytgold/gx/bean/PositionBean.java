/*
 * Serializable snapshot of one product's position, keeping long and short counters side by side.
 * Counter fields are initialized to zero. Strings start empty, except exch_date, which has no
 * initializer and stays null until assigned.
 */
package com.nornelia.wytgold.gx.bean;

import java.io.Serializable;

public class PositionBean implements Serializable {
    public String acct_no="";
    public String prod_code="";//": "AU9999",
    public int curr_long_amt = 0;//": 2086,
    public double long_open_avg_price = 0;//": 0.00,
    public int curr_short_amt = 0;//": 0,
    public double short_open_avg_price = 0;//": 0.00,
    public int curr_long_can_use = 0;//": 2086,
    public int curr_short_can_use = 0;//": 0,
    public int open_long_amt = 0;//": 2086,
    public int open_short_amt = 0;//": 0,
    public int cov_long_froz_amt = 0;//": 0,
    public int cov_long_amt = 0;//": 0,
    public int cov_short_froz_amt = 0;//": 0,
    public int cov_short_amt = 0;//": 0,
    public int deli_long_froz_amt = 0;//": 0,
    public int deli_long_amt = 0;//": 0,
    public int deli_short_froz_amt = 0;//": 0,
    public int deli_short_amt = 0;//": 0,
    // 中间变量  不需加锁
    public int midd_open_long_amt = 0;
    public int midd_open_short_amt = 0;


    /**
     * Fields from here on have no initializer, so a fresh instance holds 0.0, 0 or null here,
     * unlike the counters above.
     */
    public double last_settle_price;//": 0.00,
    public String exch_date;//": "20181024"

    public double short_margin;//": 0.00  保证金
    public double long_margin;//": 25808.60

    /**
     * Position average prices are preformatted strings starting at "0.00", while open average
     * prices are doubles, so arithmetic on these needs parsing first.
     */
    public String long_posi_avg_price = "0.00";//": 232.50,
    public String short_posi_avg_price = "0.00";//": 0.00

    public int last_long_amt;//": 0,
    public int last_short_amt;//": 0

}
