package com.nornelia.wytgold.gx.login;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.widget.TextView;

import com.nornelia.wytgold.gx.AppTest;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.activity.MainActivity;
import com.nornelia.wytgold.gx.base.MyApplication;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowKeyguardManager;
import org.robolectric.shadows.ShadowToast;

import me.goldze.mvvmhabit.utils.loading.ProgressLoading;

/**
 * Helpers the login and account tests share. One test method per class: the app's statics (and
 * the view-model factory's application) outlive a method, and each class gets a fresh JVM.
 */
abstract class LoginCase extends AppTest {

    /** The main screen, as the launcher starts it. */
    static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Waits for the profile sync (C2510) of the given user. */
    static void synced(String userId) {
        waitUntil(() -> MyApplication.userInfo != null && userId.equals(MyApplication.userInfo.user_id));
    }

    static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** Lets the app's requests finish: runs the looper until no loading dialog is showing. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && d instanceof ProgressLoading));
    }

    /** The showing CustomDialog whose positive button reads the text, or null. */
    static Dialog dialogShowing(String positive) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView button = dialog.findViewById(R.id.positiveButton);
            if (dialog.isShowing() && button != null && positive.contentEquals(button.getText())) {
                return dialog;
            }
        }
        return null;
    }

    /** Taps the positive button of the showing dialog that offers it. */
    static void tap(String positive) {
        Dialog dialog = dialogShowing(positive);
        assertNotNull("no dialog offering " + positive, dialog);
        dialog.findViewById(R.id.positiveButton).performClick();
    }

    /**
     * A phone with a fingerprint sensor, one enrolled finger and a secure lock screen, and the
     * Android key store (which Robolectric lacks) standing in on the JVM.
     */
    static ShadowFingerprintManager fingerprintPhone() {
        TestAndroidKeyStore.install();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowKeyguardManager keyguard = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(KeyguardManager.class));
        keyguard.setIsKeyguardSecure(true);
        ShadowFingerprintManager fingerprints = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        return fingerprints;
    }
}
