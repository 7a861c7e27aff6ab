/*
 * Checks that push settings survive a save and a reload. A logged-in PushSettingActivity is filled
 * from the server's config. The test turns the quiet-mode switch on, turns the first notice type
 * off, adds a quiet-hours range through the picker dialog and saves. A second PushSettingActivity
 * is then built, and it must show the same state loaded back. Rows are read through Views.row,
 * which lays the lists out on demand, and every server-driven change is awaited with waitUntil.
 */
package com.nornelia.wytgold.gx.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.nornelia.wytgold.gx.AppTest;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.activity.mvvm.PushSettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Push settings loaded from and saved to C1540. */
public class PushSettingTest extends AppTest {

    @Test
    public void switchesAndQuietHoursAreSavedAndLoadedBack() {
        // Settings are loaded per user, so a session has to exist before the screen is built.
        logIn("13800000001", "abc12345");
        PushSettingActivity screen = Robolectric.buildActivity(PushSettingActivity.class).setup().get();
        RecyclerView types = screen.findViewById(R.id.recyclerView);
        RecyclerView times = screen.findViewById(R.id.rv_time_interval);
        // the server's default config: quiet hours off, 22:00-07:00, 行情提醒 (1101) on
        waitUntil(() -> Views.row(times, 0) != null && withText(Views.row(times, 0), "22:00-07:00") != null);
        // The switch has no id of its own here, so it is found as the first CompoundButton under
        // the parent of its label.
        CompoundButton quiet = first((View) withText(screen.getWindow().getDecorView(), "勿扰模式").getParent(), CompoundButton.class);
        assertFalse(quiet.isChecked());
        // The ranges list stays GONE while quiet mode is off.
        assertEquals(View.GONE, times.getVisibility());
        CompoundButton quotes = first(Views.row(types, 0), CompoundButton.class);
        assertTrue(withText(Views.row(types, 0), "行情提醒") != null);
        assertTrue(quotes.isChecked());

        quiet.setChecked(true);
        // Turning the switch on is expected to show the list, which is waited for before its
        // footer is clicked.
        waitUntil(() -> times.getVisibility() == View.VISIBLE);
        quotes.setChecked(false);
        withText(times, "+ 添加时间段").performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Confirming the picker without touching it adds the default 00:00-00:00 range, appended
        // after the existing one at position 1.
        picker.findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> Views.row(times, 1) != null && withText(Views.row(times, 1), "00:00-00:00") != null);
        screen.findViewById(R.id.tv_right_text).performClick(); // 保存
        // The screen finishing is the sign that the save finished, so the reload below reads saved
        // data.
        waitUntil(screen::isFinishing);

        // A new activity instance fetches the config again instead of reusing the first screen's
        // state.
        PushSettingActivity again = Robolectric.buildActivity(PushSettingActivity.class).setup().get();
        RecyclerView times2 = again.findViewById(R.id.rv_time_interval);
        RecyclerView types2 = again.findViewById(R.id.recyclerView);
        waitUntil(() -> Views.row(times2, 1) != null && withText(Views.row(times2, 1), "00:00-00:00") != null);
        assertEquals(View.VISIBLE, times2.getVisibility());
        assertFalse(first(Views.row(types2, 0), CompoundButton.class).isChecked());
        // The original 22:00-07:00 range must stay at position 0, ahead of the added one.
        assertTrue(withText(Views.row(times2, 0), "22:00-07:00") != null);
    }
}
