package com.nornelia.wytgold.gx.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;

import com.brilaria.globals.CurrentUser;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.activity.MainActivity;
import com.nornelia.wytgold.gx.activity.mvvm.LoginOneActivity;
import com.nornelia.wytgold.gx.activity.mvvm.PerfectInfoActivity;
import com.nornelia.wytgold.gx.base.CommonWebViewActivity;
import com.nornelia.wytgold.gx.base.MyApplication;
import com.nornelia.wytgold.gx.stub.StubServer;

import org.junit.Test;

/** SMS-code login of a new user, complete-info, and the Mine tab's set-password prompt. */
public class SmsLoginTest extends LoginCase {

    private static LoginOneActivity openLogin(MainActivity main) {
        MyApplication.checkLoginSuccess(); // the app's gate opens the SMS login when nobody is logged in
        return nextStarted(main, LoginOneActivity.class);
    }

    private static void type(LoginOneActivity login, int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    @Test
    public void newUserLogsInWithSmsCodeAndCompletesInfo() {
        MainActivity main = startMain();
        LoginOneActivity login = openLogin(main);
        type(login, R.id.et_phone, "13800000003");
        first(login.getWindow().getDecorView(), CheckBox.class).setChecked(true);
        login.findViewById(R.id.tv_get_code).performClick();
        waitUntil(() -> StubServer.lastSmsCode("13800000003") != null && toast().equals("发送验证码成功"));
        type(login, R.id.et_code, StubServer.lastSmsCode("13800000003"));
        login.findViewById(R.id.tv_login).performClick();
        waitUntil(() -> !TextUtils.isEmpty(CurrentUser.session_key));
        assertEquals("U100003", CurrentUser.user_id);
        assertEquals("02", CurrentUser.current_gess_id);

        // A new user (no nickname yet) is sent on to complete the profile.
        PerfectInfoActivity info = nextStarted(login, PerfectInfoActivity.class);
        assertTrue(login.isFinishing());
        ((EditText) info.findViewById(R.id.et_name)).setText("新朋友");
        info.findViewById(R.id.tv_submit).performClick();
        waitUntil(() -> info.isFinishing());
        // The Mine tab's profile sync sees the nickname on the server, and, as this user has no
        // login password yet, offers to set one.
        main.findViewById(R.id.tv_tab5).performClick();
        waitUntil(() -> "新朋友".equals(MyApplication.userInfo.user_nickname) && dialogShowing("去设置") != null);
        tap("去设置");
        assertEquals("设置密码", nextStarted(main, CommonWebViewActivity.class).getIntent().getStringExtra("title"));
    }
}
