/*
 * Mutable holder for one fund transfer record. Every field has an initializer, so strings start
 * empty rather than null and numbers start at zero, which lets display code read them without null
 * checks.
 */
package com.nornelia.wytgold.gx.bean;

public class OutInGoldInfoBean {

    public String acct_no="";
    public String exch_date="";//": "20200818",
    public String local_serial_no="";
    public String f_busi_type="";//": "4002",
    public int access_way=0;//": 1,
    public double exch_bal=0;//": 6339.02,
    public String send_stat="";//": "A",
    public String in_account_flag="";//": "",
    public String remark="";//": "",
    public String bk_plat_date="";//": "20200818",
    public String bk_seq_no="";// 银行明细流水
    public String bk_rsp_code="";//": "0000",
    public String bk_rsp_msg="";//": "转账成功",
    public String o_term_type="";//": "6",
    public String o_date="";//": "20200818140720"
}
