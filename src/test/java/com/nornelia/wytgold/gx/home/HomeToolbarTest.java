/*
 * Checks the two home toolbar icons before and after login. While logged out, both start the login
 * screen. After login, the left icon opens the message centre, and a notice added to StubServer
 * must be counted as unread. Once the main screen resumes, the message dot and the unread text
 * must appear. The right icon then opens the online-service page for the user.
 */
package com.nornelia.wytgold.gx.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.brilaria.globals.CurrentUser;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.activity.MainActivity;
import com.nornelia.wytgold.gx.activity.mvvm.LoginOneActivity;
import com.nornelia.wytgold.gx.activity.mvvm.NotificationTypeListActivity;
import com.nornelia.wytgold.gx.manage.NotifyManager;
import com.nornelia.wytgold.gx.stub.StubServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The home toolbar: message centre and online service. */
public class HomeToolbarTest extends HomeTest {

    @Test
    public void toolbarOpensMessagesAndOnlineServiceOnceLoggedIn() {
        MainActivity main = startMain();
        View title = main.findViewById(R.id.toolbar);
        // Logged out, the right and the left icon both start the login screen instead of their own
        // pages.
        title.findViewById(R.id.iv_right_icon).performClick();
        assertEquals(LoginOneActivity.class.getName(), started().getComponent().getClassName());
        title.findViewById(R.id.iv_left).performClick();
        assertEquals(LoginOneActivity.class.getName(), started().getComponent().getClassName());

        logIn("13800000001", "abc12345");
        // Intents the login started are dropped, so the next check sees only the message centre.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Added after logInAndSync's sync, so the check below can expect exactly one unread item.
        StubServer.addNotice("", 1001, "新公告", "<p>新公告</p>", ""); // after the login's sync, so unread
        title.findViewById(R.id.iv_left).performClick();
        // The main screen is paused as Android would when another screen opens, so the resume
        // below is a real return to it.
        mainScreen.pause();
        // nextStarted builds the message centre, and the unread count is polled because it changes
        // only after the centre's sync.
        nextStarted(main, NotificationTypeListActivity.class); // the message centre syncs the serial numbers
        waitUntil(() -> NotifyManager.getInstance().getAllUnReadListSize() == 1);
        mainScreen.resume();
        // Child 1 of the toolbar is taken as the dot, and its visibility is polled because the
        // count arrives after the resume.
        View badge = ((ViewGroup) title).getChildAt(1); // the dot on the message icon
        waitUntil(() -> badge.getVisibility() == View.VISIBLE);
        // The title must show the unread text for a count of one, matching the single notice
        // added.
        assertNotNull(withText(main.findViewById(R.id.title), "您有1条未读消息"));
        title.findViewById(R.id.iv_right_icon).performClick();
        assertEquals("https://h5.example:29443/page/onlineService?channel=app&user_id=" + CurrentUser.user_id
                + "&session_id=" + CurrentUser.session_id, openedPage(main));
    }
}
