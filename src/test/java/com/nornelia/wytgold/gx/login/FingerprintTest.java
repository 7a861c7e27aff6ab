/*
 * Drives fingerprint login end to end against the stub server: it fakes a fingerprint-capable
 * phone, logs in by password, switches fingerprint login on through More settings, logs in again
 * by finger and then passes the deposit/withdraw re-check by finger. The ShadowFingerprintManager
 * returned at the start is the only way to complete a scan, so each authenticationSucceeds call
 * follows a looper run that lets the app start listening first. Steps hand state to each other
 * through app statics such as CurrentUser and MyApplication.userInfo, not through return values.
 */
package com.nornelia.wytgold.gx.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.brilaria.globals.CurrentUser;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.activity.MainActivity;
import com.nornelia.wytgold.gx.activity.MoreSettingActivity;
import com.nornelia.wytgold.gx.activity.SafeManageActivity;
import com.nornelia.wytgold.gx.activity.mvvm.LoginOneActivity;
import com.nornelia.wytgold.gx.base.MyApplication;
import com.nornelia.wytgold.gx.event.HomeEvent;
import com.nornelia.wytgold.gx.utils.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.time.Duration;

import me.goldze.mvvmhabit.base.ContainerActivity;

/** Set up fingerprint login, log in and re-check by fingerprint. */
public class FingerprintTest extends LoginCase {

    @Test
    public void fingerprintSetUpThenLoginAndRecheck() {
        // This comes before any activity starts, so the sensor, the enrolled finger, the secure
        // lock screen and the key store provider are all in place when the app first checks for
        // them.
        ShadowFingerprintManager fingerprints = fingerprintPhone();
        MainActivity main = startMain();
        // The machine id is written to shared preferences some time after MainActivity starts; the
        // test waits for a non-empty value before logging in.
        waitUntil(() -> !TextUtils.isEmpty(SPUtil.getString(main, "REGISTER_MACHINE_ID", "")));
        logIn("13800000001", "abc12345");
        waitUntil(() -> MyApplication.userInfo != null && "U100001".equals(MyApplication.userInfo.user_id));

        // More -> 安全管理 -> 指纹密码: confirm the login password, then switch fingerprint login on.
        MoreSettingActivity more = Robolectric.buildActivity(MoreSettingActivity.class, new Intent(main, MoreSettingActivity.class)).setup().get();
        more.findViewById(R.id.ll_safe_setting).performClick();
        SafeManageActivity safe = nextStarted(more, SafeManageActivity.class);
        safe.findViewById(R.id.rl_fingerprint_password).performClick();
        // Confirming the login password runs in one ContainerActivity; once it finishes after
        // tv_login, a second ContainerActivity (taken below) hosts the fingerprint switch.
        ContainerActivity auth = nextStarted(safe, ContainerActivity.class);
        ((EditText) auth.findViewById(R.id.et_password)).setText("abc12345");
        auth.findViewById(R.id.tv_login).performClick();
        waitUntil(auth::isFinishing);
        ContainerActivity setting = nextStarted(auth, ContainerActivity.class);
        settle(); // B2220 query: not yet opened on this device
        CompoundButton onOff = setting.findViewById(R.id.switch_btn);
        // The first switch-on is refused with the toast below because the agreement box is still
        // unticked; ticking the first CheckBox in the window and switching on again goes ahead.
        onOff.setChecked(true);
        assertEquals("请阅读并同意指纹相关协议", toast());
        first(setting.getWindow().getDecorView(), CheckBox.class).setChecked(true);
        onOff.setChecked(true);
        // Idling first means a prompt callback is pending when the shadow reports a successful
        // finger.
        shadowOf(Looper.getMainLooper()).idle();
        fingerprints.authenticationSucceeds();
        waitUntil(() -> toast().equals("开通成功"));

        // Fingerprint login: the phone brings the stored cipher text, the finger unlocks it.
        String oldSession = CurrentUser.session_id;
        // The controller is kept so this screen can be taken through pause, stop and destroy
        // further down.
        ActivityController<LoginOneActivity> loginOne = Robolectric.buildActivity(LoginOneActivity.class).setup();
        LoginOneActivity login = loginOne.get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        settle(); // B2230
        login.findViewById(R.id.tv_fingerprint).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        fingerprints.authenticationSucceeds();
        // The session id from the password login being replaced is the sign that the fingerprint
        // login reached the server.
        waitUntil(() -> !oldSession.equals(CurrentUser.session_id));
        assertEquals("U100001", CurrentUser.user_id);
        assertTrue(login.isFinishing());
        // The finished screen goes away under the dialog, which still closes itself 500 ms after the finger.
        loginOne.pause().stop().destroy();
        // 600 ms covers the dialog's 500 ms delayed close with 100 ms to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        // The trade-password re-check now goes by fingerprint.
        waitUntil(() -> MyApplication.userInfo != null && "U100001".equals(MyApplication.userInfo.user_id));
        EventBus.getDefault().post(new HomeEvent(HomeEvent.Event.GOLD));
        // The tag is looked up exactly as the app registers it; the wait ends when the fingerprint
        // fragment is attached in place of the password dialog.
        waitUntil(() -> main.getFragmentManager().findFragmentByTag("fingerparint") != null); // after B2220, B2230
        fingerprints.authenticationSucceeds();
        // isShowCheckPwd going false marks the re-check as passed.
        waitUntil(() -> !MyApplication.isShowCheckPwd);
    }
}
