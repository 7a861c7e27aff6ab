package com.nornelia.wytgold.gx.bean;

import com.nornelia.wytgold.gx.manage.market.NumberUtils;
import com.nornelia.wytgold.gx.utils.helper.NumberHelper;

import java.io.Serializable;
import java.util.List;

/**
 * Nested list fields are all Strings even where documented as INT or DECIMAL. Parse them before
 * use. r_surplus and r_float_surplus default to "0" so the getters can parse them when the server
 * omits them. A null or non-numeric value makes Double.parseDouble throw, and every getter that
 * reads them fails.
 */
public class RspQueryCustAllInfo implements Serializable {

    /**
     * <list name="hlm_stor_info">
     * s_variety_id	VARCHAR	是		交易品种
     * s_curr_amt	INT	否		当前数量
     * s_real_sell_amt	INT	否		实际已卖数量
     * s_real_buy_amt	INT	否		实际已买数量
     * s_app_froz_amt	INT	否		申请日冻结数量
     * s_day_draw	DECIMAL（16,3）	否		当日提货处理量
     * s_day_deposit	DECIMAL（16,3）	否		当日存货处理量
     * s_entr_sell_amt	INT	否		委托已占用数量
     * s_can_use_amt	INT	否		当前可用数量
     * s_can_get_amt	INT	否		实际可提货量
     * s_unit_cost	DECIMAL（12,2）	否		平均成本价
     * </list>
     */
    public static class HlmStorInfo {
        public String s_variety_id;

        public String s_curr_amt;

        public String s_real_sell_amt;

        public String s_real_buy_amt;

        public String s_app_froz_amt;

        public String s_day_draw;

        public String s_day_deposit;

        public String s_entr_sell_amt;

        public String s_can_use_amt;

        public String s_can_get_amt;

        public String s_unit_cost;

        public String s_impawn_in;

        public String s_impawn_out;
    }

    /**
     * <list name="htm_t5_info">
     * t5_prod_code	VARCHAR	是		产品编号
     * t5_long_amt	INT	否		多头量
     * t5_short_amt	INT	否		空头量
     * t5_can_use_long	INT	否		多可用
     * t5_can_use_short	INT	否		空可用
     * t5_day_open_long	INT	否		当天可开多量
     * t5_day_open_short	INT	否		当天可开空量
     * </list>
     */
    public static class HtmT5Info {
        public String t5_prod_code;

        public String t5_long_amt;

        public String t5_short_amt;

        public String t5_can_use_long;

        public String t5_can_use_short;

        public String t5_day_open_long;

        public String t5_day_open_short;
    }

    /**
     * <list name="htm_td_info">
     * td_prod_code	VARCHAR	是		T+D 产品编号
     * td_long_amt	INT	否		T+D 多量
     * td_short_amt	INT	否		T+D 空量
     * td_can_use_long	INT	否		T+D 可用多量
     * td_can_use_short	INT	否		T+D 可用空量
     * td_long_margin	DECIMAL(12,2)	否		T+D 多头占用保证金
     * td_short_margin	DECIMAL(12,2)	否		T+D 空头占用保证金
     * td_long_open_avg_price	DECIMAL(12,2)	否	TT017	T+D 多头开仓均价
     * td_short_open_avg_price	DECIMAL(12,2)	否		T+D 空头开仓均价
     * td_long_posi_avg_price	DECIMAL(12,2)	否		T+D 多头持仓均价
     * td_short_posi_avg_price	DECIMAL(12,2)	否		T+D 空头持仓均价
     * td_last_settle_price	DECIMAL(12,2)	否		最新结算价
     * td_day_settle_price	DECIMAL(12,2)	否		上日结算价
     * td_day_open_long	INT	否		当天可开多量
     * td_day_open_short	INT	否		当天可开空量
     * td_day_cov_long_froz	INT	否		当天已平多冻结量
     * td_day_cov_long	INT	否		当天已平多数量
     * td_day_cov_short_froz	INT	否		当天已平空冻结量
     * td_day_cov_short	INT	否		当天已平空数量
     * td_day_deli_long_forz	INT	否		当天已实多冻结量
     * td_day_deli_long	INT	否		当天已实多数量
     * td_day_deli_short_forz	INT	否		当天已实空冻结量
     * td_day_deli_short	INT	否		当天已实空量
     * </list>
     */
    public static class HtmTdInfo {

        public String td_prod_code;

        public String td_long_amt;

        public String td_short_amt;

        public String td_can_use_long;

        public String td_can_use_short;

        public String td_long_margin;

        public String td_short_margin;

        public String td_long_open_avg_price;

        public String td_short_open_avg_price;

        public String td_long_posi_avg_price;

        public String td_short_posi_avg_price;

        public String td_last_settle_price;

        public String td_day_settle_price;

        public String td_day_open_long;

        public String td_day_open_short;

        public String td_day_cov_long_froz;

        public String td_day_cov_long;

        public String td_day_cov_short_froz;

        public String td_day_cov_short;

        public String td_day_deli_long_forz;

        public String td_day_deli_long;

        public String td_day_deli_short_forz;

        public String td_day_deli_short;

    }

    public String c_acct_no;

    public String c_acct_type;

    public String c_account_no;

    public String c_branch_id;

    public String c_broker_acct_no;

    public String c_cust_id;

    public String c_open_bank_name;

    public String c_cust_abbr;

    public String c_ocma_flag;

    public String c_b_fare_model_id;

    public String c_m_fare_model_id;

    public String c_cert_type;

    public String c_cert_num;

    public String f_currency_id;

    public String c_trans_check_info;

    public String c_acct_stat;

    public double f_curr_bal;

    public double f_sell_bal;

    public String f_buy_bal;

    public double f_stor_margin;

    public double f_can_use_bal;

    public double f_posi_margin;

    public double f_forward_froz;

    public double f_base_margin;

    public double f_take_margin;

    public double f_ag_margin;

    public double f_exch_froz_bal;

    public double f_in_bal;

    public double f_out_bal;

    public double f_exch_fare;

    public double f_can_get_bal;

    public double f_pt_reserve;

    public String r_surplus = "0";

    public String r_float_surplus = "0";

    /**
     * <list name="hlm_stor_info">
     * s_variety_id	VARCHAR	是		交易品种
     * s_curr_amt	INT	否		当前数量
     * s_real_sell_amt	INT	否		实际已卖数量
     * s_real_buy_amt	INT	否		实际已买数量
     * s_app_froz_amt	INT	否		申请日冻结数量
     * s_day_draw	DECIMAL（16,3）	否		当日提货处理量
     * s_day_deposit	DECIMAL（16,3）	否		当日存货处理量
     * s_entr_sell_amt	INT	否		委托已占用数量
     * s_can_use_amt	INT	否		当前可用数量
     * s_can_get_amt	INT	否		实际可提货量
     * s_unit_cost	DECIMAL（12,2）	否		平均成本价
     * </list>
     */
    public List<HlmStorInfo> hlm_stor_info;

    /**
     * <list name="htm_t5_info">
     * t5_prod_code	VARCHAR	是		产品编号
     * t5_long_amt	INT	否		多头量
     * t5_short_amt	INT	否		空头量
     * t5_can_use_long	INT	否		多可用
     * t5_can_use_short	INT	否		空可用
     * t5_day_open_long	INT	否		当天可开多量
     * t5_day_open_short	INT	否		当天可开空量
     * </list>
     */
    public List<HtmT5Info> htm_t5_info;

    /**
     * <list name="htm_td_info">
     * td_prod_code	VARCHAR	是		T+D 产品编号
     * td_long_amt	INT	否		T+D 多量
     * td_short_amt	INT	否		T+D 空量
     * td_can_use_long	INT	否		T+D 可用多量
     * td_can_use_short	INT	否		T+D 可用空量
     * td_long_margin	DECIMAL(12,2)	否		T+D 多头占用保证金
     * td_short_margin	DECIMAL(12,2)	否		T+D 空头占用保证金
     * td_long_open_avg_price	DECIMAL(12,2)	否	TT017	T+D 多头开仓均价
     * td_short_open_avg_price	DECIMAL(12,2)	否		T+D 空头开仓均价
     * td_long_posi_avg_price	DECIMAL(12,2)	否		T+D 多头持仓均价
     * td_short_posi_avg_price	DECIMAL(12,2)	否		T+D 空头持仓均价
     * td_last_settle_price	DECIMAL(12,2)	否		最新结算价
     * td_day_settle_price	DECIMAL(12,2)	否		上日结算价
     * td_day_open_long	INT	否		当天可开多量
     * td_day_open_short	INT	否		当天可开空量
     * td_day_cov_long_froz	INT	否		当天已平多冻结量
     * td_day_cov_long	INT	否		当天已平多数量
     * td_day_cov_short_froz	INT	否		当天已平空冻结量
     * td_day_cov_short	INT	否		当天已平空数量
     * td_day_deli_long_forz	INT	否		当天已实多冻结量
     * td_day_deli_long	INT	否		当天已实多数量
     * td_day_deli_short_forz	INT	否		当天已实空冻结量
     * td_day_deli_short	INT	否		当天已实空量
     * </list>
     */
    public List<HtmTdInfo> htm_td_info;

    /**
     * Total equity is usable balance plus frozen funds plus position margin. Absolute values are
     * used so each part adds regardless of sign. Example: 1000 + |-200| + 300 = 1500.
     */
    public String getTotalEquity() {
        double r = f_can_use_bal + Math.abs(f_exch_froz_bal) + Math.abs(f_posi_margin);
        return NumberUtils.formatMoney(r, true, 2, true);
    }

    /**
     * Returns the raw usable balance. Unlike getCanUsedDeposit, it is not reduced by a negative
     * surplus.
     */
    public String getCanUserBal() {
        return NumberUtils.formatMoney(f_can_use_bal, true, 2, true);
    }

    /**
     * Always formats with the "Au(T+D)" price rules, whatever the product. The string is parsed
     * again on every call.
     */
    public String getSurplus() {
        return NumberUtils.formatInstPrice("Au(T+D)", Double.parseDouble(r_surplus), true);
    }

    /**
     * Same rule as getSurplus, applied to the floating surplus.
     */
    public String getFloatSurplus() {
        return NumberUtils.formatInstPrice("Au(T+D)", Double.parseDouble(r_float_surplus), true);
    }

    /**
     * Turns the ratio into a percentage. Example: 0.25 becomes 25 before toFix2, then "%" is
     * appended.
     */
    public String getFunUsPerce() {
        float ratio = getFunUsPerceDouble();
        return NumberHelper.toFix2(ratio * 100) + "%";
    }

    /**
     * Margin use is all four margins plus frozen funds, divided by the current balance after any
     * loss. Example: margins 3000 and frozen 1000, balance 20000, surplus -4000 gives 4000 / 16000
     * = 0.25. A positive surplus is ignored. A balance of zero or less returns 0 instead of
     * dividing.
     */
    public float getFunUsPerceDouble() {
        double weight = Math.abs(f_posi_margin) + Math.abs(f_take_margin) + Math.abs(f_base_margin) + Math.abs(f_stor_margin);
        double r = Double.parseDouble(r_surplus);
        double balance = f_curr_bal;
        if (r < 0) {
            balance += r;
        }
        if (balance > 0) {
            return (float) ((weight + Math.abs(f_exch_froz_bal)) / balance);
        }
        return 0;
    }

    /**
     * The sum of the four margins only. Frozen funds are left out, unlike the ratio above.
     */
    public String getUsedDeposit() {
        double r = Math.abs(f_posi_margin) + Math.abs(f_take_margin) + Math.abs(f_base_margin) + Math.abs(f_stor_margin);

        return NumberUtils.formatMoney(Math.abs(r), true, 2, true);
    }

    /**
     * Only a loss lowers the shown balance, and a gain is not added. Example: 10000 with r_surplus
     * -300 gives 9700.
     */
    public String getCurrBal() {
        double r = f_curr_bal;
        if (Double.parseDouble(r_surplus) < 0) {
            r += Double.parseDouble(r_surplus);
        }
        return NumberUtils.formatMoney(r, true, 2, true);
    }


    /**
     * Same loss-only rule as getCurrBal. Keep it in step with getCanUserBalDouble.
     */
    public String getCanUsedDeposit() {
        double r = f_can_use_bal;
        if (Double.parseDouble(r_surplus) < 0) {
            r += Double.parseDouble(r_surplus);
        }
        return NumberUtils.formatMoney(r, true, 2, true);
    }

    /**
     * Same figure as getCanUsedDeposit but unformatted. The boxed result is never null.
     */
    public Double getCanUserBalDouble() {
        double r = f_can_use_bal;
        if (Double.parseDouble(r_surplus) < 0) {
            r += Double.parseDouble(r_surplus);
        }
        return r;
    }

    /**
     * Shown as a positive amount whatever sign the server sends.
     */
    public String getFreezeFunds() {
        double r = Math.abs(f_exch_froz_bal);
        return NumberUtils.formatMoney(r, true, 2, true);
    }

    /**
     * Shown as a positive amount whatever sign the server sends.
     */
    public String getPosDeposit() {
        double r = Math.abs(f_posi_margin);
        return NumberUtils.formatMoney(r, true, 2, true);
    }

    /**
     * Returns the withdrawable balance as sent, with no surplus adjustment.
     */
    public String getCanGetBal(){
        return NumberUtils.formatMoney(f_can_get_bal, true, 2, true);
    }
}
