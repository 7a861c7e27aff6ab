/*
 * Builds an outgoing request envelope. The constructor fills the header from ProtocolUtil (an
 * 8-character serial number and the encryption mode) and from CurrentUser. The body is then set
 * with fastjson by one of two calls: build(obj) serialises a given object, and build() serialises
 * the pairs collected through add().
 */
package com.brilaria.api;

import com.alibaba.fastjson.JSON;
import com.brilaria.api.utils.ProtocolUtil;
import com.brilaria.globals.CurrentUser;

import java.util.HashMap;
import java.util.Map;

public class ReqMsg {
    /**
     * Pairs collected by add() are only serialised when build() with no argument is called; adding
     * after build() leaves sSrcJsonMsg unchanged until build() runs again.
     */
    public Map<String, Object> paramMap = new HashMap<>();

    public String sSerialNo="";

    /**
     * 加密模式
     */
    public String cEncryptMode="";

    /**
     * 交易所编码
     */
    public String sExchCode="";

    /**
     * 统一消息类型
     */
    public String cMsgType="";

    /**
     * 用户在交易所的账号
     */
    public String sUserID="";

    /**
     * 用户会话标识
     */
    public String sSessionID="";

    /**
     * 请求报文体（JSON）
     */
    public String sSrcJsonMsg="";

    public ReqMsg(String sExchCode) {
        this.sSerialNo = ProtocolUtil.getSerialNo(8);
        this.cEncryptMode = ProtocolUtil.getcEncryptMode();
        this.sExchCode = sExchCode;
        this.cMsgType = "0";
        // User and session ids are copied when the request is constructed, so a later login change
        // does not reach requests already built.
        this.sUserID = CurrentUser.user_id;
        this.sSessionID = CurrentUser.session_id;
        this.sSrcJsonMsg="";
    }

    /**
     * Replaces any body set earlier, including one produced from paramMap.
     */
    public ReqMsg build(Object obj) {
        this.sSrcJsonMsg = JSON.toJSONString(obj);
        return this;
    }

    public ReqMsg build() {
        this.sSrcJsonMsg= JSON.toJSONString(paramMap);
        return this;
    }

    public void add(String key,Object value){
        paramMap.put(key,value);
    }
}
