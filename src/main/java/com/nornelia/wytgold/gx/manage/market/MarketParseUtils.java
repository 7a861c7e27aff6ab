/*
 * Turns one quote message into a MarketBean and maps between two instrument-id spellings.
 * parseLfvToMarket is the entry point: it converts the message's id with instIdSrcToTag and copies
 * every non-empty attach value onto the bean, so the bean keeps older values for keys the message
 * lacks. It derives the instrument type with getQuotationType, then compares the incoming
 * tradeState with the stored one. When they differ it sends a MarketStateEvent, mapped through
 * getTradeState, to MarketManager. The remaining helpers reshape date strings and turn numeric
 * trade states into display labels.
 */
package com.nornelia.wytgold.gx.manage.market;

import com.nornelia.wytgold.gx.utils.StringUtils;
import com.brilaria.model.MsgModel;

import java.util.Map;

public class MarketParseUtils {
    /**
     * Merges one message into marketBean, or into a new bean when it is null, and returns that
     * same bean. attach and msgModel must be non-null, because attach.get and the field reads run
     * unguarded. A malformed number throws NumberFormatException out of the method, and fields
     * assigned before it keep their new values.
     */
    public static MarketBean parseLfvToMarket(MarketBean marketBean, Map<String, String> attach, MsgModel msgModel) {
        // The id is converted before it is stored, so the bean, the instrument type and the state
        // event all use the tag form, for example "5120" becomes "XAU". A null sUserID throws
        // NullPointerException from the string switch.
        String instId = instIdSrcToTag(msgModel.sUserID);
        if (marketBean == null) {
            marketBean = new MarketBean();
        }
        marketBean.instID = instId;
        String time = null;
        // A colon is inserted after every two characters and the trailing one is cut, so "093015"
        // becomes "09:30:15:" and then "09:30:15". A null or empty session id throws here; the
        // exception is caught, time stays null, and quoteTime below keeps its previous value.
        try {
            String quoteTime = msgModel.sSessionID;
            // "HHmmss" -> "HH:mm:ss"
            quoteTime = quoteTime.replaceAll("(.{2})", "$1:");
            time = quoteTime.substring(0, quoteTime.length() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each key is copied only when its value is non-empty, so a partial message updates just
        // the fields it carries.
        if (!StringUtils.isEmpty(attach.get("name")))
            marketBean.name = (attach.get("name"));
        if (!StringUtils.isEmpty(attach.get("ask1")))
            marketBean.ask1 = (Double.parseDouble(attach.get("ask1")));
        if (!StringUtils.isEmpty(attach.get("ask2")))
            marketBean.ask2 = (Double.parseDouble(attach.get("ask2")));
        if (!StringUtils.isEmpty(attach.get("ask3")))
            marketBean.ask3 = (Double.parseDouble(attach.get("ask3")));
        if (!StringUtils.isEmpty(attach.get("ask4")))
            marketBean.ask4 = (Double.parseDouble(attach.get("ask4")));
        if (!StringUtils.isEmpty(attach.get("ask5")))
            marketBean.ask5 = (Double.parseDouble(attach.get("ask5")));
        // Lot and position values are parsed as double and then cast, so "3.0" gives 3 and "3.9"
        // is truncated to 3.
        if (!StringUtils.isEmpty(attach.get("askLot1")))
            marketBean.askLot1 = ((long)Double.parseDouble(attach.get("askLot1")));
        if (!StringUtils.isEmpty(attach.get("askLot2")))
            marketBean.askLot2 = ((long)Double.parseDouble(attach.get("askLot2")));
        if (!StringUtils.isEmpty(attach.get("askLot3")))
            marketBean.askLot3 = ((long)Double.parseDouble(attach.get("askLot3")));
        if (!StringUtils.isEmpty(attach.get("askLot4")))
            marketBean.askLot4 = ((long)Double.parseDouble(attach.get("askLot4")));
        if (!StringUtils.isEmpty(attach.get("askLot5")))
            marketBean.askLot5 = ((long)Double.parseDouble(attach.get("askLot5")));
        if (!StringUtils.isEmpty(attach.get("average")))
            marketBean.average = (Double.parseDouble(attach.get("average")));
        if (!StringUtils.isEmpty(attach.get("bid1")))
            marketBean.bid1 = (Double.parseDouble(attach.get("bid1")));
        if (!StringUtils.isEmpty(attach.get("bid2")))
            marketBean.bid2 = (Double.parseDouble(attach.get("bid2")));
        if (!StringUtils.isEmpty(attach.get("bid3")))
            marketBean.bid3 = (Double.parseDouble(attach.get("bid3")));
        if (!StringUtils.isEmpty(attach.get("bid4")))
            marketBean.bid4 = (Double.parseDouble(attach.get("bid4")));
        if (!StringUtils.isEmpty(attach.get("bid5")))
            marketBean.bid5 = (Double.parseDouble(attach.get("bid5")));
        if (!StringUtils.isEmpty(attach.get("bidLot1")))
            marketBean.bidLot1 = ((long)Double.parseDouble(attach.get("bidLot1")));
        if (!StringUtils.isEmpty(attach.get("bidLot2")))
            marketBean.bidLot2 = ((long)Double.parseDouble(attach.get("bidLot2")));
        if (!StringUtils.isEmpty(attach.get("bidLot3")))
            marketBean.bidLot3 = ((long)Double.parseDouble(attach.get("bidLot3")));
        if (!StringUtils.isEmpty(attach.get("bidLot4")))
            marketBean.bidLot4 = ((long)Double.parseDouble(attach.get("bidLot4")));
        if (!StringUtils.isEmpty(attach.get("bidLot5")))
            marketBean.bidLot5 = ((long)Double.parseDouble(attach.get("bidLot5")));
        if (!StringUtils.isEmpty(attach.get("close")))
            marketBean.close = (Double.parseDouble(attach.get("close")));
        if (!StringUtils.isEmpty(attach.get("high")))
            marketBean.high = (Double.parseDouble(attach.get("high")));
        if (!StringUtils.isEmpty(attach.get("highLimit")))
            marketBean.highLimit = (Double.parseDouble(attach.get("highLimit")));
        if (!StringUtils.isEmpty(attach.get("lastClose")))
            marketBean.lastClose = (Double.parseDouble(attach.get("lastClose")));
        // showHighlight reports whether this particular message carried a last price, while
        // marketBean.last may still hold an older one.
        if (!StringUtils.isEmpty(attach.get("last"))) {
            double last = Double.parseDouble(attach.get("last"));
            marketBean.showHighlight = true;
            marketBean.last = (last);
        } else {
            marketBean.showHighlight = false;
        }
        // lastClose is parsed above this check, so a bean that has never received a non-zero last
        // shows this message's lastClose instead of 0.
        if (marketBean.last == 0) {
            marketBean.last = (marketBean.lastClose);
        }
        if (!StringUtils.isEmpty(attach.get("lastSettle")))
            marketBean.lastSettle = (Double.parseDouble(attach.get("lastSettle")));
        if (!StringUtils.isEmpty(attach.get("low")))
            marketBean.low = (Double.parseDouble(attach.get("low")));
        if (!StringUtils.isEmpty(attach.get("lowLimit")))
            marketBean.lowLimit = (Double.parseDouble(attach.get("lowLimit")));
        if (!StringUtils.isEmpty(attach.get("open")))
            marketBean.open = (Double.parseDouble(attach.get("open")));
        if (!StringUtils.isEmpty(attach.get("Posi")))
            marketBean.Posi = ((long)Double.parseDouble(attach.get("Posi")));
        if (!StringUtils.isEmpty(attach.get("quoteDate")))
            marketBean.quoteDate = (attach.get("quoteDate"));
        if (!StringUtils.isEmpty(time))
            marketBean.quoteTime = (time);
        // Unlike the lot fields, sequenceNo goes through Long.parseLong, so a value such as "12.0"
        // throws NumberFormatException.
        if (!StringUtils.isEmpty(attach.get("sequenceNo")))
            marketBean.sequenceNo = (Long.parseLong(attach.get("sequenceNo")));
        if (!StringUtils.isEmpty(attach.get("settle")))
            marketBean.settle = (Double.parseDouble(attach.get("settle")));
        if (!StringUtils.isEmpty(attach.get("turnOver")))
            marketBean.turnOver = (Double.parseDouble(attach.get("turnOver")));
        if (!StringUtils.isEmpty(attach.get("upDown")))
            marketBean.upDown = (Double.parseDouble(attach.get("upDown")));
        if (!StringUtils.isEmpty(attach.get("upDownRate")))
            marketBean.upDownRate = (Double.parseDouble(attach.get("upDownRate")));
        if (!StringUtils.isEmpty(attach.get("volume")))
            marketBean.volume = (Double.parseDouble(attach.get("volume")));
        if (!StringUtils.isEmpty(attach.get("weight")))
            marketBean.weight = (Double.parseDouble(attach.get("weight")));
        // The type is computed from the converted tag id, so "5120" maps to "XAU" and falls to
        // type 2.
        marketBean.instType = (getQuotationType(instId));
        String tradeState = attach.get("tradeState");

        // The stored state is read before it is overwritten, which makes the comparison below
        // possible.
        String oldState = marketBean.tradeState;
        // An event fires only for a non-empty incoming state that differs from the stored one,
        // including the first state a bean receives. An empty or missing tradeState leaves the
        // stored state alone and fires nothing.
        if (!StringUtils.isEmpty(tradeState)) {
            if (StringUtils.isEmpty(oldState) || !tradeState.equals(oldState)) {
                MarketStateEvent event = new MarketStateEvent();
                MarketInstStateUpdateEntity entity = new MarketInstStateUpdateEntity();
                entity.setInstID(instId);
                entity.setType(getQuotationType(instId));
                entity.setTradeState(getTradeState(tradeState));
                event.setEntity(entity);
                MarketManager.getInstance().triggerEvent(event);
            }
            // The state is saved after the event, so a repeated message with the same state
            // triggers no second event.
            marketBean.tradeState = (tradeState);
        }
        return marketBean;
    }

    /**
     * Maps the twelve listed string codes, in order, to 0 through 11. Null, empty or any unlisted
     * code gives -1, which getTradeStateDesc shows with its default label.
     */
    public static int getTradeState(String trade_state) {
        if (StringUtils.isEmpty(trade_state))
            return -1;
        int trade = -1;
        switch (trade_state) {
            case "48":
                return 0;
            case "49":
                return 1;
            case "50":
                return 2;
            case "51":
                return 3;
            case "52":
                return 4;
            case "53":
                return 5;
            case "54":
                return 6;
            case "55":
                return 7;
            case "56":
                return 8;
            case "57":
                return 9;
            case "65":
                return 10;
            case "66":
                return 11;
        }
        return trade;
    }

    /**
     * Converts a source id to its tag form for the thirteen listed pairs and returns any other id
     * unchanged. instIdTagToSrc holds the exact inverse pairs, so a round trip returns the input.
     * A null id throws NullPointerException.
     */
    public static String instIdSrcToTag(String instId) {
        switch (instId) {
            case "USDRMB":
                return "USDCNY";
            case "无":
                return "B";
            case "5120":
                return "XAU";
            case "5121":
                return "XAG";
            case "5122":
                return "XPT";
            case "7301":
                return "DJI";
            case "7121":
                return "HSI";
            case "7304":
                return "IXIC";
            case "7305":
                return "SPX";
            case "1A0001":
                return "000001";
            case "1B0087":
                return "000300";
            case "2A01":
                return "399001";
            case "CONC":
                return "CL00Y";
            default:
                return instId;
        }
    }

    /**
     * Inverse of instIdSrcToTag over the same thirteen pairs, for example "XAU" back to "5120".
     * Unlisted ids pass through unchanged.
     */
    public static String instIdTagToSrc(String instId) {
        switch (instId) {
            case "USDCNY":
                return "USDRMB";
            case "B":
                return "无";
            case "XAU":
                return "5120";
            case "XAG":
                return "5121";
            case "XPT":
                return "5122";
            case "DJI":
                return "7301";
            case "HSI":
                return "7121";
            case "IXIC":
                return "7304";
            case "SPX":
                return "7305";
            case "000001":
                return "1A0001";
            case "000300":
                return "1B0087";
            case "399001":
                return "2A01";
            case "CL00Y":
                return "CONC";
            default:
                return instId;
        }
    }


    // 行情类型判断
    public static int getQuotationType(String InstID) {
        // Returns 0 for the listed gold and platinum spot ids and 1 for the two silver spot ids.
        // Every other id, listed or not, reaches the default and gets 2. A null id throws
        // NullPointerException.
        switch (InstID) {
            case "Au99.99":
            case "Au99.5":
            case "Au99.95":
            case "Au50g":
            case "Au100g":
            case "Pt99.95":
            case "PGC30g":
            case "iAu99.99":
            case "iAu100g":
            case "iAu99.5":
                return 0;
            case "Ag99.99":
            case "Ag99.9":
                return 1;
            case "Au(T+D)":
            case "Au(T+N1)":
            case "Au(T+N2)":
            case "mAu(T+D)":
            case "Ag(T+D)":
            case "XAU":
            default:
                return 2;
        }
    }

    /**
     * An 8-character string such as "12345678" becomes "1234/56/78". A 12-character string drops
     * its first four characters, so "123456789012" becomes "56/78 90:12". Any other length is
     * returned unchanged, and null throws on length().
     */
    public static String parseDate(String date) {
        String str = "";
        if (date.length() == 8) {
            str = date.substring(0, 4) + "/" + date.substring(4, 6) + "/" + date.substring(6, 8);
        } else if (date.length() == 12) {
            str = date.substring(4, 6) + "/" + date.substring(6, 8) + " " + date.substring(8, 10) + ":" + date.substring(10, 12);
        } else {
            str += date;
        }
        return str;
    }
    /**
     * A 12-character string such as "123456789012" becomes "1234-56-78 90:12:00", with the seconds
     * always set to "00". Null or any other length returns an empty string instead of throwing.
     */
    public static String parseMinDate(String time) {
        if(time==null||time.length()!=12) return "";
        return time.substring(0, 4) + "-" + time.substring(4, 6) + "-" + time.substring(6, 8) +" "+ time.substring(8, 10) + ":" + time.substring(10, 12) + ":" + "00";

    }


    /**
     * Turns the result of getTradeState into a display label. Codes 3 and 4 share one label, 5 and
     * 7 share another, and 8 to 10 share a third. Code 11, -1 and every other value fall to the
     * default label.
     */
    public static String getTradeStateDesc(int tradeState) {
        switch (tradeState) {
            case 0:
                return "初始化中";
            case 1:
                return "初始化完";
            case 2:
                return "开盘";
            case 3:
                return "竞价";
            case 4:
                return "竞价";
            case 5:
            case 7:
                return "交易中";
            case 6:
                return "暂停";
            case 8:
                return "申报";
            case 9:
                return "申报";
            case 10:
                return "申报";
            default:
                return "已收盘";
        }
    }
}
