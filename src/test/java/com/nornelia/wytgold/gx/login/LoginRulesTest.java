package com.nornelia.wytgold.gx.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;

import com.brilaria.globals.CurrentUser;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.activity.mvvm.LoginOneActivity;
import com.nornelia.wytgold.gx.activity.mvvm.LoginTwoActivity;
import com.nornelia.wytgold.gx.stub.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** The checks the logins rest on: phone format, protocol box, and the server refusing a wrong code or password. */
public class LoginRulesTest extends LoginCase {

    /** Types into the field and lets data binding redraw (on the next frame). */
    private static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    @Test
    public void badPhoneUncheckedProtocolWrongCodeAndWrongPasswordAreRefused() {
        startMain();
        LoginOneActivity sms = Robolectric.buildActivity(LoginOneActivity.class).setup().get();
        // Not eleven digits starting with 1: neither sending a code nor logging in is offered.
        type(sms, R.id.et_phone, "23800000001");
        type(sms, R.id.et_code, "123456");
        assertFalse(sms.findViewById(R.id.tv_get_code).isEnabled());
        assertFalse(sms.findViewById(R.id.tv_login).isEnabled());
        type(sms, R.id.et_phone, "1380000000");
        assertFalse(sms.findViewById(R.id.tv_get_code).isEnabled());

        type(sms, R.id.et_phone, "13800000002");
        assertTrue(sms.findViewById(R.id.tv_get_code).isEnabled());
        sms.findViewById(R.id.tv_get_code).performClick();
        waitUntil(() -> toast().equals("发送验证码成功"));
        assertFalse(sms.findViewById(R.id.tv_get_code).isEnabled()); // counting down
        // Protocol box unticked: refused before any request.
        sms.findViewById(R.id.tv_login).performClick();
        assertEquals("请仔细阅读并同意协议", toast());

        // A wrong code: the server refuses and the app shows its message; no session.
        first(sms.getWindow().getDecorView(), CheckBox.class).setChecked(true);
        String right = StubServer.lastSmsCode("13800000002");
        type(sms, R.id.et_code, right.equals("000000") ? "111111" : "000000");
        sms.findViewById(R.id.tv_login).performClick();
        waitUntil(() -> toast().contains("短信验证码错误"));
        assertTrue(TextUtils.isEmpty(CurrentUser.session_key));
        assertFalse(sms.isFinishing());

        // Password login: a bad phone keeps the button off; a wrong password is refused by the server.
        LoginTwoActivity pwd = Robolectric.buildActivity(LoginTwoActivity.class).setup().get();
        type(pwd, R.id.et_phone, "2380000000");
        type(pwd, R.id.et_password, "wrong999");
        assertFalse(pwd.findViewById(R.id.tv_login).isEnabled());
        type(pwd, R.id.et_phone, "13800000002");
        assertTrue(pwd.findViewById(R.id.tv_login).isEnabled());
        pwd.findViewById(R.id.tv_login).performClick();
        assertEquals("请仔细阅读并同意协议", toast());
        first(pwd.getWindow().getDecorView(), CheckBox.class).setChecked(true);
        pwd.findViewById(R.id.tv_login).performClick();
        waitUntil(() -> toast().contains("账号或密码错误"));
        assertTrue(TextUtils.isEmpty(CurrentUser.session_key));
        assertFalse(pwd.isFinishing());
    }
}
