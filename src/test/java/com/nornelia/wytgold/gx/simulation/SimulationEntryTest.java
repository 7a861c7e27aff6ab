package com.nornelia.wytgold.gx.simulation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.nornelia.wytgold.gx.base.CommonWebViewActivity;
import com.nornelia.wytgold.gx.config.url.Api;

import org.junit.Test;

public class SimulationEntryTest extends SimulationAppTest {

    /** The server answers CM1131 for an unregistered phone, so the sign-up page opens and no session is made. */
    @Test
    public void unregisteredUserIsSentToSignUp() {
        Intent next = tapSimulationIcon("13800000002", "test1234");
        assertStarted(CommonWebViewActivity.class, next);
        assertFalse(Api.MN_OPEN_URL.isEmpty());
        assertEquals(Api.MN_OPEN_URL, next.getStringExtra("URL"));
        assertEquals("", SimulationCurrentUser.session_id);
    }
}
