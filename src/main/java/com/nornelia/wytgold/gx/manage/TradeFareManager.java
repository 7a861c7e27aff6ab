/*
 * Keeps per-product fee and margin rates for a trading screen and turns them into display strings,
 * fee amounts, margin needs and maximum lot counts. register() sends request "C702" for the
 * current account; a successful reply resets the four static rate maps to zero for five product
 * codes, then adds each returned fare row into them. setPositionList() uses the margin rates to
 * total the margin already held on the long and short side of gold and silver. getMarginFraeFee()
 * nets a new order's margin against those totals, so rates should be loaded before positions are
 * set.
 */
package com.nornelia.wytgold.gx.manage;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nornelia.wytgold.gx.bean.FareBean;
import com.nornelia.wytgold.gx.bean.PositionTransBean;
import com.nornelia.wytgold.gx.config.DealType;
import com.nornelia.wytgold.gx.config.url.Api;
import com.nornelia.wytgold.gx.http.MyCallback;
import com.nornelia.wytgold.gx.http.MyParams;
import com.nornelia.wytgold.gx.manage.market.NumberUtils;
import com.nornelia.wytgold.gx.utils.ToastUtil;
import com.nornelia.wytgold.gx.utils.TradeParseUtils;
import com.brilaria.globals.CurrentUser;
import com.obrerix.ikvstockchart.config.InstConfig;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A single shared instance, built eagerly and reached through getInstance(); the constructor is
 * private.
 */
public class TradeFareManager implements InterfaceManager {
    private final static TradeFareManager instance = new TradeFareManager();

    private TradeFareManager() {
    }

    public static TradeFareManager getInstance() {
        return instance;
    }

    /**
     * Rates are keyed by product code and stored as fractions of notional value, so 0.0015 means
     * 0.15%.
     */
    private final static HashMap<String, Double> buyFareMap = new HashMap<>();  //开仓手续费
    private final static HashMap<String, Double> sellFareMap = new HashMap<>();  //平仓手续费
    private final static HashMap<String, Double> positionFareMap = new HashMap<>();   //持仓手续费
    private final static HashMap<String, Double> marginMap = new HashMap<>();  //保证金

    /**
     * Counts consecutive failed C702 requests; a success sets it back to zero.
     */
    private int count = 0;


    public String getFraeValue(String prodCode, DealType type) {
        // The pattern multiplies by 100 and keeps two decimals, so a rate of 0.0015 shows as
        // "0.15%".
        DecimalFormat format = new DecimalFormat("#0.00%");
        String s;
        if (type == DealType.CLOSE) {
            s = format.format(positionFareMap.get(prodCode));
        } else if (type == DealType.BUY) {
            s = format.format(buyFareMap.get(prodCode));
        } else if (type == DealType.SELL) {
            s = format.format(sellFareMap.get(prodCode));
        } else {
            // Any type other than CLOSE, BUY or SELL shows a zero rate without reading a map.
            s = "0%";
        }
        return s;
    }

    public String getMarginFraeValue(String prodCode) {
        String s;
        // Any exception from formatting the looked-up rate is caught, and "0%" is shown instead.
        try {
            DecimalFormat format = new DecimalFormat("#0.00%");
            s = format.format(marginMap.get(prodCode));
        } catch (Exception e) {
            s = "0%";
        }
        return s;
    }

    public String getMarginFraeFee(String prodCode, double price, double amount, DealType type) {
        double margin = 0;
        try {
            // Gross margin is rate × price × amount × contract unit. If this line throws, margin
            // stays 0 and is formatted as is.
            margin = marginMap.get(prodCode) * price * amount * InstConfig.getUnit(prodCode);
            // The four gold codes share one long/short pool and Ag(T+D) has its own; a margin held
            // on the opposite side covers a new order on the weaker side. Other products keep the
            // gross margin.
            if ("Au(T+D)".equals(prodCode) || "mAu(T+D)".equals(prodCode) || "NYAuTN06".equals(prodCode) || "NYAuTN12".equals(prodCode)) {
                if (type == DealType.BUY) {
                    // Example for BUY: with long 1000 and short 3000, a new margin of 1500 gives
                    // 2500 ≤ 3000, so 0 is charged. A new margin of 2500 gives 3500 − 3000 = 500.
                    // If long is already ≥ short, the full margin is charged.
                    if (goldLongMargin >= goldShortMargin) {
                        //不用处理
                    } else {
                        if (goldLongMargin + margin <= goldShortMargin) {
                            margin = 0;
                        } else {
                            margin = goldLongMargin + margin - goldShortMargin;
                        }
                    }
                } else {
                    // SELL, CLOSE and any other non-BUY type are netted as the short side.
                    if (goldShortMargin >= goldLongMargin) {
                        //不用处理
                    } else {
                        if (goldShortMargin + margin <= goldLongMargin) {
                            margin = 0;
                        } else {
                            margin = goldShortMargin + margin - goldLongMargin;
                        }
                    }
                }
            } else if ("Ag(T+D)".equals(prodCode)) {
                if (type == DealType.BUY) {
                    if (silverLongMargin >= silverShortMargin) {
                        //不用处理
                    } else {
                        if (silverLongMargin + margin <= silverShortMargin) {
                            margin = 0;
                        } else {
                            margin = silverLongMargin + margin - silverShortMargin;
                        }
                    }
                } else {
                    if (silverShortMargin >= silverLongMargin) {
                        //不用处理
                    } else {
                        if (silverShortMargin + margin <= silverLongMargin) {
                            margin = 0;
                        } else {
                            margin = silverShortMargin + margin - silverLongMargin;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

        return NumberUtils.formatInstPrice(prodCode, margin, false);
    }


    public String getFee(String prodCode, double price, double amount) {
        // Notional value only (price × amount × contract unit), with no rate applied.
        double val = price * amount * InstConfig.getUnit(prodCode);
        return NumberUtils.formatInstPrice(prodCode, val, false);
    }


    /**
     * Returns an empty string for any type other than CLOSE, BUY or SELL.
     */
    public String getFraeFee(String prodCode, DealType type, double price, double amount) {
        String val = "";
        if (type == DealType.CLOSE) {
            val = NumberUtils.formatInstPrice(prodCode, positionFareMap.get(prodCode) * price * amount * InstConfig.getUnit(prodCode), false);
        } else if (type == DealType.BUY) {
            val = NumberUtils.formatInstPrice(prodCode, buyFareMap.get(prodCode) * price * amount * InstConfig.getUnit(prodCode), false);
        } else if (type == DealType.SELL) {
            val = NumberUtils.formatInstPrice(prodCode, sellFareMap.get(prodCode) * price * amount * InstConfig.getUnit(prodCode), false);
        }
        return val;
    }

    /**
     * Finds how many lots the money covers when each lot costs rate × price × unit of the chosen
     * fee type.
     */
    public int getMaxCount(String prodCode, DealType type, double price, double money) {
        try {
            Double fare = 0.0;
            if (type == DealType.CLOSE) {
                fare = positionFareMap.get(prodCode) * price * InstConfig.getUnit(prodCode);
            } else if (type == DealType.BUY) {
                fare = buyFareMap.get(prodCode) * price * InstConfig.getUnit(prodCode);
            } else if (type == DealType.SELL) {
                fare = sellFareMap.get(prodCode) * price * InstConfig.getUnit(prodCode);
            } else {
                return 0;
            }
            // Example: money 10000 and a per-lot fare of 25 give 400, truncated toward zero. A
            // zero rate makes fare 0.0, and money / 0.0 is Infinity, which the int cast turns into
            // Integer.MAX_VALUE.
            int max = (int) (money / fare) ;
            return max;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void register(final Context context) {
        // Request code "C702" with the logged-in account number; the reply carries two fare lists.
        MyParams params = new MyParams("C702");
        params.add("acct_no", CurrentUser.gess_acct_no);
        // Tagging with this lets requests be found by this manager. The callback is asynchronous,
        // so the maps stay as they were until a reply arrives.
        Kalle.post(Api.Http_TRA).params(params.buildTRA()).tag(this).perform(new MyCallback<JSONObject>(context, false) {
            @Override
            public void onResponse(SimpleResponse<JSONObject, String> response) {
                if (response.isSucceed()) {
                    count = 0;
                    // Maps are reset to zeros before the two lists are added in, so rates from an
                    // earlier reply are not added twice.
                    initMap();
                    JSONObject jsonObject = response.succeed();
                    List<FareBean> c702b = TradeParseUtils.parseC702(JSON.parseArray(jsonObject.getString("list_b_fare_list"), ArrayList.class));
                    List<FareBean> c702m = TradeParseUtils.parseC702(JSON.parseArray(jsonObject.getString("list_m_fare_list"), ArrayList.class));
                    parseFareList(c702b);
                    parseFareList(c702m);
                    Log.i("请求费率成功", "---->  <-----");
                } else {
                    // count is checked before it is incremented. Failures at counts 0, 1 and 2
                    // send the request again, so one call makes at most four attempts. After that
                    // the maps are zeroed and the failure text is shown as a toast.
                    if (count >= 3) {
                        initMap();
                        ToastUtil.showToast(response.failed());
                    } else {
                        register(context);
                    }
                    count++;
                }
            }
        });
    }

    /**
     * Seeds zero rates for the five product codes that the margin and parsing code look up; codes
     * not seeded here have no entry.
     */
    private void initMap() {
        buyFareMap.clear();
        sellFareMap.clear();
        positionFareMap.clear();

        buyFareMap.put("Au(T+D)", 0D);
        buyFareMap.put("Ag(T+D)", 0D);
        buyFareMap.put("mAu(T+D)", 0D);
        buyFareMap.put("NYAuTN06", 0D);
        buyFareMap.put("NYAuTN12", 0D);
        sellFareMap.put("Au(T+D)", 0D);
        sellFareMap.put("Ag(T+D)", 0D);
        sellFareMap.put("mAu(T+D)", 0D);
        sellFareMap.put("NYAuTN06", 0D);
        sellFareMap.put("NYAuTN12", 0D);
        positionFareMap.put("Au(T+D)", 0D);
        positionFareMap.put("Ag(T+D)", 0D);
        positionFareMap.put("mAu(T+D)", 0D);
        positionFareMap.put("NYAuTN06", 0D);
        positionFareMap.put("NYAuTN12", 0D);

        marginMap.clear();
        marginMap.put("Au(T+D)", 0D);
        marginMap.put("Ag(T+D)", 0D);
        marginMap.put("mAu(T+D)", 0D);
        marginMap.put("NYAuTN06", 0D);
        marginMap.put("NYAuTN12", 0D);
    }


    /**
     * Adds each row's fare_value onto the current rate, so several rows of one type for one
     * product add up. Rows for products where InstConfig.isCanTrade is false are skipped.
     */
    private void parseFareList(List<FareBean> fareList) {
        for (FareBean fareBean : fareList) {
            String code = fareBean.prod_code;
            if (InstConfig.isCanTrade(code)) {
                // Type "105" counts toward both the opening rate and the margin rate. Type "103"
                // counts toward both the opening and the closing rate.
                if ("105".equals(fareBean.fare_type_id)) {
                    buyFareMap.put(code, buyFareMap.get(code) + fareBean.fare_value);
                    marginMap.put(code, marginMap.get(code) + fareBean.fare_value);
                } else if ("103".equals(fareBean.fare_type_id)) {
                    buyFareMap.put(code, buyFareMap.get(code) + fareBean.fare_value);
                    sellFareMap.put(code, sellFareMap.get(code) + fareBean.fare_value);
                } else if ("125".equals(fareBean.fare_type_id)) {//平仓手续费
                    sellFareMap.put(code, sellFareMap.get(code) + fareBean.fare_value);
                } else if ("104".equals(fareBean.fare_type_id)) {//持仓手续费
                    positionFareMap.put(code, positionFareMap.get(code) + fareBean.fare_value);
                }
            }
        }
    }


    public void unregister() {
    }

    /**
     * Margin totals on open positions, rebuilt by setPositionList and read by getMarginFraeFee.
     */
    private double goldLongMargin = 0;
    private double goldShortMargin = 0;
    private double silverLongMargin = 0;
    private double silverShortMargin = 0;

    public void setPositionList(List<PositionTransBean> positionList) {
        // Totals are cleared before the null check, so passing null leaves all four at zero.
        goldLongMargin = 0;
        goldShortMargin = 0;
        silverLongMargin = 0;
        silverShortMargin = 0;
        if (positionList == null) return;
        try {
            for (int i = 0; i < positionList.size(); i++) {
                PositionTransBean positionTransBean = positionList.get(i);
                // Each position adds margin rate × open average price × current amount × unit to
                // its side of the metal's pool. Any type other than BUY counts as short.
                if ("Au(T+D)".equals(positionTransBean.prod_code) || "mAu(T+D)".equals(positionTransBean.prod_code) || "NYAuTN06".equals(positionTransBean.prod_code) || "NYAuTN12".equals(positionTransBean.prod_code)) {
                    if (positionTransBean.type == DealType.BUY) {
                        goldLongMargin += marginMap.get(positionTransBean.prod_code) * positionTransBean.open_avg_price * positionTransBean.curr_amt * InstConfig.getUnit(positionTransBean.prod_code);
                    } else {
                        goldShortMargin += marginMap.get(positionTransBean.prod_code) * positionTransBean.open_avg_price * positionTransBean.curr_amt * InstConfig.getUnit(positionTransBean.prod_code);
                    }
                } else if ("Ag(T+D)".equals(positionTransBean.prod_code)) {
                    if (positionTransBean.type == DealType.BUY) {
                        silverLongMargin += marginMap.get(positionTransBean.prod_code) * positionTransBean.open_avg_price * positionTransBean.curr_amt * InstConfig.getUnit(positionTransBean.prod_code);
                    } else {
                        silverShortMargin += marginMap.get(positionTransBean.prod_code) * positionTransBean.open_avg_price * positionTransBean.curr_amt * InstConfig.getUnit(positionTransBean.prod_code);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
