/*
 * Follows a new notice through the message centre. After login, a type 1102 notice is added. The
 * mine tab opens the notice-type list, where that type's row shows an unread badge of 1, and that
 * row opens the notice list, where the newest row shows a dot. Opening its details shows the
 * notice HTML and clears the unread count, the dot and, after the type list resumes, the badge.
 * Each step uses the screen opened by the step before, so the order is fixed.
 */
package com.nornelia.wytgold.gx.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.nornelia.wytgold.gx.AppTest;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.activity.MainActivity;
import com.nornelia.wytgold.gx.activity.mvvm.NotificationListActivity;
import com.nornelia.wytgold.gx.activity.mvvm.NotificationTypeListActivity;
import com.nornelia.wytgold.gx.base.CommonWebViewActivity;
import com.nornelia.wytgold.gx.fragment.main.TabMineFragment;
import com.nornelia.wytgold.gx.manage.NotifyManager;
import com.nornelia.wytgold.gx.sqllite.MessageRead;
import com.nornelia.wytgold.gx.stub.StubServer;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The message centre. */
public class MessageCentreTest extends AppTest {

    private static MainActivity loggedIn(String phone, String password) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        logIn(phone, password);
        return main;
    }

    /** A new notice shows as unread in the message centre; opening it marks it read. */
    @Test
    public void newNoticeIsUnreadUntilOpened() {
        MainActivity main = loggedIn("13800000001", "abc12345");
        // The test waits for the login sync, which stores N0004, before adding the new notice.
        waitUntil(() -> LitePal.isExist(MessageRead.class, "messageId=?", "N0004"));
        StubServer.addNotice("U100001", 1102, "成交提醒", "<p>您的白银延期卖出1手已成交。</p>", "");

        main.findViewById(R.id.tv_tab5).performClick();
        TabMineFragment mine = null;
        // The last TabMineFragment in the manager's list is used; if there is none, mine stays
        // null and getView fails.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TabMineFragment) mine = (TabMineFragment) f;
        }
        RecyclerView items = mine.getView().findViewById(R.id.recyclerView);
        Views.forgetStarted();
        Views.row(items, 1).performClick(); // item 3: 消息
        ActivityController<NotificationTypeListActivity> types = Views.started(NotificationTypeListActivity.class);
        RecyclerView typeRows = types.get().findViewById(R.id.recyclerView);
        // rows follow the configured types: 1001, 1101, 1102, ...
        waitUntil(() -> Views.row(typeRows, 2) != null && "1".equals(first(Views.row(typeRows, 2), TextView.class).getText().toString()));
        TextView badge = first(Views.row(typeRows, 2), TextView.class);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertTrue(withText(Views.row(typeRows, 2), "成交提醒") != null);

        Views.row(typeRows, 2).performClick();
        ActivityController<NotificationListActivity> list = Views.started(NotificationListActivity.class);
        // Pausing and stopping the type list puts it in the background, so restarting and resuming
        // it later can show the refreshed badge.
        types.pause().stop();
        RecyclerView rows = list.get().findViewById(R.id.rv_list);
        waitUntil(() -> Views.row(rows, 0) != null && withText(Views.row(rows, 0), "成交提醒") != null);
        View newest = Views.row(rows, 0);
        // The unread dot is the first child of the row's first child.
        View dot = ((ViewGroup) ((ViewGroup) newest).getChildAt(0)).getChildAt(0);
        assertEquals(View.VISIBLE, dot.getVisibility());
        newest.findViewById(R.id.tv_details).performClick();
        CommonWebViewActivity page = Views.started(CommonWebViewActivity.class).get();
        assertEquals("<p>您的白银延期卖出1手已成交。</p>", page.getIntent().getStringExtra("html"));
        // Opening the details marks the 1102 notice read, so that type's unread count drops to 0
        // and the same dot view hides.
        assertEquals(0, NotifyManager.getInstance().getUnReadListSize(1102));
        assertEquals(View.GONE, dot.getVisibility());

        list.pause().stop().destroy();
        // The same type-list instance is restarted and resumed, and its row 2 badge is then
        // expected to be hidden.
        types.restart().resume();
        assertEquals(View.GONE, first(Views.row(typeRows, 2), TextView.class).getVisibility());
    }
}
