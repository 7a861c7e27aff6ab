package com.nornelia.wytgold.gx.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.activity.MainActivity;
import com.nornelia.wytgold.gx.base.MyApplication;
import com.nornelia.wytgold.gx.event.HomeEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The login-password re-check before 出入金, and its 2-hour window. */
public class CheckPwdTest extends LoginCase {
    private static final long TWO_HOURS = 2 * 60 * 60 * 1000L;

    /** Asks for the deposit/withdraw page as the app does from anywhere; returns the page opened, if any. */
    private static Intent goldPage() {
        ShadowDialog.reset();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        EventBus.getDefault().post(new HomeEvent(HomeEvent.Event.GOLD));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void answer(String password) {
        ((EditText) dialogShowing("确认").findViewById(R.id.et_password)).setText(password);
        tap("确认");
    }

    @Test
    public void passwordIsAskedAgainAfterTwoHours() {
        MainActivity main = startMain();
        logIn("13800000001", "abc12345");
        waitUntil(() -> MyApplication.userInfo != null && "U100001".equals(MyApplication.userInfo.user_id));

        // First time: the password dialog instead of the page; a wrong password is refused by the server.
        assertNull(goldPage());
        answer("nope1234");
        waitUntil(() -> toast().contains("登录密码错误"));
        assertNull(goldPage());
        answer("abc12345");
        waitUntil(() -> !MyApplication.isShowCheckPwd);

        // Within two hours the page opens at once.
        Intent page = goldPage();
        assertEquals("出入金", page.getStringExtra("title"));
        assertNull(dialogShowing("确认"));

        // The app's clock is the JVM's: the last check is moved back instead of waiting. Just under
        // two hours ago it still holds; two hours ago it has run out.
        MyApplication.onStopTime = System.currentTimeMillis() - TWO_HOURS + 60_000;
        assertEquals("出入金", goldPage().getStringExtra("title"));
        MyApplication.onStopTime = System.currentTimeMillis() - TWO_HOURS;
        assertNull(goldPage());
        assertNotNull(dialogShowing("确认"));
    }
}
