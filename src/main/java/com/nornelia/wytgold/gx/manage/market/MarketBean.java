/*
 * A serializable snapshot of one instrument's quote. It holds ten numbered bid and ask levels,
 * each with a price and a lot, plus the day's open, high, low, last, previous close, settle,
 * volume and change. Its methods only turn these fields into display text or comparisons. They use
 * CalculateUtils for number formatting and MarketParseUtils for the trading state, and clone
 * returns a field-by-field copy.
 */
package com.nornelia.wytgold.gx.manage.market;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MarketBean implements Serializable, Cloneable {

    /**
     * 请求头
     */
    public String           quoteDate;  //行情日期
    /**
     * Starts as empty text so getDate and getTimeDesc never join a null time; quoteDate has no
     * default.
     */
    public String           quoteTime="";  //行情时间
    public long             Posi;
    public long sequenceNo;
    public String tradeState;
    public long bidLot1;
    public long bidLot2;
    public long bidLot3;
    public long bidLot4;
    public long bidLot5;
    public long bidLot6;
    public long bidLot7;
    public long bidLot8;
    public long bidLot9;
    public long bidLot10;
    public long askLot1;
    public long askLot2;
    public long askLot3;
    public long askLot4;
    public long askLot5;
    public long askLot6;
    public long askLot7;
    public long askLot8;
    public long askLot9;
    public long askLot10;

    public double bid1;
    public double bid2;
    public double bid3;
    public double bid4;
    public double bid5;
    public double bid6;
    public double bid7;
    public double bid8;
    public double bid9;
    public double bid10;
    public double ask1;
    public double ask2;
    public double ask3;
    public double ask4;
    public double ask5;
    public double ask6;
    public double ask7;
    public double ask8;
    public double ask9;
    public double ask10;
    /**
     * A fraction read by formatUpDownRate, where 0.02 is shown as 2.00%.
     */
    public double upDownRate;

    /**
     * 请求体
     */
    
    public String           name;
    public String           instID;
    public double           open;     //今开盘
    public double low;      //最低价
    public double high;      //最高价
    public double close;      //今收盘
    public double           lastClose; //昨收
    public double last;     //最新价
    public double           volume;     //成交量
    public double upDown;     //涨跌额
    public double highLimit;
    public double lowLimit;


    public double           weight;     //权重

    public double lastSettle;
    public double settle;
    public double turnOver;
    public double average;

    public boolean showHighlight;

    //交易所
    public int instType = -1;

    @Override
    protected Object clone() {
        // Object.clone copies each field, and the String fields end up shared between original and
        // copy. Because the class implements Cloneable, this call does not throw, so the null
        // below is not reached.
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 涨跌幅
     *
     * @return
     */
    public String formatUpDownRate() {
        // A negative rate is shown as given, while a non-negative rate takes the sign of upDown.
        // Rate 0.02 with upDown -3 becomes -0.02 and shows "-2.00%"; with upDown 3 it shows
        // "+2.00%".
        double data = upDownRate;
        if (data < 0) {
            return CalculateUtils.formatUpDownNumberPercentage(data);
        }
        if (upDown < 0) {
            data = data * -1;
        }
        return CalculateUtils.formatUpDownNumberPercentage(data);
    }

    public String formatVolumeUnitWithOutZero() {
        // Zero volume shows "--" instead of the "0" that formatVolumeUnit would produce.
        if (volume == 0) {
            return "--";
        } else {
            return formatVolumeUnit();
        }
    }

    public String formatVolumeUnit() {
        return CalculateUtils.formatNumberWithDelimiterAndUnit(volume);
    }

    public Date getDate() {
        // Expects quoteDate as yyyyMMdd and quoteTime with colons as HH:mm:ss. On any parse
        // failure, including a null quoteDate, it prints the stack trace and returns null.
        Date date = null;
        try {
            String dateStr = quoteDate + " " + quoteTime;
            final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
            date = sdf.parse(dateStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }


    // 与昨结算价（为0时用昨收）比较：高于返回1，低于返回-1，相等返回0
    public int equalsComparePrice(double newestPrice) {
        // Example: with lastSettle 0 and lastClose 400, the reference is 400, so 401 gives 1 and
        // 399 gives -1.
        double temp = lastSettle == 0 ? lastClose : lastSettle;
        if (newestPrice > temp) return 1;
        else if (newestPrice < temp) return -1;
        return 0;

    }

    /**
     * 获取状态描述
     */
    public String getStateDesc() {
        // MarketParseUtils first turns the raw tradeState string into a state code, then turns
        // that code into its description.
        return MarketParseUtils.getTradeStateDesc(MarketParseUtils.getTradeState(tradeState));
    }

    /**
     * 获取时间描述
     */
    public String getTimeDesc() {

        String dateFormat = quoteDate;
        // An eight-character yyyyMMdd date becomes "MM-dd" from characters 4 to 7. Anything else,
        // including null, becomes the placeholder "00-00 00:00:00".
        if (quoteDate != null && quoteDate.length() == 8) {
            dateFormat = quoteDate.substring(4, 6) + "-" + quoteDate.substring(6, 8);
        } else {
            dateFormat = "00-00 00:00:00";
        }

        // Unlike getDate, this reads the time as six digits without colons (HHmmss) and appends it
        // as " HH:mm:ss". With a bad date and a good time, the time is appended after the
        // placeholder.
        if (quoteTime != null && quoteTime.length() == 6) {
            dateFormat = dateFormat + " " + quoteTime.substring(0, 2) + ":" + quoteTime.substring(2, 4) + ":" + quoteTime.substring(4, 6);
        }

        return dateFormat;
    }


}
