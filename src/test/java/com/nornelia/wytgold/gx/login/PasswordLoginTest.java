/*
 * Logs in by password and checks the state set at once (user id, stored login phone, current gess
 * id), then the fields only the later profile sync fills (open-account flag, account number, saved
 * user object), and last that the Mine tab shows the logged-in header with no risk prompt.
 */
package com.nornelia.wytgold.gx.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.brilaria.globals.CurrentUser;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.activity.MainActivity;
import com.nornelia.wytgold.gx.base.MyApplication;
import com.nornelia.wytgold.gx.config.AppConstant;
import com.nornelia.wytgold.gx.utils.SPUtil;

import org.junit.Test;

/** Password login, its result and the profile sync after it. */
public class PasswordLoginTest extends LoginCase {

    @Test
    public void passwordLoginShowsTheUserOnTheMainScreen() {
        MainActivity main = startMain();
        logIn("13800000001", "abc12345");
        // These three hold as soon as logIn returns, without waiting for the profile sync.
        assertEquals("U100001", CurrentUser.user_id);
        assertEquals("13800000001", SPUtil.getString(main, AppConstant.SP.LOGIN_PHONE, ""));
        assertEquals("01", CurrentUser.current_gess_id);
        // Profile sync (C2510) after the login event.
        waitUntil(() -> MyApplication.userInfo != null && "U100001".equals(MyApplication.userInfo.user_id));
        // Checked only after the wait, because the open-account flag and account number arrive
        // with the profile sync.
        assertTrue(CurrentUser.is_open_gess);
        assertEquals("1001000001", CurrentUser.gess_acct_no);
        assertNotNull(SPUtil.getObject(main, AppConstant.SP.CURRENTUSER_KEY));

        main.findViewById(R.id.tv_tab5).performClick();
        // The header view can be missing until the tab's layout is in place, so null is checked
        // before visibility.
        waitUntil(() -> main.findViewById(R.id.rl_login_success_state) != null
                && main.findViewById(R.id.rl_login_success_state).getVisibility() == View.VISIBLE);
        // The logged-out header is hidden at the same time as the logged-in one shows.
        assertEquals(View.GONE, main.findViewById(R.id.rl_login_state).getVisibility());
        // No risk prompt for a user who is not due for one.
        assertNull(dialogShowing("立即前往"));
    }
}
