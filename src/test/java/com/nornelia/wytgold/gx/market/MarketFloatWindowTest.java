/*
 * Drives the floating quote window from the chart's title menu. Showing it stores the instrument
 * code in preferences and attaches an overlay view whose last-price field follows quote pushes. A
 * first-use guide dialog closes on a tap on its background and records a flag, and hiding the
 * window clears the stored code and detaches the overlay. The overlay is found by scanning the
 * window manager's root views, not through the activity.
 */
package com.nornelia.wytgold.gx.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.activity.MarketChatVActivity;
import com.nornelia.wytgold.gx.config.AppConstant;
import com.nornelia.wytgold.gx.stub.StubServer;
import com.nornelia.wytgold.gx.utils.SPUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

/** The floating quote window from the chart's menu, with its first-use guide. */
public class MarketFloatWindowTest extends MarketAppTest {

    @Test
    public void floatingWindowFollowsQuotesWithItsGuideOnce() {
        // Overlay permission is granted up front so that showing the window does not stop at a
        // permission request.
        ShadowSettings.setCanDrawOverlays(true);
        MarketChatVActivity chart = openChart("mAu(T+D)");
        menu(chart, "显示浮窗");
        assertEquals("mAu(T+D)", SPUtil.getString(chart, AppConstant.SP.FLOAT_MARKET_INSTID, null));
        waitUntil(() -> floatLast() != null); // shown once the overlay permission is confirmed
        TextView last = floatLast();
        StubServer.pushQuote("mAu(T+D)", 433.21);
        waitUntil(() -> "433.21".equals(last.getText().toString()));

        // The guide is expected to be the dialog shown most recently.
        Dialog guide = ShadowDialog.getLatestDialog();
        assertNotNull("first-use guide not shown", guide);
        guide.findViewById(R.id.view_bg).performClick();
        assertFalse(guide.isShowing());
        assertTrue(SPUtil.getBoolean(chart, AppConstant.SP.FLOAT_MARKET_HINT_FLAG, false));
        // The fourth menu entry swaps its label once the window is up.
        assertEquals("隐藏浮窗", menuLabel(chart, 3));

        menu(chart, "隐藏浮窗");
        assertNull(SPUtil.getString(chart, AppConstant.SP.FLOAT_MARKET_INSTID, null));
        assertNull(floatLast());
    }

    private static TextView floatLast() {
        // Any root view that contains tv_last and is attached counts; views detached by hiding are
        // skipped, so null means no window is shown.
        for (View v : WindowManagerGlobal.getInstance().getWindowViews()) {
            View last = v.findViewById(R.id.tv_last);
            if (last != null && v.isAttachedToWindow()) return (TextView) last;
        }
        return null;
    }
}
