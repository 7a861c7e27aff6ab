package com.nornelia.wytgold.gx.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.brilaria.globals.CurrentUser;
import com.nornelia.wytgold.gx.AppTest;
import com.nornelia.wytgold.gx.activity.MainActivity;
import com.nornelia.wytgold.gx.manage.ApiLogManager;
import com.nornelia.wytgold.gx.stub.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/**
 * The log batching: lines queue until the 5 s tick, go up together in order with their levels,
 * lines about the log exchange itself are never queued, and a failed upload is put back and sent
 * with the next one.
 */
public class ApiLogBatchRulesTest extends AppTest {

    @Test
    public void batchesInOrderSkipsItselfAndRequeuesAFailure() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        logIn("13800000001", "abc12345");
        ApiLogManager.addInfoLog("line one");
        ApiLogManager.addErrorLog("107030 upload refused");
        ApiLogManager.addWarnLog("line two");
        waitUntil(() -> ApiLogTest.logged("line two") != null);
        List<JSONObject> logs = StubServer.logs();
        int one = indexOf(logs, "line one"), two = indexOf(logs, "line two");
        assertTrue(one >= 0 && two > one);
        assertEquals(2, logs.get(one).getIntValue("log_level"));
        assertEquals(CurrentUser.user_id, logs.get(one).getString("user_id"));
        assertNull(ApiLogTest.logged("107030 upload refused"));

        // the back end is down for one tick: the line waits and goes with the next upload
        StubServer.stop();
        ApiLogManager.addErrorLog("while down");
        settle(7000);
        StubServer.start();
        waitUntil(() -> ApiLogTest.logged("while down") != null);
    }

    private static int indexOf(List<JSONObject> logs, String info) {
        for (int i = 0; i < logs.size(); i++) {
            if (info.equals(logs.get(i).getString("log_info"))) return i;
        }
        return -1;
    }
}
