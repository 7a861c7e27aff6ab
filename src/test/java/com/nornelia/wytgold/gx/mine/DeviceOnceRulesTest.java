package com.nornelia.wytgold.gx.mine;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.nornelia.wytgold.gx.AppTest;
import com.nornelia.wytgold.gx.activity.MainActivity;
import com.nornelia.wytgold.gx.config.url.Api;
import com.nornelia.wytgold.gx.utils.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Device registration runs once per process and per back end: a failed registration is retried
 * on the next resume, a successful one is never sent again.
 */
public class DeviceOnceRulesTest extends AppTest {

    @Test
    public void registersOncePerProcessAndRetriesAFailure() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        waitUntil(() -> !Api.Http_MN.isEmpty());
        String simUrl = Api.Http_MN;
        Api.Http_MN = "https://unknown-host.example:29443/simulate/crm/action"; // the simulation back end can't be reached
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> !SPUtil.getString(app, "REGISTER_MACHINE_ID").isEmpty());
        Thread.sleep(1000);
        waitUntil(() -> true);
        assertEquals("", SPUtil.getString(app, "REGISTER_MACHINE_ID_MN"));

        Api.Http_MN = simUrl;
        SPUtil.putString(app, "REGISTER_MACHINE_ID", "kept");
        main.pause().resume();
        waitUntil(() -> !SPUtil.getString(app, "REGISTER_MACHINE_ID_MN").isEmpty());
        // the real side had succeeded, so it was not sent again
        assertEquals("kept", SPUtil.getString(app, "REGISTER_MACHINE_ID"));

        SPUtil.putString(app, "REGISTER_MACHINE_ID_MN", "kept");
        main.pause().resume();
        Thread.sleep(1000);
        waitUntil(() -> true);
        assertEquals("kept", SPUtil.getString(app, "REGISTER_MACHINE_ID_MN"));
    }
}
