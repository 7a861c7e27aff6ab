/*
 * Drives the more-settings screen. Logged out, the push-setting and logout rows are hidden. Logged
 * in, the cache size is shown and clearing it reads 0 KB. The push, safety and service-agreement
 * rows each start their screen, and the agreement page gets URL_LOGIN_SERVE_PROTOCOL. The version
 * row offers an update whose confirm button ends in an activity started for an APK.
 */
package com.nornelia.wytgold.gx.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.nornelia.wytgold.gx.AppTest;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.activity.MoreSettingActivity;
import com.nornelia.wytgold.gx.activity.SafeManageActivity;
import com.nornelia.wytgold.gx.activity.mvvm.PushSettingActivity;
import com.nornelia.wytgold.gx.base.CommonWebViewActivity;
import com.nornelia.wytgold.gx.config.url.Api;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** The "more" settings screen. */
public class MoreSettingTest extends AppTest {

    @Test
    public void clearsCacheAndOpensItsPages() {
        // The agreement URL comes from config loaded at start, and the intent check later compares
        // against it.
        waitUntil(() -> !Api.URL_LOGIN_SERVE_PROTOCOL.isEmpty());
        // A screen built before logIn shows the logged-out layout.
        MoreSettingActivity loggedOut = Robolectric.buildActivity(MoreSettingActivity.class).setup().get();
        assertEquals(View.GONE, loggedOut.findViewById(R.id.ll_push_setting).getVisibility());
        assertEquals(View.GONE, loggedOut.findViewById(R.id.rl_login_out).getVisibility());

        logIn("13800000001", "abc12345");
        // A new instance is built after login so that its rows reflect the logged-in state.
        MoreSettingActivity more = Robolectric.buildActivity(MoreSettingActivity.class).setup().get();
        TextView cache = more.findViewById(R.id.tv_cache);
        // Cache sizes end in a unit such as B or KB, so only the trailing B is checked.
        assertTrue(cache.getText().toString().endsWith("B"));
        assertTrue(((TextView) more.findViewById(R.id.tv_version)).length() > 0);
        more.findViewById(R.id.rl_clear_cache).performClick();
        // Clearing the cache updates the label at once, without a wait.
        assertEquals("0 KB", cache.getText().toString());

        Views.forgetStarted();
        more.findViewById(R.id.ll_push_setting).performClick();
        Views.started(PushSettingActivity.class);
        more.findViewById(R.id.ll_safe_setting).performClick();
        Views.started(SafeManageActivity.class);
        ((View) withText(more.getWindow().getDecorView(), "服务协议").getParent()).performClick();
        CommonWebViewActivity page = Views.started(CommonWebViewActivity.class).get();
        assertEquals(Api.URL_LOGIN_SERVE_PROTOCOL, page.getIntent().getStringExtra("URL"));

        // 升级: the version row offers the seeded update; its download ends in the installer
        more.findViewById(R.id.rl_version).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Confirming the dialog starts the download. The test then waits for the next started
        // activity and checks that its intent type is the Android package MIME type.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> shadowOf(more.getApplication()).peekNextStartedActivity() != null);
        assertEquals("application/vnd.android.package-archive", shadowOf(more.getApplication()).getNextStartedActivity().getType());
    }
}
