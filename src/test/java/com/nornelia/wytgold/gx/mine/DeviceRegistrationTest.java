/*
 * Checks that setting up the main activity stores two machine ids in shared preferences: one for
 * the real back end, starting with MC, and one for the simulation back end, starting with MN.
 */
package com.nornelia.wytgold.gx.mine;

import static org.junit.Assert.assertTrue;

import com.nornelia.wytgold.gx.AppTest;
import com.nornelia.wytgold.gx.activity.MainActivity;
import com.nornelia.wytgold.gx.config.url.Api;
import com.nornelia.wytgold.gx.utils.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The main screen registers the device with the real and the simulation back ends. */
public class DeviceRegistrationTest extends AppTest {

    @Test
    public void mainScreenStoresBothMachineIds() {
        // The simulation registration needs Api.Http_MN, so the test waits for it before building
        // the activity.
        waitUntil(() -> !Api.Http_MN.isEmpty()); // the config arrives while the splash shows
        Robolectric.buildActivity(MainActivity.class).setup();
        // Both keys must be non-empty before either prefix is checked, since each registration
        // completes on its own.
        waitUntil(() -> !SPUtil.getString(RuntimeEnvironment.getApplication(), "REGISTER_MACHINE_ID").isEmpty()
                && !SPUtil.getString(RuntimeEnvironment.getApplication(), "REGISTER_MACHINE_ID_MN").isEmpty());
        assertTrue(SPUtil.getString(RuntimeEnvironment.getApplication(), "REGISTER_MACHINE_ID").startsWith("MC"));
        assertTrue(SPUtil.getString(RuntimeEnvironment.getApplication(), "REGISTER_MACHINE_ID_MN").startsWith("MN"));
    }
}
