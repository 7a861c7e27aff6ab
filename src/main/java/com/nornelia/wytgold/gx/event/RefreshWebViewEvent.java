/*
 * Holds a fastjson JSONObject; a null argument is replaced by one with type REFRESH and params as
 * the string "{}", while a non-null one is kept as is.
 */
package com.nornelia.wytgold.gx.event;

import com.alibaba.fastjson.JSONObject;

/**
 * @Description: 刷新webview数据
 */
public class RefreshWebViewEvent {
    public JSONObject jsonObject;

    public RefreshWebViewEvent(JSONObject object){
        if (object == null) {
            object = new JSONObject();
            object.put("type", "REFRESH");
            object.put("params", "{}");
        }
        jsonObject = object;
    }

}
