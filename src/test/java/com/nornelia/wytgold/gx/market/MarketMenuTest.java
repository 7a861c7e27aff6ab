/*
 * Exercises the chart's title menu. Adding and removing a watchlist entry must update
 * MarketManager, the watchlist page's row count and names, and the menu's first label. The product
 * introduction entry must start the web page activity with the instrument's page address and
 * title, and must be absent for instruments that are not offered it. The share entry must show a
 * capture popup that stays open when sharing reports failure, until it is cancelled.
 */
package com.nornelia.wytgold.gx.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.activity.MainActivity;
import com.nornelia.wytgold.gx.activity.MarketChatVActivity;
import com.nornelia.wytgold.gx.base.CommonWebViewActivity;
import com.nornelia.wytgold.gx.manage.market.MarketManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The chart's title menu - watchlist, product introduction, share. */
public class MarketMenuTest extends MarketAppTest {

    @Test
    public void watchlistAddAndRemoveRefreshOptionalPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab3).performClick();
        MarketChatVActivity chart = openChart("Au99.99");
        // The watchlist page starts with 3 rows, and its count is expected to follow the menu
        // actions without the tab being reopened.
        RecyclerView optional = optionalPage(main);
        assertEquals(3, optional.getAdapter().getItemCount());

        menu(chart, "加自选");
        assertTrue(MarketManager.getInstance().isIncludeOptional("Au99.99"));
        assertEquals(4, optional.getAdapter().getItemCount());
        // The first entry switches between 加自选 and 删自选 with the watchlist state.
        assertEquals("删自选", menuLabel(chart, 0));

        menu(chart, "删自选");
        assertFalse(MarketManager.getInstance().isIncludeOptional("Au99.99"));
        assertEquals(3, optional.getAdapter().getItemCount());
        assertEquals("加自选", menuLabel(chart, 0));

        // the rows themselves follow, and each opens its own chart
        menu(openChart("Ag(T+D)"), "删自选");
        // After Ag(T+D) is removed, two names remain in order; Pt99.95 then appears at the end, so
        // new entries go last.
        assertEquals(Arrays.asList("黄金延期", "迷你黄金延期"), names(optional));
        menu(openChart("Pt99.95"), "加自选");
        assertEquals(Arrays.asList("黄金延期", "迷你黄金延期", "铂金9995"), names(optional));
        // Row 1 is now 迷你黄金延期, and its click must open that instrument's chart.
        optional.getChildAt(1).performClick();
        assertEquals("迷你黄金延期", text(nextStarted(main, MarketChatVActivity.class), R.id.tv_title));
    }

    @Test
    public void productIntroductionOpensTheInstrumentPage() {
        MarketChatVActivity chart = openChart("Ag(T+D)");
        menu(chart, "品种介绍");
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The extras must carry the page address and the menu label as the title.
        assertEquals("https://h5.example:29443/page/prodDetails?prod_code=2", web.getStringExtra("URL"));
        assertEquals("品种介绍", web.getStringExtra("title"));
        // not offered for instruments that can't be traded here
        MarketChatVActivity other = openChart("Au99.99");
        // The popup is inspected directly instead of through menu, which would throw on a missing
        // label instead of reporting its absence.
        other.findViewById(R.id.iv_right).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        android.widget.ListAdapter items = ((android.widget.ListView) pop.getContentView().findViewById(R.id.lv_list)).getAdapter();
        for (int i = 0; i < items.getCount(); i++) assertFalse("品种介绍".equals(items.getItem(i)));
    }

    @Test
    public void shareShowsTheChartCaptureAndKeepsItWhenSharingFails() {
        MarketChatVActivity chart = openChart("Au(T+D)");
        menu(chart, "分享");
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        // ps_content_view holds the share sheet, and its share and cancel buttons are reached
        // through it.
        View content = share.getContentView().findViewById(R.id.ps_content_view);
        assertNotNull(content);
        content.findViewById(R.id.tv_share).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // the Umeng stand-in reports that sharing is not available: the share view stays for another try
        assertTrue(share.isShowing());
        content.findViewById(R.id.tv_cancel).performClick();
        assertFalse(share.isShowing());
    }


    /** The names shown on the list's rows, after laying it out. */
    private static List<String> names(RecyclerView list) {
        // The name sits in the first text view of each row's first child group, and the fixed
        // layout binds every row, so child order is list order.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) ((ViewGroup) ((ViewGroup) list.getChildAt(i)).getChildAt(0)).getChildAt(0)).getText().toString());
        }
        return out;
    }

    private static RecyclerView optionalPage(MainActivity main) {
        for (RecyclerView r : marketPages(main)) {
            // Any page whose count is not 13, the exchange list's size, is taken as the watchlist;
            // a watchlist that also held 13 rows would be missed.
            if (r.getAdapter().getItemCount() != 13) return r;
        }
        throw new AssertionError("no optional page");
    }
}
