package com.nornelia.wytgold.gx.manage.market;

/**
 * 交易状态常量
 */
public class MarketConstant {

    /**
     * 现货
     */
    public static final int QUOTATIONTYPE_SPOT = 0x00;
    /**
     * 期货
     */
    public static final int QUOTATIONTYPE_FORWARD = 0x01;
    /**
     * 延期合约
     */
    public static final int QUOTATIONTYPE_DEFER = 0x02;

    /** 系统初始化状态*/
    public final static int TRADETSTATE_INITING = 0x00;
    /** 系统初始化完毕*/
    public final static int TRADETSTATE_INITED = 0x01;
    /** 正在开盘*/
    public final static int TRADETSTATE_OPEN = 0x02;
    /** 集合竞价*/
    public final static int TRADETSTATE_COMPETE = 0x03;
    /** 交易匹配*/
    public final static int TRADETSTATE_MATCHING = 0x04;
    /** 正常连续交易阶段 */
    public final static int TRADETSTATE_CONTINUE = 0x05;
    /** 非正常暂停*/
    public final static int TRADETSTATE_PAUSE = 0x06;
    /** 系统中立，准备交收申报动作*/
    public final static int TRADETSTATE_DELIVERY_REPORT = 0x07;
    /** 便捷交收*/
    public final static int TRADETSTATE_DELIVERY_REPORTED = 0x08;
    /** 交收申报完毕， 明天开始后续动作 */
    public final static int TRADETSTATE_NEUTRAL_REPORT = 0x09;
    /** 便捷交收匹配*/
    public final static int TRADETSTATE_DELIVERY_MATCHING= 0x0A;
    /** 收盘*/
    public final static int TRADETSTATE_CLOSE = 0x0B;


}
