/*
 * Fetches one system parameter by its id and passes its value to a listener as a string, or an
 * empty string when it cannot be read.
 */
package com.nornelia.wytgold.gx.manage;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.nornelia.wytgold.gx.http.MyCallback;
import com.nornelia.wytgold.gx.http.MyParams;
import com.nornelia.wytgold.gx.utils.ProtocolUtil;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.List;
import java.util.Map;

public class SystemParamManager {
    public static void getValue(Context context, String systemParaId,OnResponseListener listener) {
        MyParams params = new MyParams("101040");
        params.add("system_para_id", systemParaId);
        // The request is tagged with the caller's context.
        Kalle.post("https://trade.example:29443/cheetah/action").params(params.build()).tag(context)
                .perform(new MyCallback<JSONObject>(context, false) {
                    @Override
                    public void onResponse(SimpleResponse<JSONObject, String> response) {
                        try {
                            if (response.isSucceed()) {
                                // Builds rows from the returned field map and list, then reads
                                // system_para_value from the first row only.
                                List<Map<String, String>> systemList = ProtocolUtil.parseMapList(response.succeed().getString("map_f_system_para"), response.succeed().getString("list_system_para"));
                                listener.onResponse(systemList.get(0).get("system_para_value"));
                            } else {
                                listener.onResponse("");
                            }
                        }catch (Exception e){
                            listener.onResponse("");
                        }
                    }
                });
    }
}
