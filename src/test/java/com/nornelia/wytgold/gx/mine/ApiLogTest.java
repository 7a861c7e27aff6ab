/*
 * Checks that an error line added through ApiLogManager is uploaded with level 5, a zero user id
 * before login, and the machine id stored in preferences. logged returns the first uploaded line
 * whose log_info matches exactly, or null, and the batching test uses it as well.
 */
package com.nornelia.wytgold.gx.mine;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.nornelia.wytgold.gx.AppTest;
import com.nornelia.wytgold.gx.activity.MainActivity;
import com.nornelia.wytgold.gx.manage.ApiLogManager;
import com.nornelia.wytgold.gx.stub.StubServer;
import com.nornelia.wytgold.gx.utils.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Client log lines are uploaded (107030) with the device's machine id. */
public class ApiLogTest extends AppTest {

    @Test
    public void errorLogIsUploaded() {
        Robolectric.buildActivity(MainActivity.class).setup(); // starts the uploader
        // The test waits for the machine id first, because the uploaded line is compared against
        // it.
        waitUntil(() -> !SPUtil.getString(RuntimeEnvironment.getApplication(), "REGISTER_MACHINE_ID").isEmpty());
        ApiLogManager.addErrorLog("启动图下载失败https://h5.example:29443/img/x.png");
        waitUntil(() -> logged("启动图下载失败https://h5.example:29443/img/x.png") != null);
        JSONObject line = logged("启动图下载失败https://h5.example:29443/img/x.png");
        // addErrorLog lines carry level 5, while the batching test sees 2 for an addInfoLog line.
        assertEquals(5, line.getIntValue("log_level"));
        assertEquals("0000000000", line.getString("user_id"));
        assertEquals(SPUtil.getString(RuntimeEnvironment.getApplication(), "REGISTER_MACHINE_ID"), line.getString("machine_id"));
    }

    /**
     * Scans StubServer.logs() in order; if the text was uploaded twice, the earliest copy is
     * returned.
     */
    static JSONObject logged(String info) {
        for (JSONObject l : StubServer.logs()) {
            if (info.equals(l.getString("log_info"))) return l;
        }
        return null;
    }
}
