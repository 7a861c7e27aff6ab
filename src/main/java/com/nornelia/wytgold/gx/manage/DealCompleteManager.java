/*
 * Keeps a cache of the current account's completed trades and turns it into buy or sell marks for
 * a price chart. requestCompleteData must run first: it posts the C804 query, parses the reply
 * with TradeParseUtils and replaces the cached list, then tells the caller it finished.
 * getListForInstId then reads that cache for one instrument. It nets the traded amounts for each
 * chart time slot and keeps only the slots whose net is not zero. Both methods share the single
 * arrayList held by the one static instance.
 */
package com.nornelia.wytgold.gx.manage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nornelia.wytgold.gx.activity.MarketChatActivity;
import com.nornelia.wytgold.gx.base.MyApplication;
import com.nornelia.wytgold.gx.bean.MatchFlowBean;
import com.nornelia.wytgold.gx.config.url.Api;
import com.nornelia.wytgold.gx.http.MyParams;
import com.nornelia.wytgold.gx.http.NotContextCallback;
import com.nornelia.wytgold.gx.utils.StringUtils;
import com.nornelia.wytgold.gx.utils.TradeParseUtils;
import com.brilaria.globals.CurrentUser;
import com.obrerix.ikvstockchart.config.InstConfig;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class DealCompleteManager {
    /**
     * Created eagerly, so every caller of getInstance shares this instance and its cached trade
     * list.
     */
    private static DealCompleteManager instance = new DealCompleteManager();

    public static DealCompleteManager getInstance() {
        return instance;
    }

    private DealCompleteManager() {
    }

    /**
     * Filled only by requestCompleteData and read by getListForInstId; it stays empty until the
     * first successful response.
     */
    private ArrayList<MatchFlowBean> arrayList = new ArrayList<>();

    /**
     * Does nothing, and never calls the listener, when MyApplication.isOpenGess() is false. The
     * query asks for up to 10000 records starting from record 1.
     */
    public void requestCompleteData(final RequestCompleteListener requestCompleteListener) {
        if (MyApplication.isOpenGess()) {
            MyParams params = new MyParams("C804");
            params.add("acct_no", CurrentUser.gess_acct_no);
            params.add("h_start_num", 1);
            params.add("h_query_num", 10000);
            Kalle.post(Api.Http_TRA).params(params.buildTRA()).tag(this).perform(new NotContextCallback<JSONObject>() {
                @Override
                public void onResponse(SimpleResponse<JSONObject, String> successResponse) {
                    if (successResponse.isSucceed()) {
                        JSONObject jsonObject = successResponse.succeed();
                        // The "list" field is parsed as raw maps and then converted by
                        // TradeParseUtils.parseC804. Clearing happens only after parsing succeeds,
                        // so a parse exception leaves the old cache in place.
                        List<MatchFlowBean> list = TradeParseUtils.parseC804(JSON.parseArray(jsonObject.getString("list"), ArrayList.class));
                        arrayList.clear();
                        arrayList.addAll(list);
                    }
                    // Sits outside the isSucceed check, so the listener fires after a failed
                    // response too, with the previous cache unchanged.
                    if (requestCompleteListener != null) {
                        requestCompleteListener.onCompleteListener();
                    }
                }
            });
        }
    }


    /**
     * Returns an empty map when the cache is empty or InstConfig.isCanTrade rejects instId; it
     * never returns null.
     */
    public HashMap<Integer, String> getListForInstId(String instId) {
        HashMap<Integer, Integer> integerMap = new HashMap<>();
        if (arrayList == null || arrayList.size() == 0) {
        } else if (InstConfig.isCanTrade(instId)) {
            for (MatchFlowBean bean : arrayList) {
                if (bean.prod_code.equals(instId)) {
                    // exch_time must have at least four characters: "0930..." becomes "09:30"
                    // before it is mapped to a chart slot. The mapping depends on whether the
                    // instrument is a deferred Shanghai gold contract.
                    int position = MarketChatActivity.timeChatTimeToPos(InstConfig.isSHGoldDefer(instId), bean.exch_time.substring(0, 2) + ":" + bean.exch_time.substring(2, 4));
                    Integer integer = 0;
                    if (integerMap.get(position) != null) {
                        integer = integerMap.get(position);
                    }
                    String openOrClose = "";
                    String offset_flag = bean.offset_flag;
                    // Only offset_flag "0" counts as opening; every other value, null included, is
                    // treated as closing.
                    if ("0".equals(offset_flag)) {
                        openOrClose = "开";
                    } else {
                        openOrClose = "平";
                    }
                    String exch_type = bean.exch_type;
                    String longOrShortStr = DealConfigManager.getLongOrShortStr(exch_type);
                    // Opening long and closing short add to the slot's net, while opening short
                    // and closing long subtract. For example, open long 3 then close long 1 in one
                    // slot gives 3 - 1 = 2. An exch_type that is neither long nor short leaves the
                    // net as it is.
                    if ("开".equals(openOrClose)) {
                        if ("多".equals(longOrShortStr)) {
                            integer += bean.match_amount;
                        } else if ("空".equals(longOrShortStr)) {
                            integer -= bean.match_amount;
                        }
                    } else if ("平".equals(openOrClose)) {
                        if ("多".equals(longOrShortStr)) {
                            integer -= bean.match_amount;
                        } else if ("空".equals(longOrShortStr)) {
                            integer += bean.match_amount;
                        }
                    }
                    integerMap.put(position, integer);
                }
            }
        }
        HashMap<Integer, String> bianli = new HashMap<>();
        Set<Integer> keys = integerMap.keySet();
        for (Integer timeInt : keys) {
            String entrOrMatchIndate = "";
            Integer integer = integerMap.get(timeInt);
            // A positive net becomes "B" and a negative one "S". Slots whose net is exactly zero
            // are left out of the result.
            if (integer > 0) {
                entrOrMatchIndate = "B";
            } else if (integer < 0) {
                entrOrMatchIndate = "S";
            }
            if (!StringUtils.isEmpty(entrOrMatchIndate)) {
                bianli.put(timeInt, entrOrMatchIndate);
            }
        }
        return bianli;

    }


    public interface RequestCompleteListener {
        void onCompleteListener();
    }

}
