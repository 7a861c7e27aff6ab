package com.nornelia.wytgold.gx.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.nornelia.wytgold.gx.AppTest;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.activity.mvvm.PushSettingActivity;
import com.nornelia.wytgold.gx.bean.PushTimeBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The do-not-disturb ranges: "HH:mm-HH:mm" cut at fixed positions into PushTimeBean and written
 * back by getTimeStr, a new range starting at 00:00-00:00, editing opening the picker on the
 * range's times and replacing it, and the last range never being deleted.
 */
public class QuietHoursRulesTest extends AppTest {

    @Test
    public void rangesParseEditAndKeepOne() {
        PushTimeBean bean = new PushTimeBean("22", "05", "07", "30");
        assertEquals("22:05-07:30", bean.getTimeStr());
        assertEquals("00:00-00:00", new PushTimeBean().getTimeStr());

        logIn("13800000001", "abc12345");
        PushSettingActivity screen = Robolectric.buildActivity(PushSettingActivity.class).setup().get();
        RecyclerView times = screen.findViewById(R.id.rv_time_interval);
        waitUntil(() -> Views.row(times, 0) != null && withText(Views.row(times, 0), "22:00-07:00") != null);

        // the only range can't be deleted
        Views.row(times, 0).findViewById(R.id.iv_item_push_close).performClick();
        assertEquals("必须设置1个勿扰时间段", ShadowToast.getTextOfLatestToast());
        assertTrue(withText(Views.row(times, 0), "22:00-07:00") != null);

        // the picker opens on the range's own times; confirming replaces that range, and the
        // footer then adds a new one right after it
        Views.row(times, 0).findViewById(R.id.icon_push_time_edit).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        picker.findViewById(R.id.tv_confirm).performClick();
        withText(times, "+ 添加时间段").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> Views.row(times, 1) != null && withText(Views.row(times, 1), "00:00-00:00") != null);
        assertTrue(withText(Views.row(times, 0), "22:00-07:00") != null);

        // with two ranges one can go
        Views.row(times, 1).findViewById(R.id.iv_item_push_close).performClick();
        waitUntil(() -> withText(Views.row(times, 1), "00:00-00:00") == null);
    }
}
