/*
 * Fetches the current account's deferred positions and caches one entry per held direction.
 * requestCompleteData posts the C705 query and reads the list_defer_posi_info array. It splits
 * each product's combined long and short fields into separate PositionTransBean rows tagged BUY or
 * SELL, and replaces the cache before notifying the caller. getFloatPrce then sums a floating
 * value over the cached rows via NumberUtils, so its result reflects the last successful request.
 * The single static instance owns the cache.
 */
package com.nornelia.wytgold.gx.manage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nornelia.wytgold.gx.base.MyApplication;
import com.nornelia.wytgold.gx.bean.PositionBean;
import com.nornelia.wytgold.gx.bean.PositionTransBean;
import com.nornelia.wytgold.gx.config.DealType;
import com.nornelia.wytgold.gx.config.url.Api;
import com.nornelia.wytgold.gx.http.MyParams;
import com.nornelia.wytgold.gx.http.NotContextCallback;
import com.nornelia.wytgold.gx.manage.market.NumberUtils;
import com.brilaria.api.utils.StringUtil;
import com.brilaria.globals.CurrentUser;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.ArrayList;
import java.util.List;

public class DealPositionManager {
    private static DealPositionManager instance = new DealPositionManager();

    public static DealPositionManager getInstance() {
        return instance;
    }

    private DealPositionManager() {
    }

    /**
     * Holds only directions with a positive current amount. A product that is both long and short
     * therefore appears twice, once as BUY and once as SELL.
     */
    private ArrayList<PositionTransBean> arrayList = new ArrayList<>();

    /**
     * Skipped entirely when isOpenGess() is false. The query asks for up to 10000 records. The
     * listener is called only after a successful response; a failed one leaves the cache and the
     * caller untouched.
     */
    public void requestCompleteData(final RequestCompleteListener requestCompleteListener) {
        if (MyApplication.isOpenGess()) {
            MyParams params = new MyParams("C705");
            params.add("acct_no", CurrentUser.gess_acct_no);
            params.add("h_query_num", 10000);
            Kalle.post(Api.Http_TRA).params(params.buildTRA()).tag(this).perform(new NotContextCallback<JSONObject>() {
                @Override
                public void onResponse(SimpleResponse<JSONObject, String> successResponse) {
                    if (successResponse.isSucceed()) {
                        JSONObject jsonObject = successResponse.succeed();
                        String string = jsonObject.getString("list_defer_posi_info");
                        List<PositionTransBean> arrays = new ArrayList<>();
                        // An empty or missing list field still reaches the clear below, so a
                        // successful reply with no positions empties the cache.
                        if (!StringUtil.isEmpty(string)) {
                            List<PositionBean> list = JSON.parseArray(string, PositionBean.class);
                            if (list != null && list.size() != 0) {
                                for (PositionBean positionBean : list) {
                                    // Copies every long_* field into the generic row fields.
                                    // last_settle_price, prod_code and acct_no are shared by both
                                    // directions and copied as they are.
                                    if (positionBean.curr_long_amt > 0) {
                                        PositionTransBean positionTransBean = new PositionTransBean();
                                        positionTransBean.type = DealType.BUY;
                                        positionTransBean.open_avg_price = positionBean.long_open_avg_price;
                                        positionTransBean.curr_amt = positionBean.curr_long_amt;
                                        positionTransBean.curr_can_use = positionBean.curr_long_can_use;
                                        positionTransBean.open_amt = positionBean.open_long_amt;
                                        positionTransBean.posi_avg_price = positionBean.long_posi_avg_price;
                                        positionTransBean.margin = positionBean.long_margin;
                                        positionTransBean.cov_froz_amt = positionBean.cov_long_froz_amt;
                                        positionTransBean.cov_amt = positionBean.cov_long_amt;
                                        positionTransBean.last_settle_price = positionBean.last_settle_price;
                                        positionTransBean.prod_code = positionBean.prod_code;
                                        positionTransBean.acct_no = positionBean.acct_no;
                                        arrays.add(positionTransBean);
                                    }

                                    // The mirror of the long branch, built from the short_*
                                    // fields. It is a separate if rather than an else, so both
                                    // rows can come from one PositionBean.
                                    if (positionBean.curr_short_amt > 0) {
                                        PositionTransBean positionTransBean = new PositionTransBean();
                                        positionTransBean.type = DealType.SELL;
                                        positionTransBean.open_avg_price = positionBean.short_open_avg_price;
                                        positionTransBean.curr_amt = positionBean.curr_short_amt;
                                        positionTransBean.curr_can_use = positionBean.curr_short_can_use;
                                        positionTransBean.open_amt = positionBean.open_short_amt;
                                        positionTransBean.posi_avg_price = positionBean.short_posi_avg_price;
                                        positionTransBean.margin = positionBean.short_margin;
                                        positionTransBean.cov_froz_amt = positionBean.cov_short_froz_amt;
                                        positionTransBean.cov_amt = positionBean.cov_short_amt;
                                        positionTransBean.last_settle_price = positionBean.last_settle_price;
                                        positionTransBean.prod_code = positionBean.prod_code;
                                        positionTransBean.acct_no = positionBean.acct_no;
                                        arrays.add(positionTransBean);
                                    }
                                }
                            }
                        }

                        // Clear and refill happen only after the whole reply is converted, so
                        // readers never see a half-built list from this response.
                        arrayList.clear();
                        arrayList.addAll(arrays);
                        if (requestCompleteListener != null) {
                            requestCompleteListener.onCompleteListener();
                        }

                    }
                }
            });
        }
    }


    /**
     * Adds up NumberUtils.formatInstFloatingPrice for each cached row, using its product,
     * direction, open average price and current amount. An empty cache returns 0.0.
     */
    public double getFloatPrce() {
        double prce = 0.0;
        for (PositionTransBean positionTransBean : arrayList) {
            prce += NumberUtils.formatInstFloatingPrice(positionTransBean.prod_code, positionTransBean.type, positionTransBean.open_avg_price, positionTransBean.curr_amt);
        }
        return prce;
    }

    public interface RequestCompleteListener {
        void onCompleteListener();
    }

}
