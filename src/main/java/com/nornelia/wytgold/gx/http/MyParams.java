/*
 * Collects request fields in a map and turns them into Kalle Params. It wraps them with fixed
 * envelope fields: a cert id, the exchange code, a serial number from ProtocolUtil.getSerialNo(8),
 * and user and session ids. The map itself is sent as the JsonReqBody JSON string. Callers
 * construct it with an exchange code, chain add calls, then pick one build variant for the normal
 * or simulation account.
 */
package com.nornelia.wytgold.gx.http;

import com.alibaba.fastjson.JSON;
import com.nornelia.wytgold.gx.config.url.Api;
import com.nornelia.wytgold.gx.simulation.SimulationCurrentUser;
import com.brilaria.api.utils.ProtocolUtil;
import com.brilaria.api.utils.StringUtil;
import com.brilaria.globals.CurrentUser;
import com.yanzhenjie.kalle.Params;
import com.yanzhenjie.kalle.Request;

import java.util.HashMap;
import java.util.Map;

public class MyParams {
    private String exchCode;
    private Map<String, Object> paramMap;

    /**
     * 初始化
     */
    public MyParams(int exchCode) {
        // The int is turned into text by concatenation, so 1001 becomes "1001".
        this(exchCode + "");
    }

    /**
     * 交易代码是必须字段，必填
     */
    public MyParams(String exchCode) {
        // Rejects null, empty and whitespace-only codes; the stored value is trimmed, so " 1001 "
        // becomes "1001".
        if (exchCode == null || StringUtil.isEmpty(exchCode.trim())) {
            throw new IllegalArgumentException("交易代码必填");
        }

        paramMap = new HashMap<>();
        // These defaults are put before any add, so add with the same key replaces them.
        paramMap.put("oper_flag", 1);
        paramMap.put("h_query_num", 15);

        this.exchCode = exchCode.trim();
    }

    public MyParams add(String key, Object value) {
        // A repeated key overwrites the earlier value; returning this allows chaining.
        paramMap.put(key, value);
        return this;
    }

    public Params build() {
        // Each call creates a new SerialNo and reads CurrentUser's ids at that moment.
        return Params.newBuilder()
                .add("CertID", "C091")
                .add("ExchCode", this.exchCode)
                .add("SerialNo", ProtocolUtil.getSerialNo(8))
                .add("UserID", CurrentUser.user_id)
                .add("SessionID", CurrentUser.session_id)
                .add("JsonReqBody", JSON.toJSONString(paramMap))
                .build();
    }

    public Params buildTRA() {
        // This changes paramMap itself, so gess_id stays in the map for any later build on this
        // instance.
        paramMap.put("gess_id", CurrentUser.current_gess_id);//当前账户账号
        return build();
    }

    public Params buildSimulation() {
        return Params.newBuilder()
                .add("CertID", Api.CertID_MN)
                .add("ExchCode", this.exchCode)
                .add("UserID", SimulationCurrentUser.user_id)
                .add("SessionID", SimulationCurrentUser.session_id)
                .add("SerialNo", ProtocolUtil.getSerialNo(8))
                .add("JsonReqBody", JSON.toJSONString(paramMap))
                .build();
    }

    public Params buildSimulationTRA() {
        return Params.newBuilder()
                .add("CertID", Api.CertID_MN_TRA)
                .add("ExchCode", this.exchCode)
                .add("UserID", SimulationCurrentUser.user_id)
                .add("SessionID", SimulationCurrentUser.session_id)
                .add("SerialNo", ProtocolUtil.getSerialNo(8))
                .add("JsonReqBody", JSON.toJSONString(paramMap))
                .build();
    }

    /**
     * Rebuilds an existing request's params with simulation credentials, reusing the first
     * ExchCode and JsonReqBody values. It adds no SerialNo, and both fields must be present as
     * Strings.
     */
    public static Params copySimulation(Request request) {
        Params oldParams = request.copyParams();
        return Params.newBuilder()
                .add("CertID", Api.CertID_MN)
                .add("ExchCode", (String) oldParams.get("ExchCode").get(0))
                .add("UserID", SimulationCurrentUser.user_id)
                .add("SessionID", SimulationCurrentUser.session_id)
                .add("JsonReqBody", (String) oldParams.get("JsonReqBody").get(0))
                .build();
    }
}
