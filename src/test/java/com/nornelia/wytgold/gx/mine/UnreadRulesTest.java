package com.nornelia.wytgold.gx.mine;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.nornelia.wytgold.gx.AppTest;
import com.nornelia.wytgold.gx.activity.MainActivity;
import com.nornelia.wytgold.gx.bean.NotifyFlowBean;
import com.nornelia.wytgold.gx.event.LoginOutEvent;
import com.nornelia.wytgold.gx.manage.NotifyManager;
import com.nornelia.wytgold.gx.sqllite.MessageRead;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.Map;

/** The unread counting that the message centre rests on. */
public class UnreadRulesTest extends AppTest {

    private static MainActivity loggedIn(String phone, String password) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        logIn(phone, password);
        return main;
    }

    /**
     * The unread rules: only serials new after the first sync are unread, a stored read state is
     * never reset, only the configured types are counted, and each user has a database of their own.
     */
    @Test
    public void unreadCountsPerUserDatabase() {
        loggedIn("13800000001", "abc12345");
        waitUntil(() -> LitePal.isExist(MessageRead.class, "messageId=?", "N0004"));
        NotifyManager notify = NotifyManager.getInstance();
        notify.notifyMessage(serials("{\"1102\":[\"N0004\",\"X1\",\"X2\"],\"1101\":[\"X3\"],\"9999\":[\"X4\"]}"));
        assertEquals(2, notify.getUnReadListSize(1102));
        assertEquals(1, notify.getUnReadListSize("9999"));
        assertEquals(3, notify.getAllUnReadListSize()); // 9999 is not a configured type

        NotifyFlowBean x1 = new NotifyFlowBean();
        x1.notify_serial_no = "X1";
        x1.notify_busi_type = 1102;
        assertEquals(View.VISIBLE, notify.getUnReadVisible(x1));
        notify.readMessage(x1);
        assertEquals(View.GONE, notify.getUnReadVisible(x1));
        notify.notifyMessage(serials("{\"1102\":[\"X1\"]}"));
        assertEquals(1, notify.getUnReadListSize(1102));
        notify.readAllMessageForType("1102");
        assertEquals(1, notify.getAllUnReadListSize());

        // another user starts from their own database, first sync read
        EventBus.getDefault().post(new LoginOutEvent(true));
        logIn("13800000002", "test1234");
        waitUntil(() -> LitePal.isExist(MessageRead.class, "messageId=?", "N0001"));
        assertEquals(0, notify.getAllUnReadListSize());
        assertEquals(0, notify.getUnReadListSize(1101));

        // back to the first user: their unread notice is still unread
        EventBus.getDefault().post(new LoginOutEvent(true));
        logIn("13800000001", "abc12345");
        waitUntil(() -> notify.getUnReadListSize(1101) == 1);
        assertEquals(1, notify.getAllUnReadListSize());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, List<String>> serials(String json) {
        return JSON.parseObject(json, Map.class);
    }
}
