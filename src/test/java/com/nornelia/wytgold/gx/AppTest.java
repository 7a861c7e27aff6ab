package com.nornelia.wytgold.gx;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.brilaria.globals.CurrentUser;
import com.nornelia.wytgold.gx.activity.mvvm.LoginTwoActivity;

import com.nornelia.wytgold.gx.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Base of the job tests: the app runs under Robolectric against the stand-in back end, reached
 * through the hosts file and trust store that surefire's argLine names. Each test class runs in
 * a fresh JVM (surefire reuseForks=false), so the app's statics and the server start clean.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS on both sides: Conscrypt's EC parameters break SunJSSE in one JVM
public abstract class AppTest {

    @BeforeClass
    public static void startServer() {
        System.setProperty("stub.tickMillis", "0");
        StubServer.start();
    }

    /**
     * Runs the main looper (and its clock) until the condition holds; network replies arrive on
     * OkHttp's threads and are posted to the main looper.
     */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("condition not reached in time", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper (and its clock) for this long, so replies already on their way are handled. */
    protected static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    /**
     * Logs in as a user would: phone and password typed on the password-login screen, the
     * protocol box ticked, "登录" tapped; returns once the app holds the session.
     */
    protected static void logIn(String phone, String password) {
        ActivityController<LoginTwoActivity> screen = Robolectric.buildActivity(LoginTwoActivity.class).setup();
        LoginTwoActivity login = screen.get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        first(login.getWindow().getDecorView(), CheckBox.class).setChecked(true);
        login.findViewById(R.id.tv_login).performClick();
        waitUntil(() -> !TextUtils.isEmpty(CurrentUser.session_key));
        if (login.isFinishing()) {
            screen.pause().stop().destroy(); // as Android would: it is no longer the app's current activity
        }
    }

    /** The first text view in the tree showing exactly this text, depth first. */
    protected static TextView withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of the given class in the tree, depth first. */
    protected static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = first(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The activity the app started last, created and resumed as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T nextStarted(Activity from, Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        assertTrue("started " + intent.getComponent(), type.getName().equals(intent.getComponent().getClassName()));
        return (T) Robolectric.buildActivity(type, intent).setup().get();
    }
}
