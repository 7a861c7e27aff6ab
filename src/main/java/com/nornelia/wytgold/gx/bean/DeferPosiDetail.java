/*
 * Mutable holder for one position detail row. String fields start as empty strings rather than
 * null, and numeric fields default to zero until they are assigned.
 */
package com.nornelia.wytgold.gx.bean;

public class DeferPosiDetail {
    public String acct_no = "";
    public String prod_code = "";//": "AU9999",
    public int stor_amt;//": 20,
    public int froz_amt; //": 0,
    public int remain;//": 20,
    public String stor_date = "";//": "20190124",
    public String stor_time = "";//": "09232499",
    public double stor_price;//": 265.80
    public String order_no = "";// 原费用委托号
    public String long_short = "";// 多空标识 0 多 1 空
}
