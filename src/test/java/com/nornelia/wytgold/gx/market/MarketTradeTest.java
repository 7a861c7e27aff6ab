/*
 * Drives the chart and price-alert screens under Robolectric. One test checks that buying from a
 * tradable instrument's chart moves the main pager to the deal page, and that an instrument that
 * can't be traded hides the buy bar. The other test saves an alert, then reads it back in a fresh
 * alert screen and in a recreated one. The helpers search the view tree: all collects every view
 * of a type, and auPage and clickSave use it to find the alert page and its save label. The alert
 * test logs in part-way through, so its steps must run in order.
 */
package com.nornelia.wytgold.gx.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.activity.MainActivity;
import com.nornelia.wytgold.gx.activity.MarketChatVActivity;
import com.nornelia.wytgold.gx.activity.mvvm.LoginOneActivity;
import com.nornelia.wytgold.gx.activity.mvvm.MarketWarningActivity;
import com.nornelia.wytgold.gx.fragment.mvvm.MarketWarningFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Buying from the chart, and the price alerts (106150 save and query). */
public class MarketTradeTest extends MarketAppTest {

    @Test
    public void buyFromChartOpensTheDealTab() {
        // The main activity is kept so its pager can be read after the chart's buy click.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        logIn("13800000001", "abc12345");
        MarketChatVActivity chart = openChart("Au(T+D)");
        assertEquals(View.VISIBLE, chart.findViewById(R.id.layout_bottom).getVisibility());
        chart.findViewById(R.id.buy_btn).performClick();
        // Idling the main looper runs the posted work, so the pager change is in place before it
        // is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Counting from 0, page 3 is the one the buy click is expected to select.
        assertEquals(3, ((ViewPager) main.findViewById(R.id.main_vp)).getCurrentItem());
        // instruments that can't be traded have no buy bar
        assertEquals(View.GONE, openChart("Au99.99").findViewById(R.id.layout_bottom).getVisibility());
    }

    @Test
    public void priceAlertsSaveAndComeBack() {
        MarketChatVActivity chart = openChart("Au(T+D)");
        // Before logIn, the alert button is expected to start the login screen, not the alert
        // screen.
        chart.findViewById(R.id.warning_btn).performClick();
        assertEquals(LoginOneActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        logIn("13800000001", "abc12345");
        // After login the same button starts the alert screen, which is taken as the next started
        // activity.
        chart.findViewById(R.id.warning_btn).performClick();
        MarketWarningActivity warn = nextStarted(chart, MarketWarningActivity.class);
        View page = auPage(warn);
        // In both lists, index 0 is the upper alert and index 1 the lower, following the order
        // that all returns.
        List<EditText> prices = all(page, EditText.class);
        List<CompoundButton> switches = all(page, CompoundButton.class);
        prices.get(0).setText("500");
        switches.get(0).setChecked(true);
        prices.get(1).setText("300"); // lower switch left off: not saved
        clickSave(page);
        // Saving finishes asynchronously, so the looper is idled and the test waits for the
        // success toast instead of asserting at once.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        waitUntil(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));

        // This is a separate activity instance, so the values it shows can only come from querying
        // the saved alerts.
        MarketWarningActivity again = Robolectric.buildActivity(MarketWarningActivity.class).setup().get();
        View back = auPage(again);
        // Waiting for text in the field means the query reply has filled it; reading earlier would
        // see an empty field.
        waitUntil(() -> all(back, EditText.class).get(0).getText().length() > 0);
        // The value is parsed as a double with delta 0, so a reply of 500.0 or 500.00 still equals
        // 500.
        assertEquals(500, Double.parseDouble(all(back, EditText.class).get(0).getText().toString()), 0);
        assertTrue(all(back, CompoundButton.class).get(0).isChecked());
        // The lower price was typed with its switch off, so it comes back empty and unchecked.
        assertEquals("", all(back, EditText.class).get(1).getText().toString());
        assertTrue(!all(back, CompoundButton.class).get(1).isChecked());
        // turned, the screen is rebuilt from its saved state and its pages keep their instrument
        View turned = auPage(Robolectric.buildActivity(MarketWarningActivity.class).setup().recreate().get());
        waitUntil(() -> all(turned, EditText.class).get(0).getText().length() > 0);
        assertEquals(500, Double.parseDouble(all(turned, EditText.class).get(0).getText().toString()), 0);
    }

    /**
     * Returns the view of the first MarketWarningFragment in the manager's list that has one.
     * Fragments without a view are skipped, and finding none fails the test.
     */
    private static View auPage(MarketWarningActivity warn) {
        for (Fragment f : warn.getSupportFragmentManager().getFragments()) {
            if (f instanceof MarketWarningFragment && f.getView() != null) return f.getView();
        }
        throw new AssertionError("no alert page");
    }

    /**
     * Clicks the first TextView, in tree order, whose text is the save label. contentEquals
     * compares the CharSequence directly, and finding none fails the test.
     */
    private static void clickSave(View page) {
        for (android.widget.TextView t : all(page, android.widget.TextView.class)) {
            if ("保存".contentEquals(t.getText())) {
                t.performClick();
                return;
            }
        }
        throw new AssertionError("no save button");
    }

    /**
     * Walks the tree in pre-order, visiting a view before its children and the children by index,
     * so list positions follow layout order. Buttons and switches are TextViews, so asking for
     * TextView.class collects them too.
     */
    private static <T extends View> List<T> all(View v, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(all(((ViewGroup) v).getChildAt(i), type));
        }
        return out;
    }
}
