/*
 * Walks the privacy consent on the splash screen through a refusal and a later consent, always
 * reading the newest dialog that ShadowDialog recorded. Refusing opens a second dialog whose
 * buttons either show the terms again or close the app after a countdown. The consent flag in
 * preferences must stay unset while the app closes, so a relaunch in the same process shows the
 * terms again and a tap on agree starts exactly one main screen.
 */
package com.nornelia.wytgold.gx.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.nornelia.wytgold.gx.AppTest;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.activity.MainActivity;
import com.nornelia.wytgold.gx.activity.SplashActivity;
import com.nornelia.wytgold.gx.config.AppConstant;
import com.nornelia.wytgold.gx.utils.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Privacy refused: "不同意" offers the second dialog; "查看协议" shows the terms again, "关闭应用" closes the app;
 * after a relaunch "同意" opens the main screen once.
 */
public class PrivacyRefusedTest extends AppTest {

    @Test
    public void refusingOffersSecondDialogAndNeverGoesOn() {
        // A launcher intent makes the splash start as it would from the home screen.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        SplashActivity splash = controller.get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertEquals("示例云隐私保护提示", title(privacy));

        // The negative button of the terms dialog is the refusal, which must hide it and show the
        // second dialog.
        privacy.findViewById(R.id.negativeButton).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue(!privacy.isShowing() && second.isShowing());
        assertEquals("温馨提示", title(second));
        assertEquals("关闭应用", ((TextView) second.findViewById(R.id.negativeButton)).getText().toString());

        // On the second dialog the positive button leads back to the terms, not into the app.
        second.findViewById(R.id.positiveButton).performClick(); // 查看协议
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(!second.isShowing() && again.isShowing());
        assertEquals("示例云隐私保护提示", title(again));

        // Refusing a second time reaches the close-app dialog, whose button only works once the
        // countdown has run out.
        again.findViewById(R.id.negativeButton).performClick();
        // Four seconds of the main looper are run so the countdown has ended before the close
        // button is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); // the countdown ends
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick(); // 关闭应用
        assertTrue(splash.isFinishing());
        assertNull("no main screen", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The default true is returned when nothing was stored, so this holds while the refusal
        // has left the flag unset or true.
        assertTrue(SPUtil.getBoolean(splash, AppConstant.SP.IS_SHOW_PRIVATE, true));

        // The old splash is torn down without a new process, so statics and preferences carry over
        // into the relaunch.
        controller.pause().stop().destroy(); // closed; the process stays, and the app is launched again
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick(); // 同意
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // A second empty read proves that agreeing started the main screen only once.
        assertNull("one main screen", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Reads the dialog's title view; a dialog without that view would throw here.
     */
    private static String title(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.title)).getText().toString();
    }
}
