/*
 * Keeps per-product fee and margin rates for simulated trading and turns them into formatted
 * rates, fees, margin charges and maximum lot counts. register fetches the rates for the current
 * account; on success initMap zeroes the rate maps and parseFareList adds each returned fare value
 * into them by fare type. setPositionList then totals the margin held on long and short positions
 * for the gold group and for silver, reading marginMap, so it relies on rates having been loaded.
 * getMarginFraeFee uses those totals to charge only the part of a new order's margin that is not
 * offset by the opposite side.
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

public class SimulationTradeFareManager implements InterfaceManager {

    /**
     * Single eager instance; the private constructor leaves getInstance as the only way to reach
     * it.
     */
    private static final SimulationTradeFareManager instance = new SimulationTradeFareManager();
    /**
     * Counts consecutive failed rate requests in register; a successful response resets it to
     * zero.
     */
    private int count = 0;
    /**
     * The four rate maps are static and keyed by product code; each value is the sum of all
     * matching fare values from the last load.
     */
    private static final HashMap<String, Double> buyFareMap = new HashMap<>();
    private static final HashMap<String, Double> sellFareMap = new HashMap<>();
    private static final HashMap<String, Double> positionFareMap = new HashMap<>();
    private static final HashMap<String, Double> marginMap = new HashMap<>();
    /**
     * Margin totals held on open positions, rebuilt from scratch by each setPositionList call.
     */
    private double goldLongMargin = 0, goldShortMargin = 0;
    private double silverLongMargin = 0, silverShortMargin = 0;

    public static SimulationTradeFareManager getInstance() {
        return instance;
    }

    private SimulationTradeFareManager() {
    }

    public String getFraeValue(String prodCode, DealType type) {
        // The percent pattern multiplies by 100 and keeps two decimals, so a rate of 0.0008 prints
        // as "0.08%"; any type other than CLOSE, BUY or SELL gives "0%".
        DecimalFormat df = new DecimalFormat("#0.00%");
        if (type == DealType.CLOSE) {
            return df.format(positionFareMap.get(prodCode));
        } else if (type == DealType.BUY) {
            return df.format(buyFareMap.get(prodCode));
        } else if (type == DealType.SELL) {
            return df.format(sellFareMap.get(prodCode));
        } else {
            return "0%";
        }
    }
    public String getMarginFraeValue(String prodCode) {
        DecimalFormat df = new DecimalFormat("#0.00%");
        return df.format(marginMap.get(prodCode));
    }
    /**
     * Any exception while computing, such as a missing rate for the product, falls through to a
     * formatted zero.
     */
    public String getMarginFraeFee(String prodCode, double closeLot, double closePrice, DealType type) {
        try {
            double fee = 0;
            // Full margin for the order is rate × lots × price × contract unit, e.g. 0.1 × 2 × 400
            // × 1000 = 80000.
            double closeMargin = marginMap.get(prodCode) * closeLot * closePrice * InstConfig.getUnit(prodCode);
            // These four codes share one gold pool of long and short margin, so an order on one is
            // offset against positions on any of them.
            if ("Au(T+D)".equals(prodCode) || "mAu(T+D)".equals(prodCode) || "NYAuTN06".equals(prodCode) || "NYAuTN12".equals(prodCode)) {
                if (type == DealType.BUY) {
                    // If this side already holds at least as much as the other side, the whole
                    // margin is charged; otherwise only the excess over the opposite side is
                    // charged. With long 50000, short 100000 and a buy of 80000, the charge is
                    // 50000 + 80000 − 100000 = 30000; if the sum stayed at or below 100000 the
                    // charge would stay 0.
                    if (goldLongMargin >= goldShortMargin) {
                        fee = closeMargin;
                    } else {
                        if (goldLongMargin + closeMargin > goldShortMargin){
                            fee = goldLongMargin + closeMargin - goldShortMargin;
                        }
                    }
                } else {
                    // Every type other than BUY is treated as the short side.
                    if (goldShortMargin >= goldLongMargin) {
                        fee = closeMargin;
                    } else {
                        if (goldShortMargin + closeMargin > goldLongMargin){
                            fee = goldShortMargin + closeMargin - goldLongMargin;
                        }
                    }
                }
            } else if ("Ag(T+D)".equals(prodCode)) {
                if (type == DealType.BUY) {
                    if (silverLongMargin >= silverShortMargin) {
                        fee = closeMargin;
                    } else {
                        if (silverLongMargin + closeMargin > silverShortMargin){
                            fee = silverLongMargin + closeMargin - silverShortMargin;
                        }
                    }
                } else {
                    if (silverShortMargin >= silverLongMargin) {
                        fee = closeMargin;
                    } else {
                        if (silverShortMargin + closeMargin > silverLongMargin){
                            fee = silverShortMargin + closeMargin - silverLongMargin;
                        }
                    }
                }
            } else {
                // Products outside the gold and silver groups have no offsetting and pay the full
                // margin.
                fee = closeMargin;
            }
            return NumberUtils.formatInstPrice(prodCode,fee,false);
        } catch (Exception e){
            e.printStackTrace();
        }
        return NumberUtils.formatInstPrice(prodCode,0,false);
    }

    public String getFee(String prodCode,double closeLot,double closePrice) {
        // Plain value of the order, lots × price × unit, with no rate applied.
        double v = closeLot * closePrice * InstConfig.getUnit(prodCode);
        return NumberUtils.formatInstPrice(prodCode,v,false);
    }
    /**
     * Same formula as getFee but multiplied by the rate for the given type; an unsupported type
     * returns an empty string.
     */
    public String getFraeFee(String prodCode, DealType type, double inputCount, double inputPrice) {
        if (type == DealType.CLOSE) {
            double v = positionFareMap.get(prodCode) * inputCount * inputPrice * InstConfig.getUnit(prodCode);
            return NumberUtils.formatInstPrice(prodCode,v,false);
        } else if (type == DealType.BUY) {
            double v = buyFareMap.get(prodCode) * inputCount * inputPrice * InstConfig.getUnit(prodCode);
            return NumberUtils.formatInstPrice(prodCode,v,false);
        } else if (type == DealType.SELL) {
            double v = sellFareMap.get(prodCode) * inputCount * inputPrice * InstConfig.getUnit(prodCode);
            return NumberUtils.formatInstPrice(prodCode,v,false);
        } else {
            return "";
        }
    }

    /**
     * Divides the available amount by the fee for one lot and truncates toward zero: rate 0.0008,
     * price 400, unit 1000 gives 320 per lot, so an amount of 1000 allows 3 lots; exceptions and
     * unsupported types return 0.
     */
    public int getMaxCount(String prodCode, DealType type, double inputPrice,double amount) {
        try {
            double fareValue = 0;
            if (type == DealType.CLOSE) {
                fareValue = positionFareMap.get(prodCode) * inputPrice * InstConfig.getUnit(prodCode);
            } else if (type == DealType.BUY) {
                fareValue = buyFareMap.get(prodCode) * inputPrice * InstConfig.getUnit(prodCode);
            } else if (type == DealType.SELL) {
                fareValue = sellFareMap.get(prodCode) * inputPrice * InstConfig.getUnit(prodCode);
            } else {
                return 0;
            }
            int i = (int) (amount / fareValue);
            return i;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void register(Context context) {
        // Asks for the account's fare lists using the current user's account number.
        MyParams params = new MyParams("C702");
        params.add("acct_no", CurrentUser.gess_acct_no);
        Kalle.post(Api.Http_MN_TRA)
                .params(params.buildSimulationTRA())
                .tag(this)
                .perform(new MyCallback<JSONObject>(context, false) {
                    @Override
                    public void onResponse(SimpleResponse<JSONObject, String> response) {
                        if (response.isSucceed()) {
                            count = 0;
                            // Clearing and reseeding before parsing makes the sums start from zero
                            // instead of adding to a previous load.
                            initMap();
                            JSONObject simulationTRA = response.succeed();
                            // Both returned lists are summed into the same maps, so a product and
                            // fare type present in both are counted twice.
                            List<FareBean> b_fare_list = TradeParseUtils.parseC702(JSON.parseArray(simulationTRA.getString("list_b_fare_list"), ArrayList.class));
                            List<FareBean> m_fare_list = TradeParseUtils.parseC702(JSON.parseArray(simulationTRA.getString("list_m_fare_list"), ArrayList.class));
                            parseFareList(b_fare_list);
                            parseFareList(m_fare_list);
                            Log.i("请求费率成功","---->  <-----");
                        } else {
                            // The first three failures each trigger a new request; on the fourth
                            // consecutive failure the maps are zeroed and the failure text is
                            // shown. count is raised after the retry is issued, so it reads 0, 1,
                            // 2 on the retried failures.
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

    private void initMap() {
        // Seeding 0 for the five product codes lets parseFareList add to an existing value;
        // marginMap is cleared and seeded along with the fee maps.
        buyFareMap.clear();
        sellFareMap.clear();
        positionFareMap.clear();
        buyFareMap.put("Au(T+D)",0D);
        buyFareMap.put("Ag(T+D)",0D);
        buyFareMap.put("mAu(T+D)",0D);
        buyFareMap.put("NYAuTN06",0D);
        buyFareMap.put("NYAuTN12",0D);
        sellFareMap.put("Au(T+D)",0D);
        sellFareMap.put("Ag(T+D)",0D);
        sellFareMap.put("mAu(T+D)",0D);
        sellFareMap.put("NYAuTN06",0D);
        sellFareMap.put("NYAuTN12",0D);
        positionFareMap.put("Au(T+D)",0D);
        positionFareMap.put("Ag(T+D)",0D);
        positionFareMap.put("mAu(T+D)",0D);
        positionFareMap.put("NYAuTN06",0D);
        positionFareMap.put("NYAuTN12",0D);

        marginMap.clear();
        marginMap.put("Au(T+D)",0D);
        marginMap.put("Ag(T+D)",0D);
        marginMap.put("mAu(T+D)",0D);
        marginMap.put("NYAuTN06",0D);
        marginMap.put("NYAuTN12",0D);
    }

    private void parseFareList(List<FareBean> fareList) {
        for (FareBean bean : fareList) {
            String prod_code = bean.prod_code;
            // Only products that InstConfig reports as tradable are counted.
            if (InstConfig.isCanTrade(prod_code)){
                // Type 105 adds to both the buy rate and the margin rate, 103 to buy and sell, 125
                // to sell only and 104 to the position rate; other types are ignored.
                if ("105".equals(bean.fare_type_id)) {
                    buyFareMap.put(prod_code, buyFareMap.get(prod_code) + bean.fare_value);
                    marginMap.put(prod_code, marginMap.get(prod_code) + bean.fare_value);
                } else if ("103".equals(bean.fare_type_id)) {
                    buyFareMap.put(prod_code, buyFareMap.get(prod_code) + bean.fare_value);
                    sellFareMap.put(prod_code, sellFareMap.get(prod_code) + bean.fare_value);
                } else if ("125".equals(bean.fare_type_id)) {
                    sellFareMap.put(prod_code, sellFareMap.get(prod_code) + bean.fare_value);
                } else if ("104".equals(bean.fare_type_id)) {
                    positionFareMap.put(prod_code, positionFareMap.get(prod_code) + bean.fare_value);
                }
            }

        }
    }


    /**
     * 设置持仓列表
     */
    public void setPositionList(List<PositionTransBean> mPositionList){
        // Totals are reset first, so a null list leaves all four at zero rather than keeping stale
        // values.
        goldLongMargin = 0;
        goldShortMargin = 0;
        silverLongMargin = 0;
        silverShortMargin = 0;
        if (mPositionList == null){
            return;
        }
        try {
            for (int i = 0; i < mPositionList.size(); i++) {
                PositionTransBean bean = mPositionList.get(i);
                if ("Au(T+D)".equals(bean.prod_code) || "mAu(T+D)".equals(bean.prod_code) || "NYAuTN06".equals(bean.prod_code) || "NYAuTN12".equals(bean.prod_code)) {
                    if (bean.type == DealType.BUY) {
                        // Each position adds margin rate × open average price × current amount ×
                        // unit to its side; any type other than BUY counts as short.
                        goldLongMargin += marginMap.get(bean.prod_code) * bean.open_avg_price * bean.curr_amt * InstConfig.getUnit(bean.prod_code);
                    } else {
                        goldShortMargin += marginMap.get(bean.prod_code) * bean.open_avg_price * bean.curr_amt * InstConfig.getUnit(bean.prod_code);
                    }
                } else if ("Ag(T+D)".equals(bean.prod_code)) {
                    if (bean.type == DealType.BUY) {
                        silverLongMargin += marginMap.get(bean.prod_code) * bean.open_avg_price * bean.curr_amt * InstConfig.getUnit(bean.prod_code);
                    } else {
                        silverShortMargin += marginMap.get(bean.prod_code) * bean.open_avg_price * bean.curr_amt * InstConfig.getUnit(bean.prod_code);
                    }
                }
            }
        } catch (Exception e){
            // An exception stops the loop and keeps the totals summed up to that point.
            e.printStackTrace();
        }
    }

    @Override
    public void unregister() {

    }
}
