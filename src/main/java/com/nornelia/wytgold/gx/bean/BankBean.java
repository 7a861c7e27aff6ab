/*
 * Plain serializable holder for one bank card record, with public mutable fields and no logic.
 * Callers set and read fields directly. Limit sums are doubles, while modes and flags are ints
 * that default to zero.
 */
package com.nornelia.wytgold.gx.bean;

import java.io.Serializable;

public class BankBean implements Serializable {

    public int valid_status;
    public String bank_card_no;
    public String bank_user_cert_no;
    public int bank_card_type;
    public double day_limit_sum;
    public double outmin_limit_sum;
    public String user_id;
    public int bank_transin_check_sms;
    public String linkman_phone;
    public String default_channel_id;
    public String bank_id;
    public int pay_in_model;
    public int is_default;
    public String bank_user_phone;
    public double inmax_limit_sum;
    public double month_limit_sum;
    public int pay_out_model;
    public double outmax_limit_sum;
    public String bank_abbr;
    public String bank_user_name;
    public double inmin_limit_sum;

}
