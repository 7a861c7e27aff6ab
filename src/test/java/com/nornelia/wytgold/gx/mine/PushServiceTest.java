/*
 * Runs WytIntentService under Robolectric with two intents built the way the push SDK delivers
 * them: a pass-through message carrying a JSON payload, then a client-id event. The message is
 * checked through the activity the service asks the application to start. The client id is checked
 * through the static MyApplication.clientid. Each intent gets a freshly built service, so only
 * application-wide state links the two steps.
 */
package com.nornelia.wytgold.gx.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.igexin.sdk.GTIntentService;
import com.nornelia.wytgold.gx.AppTest;
import com.nornelia.wytgold.gx.base.CommonWebViewActivity;
import com.nornelia.wytgold.gx.base.MyApplication;
import com.nornelia.wytgold.gx.service.WytIntentService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

/** The push SDK's events reach the app's push intent service. */
public class PushServiceTest extends AppTest {

    @Test
    public void passThroughPayloadIsRoutedAndClientIdKept() {
        Application app = RuntimeEnvironment.getApplication();
        // JumpVC selects the target screen, and the test expects the payload's url to come back
        // under the "URL" extra and its title under "title".
        String payload = "{\"JumpVC\":\"HttpViewController\",\"url\":\"https://h5.example:29443/page/activity?id=1\",\"title\":\"Event\"}";
        Intent message = new Intent(app, WytIntentService.class)
                .putExtra(GTIntentService.EXTRA_ACTION, GTIntentService.ACTION_MESSAGE_DATA)
                .putExtra(GTIntentService.EXTRA_PAYLOAD, payload.getBytes(StandardCharsets.UTF_8));
        // The two startCommand calls use different start ids (1 here, 2 below), as two separate
        // deliveries to a service would.
        Robolectric.buildService(WytIntentService.class, message).create().startCommand(0, 1);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://h5.example:29443/page/activity?id=1", opened.getStringExtra("URL"));
        assertEquals("Event", opened.getStringExtra("title"));
        // The service starts the page from a non-activity context, and Android requires
        // FLAG_ACTIVITY_NEW_TASK in that case.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        Intent clientId = new Intent(app, WytIntentService.class)
                .putExtra(GTIntentService.EXTRA_ACTION, GTIntentService.ACTION_CLIENT_ID)
                .putExtra(GTIntentService.EXTRA_CLIENT_ID, "cid-0001");
        Robolectric.buildService(WytIntentService.class, clientId).create().startCommand(0, 2);
        // The id is read back from a static, so it stays visible app-wide after the service
        // instance is gone.
        assertEquals("cid-0001", MyApplication.clientid);
    }
}
