/*
 * Checks the notice sync at login. Once the server's serial numbers are stored, the user's own
 * notify database file exists, N0001 is stored as read under type 1001, and no notices count as
 * unread.
 */
package com.nornelia.wytgold.gx.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.nornelia.wytgold.gx.AppTest;
import com.nornelia.wytgold.gx.activity.MainActivity;
import com.nornelia.wytgold.gx.manage.NotifyManager;
import com.nornelia.wytgold.gx.sqllite.MessageRead;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The notification unread sync after login. */
public class NoticeSyncTest extends AppTest {

    private static MainActivity loggedIn(String phone, String password) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        logIn(phone, password);
        return main;
    }

    /** After login the serial numbers the server lists land, read, in the user's own database. */
    @Test
    public void loginSyncsNoticesAsRead() {
        loggedIn("13800000001", "abc12345");
        // Seeing N0004 stored marks the sync as done before the checks run.
        waitUntil(() -> LitePal.isExist(MessageRead.class, "messageId=?", "N0004"));
        // The database file name carries the user id, so each user's read state is kept in a file
        // of their own.
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("U100001_notify.db").exists());
        // The read flag is matched as the string 1, together with the notice's type 1001.
        assertTrue(LitePal.isExist(MessageRead.class, "messageId=? and notifyBusiType=? and isRead=?", "N0001", "1001", "1"));
        assertEquals(0, NotifyManager.getInstance().getAllUnReadListSize());
    }
}
