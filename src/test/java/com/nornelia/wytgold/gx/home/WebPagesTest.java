/*
 * Opens the Mine tab of a logged-in main screen and taps its rows by label. Each row must open a
 * web page at the config's page base plus its own path. Some addresses also add the user, session,
 * machine id and phone query parameters.
 */
package com.nornelia.wytgold.gx.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.brilaria.globals.CurrentUser;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.activity.MainActivity;
import com.nornelia.wytgold.gx.utils.SPUtil;

import org.junit.Test;

/** Web pages that open at addresses built from the B2150 config: the Mine tab's pages. */
public class WebPagesTest extends HomeTest {

    @Test
    public void minePagesOpenTheirConfiguredAddresses() {
        MainActivity main = startMain();
        logInAndSync("13800000001", "abc12345");
        main.findViewById(R.id.tv_tab5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The root view of a known child of the Mine tab gives tapText a view to search for every
        // label.
        View mine = main.findViewById(R.id.ll_invite).getRootView();
        String page = "https://h5.example:29443/page/";
        String user = "user_id=" + CurrentUser.user_id + "&session_id=" + CurrentUser.session_id;

        // tapText taps the nearest ancestor of the label that has a click listener, so the row
        // itself is clicked.
        tapText(mine, "关于我们");
        assertEquals(page + "aboutUs", openedPage(main));
        tapText(mine, "微信公众号");
        assertEquals(page + "wxAccount", openedPage(main));
        tapText(mine, "邀请好友");
        // The invite address carries only the user id, without the session id.
        assertEquals(page + "invite?user_id=" + CurrentUser.user_id, openedPage(main));
        tapText(mine, "黄金账户");
        // The machine id is read from SPUtil at check time, the same stored value the page address
        // must carry.
        assertEquals(page + "goldAccount?" + user + "&machine_id=" + SPUtil.getString(main, "REGISTER_MACHINE_ID")
                + "&mobile=13800000001", openedPage(main));
        tapText(mine, "在线客服");
        assertEquals(page + "onlineService?channel=app&" + user, openedPage(main));
    }
}
