package com.nornelia.wytgold.gx.login;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;

import com.brilaria.globals.CurrentUser;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.activity.MainActivity;
import com.nornelia.wytgold.gx.activity.mvvm.LoginOneActivity;
import com.nornelia.wytgold.gx.config.AppConstant;
import com.nornelia.wytgold.gx.stub.StubServer;
import com.nornelia.wytgold.gx.utils.SPUtil;

import org.junit.Test;

/** A reply with RspCode HJ9001 (the server forgot the session) logs the user out. */
public class ForcedLogoutTest extends LoginCase {

    @Test
    public void expiredSessionForcesLogout() {
        MainActivity main = startMain();
        logIn("13800000001", "abc12345");
        synced("U100001");
        // The server forgets every session (restarted); the Mine tab's next request gets HJ9001.
        StubServer.stop();
        StubServer.start();
        main.findViewById(R.id.tv_tab5).performClick();
        waitUntil(() -> dialogShowing("确定") != null);
        assertTrue(TextUtils.isEmpty(CurrentUser.session_key));
        assertNull(SPUtil.getObject(main, AppConstant.SP.CURRENTUSER_KEY));
        tap("确定");
        nextStarted(main, LoginOneActivity.class);
    }
}
