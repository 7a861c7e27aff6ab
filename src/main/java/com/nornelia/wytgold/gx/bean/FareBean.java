package com.nornelia.wytgold.gx.bean;

/**
 * All fields start empty or zero, never null. fare_value is read through fare_mode. Under modes 3
 * to 6 it is a ten-thousandth rate, so 2 means 0.02%. Under modes 1 and 2 it is an amount.
 */
public class FareBean {
    /**
     * prod_code
     * 产品代码	VARCHAR(32)	否
     */
    public String prod_code = "";
    /**
     * prod_name
     * 产品名称	VARCHAR(64)	否
     */
    public String prod_name="";


    /**
     * fare_type_id
     * 费用类型	VARCHAR(32)	否	//ME005 涨板盈平仓手续费
     * MA002_0	延期费基本费用
     * MA002_2	延期费溢价手续费
     * MA003_0	交易手续费基本费用
     * MA003_1	交易手续费溢价手续费
     * MA004_0	委托手续费基本费用
     * MA004_1	委托手续费溢价手续费
     */

    public String fare_type_id="";
    /***
     * TT004_1	现货延期费用
     *TT004_2	现货延期费用
     *TT004_3	现货延期费溢价
     *TT004_4	现货延期费用
     *TT004_6	现货延期费用
     *TT004_8	现货延期费溢价
     * MA002_0	延期费基本费用
     * MA002_2	延期费溢价手续费
     * MA003_0	交易手续费基本费用
     * MA003_1	交易手续费溢价手续费
     * MA004_0	委托手续费基本费用
     * MA004_1	委托手续费溢价手续费
     * */

    public String fare_type_desc="";

    /**
     * fare_mode	VARCHAR	费用方式
     * 0	无费用
     * 1	金额-次
     * 2	金额-手
     * 3	万分之-次
     * 4	万分之-手
     * 5	万分之一积分-次
     * 6	万分之一积分-手
     * <p>
     * fare_mode_name	VARCHAR	费用方式名称
     */
    public String fare_mode = "";
    /**
     * Holds the display name paired with fare_mode. Keep the two in step when either is set.
     */
    public String fare_mode_name="";
    /**
     * fare_value
     * 费用值	DECIMAL(8、7)	否
     */
    public double fare_value=0;

    /**
     * fare_value_desc
     * 费用值描述	VARCHAR(32)	否
     */

    public String fare_value_desc="";
}
