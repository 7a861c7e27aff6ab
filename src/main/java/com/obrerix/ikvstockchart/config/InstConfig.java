/*
 * Maps instrument code strings to a display code, name, price accuracy, order unit and minimum
 * margin through one static table, with a fixed fallback in each getter for codes missing from it.
 * Hard-coded equality groups (isSHGold, forex, spot metals, inland and foreign indices,
 * commodities) decide volume display, the hasShowFiveDetail flag and which branch the intraday
 * time axis uses. Tradable lists depend on a channel string: "01" is the default, and SPDB_CHANNEL
 * narrows the list to three contracts. The class also picks rise/fall colors from the sign of a
 * change value. It converts between "HH:mm" strings and x positions on an intraday chart, and
 * timeChatGetTime reverses timeChatTimeToPos for the same isWindMarket flag.
 */
package com.obrerix.ikvstockchart.config;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obrerix.ikvstockchart.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Every member is static, so the class keeps no instance state and needs no instance.
 */
public class InstConfig {

    /**
     * 黄金延期
     */
    public static final String INSTCODE_AU_TD = "Au(T+D)";

    /**
     * 白银延期
     */
    public static final String INSTCODE_AG_TD = "Ag(T+D)";

    /**
     * 迷你黄金延期
     */
    public static final String INSTCODE_MAU_TD = "mAu(T+D)";

    /**
     * 沪纽金TN06
     */
    public static final String INSTCODE_NY_AU_TN06 = "NYAuTN06";
    /**
     * 沪纽金TN12
     */
    public static final String INSTCODE_NY_AU_TN12 = "NYAuTN12";
    /**
     *
     * 黄金T+N1
     */
    public static final String INSTCODE_AUTN1_TD = "Au(T+N1)";

    /**
     *
     * 黄金T+N2
     */
    public static final String INSTCODE_AUTN2_TD = "Au(T+N2)";

    /**
     * 黄金9999
     */
    public static final String INSTCODE_AU9999 = "Au99.99";

    /**
     * 黄金9995
     */
    public static final String INSTCODE_AU9995 = "Au99.95";

    /**
     * 黄金995
     */
    public static final String INSTCODE_AU995 = "Au99.5";

    /**
     * 黄金100g
     */
    public static final String INSTCODE_AU100g = "Au100g";

    /**
     * 黄金50g
     */
    public static final String INSTCODE_AU50g = "Au50g";

    /**
     * 铂金9995
     */
    public static final String INSTCODE_PT9995 = "Pt99.95";

    public static final String INSTCODE_IAU9999 = "iAu99.99";

    public static final String INSTCODE_IAU995 = "iAu99.5";

    public static final String INSTCODE_IAU100g = "iAu100g";

    public static final String INSTCODE_AG9999 = "Ag99.99";

    public static final String INSTCODE_AG999 = "Ag99.9";

    /**
     * These three spot metal codes form the isNobleMetal group, so they count as wind-market codes
     * and get no volume.
     */
    public static final String INSTCODE_SPTAUUSDOZ = "XAU";

    public static final String INSTCODE_SPTAGUSDOZ = "XAG";

    public static final String INSTCODE_SPTPTUSDOZ = "XPT";

    /**
     * The eight codes from here to USDCNH make up isForex, and getPointNum shows them with 4
     * decimal places.
     */
    public static final String INSTCODE_USDX_FX = "USD";

    public static final String INSTCODE_USDJPY_FX = "USDJPY";

    public static final String INSTCODE_EURUSD_FX = "EURUSD";

    public static final String INSTCODE_USDCAD_FX = "USDCAD";

    public static final String INSTCODE_AUDUSD_FX = "AUDUSD";

    public static final String INSTCODE_GBPUSD_FX = "GBPUSD";

    public static final String INSTCODE_USDCNY_IB = "USDCNY";

    public static final String INSTCODE_USDCNH_FX = "USDCNH";

    /**
     * These three index codes are the only codes in both isWindMarket and isHasVolume.
     */
    public static final String INSTCODE_000001_SH = "000001";

    public static final String INSTCODE_000300_SH = "000300";

    public static final String INSTCODE_399001_SZ = "399001";

    public static final String INSTCODE_DJI_GI = "DJI";

    public static final String INSTCODE_USPX_GI = "SPX";

    public static final String INSTCODE_IXIC_GI = "IXIC";

    public static final String INSTCODE_HSI_HI = "HSI";

    /**
     * B/B00.IPE and CL00Y/CL00.NYM are separate keys with separate table rows, and all of them sit
     * in isCommodity.
     */
    public static final String INSTCODE_B_IPE = "B";
    public static final String INSTCODE_CL_NYM = "CL00Y";

    public static final String INSTCODE_HG_CMX = "HG";

    public static final String INSTCODE_B00_IPE = "B00.IPE";
    public static final String INSTCODE_CL00_NYM = "CL00.NYM";

    public static final String INSTCODE_SLNC_IPE = "SLNC";


    /**
     * Row of the lookup table. The three-argument constructor leaves accuracy, unit and assure at
     * 0, and the getters return those zeros as they are rather than their own fallbacks.
     */
    public static class InstInfo {
        public String instCode; // 交易编码
        public String showCode; // 页面显示编码
        public String name; // 该品种名称
        public float accuracy; // 精度
        public double unit;// 标准报单最小单位
        public double assure;//最小保证金

        public InstInfo(String instCode, String showCode, String name) {
            this.instCode = instCode;
            this.showCode = showCode;
            this.name = name;
        }

        public InstInfo(String instCode, String showCode, String name, float accuracy, double unit, double assure) {
            this.instCode = instCode;
            this.showCode = showCode;
            this.name = name;
            this.accuracy = accuracy;
            this.unit = unit;
            this.assure = assure;
        }
    }


    /**
     * Keyed by instCode and filled once in the static block below with 42 entries. Looking up an
     * absent or null key yields null, which each getter turns into its own default.
     */
    private static LinkedHashMap<String, InstInfo> INFO_HASHMAP = new LinkedHashMap<>();

    static {
        // Only these five contracts carry numeric settings. For example, Au(T+D) has accuracy
        // 0.01, unit 1000 and assure 0.1, while Ag(T+D) has accuracy 1, unit 1 and assure 0.11.
        INFO_HASHMAP.put(INSTCODE_AU_TD, new InstInfo(INSTCODE_AU_TD, INSTCODE_AU_TD, "黄金延期", 0.01f, 1000d, 0.1d));
        INFO_HASHMAP.put(INSTCODE_AG_TD, new InstInfo(INSTCODE_AG_TD, INSTCODE_AG_TD, "白银延期", 1f, 1d, 0.11d));
        INFO_HASHMAP.put(INSTCODE_MAU_TD, new InstInfo(INSTCODE_MAU_TD, INSTCODE_MAU_TD, "迷你黄金延期", 0.01f, 100d, 0.10d));
        INFO_HASHMAP.put(INSTCODE_NY_AU_TN06, new InstInfo(INSTCODE_NY_AU_TN06, INSTCODE_NY_AU_TN06, "沪纽金TN06", 0.05f, 100d, 0.1d));
        INFO_HASHMAP.put(INSTCODE_NY_AU_TN12, new InstInfo(INSTCODE_NY_AU_TN12, INSTCODE_NY_AU_TN12, "沪纽金TN12", 0.05f, 100d, 0.1D));
        // All remaining entries use the short constructor, so their accuracy, unit and assure stay
        // 0.
        INFO_HASHMAP.put(INSTCODE_AUTN1_TD, new InstInfo(INSTCODE_AUTN1_TD, INSTCODE_AUTN1_TD, "黄金T+N1"));
        INFO_HASHMAP.put(INSTCODE_AUTN2_TD, new InstInfo(INSTCODE_AUTN2_TD, INSTCODE_AUTN2_TD, "黄金T+N2"));
        INFO_HASHMAP.put(INSTCODE_AU9999, new InstInfo(INSTCODE_AU9999, INSTCODE_AU9999, "黄金9999"));
        INFO_HASHMAP.put(INSTCODE_AU9995, new InstInfo(INSTCODE_AU9995, INSTCODE_AU9995, "黄金9995"));
        INFO_HASHMAP.put(INSTCODE_AU995, new InstInfo(INSTCODE_AU995, INSTCODE_AU995, "黄金995"));
        INFO_HASHMAP.put(INSTCODE_AU100g, new InstInfo(INSTCODE_AU100g, INSTCODE_AU100g, "黄金100g"));
        INFO_HASHMAP.put(INSTCODE_AU50g, new InstInfo(INSTCODE_AU50g, INSTCODE_AU50g, "黄金50g"));
        INFO_HASHMAP.put(INSTCODE_PT9995, new InstInfo(INSTCODE_PT9995, INSTCODE_PT9995, "铂金9995"));
        INFO_HASHMAP.put(INSTCODE_IAU9999, new InstInfo(INSTCODE_IAU9999, INSTCODE_IAU9999, "iAu9999"));
        INFO_HASHMAP.put(INSTCODE_IAU995, new InstInfo(INSTCODE_IAU995, INSTCODE_IAU995, "iAu995"));
        INFO_HASHMAP.put(INSTCODE_IAU100g, new InstInfo(INSTCODE_IAU100g, INSTCODE_IAU100g, "iAu100g"));
        INFO_HASHMAP.put(INSTCODE_AG9999, new InstInfo(INSTCODE_AG9999, INSTCODE_AG9999, "白银9999"));
        INFO_HASHMAP.put(INSTCODE_AG999, new InstInfo(INSTCODE_AG999, INSTCODE_AG999, "白银999"));
        INFO_HASHMAP.put(INSTCODE_SPTAUUSDOZ, new InstInfo(INSTCODE_SPTAUUSDOZ, INSTCODE_SPTAUUSDOZ, "伦敦金"));
        INFO_HASHMAP.put(INSTCODE_SPTAGUSDOZ, new InstInfo(INSTCODE_SPTAGUSDOZ, INSTCODE_SPTAGUSDOZ, "伦敦银"));
        INFO_HASHMAP.put(INSTCODE_SPTPTUSDOZ, new InstInfo(INSTCODE_SPTPTUSDOZ, INSTCODE_SPTPTUSDOZ, "伦敦铂金"));
        INFO_HASHMAP.put(INSTCODE_USDX_FX, new InstInfo(INSTCODE_USDX_FX, INSTCODE_USDX_FX, "美元指数"));
        INFO_HASHMAP.put(INSTCODE_USDJPY_FX, new InstInfo(INSTCODE_USDJPY_FX, INSTCODE_USDJPY_FX, "美元日元"));
        INFO_HASHMAP.put(INSTCODE_EURUSD_FX, new InstInfo(INSTCODE_EURUSD_FX, INSTCODE_EURUSD_FX, "欧元美元"));
        INFO_HASHMAP.put(INSTCODE_USDCAD_FX, new InstInfo(INSTCODE_USDCAD_FX, INSTCODE_USDCAD_FX, "美元加元"));
        INFO_HASHMAP.put(INSTCODE_AUDUSD_FX, new InstInfo(INSTCODE_AUDUSD_FX, INSTCODE_AUDUSD_FX, "澳元美元"));
        INFO_HASHMAP.put(INSTCODE_GBPUSD_FX, new InstInfo(INSTCODE_GBPUSD_FX, INSTCODE_GBPUSD_FX, "英镑美元"));
        INFO_HASHMAP.put(INSTCODE_USDCNY_IB, new InstInfo(INSTCODE_USDCNY_IB, INSTCODE_USDCNY_IB, "美元人民币"));
        INFO_HASHMAP.put(INSTCODE_USDCNH_FX, new InstInfo(INSTCODE_USDCNH_FX, INSTCODE_USDCNH_FX, "美元离岸人民币"));
        INFO_HASHMAP.put(INSTCODE_000001_SH, new InstInfo(INSTCODE_000001_SH, INSTCODE_000001_SH, "上证综指"));
        INFO_HASHMAP.put(INSTCODE_000300_SH, new InstInfo(INSTCODE_000300_SH, INSTCODE_000300_SH, "沪深300"));
        INFO_HASHMAP.put(INSTCODE_399001_SZ, new InstInfo(INSTCODE_399001_SZ, INSTCODE_399001_SZ, "深证成指"));
        INFO_HASHMAP.put(INSTCODE_DJI_GI, new InstInfo(INSTCODE_DJI_GI, INSTCODE_DJI_GI, "道琼斯工业指数"));
        INFO_HASHMAP.put(INSTCODE_USPX_GI, new InstInfo(INSTCODE_USPX_GI, INSTCODE_USPX_GI, "标普500"));
        INFO_HASHMAP.put(INSTCODE_IXIC_GI, new InstInfo(INSTCODE_IXIC_GI, INSTCODE_IXIC_GI, "纳斯达克"));
        INFO_HASHMAP.put(INSTCODE_HSI_HI, new InstInfo(INSTCODE_HSI_HI, INSTCODE_HSI_HI, "恒生指数"));
        INFO_HASHMAP.put(INSTCODE_B_IPE, new InstInfo(INSTCODE_B_IPE, INSTCODE_B_IPE, "布伦特原油"));
        INFO_HASHMAP.put(INSTCODE_CL_NYM, new InstInfo(INSTCODE_CL_NYM, INSTCODE_CL_NYM, "NYMEX原油"));
        INFO_HASHMAP.put(INSTCODE_HG_CMX, new InstInfo(INSTCODE_HG_CMX, INSTCODE_HG_CMX, "COMEX铜"));
        INFO_HASHMAP.put(INSTCODE_B00_IPE, new InstInfo(INSTCODE_B00_IPE, INSTCODE_B00_IPE, "ICE布油连续"));
        INFO_HASHMAP.put(INSTCODE_CL00_NYM, new InstInfo(INSTCODE_CL00_NYM, INSTCODE_CL00_NYM, "NYMEX轻质原油连续"));
        INFO_HASHMAP.put(INSTCODE_SLNC_IPE, new InstInfo(INSTCODE_SLNC_IPE, INSTCODE_SLNC_IPE, "美白银连"));
    }

    /**
     * 获取页面上显示的代号
     */
    public static String getShowCode(String instCode) {
        // Falls back from showCode to the stored instCode and then to the argument itself. An
        // unknown code is therefore echoed back unchanged, and a null code returns null.
        InstInfo info = INFO_HASHMAP.get(instCode);
        if (info != null) {
            if (!TextUtils.isEmpty(info.showCode)) {
                return info.showCode;
            } else if (!TextUtils.isEmpty(info.instCode)) {
                return info.instCode;
            }
        }
        return instCode;
    }

    /**
     * Returns null for an unknown code, unlike getShowCode, which returns the code itself.
     */
    public static String getInstName(String instCode) {
        if (null != INFO_HASHMAP.get(instCode)) {
            return INFO_HASHMAP.get(instCode).name;
        }
        return null;
    }

    /**
     * 获取精度
     */
    public static float getAccuracy(String code) {
        // The 0.01 default applies only to codes absent from the table. A listed code built with
        // the short constructor, such as Au99.99, returns 0 instead.
        if (null != INFO_HASHMAP.get(code)) {
            return INFO_HASHMAP.get(code).accuracy;
        }
        return 0.01f;
    }

    /**
     * 最小保证金
     */
    public static double getAssure(String code) {
        // As with getAccuracy, the 0.1 default covers only absent codes, and short-constructor
        // entries return 0.
        if (null != INFO_HASHMAP.get(code)) {
            return INFO_HASHMAP.get(code).assure;
        }
        return 0.1d;
    }

    /**
     * 最小单位
     */
    public static double getUnit(String code) {
        // Unknown codes and short-constructor entries both give 0 here, so a caller cannot tell
        // them apart by this value.
        if (null != INFO_HASHMAP.get(code)) {
            return INFO_HASHMAP.get(code).unit;
        }
        return 0;
    }

    /**
     * 获取单手
     *
     * @param instCode 合约代码
     */
    public static int getSingleQuote(String instCode) {
        // Per-lot quantity for the three deferred contracts. Every other code, null included, gets
        // 100 * 10000 = 1000000.
        if (INSTCODE_AU_TD.equals(instCode)) {
            return 200;
        } else if (INSTCODE_AG_TD.equals(instCode)) {
            return 10000;
        } else if (INSTCODE_MAU_TD.equals(instCode)) {
            return 2000;
        } else {
            return 100 * 10000;
        }
    }

    /**
     * Matching is an exact, case-sensitive comparison against 18 codes. A null code matches
     * nothing because each constant is the receiver of equals.
     */
    public static boolean isSHGold(String instCode) {
        return INSTCODE_AU_TD.equals(instCode)
                || INSTCODE_AG_TD.equals(instCode)
                || INSTCODE_MAU_TD.equals(instCode)
                || INSTCODE_AUTN1_TD.equals(instCode)
                || INSTCODE_AUTN2_TD.equals(instCode)
                || INSTCODE_AU9999.equals(instCode)
                || INSTCODE_AU9995.equals(instCode)
                || INSTCODE_AU995.equals(instCode)
                || INSTCODE_AU100g.equals(instCode)
                || INSTCODE_AU50g.equals(instCode)
                || INSTCODE_PT9995.equals(instCode)
                || INSTCODE_IAU9999.equals(instCode)
                || INSTCODE_IAU995.equals(instCode)
                || INSTCODE_IAU100g.equals(instCode)
                || INSTCODE_AG9999.equals(instCode)
                || INSTCODE_AG999.equals(instCode)
                || INSTCODE_NY_AU_TN06.equals(instCode)
                || INSTCODE_NY_AU_TN12.equals(instCode);
    }

    /**
     * A 7-code subset of isSHGold: the T+D, T+N and TN contracts, without the spot grades such as
     * Au99.99 or Ag99.9.
     */
    public static boolean isSHGoldDefer(String instCode) {
        return INSTCODE_AU_TD.equals(instCode)
                || INSTCODE_AG_TD.equals(instCode)
                || INSTCODE_MAU_TD.equals(instCode)
                || INSTCODE_AUTN1_TD.equals(instCode)
                || INSTCODE_AUTN2_TD.equals(instCode)
                || INSTCODE_NY_AU_TN12.equals(instCode)
                || INSTCODE_NY_AU_TN06.equals(instCode);
    }

    private static boolean isForex(String instCode) {
        return INSTCODE_USDX_FX.equals(instCode)
                || INSTCODE_USDJPY_FX.equals(instCode)
                || INSTCODE_EURUSD_FX.equals(instCode)
                || INSTCODE_USDCAD_FX.equals(instCode)
                || INSTCODE_AUDUSD_FX.equals(instCode)
                || INSTCODE_GBPUSD_FX.equals(instCode)
                || INSTCODE_USDCNY_IB.equals(instCode)
                || INSTCODE_USDCNH_FX.equals(instCode);
    }

    /**
     * XAU, XAG and XPT only; this group feeds isWindMarket alone.
     */
    private static boolean isNobleMetal(String instCode) {
        return INSTCODE_SPTAUUSDOZ.equals(instCode)
                || INSTCODE_SPTAGUSDOZ.equals(instCode)
                || INSTCODE_SPTPTUSDOZ.equals(instCode);
    }

    public static boolean isInlandIndex(String instCode) {
        return INSTCODE_000001_SH.equals(instCode)
                || INSTCODE_000300_SH.equals(instCode)
                || INSTCODE_399001_SZ.equals(instCode);
    }

    public static boolean isForeignIndex(String instCode) {
        return INSTCODE_DJI_GI.equals(instCode)
                || INSTCODE_USPX_GI.equals(instCode)
                || INSTCODE_IXIC_GI.equals(instCode)
                || INSTCODE_HSI_HI.equals(instCode);
    }

    private static boolean isCommodity(String instCode) {
        return INSTCODE_B_IPE.equals(instCode)
                || INSTCODE_CL_NYM.equals(instCode)
                || INSTCODE_HG_CMX.equals(instCode)
                || INSTCODE_B00_IPE.equals(instCode)
                || INSTCODE_CL00_NYM.equals(instCode)
                || INSTCODE_SLNC_IPE.equals(instCode);
    }

    /**
     * Drives whether volume is shown. Foreign indices, forex, spot metals, commodities and
     * unlisted codes all return false.
     */
    public static boolean isHasVolume(String instCode) {
        return isSHGold(instCode) || isInlandIndex(instCode);
    }

    /**
     * Union of the five groups. The isSHGold codes and any unlisted code fall outside it, and the
     * result selects the time-axis branch in the two timeChat methods.
     */
    public static boolean isWindMarket(String instCode) {
        return isForex(instCode)
                || isNobleMetal(instCode)
                || isInlandIndex(instCode)
                || isForeignIndex(instCode)
                || isCommodity(instCode);
    }

    /**
     * Because this is a plain negation, an unrecognised code also returns true.
     */
    public static boolean hasShowFiveDetail(String instCode) {
        return !isWindMarket(instCode);
    }

    /**
     * Uses "01" as the default channel, which takes the wider five-code branch below.
     */
    public static boolean isCanTrade(String instCode) {
        return isCanTrade(instCode, "01");
    }

    /**
     * 是否可以交易
     */
    public static boolean isCanTrade(String instCode, String channel) {
        // A null or empty code is never tradable. SPDB_CHANNEL allows only the three deferred
        // contracts, while any other channel, null included, also allows both TN contracts.
        if (TextUtils.isEmpty(instCode)) {
            return false;
        }
        if (ChannelConfig.SPDB_CHANNEL.equals(channel)) {
            return instCode.equals(INSTCODE_AU_TD) || instCode.equals(INSTCODE_AG_TD)
                    || instCode.equals(INSTCODE_MAU_TD);
        }
        return instCode.equals(INSTCODE_AU_TD) || instCode.equals(INSTCODE_AG_TD) || instCode.equals(INSTCODE_MAU_TD)
                || instCode.equals(INSTCODE_NY_AU_TN06) || instCode.equals(INSTCODE_NY_AU_TN12);
    }

    /**
     * 获取可选择交易的目录
     */
    public static List<String> getCanTradeList() {
        // Same "01" default as isCanTrade, so the two stay consistent for callers that omit the
        // channel.
        return getCanTradeList("01");
    }

    public static List<String> getCanTradeList(String channel) {
        // Builds a new list on each call, so callers may modify it. The order is Au(T+D), Ag(T+D),
        // mAu(T+D), then the two TN codes unless the channel is SPDB_CHANNEL, matching isCanTrade.
        List<String> canTradeList = new ArrayList<>();
        canTradeList.add(INSTCODE_AU_TD);
        canTradeList.add(INSTCODE_AG_TD);
        canTradeList.add(INSTCODE_MAU_TD);

        if (ChannelConfig.SPDB_CHANNEL.equals(channel)) {
            return canTradeList;
        }

        canTradeList.add(INSTCODE_NY_AU_TN06);
        canTradeList.add(INSTCODE_NY_AU_TN12);
        return canTradeList;
    }

    /**
     * Always the three-code list, identical to getCanTradeList(SPDB_CHANNEL) but without taking a
     * channel.
     */
    public static List<String> getMNCanTradeList() {
        List<String> canTradeList = new ArrayList<>();
        canTradeList.add(INSTCODE_AU_TD);
        canTradeList.add(INSTCODE_AG_TD);
        canTradeList.add(INSTCODE_MAU_TD);
        return canTradeList;
    }

    /**
     * 设置textview颜色
     */
    public static void setUpDownTextViewColor(TextView view, double val) {
        // Resolves the color through the view's own context, so the view must already be attached
        // to a valid Context.
        view.setTextColor(getUpDownTextViewColor(view.getContext(), val));
    }

    public static int getUpDownTextViewColor(Context context, double val) {
        // The sign of val chooses the down or up color. Zero and NaN both fall to the neutral
        // color, because every comparison with NaN is false.
        if (val < 0d) {
            return ContextCompat.getColor(context, R.color.colorMarketDown);
        } else if (val > 0d) {
            return ContextCompat.getColor(context, R.color.colorMarketUp);
        } else {
            return ContextCompat.getColor(context, R.color.colorMarketNormal);
        }
    }

    /**
     * 背景颜色
     */
    public static int getUpDownTextViewColorBG(Context context, double val) {
        if (val < 0d) {
            return ContextCompat.getColor(context, R.color.colorMarketDown);
        } else if (val > 0d) {
            return ContextCompat.getColor(context, R.color.colorMarketUp);
        } else {
            // A flat value gets a background color resource here instead of the neutral text
            // color.
            return ContextCompat.getColor(context, R.color.colorMarketDefBG);
        }
    }

    /**
     * 背景白色
     */
    public static int getUpDownTextViewColorWhite(Context context, double val) {
        if (val < 0d) {
            return ContextCompat.getColor(context, R.color.colorMarketDown);
        } else if (val > 0d) {
            return ContextCompat.getColor(context, R.color.colorMarketUp);
        } else {
            // Flat values return the framework constant Color.WHITE rather than an app resource.
            return Color.WHITE;
        }
    }

    /**
     * 设置颜色
     */
    public static int getUpDownTextViewColorRes(double val) {
        // Returns a resource id rather than a resolved color, so the caller must resolve it
        // against a Context before painting.
        if (val < 0d) {
            return R.color.colorMarketDown;
        } else if (val > 0d) {
            return R.color.colorMarketUp;
        } else {
            return R.color.colorMarketNormal;
        }
    }

    /**
     * 获取小数点位数
     */
    public static int getPointNum(String instCode) {
        // Decimal places for price display, set apart from the table's accuracy: silver contracts
        // 0, spot silver and copper 3, the eight isForex codes 4. Every other code, unknown ones
        // included, gets 2.
        if (INSTCODE_AG_TD.equals(instCode) || INSTCODE_AG9999.equals(instCode) || INSTCODE_AG999.equals(instCode)) {
            return 0;
        } else if (INSTCODE_SPTAGUSDOZ.equals(instCode) || INSTCODE_HG_CMX.equals(instCode)) {
            return 3;
        } else if (INSTCODE_USDX_FX.equals(instCode) || INSTCODE_USDJPY_FX.equals(instCode)
                || INSTCODE_EURUSD_FX.equals(instCode) || INSTCODE_USDCAD_FX.equals(instCode)
                || INSTCODE_AUDUSD_FX.equals(instCode) || INSTCODE_GBPUSD_FX.equals(instCode)
                || INSTCODE_USDCNY_IB.equals(instCode) || INSTCODE_USDCNH_FX.equals(instCode)) {
            return 4;
        } else {
            return 2;
        }
    }

    /**
     * 时间分时图-时间转成对应值,坐标值
     */
    public static int timeChatTimeToPos(boolean isWindMarket, String time) {
        // Expects "HH:mm" with digits at positions 0-1 and 3-4. Shorter input throws
        // StringIndexOutOfBoundsException, and non-numeric input throws NumberFormatException.
        int result = 0;
        int hour = Integer.parseInt(time.substring(0, 2));
        int minute = Integer.parseInt(time.substring(3, 5));

        // Rolls a minute value of 60 into the next hour, so "23:60" becomes 00:00 and "08:60"
        // becomes 09:00.
        if (minute == 60) {
            hour++;
            minute = 0;
            if (hour == 24) {
                hour = 0;
            }
        }
        // The wind axis starts at 20:00 = 0, reaches midnight at 240 and 02:30 at 390, then
        // continues from 09:00, which is also 390.
        if (isWindMarket) {
            if (hour >= 20) {
                result = 60 * (hour - 20) + minute;
            } else if (hour <= 2) {
                result = 60 * hour + 120 + 120 + minute;
            } else if (hour >= 9 && hour <= 11) {
                result = 60 * (hour - 9) + 390 + minute;
            } else if (hour >= 13 && hour <= 15) {
                int hour15 = hour - 13;
                int minute15 = minute - 30;
                result = 60 * 9 + hour15 * 60 + minute15;
            }

            // These assignments give the returned value for hours 20-23, 0-2 and 9-15. For
            // example, 21:15 gives 75, 01:00 gives 300, and 13:30 gives 60*4+390+30 = 660. Hours
            // 3-8 and 16-19 leave result at 0.
            if (hour >= 20) {
                result = 60 * (hour - 20) + minute;
            } else if (hour <= 2) {
                result = 60 * hour + 120 + 120 + minute;
            } else if (hour >= 9 && hour <= 15) {
                result = 60 * (hour - 9) + 390 + minute;
            }
        } else {
            // Other markets count minutes from 06:00, e.g. 09:30 is 210; times before 06:00 wrap
            // past midnight, 05:00 is 1380.
            result = 60 * ((hour - 6 + 24) % 24) + minute;
        }
        return result;
    }

    /**
     * coordinate time 坐标,时间分时图-文字
     */
    public static String timeChatGetTime(boolean isWindMarket, int position) {
        // Reverses timeChatTimeToPos for the same isWindMarket flag, turning an axis position back
        // into an "HH:mm" label.
        int hour;
        int mine;

        if (isWindMarket) {
            // Wind positions up to 390 are the night segment: pos/60 below 4 maps to 20-23,
            // otherwise to 0-2. So 390 prints as 02:30, even though 09:00 also maps to 390.
            // Positions above 390 count from 09:00, so 660 gives 13:30.
            if (position <= 390) {
                hour = position / 60;
                if (hour < 4) {
                    hour = hour + 20;
                } else {
                    hour = hour - 4;
                }
                mine = position % 60;
            } else {
                hour = ((position - 390) / 60) + 9;
                mine = (position - 390) % 60;
            }

        } else {
            // Non-wind positions count from 06:00 and wrap once at 24, so 1380 gives 05:00.
            hour = (position / 60) + 6;
            mine = position % 60;
            if (hour >= 24) {
                hour = hour - 24;
            }
        }
        String hourStr;
        String mineStr;

        // Pads each part to two digits so the label matches the "HH:mm" layout that
        // timeChatTimeToPos reads.
        if (hour < 10) {
            hourStr = "0" + hour;
        } else {
            hourStr = hour + "";
        }
        if (mine < 10) {
            mineStr = "0" + mine;
        } else {
            mineStr = mine + "";
        }
        return hourStr + ":" + mineStr;
    }
}
