package com.nornelia.wytgold.gx.bean;

import java.io.Serializable;

/**
 * All amounts are doubles and read 0 when absent. acct_no stays null.
 */
public class RspQueryCustFundCurr implements Serializable {
    public String acct_no; /* 资金账号 */
    public double curr_bal; /* 当前余额 */
    public double curr_can_use; /* 当前可用 */
    public double curr_can_get; /* 当前可取 */
    public double float_surplus; /* 浮动盈亏 */
    public double posi_margin; /* 持仓保证金 */
    public double take_margin; /* 挂单保证金 */
    public double stor_margin; /* 存货保证金 */
    public double froz_bal; /* 冻结金额 */
    public double exch_fare; /* 交易手续费 */
    public double open_margin; /* 开仓保证金 */
}
