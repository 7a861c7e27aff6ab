/*
 * Mutable holder for one match record. Quantities are int, while prices, amounts, margins and
 * fares are double. Every field is public, has no initializer and is filled by the caller.
 */
package com.nornelia.wytgold.gx.bean;

public class MatchFlowBean {
    public String prod_code;
    public String acct_no;
    public String order_no;
    public String local_order_no;
    public String match_no;
    public String exch_date;
    public String exch_time;
    public int match_amount;
    public double match_price;
    public String exch_type;
    public String bs;
    public String offset_flag;
    public String deli_flag;
    public double exch_bal;
    public String market_id;
    /**
     * Doubles start at 0.0 when unset, so an absent value reads as zero.
     */
    public double cov_surplus;
    public double m_margin;
    public double m_exch_fare;
    public double b_margin;
    public double b_exch_fare;

    public String term_type;


}
