package com.nornelia.wytgold.gx.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.brilaria.globals.CurrentUser;
import com.nornelia.wytgold.gx.AppTest;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.activity.MainActivity;
import com.nornelia.wytgold.gx.activity.mvvm.LoginOneActivity;
import com.nornelia.wytgold.gx.bean.UserBean;
import com.nornelia.wytgold.gx.config.AppConstant;
import com.nornelia.wytgold.gx.config.url.ApiConfig;
import com.nornelia.wytgold.gx.utils.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** A reply with RspCode HJ9001 (a session the server does not know) logs the user out. */
public class ForceLogoutTest extends AppTest {

    @Test
    public void staleStoredSessionIsLoggedOut() {
        // what an earlier run left: a stored login whose session the server no longer has
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SPUtil.putObject(main, AppConstant.SP.CURRENTUSER_KEY, new UserBean("S-gone", "K-gone", "",
                "张金", 0, "U100001", new ArrayList<>(), "", 0));
        ApiConfig.getInstance().register(); // the start: config, then the stored user comes back
        // Main takes the user up and saves it (C2510); the HJ9001 reply posts LoginOutEvent, and Main
        // clears the user and says so (only a user who was logged in gets the dialog)
        waitUntil(() -> loggedOutDialog() != null);
        Dialog dialog = loggedOutDialog();
        assertTrue(TextUtils.isEmpty(CurrentUser.session_key));
        assertNull(SPUtil.getObject(main, AppConstant.SP.CURRENTUSER_KEY));
        dialog.findViewById(R.id.positiveButton).performClick();
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginOneActivity.class.getName(), login.getComponent().getClassName());
    }

    private static Dialog loggedOutDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView title = d.findViewById(R.id.title);
            if (d.isShowing() && title != null && "登录失效".contentEquals(title.getText())) {
                return d;
            }
        }
        return null;
    }
}
