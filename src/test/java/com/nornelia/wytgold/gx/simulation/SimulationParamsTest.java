/*
 * Compares what MyParams sends for simulation builds with its real builds, as a plain JUnit test
 * without AppTest, working on static cert and user fields it sets itself. Each build is read back
 * field by field from the Kalle Params. buildSimulation and buildSimulationTRA must take the
 * simulation cert, user and session. buildTRA alone adds gess_id to the body. copySimulation turns
 * a real request into a simulation one: it keeps the code and body and drops SerialNo.
 */
package com.nornelia.wytgold.gx.simulation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brilaria.globals.CurrentUser;
import com.nornelia.wytgold.gx.config.url.Api;
import com.nornelia.wytgold.gx.http.MyParams;
import com.yanzhenjie.kalle.Params;
import com.yanzhenjie.kalle.Request;
import com.yanzhenjie.kalle.RequestMethod;

import org.junit.Test;

/** What the simulation builds of MyParams send, against the real ones. */
public class SimulationParamsTest {

    /**
     * Each Params value is a list, so only its first entry is read. An absent key gives null,
     * which is what the SerialNo check relies on.
     */
    private static String field(Params p, String key) {
        return p.get(key) == null ? null : String.valueOf(p.get(key).get(0));
    }

    @Test
    public void simulationBuildsCarryTheSimulationCertAndSession() {
        // Real and simulation values are all set to different strings, so any field taken from the
        // wrong source shows up in the checks.
        Api.CertID_MN = "M101";
        Api.CertID_MN_TRA = "M102";
        CurrentUser.user_id = "U1";
        CurrentUser.session_id = "real-session";
        CurrentUser.current_gess_id = "01";
        SimulationCurrentUser.user_id = "S1";
        SimulationCurrentUser.session_id = "sim-session";

        // buildSimulation takes CertID_MN, ExchCode is the code passed to the constructor, and
        // UserID and SessionID come from SimulationCurrentUser.
        Params crm = new MyParams("C0510").add("machine_type", 1).buildSimulation();
        assertEquals("M101", field(crm, "CertID"));
        assertEquals("C0510", field(crm, "ExchCode"));
        assertEquals("S1", field(crm, "UserID"));
        assertEquals("sim-session", field(crm, "SessionID"));
        JSONObject body = JSON.parseObject(field(crm, "JsonReqBody"));
        assertEquals(1, body.getIntValue("machine_type"));
        // oper_flag 1 and h_query_num 15 are never added by the test, so buildSimulation must put
        // them in the body itself.
        assertEquals(1, body.getIntValue("oper_flag"));
        assertEquals(15, body.getIntValue("h_query_num"));

        // the trading build keeps its own cert and, unlike buildTRA, adds no gess_id
        Params trade = new MyParams("C110").add("qry_fund", 1).buildSimulationTRA();
        // The trading build takes CertID_MN_TRA instead of CertID_MN.
        assertEquals("M102", field(trade, "CertID"));
        assertEquals("S1", field(trade, "UserID"));
        assertEquals("sim-session", field(trade, "SessionID"));
        assertFalse(JSON.parseObject(field(trade, "JsonReqBody")).containsKey("gess_id"));
        // Only buildTRA adds gess_id, copied from CurrentUser.current_gess_id ("01" here).
        assertEquals("01", JSON.parseObject(field(new MyParams("C110").buildTRA(), "JsonReqBody")).getString("gess_id"));

        // copySimulation turns a real request into a simulation one: same code and body, simulation cert and session
        Params real = new MyParams("C803").add("h_start_num", 2).build();
        // A real build keeps its own cert, C091, and the real user id, which is the contrast for
        // the copy below.
        assertEquals("C091", field(real, "CertID"));
        assertEquals("U1", field(real, "UserID"));
        // copySimulation reads the params out of a Request, so the real params are wrapped in a
        // POST request first.
        Params copy = MyParams.copySimulation(new Request(RequestMethod.POST, "https://x", real, null, null, 0, 0));
        assertEquals("M101", field(copy, "CertID"));
        assertEquals("C803", field(copy, "ExchCode"));
        assertEquals("S1", field(copy, "UserID"));
        assertEquals("sim-session", field(copy, "SessionID"));
        // The JSON body is passed through unchanged.
        assertEquals(field(real, "JsonReqBody"), field(copy, "JsonReqBody"));
        // No SerialNo is carried into the copy.
        assertNull(field(copy, "SerialNo"));
    }
}
