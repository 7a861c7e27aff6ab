/*
 * Holds a process-wide lookup of dictionary codes, loaded from the server and queried by
 * dictionary id and key. It also has fixed label mappings for order states, order types and sex.
 * register() sends one request and, on success, parses dictionary header rows and detail rows and
 * rebuilds the lookup. Until that response arrives, lookups return null or an empty string.
 * unregister() does nothing, so the table stays until the next register() replaces it.
 */
package com.nornelia.wytgold.gx.manage;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.nornelia.wytgold.gx.http.Logger;
import com.nornelia.wytgold.gx.http.MyCallback;
import com.nornelia.wytgold.gx.http.MyParams;
import com.nornelia.wytgold.gx.utils.ProtocolUtil;
import com.nornelia.wytgold.gx.utils.ToastUtil;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CodeTableManager implements InterfaceManager {
    /**
     * Created eagerly at class load; the private constructor keeps it the only instance.
     */
    private static CodeTableManager instance = new CodeTableManager();

    private CodeTableManager() {

    }

    public static CodeTableManager getInstance() {
        return instance;
    }

    /**
     * Outer key is dict_id. Inner key is "CODE_" plus dict_key, mapping to that entry's bean. The
     * whole map is replaced on each refresh.
     */
    private Map<String, Map<String, CodeTableBean>> codeMap = new HashMap<>();


    /**
     * Returns null when the id is unknown or nothing has loaded yet.
     */
    public Map<String, CodeTableBean> getItemsByCodeRowName(String name) {
        return codeMap.get(name);
    }

    /**
     * Example: tag "1" and rowName "D" read codeMap["D"]["CODE_1"].code_desc_cn. A missing
     * dictionary or key yields an empty string rather than null.
     */
    public String getDescByCodeAndRowName(String tag, String rowName) {
        String s = "CODE_" + tag;
        Map<String, CodeTableBean> items = getItemsByCodeRowName(rowName);
        if (items == null) return "";
        if (items.get(s) == null) return "";
        return items.get(s).code_desc_cn;
    }


    @Override
    public void register(Context context) {
        MyParams params = new MyParams("101020");
        params.add("oper_flag", 3);
        Kalle.post("https://api.example:29443/gateway/action")
                .params(params.build())
                .perform(new MyCallback<JSONObject>(context,false) {
                    @Override
                    public void onResponse(SimpleResponse<JSONObject, String> response) {
                        if (response.isSucceed()) {
                            JSONObject o = response.succeed();
                            // Both row lists are built by ProtocolUtil from a field-map string and
                            // a row-list string in the response: headers from the dict_info pair,
                            // details from the dict_detail pair.
                            List<Map<String, String>> mainList = ProtocolUtil.parseMapList(o.getString("map_f_dict_info"), o.getString("list_dict_info"));
                            List<Map<String, String>> subList = ProtocolUtil.parseMapList(o.getString("map_f_dict_detail"), o.getString("list_dict_detail"));
                            upDateCodeTable(mainList, subList);
                        } else {
                            // On failure the existing table is kept and the server message is
                            // shown as a toast.
                            ToastUtil.showToast(context,response.failed());
                        }
                    }
                });

    }

    /**
     * Groups detail rows under their header's dict_id, so every detail row needs a non-null
     * dict_id or equals throws. The cost is one comparison per header and detail pair.
     */
    private void upDateCodeTable(List<Map<String, String>> mainList, List<Map<String, String>> subList) {
        // A new map is assigned before filling, so the previous table is discarded rather than
        // merged.
        codeMap = new HashMap<>();
        for (Map<String, String> mainMap : mainList) {
            String dictId = mainMap.get("dict_id");
            List<Map<String, String>> subSplit = new ArrayList<>();
            for (Map<String, String> subMap : subList) {
                if (subMap.get("dict_id").equals(dictId)) {
                    subSplit.add(subMap);
                }
            }
            Map<String, CodeTableBean> subItems = new HashMap<>();
            for (Map<String, String> subMap : subSplit) {
                // A later detail with the same dict_key overwrites an earlier one, and a header
                // with no details gets an empty inner map.
                String s = "CODE_" + subMap.get("dict_key");
                CodeTableBean bean = new CodeTableBean();
                bean.code_id = subMap.get("dict_key");
                bean.code_desc_cn = subMap.get("dict_value");
                // English and Chinese descriptions both take dict_value.
                bean.code_desc_en = subMap.get("dict_value");
                bean.value_type = subMap.get("value_type");
                subItems.put(s, bean);
            }
            // A repeated dict_id among the headers keeps only the last group built for it.
            codeMap.put(dictId, subItems);
        }
        Logger.d("请求码表成功--->");
    }

    @Override
    public void unregister() {

    }

    public static class CodeTableBean {
        public String code_id;
        public String code_desc_en;
        public String code_desc_cn;
        public String value_type;
    }

    /**
     * Translates an order's report state code into its Chinese label, and unknown codes come back
     * unchanged. A null argument throws NullPointerException, since a switch on a String
     * dereferences it.
     */
    public static String entrStat(String TDM_ENTRUST_STATE) {
//交易订单报入状态
        switch (TDM_ENTRUST_STATE) {
            case "a":
                return "自动撤单";
            case "u":
                return "应急撤单";
            case "s":
                return "系统撤销";
            case "o":
                return "已报入";
            case "p":
                return "部分成交";
            case "c":
                return "全部成交";
            case "d":
                return "已撤销";
            case "3":
                return "部成部撤";
            case "1":
                return "正在报入";
            case "2":
                return "无效";
            default:
                return TDM_ENTRUST_STATE;
        }

    }

    /**
     * Maps 4011 and 4012 to the spot buy and spot sell labels and also accepts some of the state
     * codes. Any other value is returned as given, and null throws as in entrStat.
     */
    public static String entrType(String TDM_ENTRUST_STATE) {
        switch (TDM_ENTRUST_STATE) {
            case "4011":
                return "现货买入";
            case "4012":
                return "现货卖出";
            case "o":
                return "已报入";
            case "p":
                return "部分成交";
            case "c":
                return "全部成交";
            case "d":
                return "已撤销";
            case "3":
                return "部成部撤";
            case "s":
                return "系统撤销";
            default:
                return TDM_ENTRUST_STATE;
        }

    }

    /**
     * 1 gives male and 2 female; 0 and every other value give unknown.
     */
    public static String userSex(int user_sex) {
        switch (user_sex) {
            case 1:
                return "男";
            case 2:
                return "女";
            case 0:
            default:
                return "未知";
        }
    }
}
