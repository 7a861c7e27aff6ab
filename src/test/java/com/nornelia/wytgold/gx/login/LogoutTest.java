/*
 * Logs in by password, waits for the profile sync, logs out through More settings, then checks
 * that the in-memory CurrentUser fields and the saved user object are cleared and that the SMS
 * login opens with the last phone already filled in.
 */
package com.nornelia.wytgold.gx.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.brilaria.globals.CurrentUser;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.activity.MainActivity;
import com.nornelia.wytgold.gx.activity.MoreSettingActivity;
import com.nornelia.wytgold.gx.activity.mvvm.LoginOneActivity;
import com.nornelia.wytgold.gx.config.AppConstant;
import com.nornelia.wytgold.gx.utils.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Logout from More settings clears what the app clears and opens the SMS login. */
public class LogoutTest extends LoginCase {

    @Test
    public void logoutFromMoreSettingsClearsTheUser() {
        MainActivity main = startMain();
        logIn("13800000001", "abc12345");
        synced("U100001");
        MoreSettingActivity more = Robolectric.buildActivity(MoreSettingActivity.class, new Intent(main, MoreSettingActivity.class)).setup().get();
        // The row is asserted visible first, because performClick on a hidden row would still fire
        // and the test would pass for a logged-out screen.
        assertEquals(View.VISIBLE, more.findViewById(R.id.rl_login_out).getVisibility());
        more.findViewById(R.id.rl_login_out).performClick();
        // Logout waits for confirmation; tap fails the test if no showing dialog offers 确定.
        tap("确定");
        assertTrue(TextUtils.isEmpty(CurrentUser.session_key));
        assertTrue(TextUtils.isEmpty(CurrentUser.user_id));
        assertFalse(CurrentUser.is_open_gess);
        assertNull(SPUtil.getObject(main, AppConstant.SP.CURRENTUSER_KEY));
        LoginOneActivity login = nextStarted(main, LoginOneActivity.class);
        // The phone number is kept through logout even though the session and user are gone.
        assertEquals("13800000001", ((EditText) login.findViewById(R.id.et_phone)).getText().toString());
    }
}
