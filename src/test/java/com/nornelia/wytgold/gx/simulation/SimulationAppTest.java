package com.nornelia.wytgold.gx.simulation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.nornelia.wytgold.gx.AppTest;
import com.nornelia.wytgold.gx.activity.MainActivity;
import com.nornelia.wytgold.gx.base.MyApplication;
import com.nornelia.wytgold.gx.config.url.Api;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Enters simulation as a user would: the app's start, password login, the home "模拟交易" icon. */
abstract class SimulationAppTest extends AppTest {

    /** Logs in on the main screen, taps the home simulation icon and returns what the app started. */
    static Intent tapSimulationIcon(String phone, String password) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        logIn(phone, password);
        waitUntil(() -> phone.equals(MyApplication.userInfo.user_auth_phone) && !Api.Http_MN_TRA.isEmpty()
                && withText(main.getWindow().getDecorView(), "模拟交易") != null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        withText(main.getWindow().getDecorView(), "模拟交易").performClick();
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The attached fragment of the given class, searched through child fragment managers. */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T find(java.util.List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T found = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void assertStarted(Class<?> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }
}
