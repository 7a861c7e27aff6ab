/*
 * Formats prices, money, card numbers, phone numbers and counts as display strings. Price output
 * picks its decimal count from getPointNum by instrument id and goes through the core formatMoney,
 * which rounds with PreciseCompute and then applies a DecimalFormat pattern it builds. The
 * floating profit methods read the current last price from MarketManager and compute (last − cost)
 * for BUY or (cost − last) otherwise. They multiply that by lots and by InstConfig's unit, and
 * format the result with the "Au(T+D)" id, so it has two decimals and a "+" when it is not
 * negative.
 */
package com.nornelia.wytgold.gx.manage.market;

import android.text.TextUtils;

import com.nornelia.wytgold.gx.config.DealType;
import com.nornelia.wytgold.gx.utils.NumberValidationUtils;
import com.nornelia.wytgold.gx.utils.PreciseCompute;
import com.nornelia.wytgold.gx.utils.StringUtils;
import com.obrerix.ikvstockchart.config.InstConfig;

import java.text.DecimalFormat;

public class NumberUtils {
    /**
     * 格式化浮动金额为空时不显示--
     **/
    public static String formatInstPriceWithOutZero(String InstID, double price, boolean isAddAnd) {
        // A zero price and any exception thrown while formatting both display as "--".
        if (price == 0) {
            return "--";
        }
        try {
            return formatInstPrice(InstID, price, isAddAnd);
        } catch (Exception e) {
        }
        return "--";
    }

    public static String formatInstPrice(String InstID, double price, boolean isAddAnd) {
        // Decimals are zero-filled, so XAG (3 places) at 12.5 gives "12.500". The "+" is added
        // only for non-negative values, since DecimalFormat already writes the minus sign.
        String formatStr = formatMoney(price, false, getPointNum(InstID), true);
        return isAddAnd && price >= 0 ? "+" + formatStr : formatStr;
    }

    public static String formatInstFloating(String InstID, DealType deal_type, double revise_price, int revise_lot) {
        // A last price of 0 is treated as no quote and shows "--". For BUY with last 400.5, cost
        // 400 and 2 lots, the result is 0.5 × 2 × unit.
        double price = MarketManager.getInstance().getMarket(InstID).last;
        if (price == 0)
            return "--";
        // BUY gains when last rises above cost; any other deal type gains when last falls below
        // it.
        price = deal_type == DealType.BUY ? price - revise_price : revise_price - price;
        double p = price * revise_lot * InstConfig.getUnit(InstID);
        return formatInstPrice("Au(T+D)", p, true);
    }

    public static String formatInstPosFloating(String InstID, DealType deal_type, double revise_price, int revise_lot) {
        // Same computation and output as formatInstFloating.
        double price = MarketManager.getInstance().getMarket(InstID).last;
        if (price == 0)
            return "--";
        price = deal_type == DealType.BUY ? price - revise_price : revise_price - price;
        double p = price * revise_lot * InstConfig.getUnit(InstID);
        return formatInstPrice("Au(T+D)", p, true);
    }

    public static double formatInstFloatingPrice(String InstID, DealType deal_type, double revise_price, int revise_lot) {
        // Returns 0 both when there is no last price and when profit is exactly zero, so callers
        // cannot tell the two apart.
        double price = MarketManager.getInstance().getMarket(InstID).last;
        if (price == 0)
            return 0;
        price = deal_type == DealType.BUY ? price - revise_price : revise_price - price;
        double p = price * revise_lot * InstConfig.getUnit(InstID);
        return p;
    }



    public static double formatInstPosFloatingPrice(String InstID, DealType deal_type, double revise_price, int revise_lot) {
        // Same numeric result as formatInstFloatingPrice.
        double price = MarketManager.getInstance().getMarket(InstID).last;
        if (price == 0)
            return 0;
        price = deal_type == DealType.BUY ? price - revise_price : revise_price - price;
        double p = price * revise_lot * InstConfig.getUnit(InstID);
        return p;
    }


    /**
     * Counts the characters after the dot in String.valueOf(price), so 12.25 gives 2. It returns 0
     * for "Ag(T+D)" or when NumberValidationUtils rejects the string.
     */
    private static int getScaleByPointNum(String InstID, double price) {
        int num = 0;
        String priceStr = String.valueOf(price);
        boolean b = NumberValidationUtils.isDecimal(priceStr);
        if (!b || "Ag(T+D)".equals(InstID)) {
            return 0;
        }
        int dotLocation = priceStr.indexOf(".");
        num = priceStr.length() - dotLocation - 1;
        return num;
    }

    /**
     * 小数位数
     **/
    public static int getPointNum(String InstID) {
        // Silver T+D and the two silver spot ids use 0 decimals, XAG and HG use 3, and the listed
        // currency pairs use 4. Any other id, including null, uses 2.
        if ("Ag(T+D)".equals(InstID)
                || "Ag99.99".equals(InstID)
                || "Ag99.9".equals(InstID)) {
            return 0;
        } else if ("XAG".equals(InstID)
                || "HG".equals(InstID)) {
            return 3;
        } else if ("USD".equals(InstID)
                || "USDJPY".equals(InstID)
                || "EURUSD".equals(InstID)
                || "USDCAD".equals(InstID)
                || "AUDUSD".equals(InstID)
                || "GBPUSD".equals(InstID)
                || "USDCNY".equals(InstID)
                || "USDCNH".equals(InstID)) {
            return 4;
        }
        return 2;
    }

    public static int getScale(String InstID) {
        return getPointNum(InstID);
    }


    // 非带正负的金额显示
    public static String formatPriceUnSign(double value) {
        // Uses no grouping and at most two decimals with trailing zeros dropped, so 3.10 gives
        // "3.1" and 5.0 gives "5".
        return formatMoney(value, false, 2, false);
    }

    public static String formatMoney(double value, int digits) {
        // Grouped output without zero-fill, so 1234567.5 with 2 digits gives "1,234,567.5".
        return formatMoney(value, true, digits, false);
    }

    public static String formatMoney(String value, int digits) {
        // A null, empty or non-numeric string is returned unchanged instead of throwing.
        if (value == null || value.isEmpty() || !StringUtils.isDouble(value)) return value;
        return NumberUtils.formatMoney(Double.parseDouble(value), digits);
    }

    public static String formatMoney(String value, boolean group, int digits, boolean fillZero) {
        if (value == null || value.isEmpty() || !StringUtils.isDouble(value)) return value;
        return formatMoney(Double.parseDouble(value), group, digits, fillZero);
    }

    public static String formatMoney(double value, boolean group, int digits, boolean fillZero) {
        // With 2 digits and fillZero the pattern is "##0.00", and without fillZero it is "##0.##".
        // With 0 or negative digits no dot is added and the value is rounded to an integer.
        StringBuilder builder = new StringBuilder(group ? "###,##0" : "##0");
        if (digits > 0) builder.append(".");
        for (int i = 0; i < digits; i++) builder.append(fillZero ? "0" : "#");
        DecimalFormat format = new DecimalFormat(builder.toString());
        // Rounding happens before DecimalFormat sees the value, so PreciseCompute.round decides
        // the rounding mode.
        return format.format(PreciseCompute.round(value, digits));
    }

    public static String formatCard(String card) {
        String result = "**** ****";
        // Text up to and including the first "-" is removed first. Eight or more characters show
        // the first four and the last three, so "1234567890123456" gives "1234 **** **** ****
        // 456". Four to seven characters show the last four, and shorter input is appended whole.
        // Null or empty gives "**** ****".
        if (!TextUtils.isEmpty(card)) {
            if (card.contains("-")) {
                card = card.substring(card.indexOf("-") + 1);
            }
            result = card.length() >= 8 ? (card.substring(0, 4) + " **** **** **** " + card.substring(card.length() - 3)) :
                    card.length() >= 4 ? ("**** **** **** " + card.substring(card.length() - 4)) : ("**** **** **** " + card);
        }
        return result;
    }

    /**
     * 手机号加*处理，格式为xxx****xxxx
     */
    public static String formatPhone(String phone) {
        // A number that already contains "*" is returned as is, and only 11-character numbers are
        // masked, for example "12345678901" becomes "123****8901". Other lengths pass through, and
        // null gives "".
        String result = "";
        if (!TextUtils.isEmpty(phone)) {
            if (!phone.contains("*")) {
                result = phone;
                if (phone.length() == 11) {
                    result = phone.substring(0, 3) + "****" + phone.substring(7, 11);
                }
            } else {
                result = phone;
            }
        } else {
            result = "";
        }
        return result;
    }

    /**
     * 截取卡号后四位
     */
    public static String formatCardEndFour(String cardNo) {
        // Null, empty or shorter input is returned unchanged.
        String result = cardNo;
        if (!TextUtils.isEmpty(cardNo) && cardNo.length() >= 4) {
            result = "";
            result = result + cardNo.substring(cardNo.length() - 4);
        }
        return result;
    }

    /**
     * 格式化播放量,达到10万时以万为单位显示
     */
    public static String formatPlayCount(double playCount) {
        // Values below 100000 are shown as a rounded integer. Larger values are divided by 10000
        // to one decimal, so 123456 shows as "12.3" followed by the unit suffix.
        String result;

        if (playCount < 100000) {
            result = "" + PreciseCompute.roundInt(playCount);
        } else {
            result = PreciseCompute.div(playCount, 10000, 1) + "万";
        }
        return result;
    }

    /**
     * 视频时长替换
     * 比如:“20分钟”，数据库：20，样式：“20分钟”
     */
    public static String formatVideoTime(String str) {
        // A whole-number string gets the minutes suffix, an empty one shows zero minutes, and any
        // other text is returned unchanged.
        if (StringUtils.isLong(str)) {
            return str + "分钟";
        } else if (TextUtils.isEmpty(str)) {
            return "0分钟";
        } else {
            return str;
        }
    }
}
