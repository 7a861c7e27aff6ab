/*
 * Opens the market tab of the home screen and checks that quote pushes redraw the matching row in
 * both the watchlist page and the exchange page. It then checks that tapping a row opens the
 * portrait chart showing the same price, and that the chart follows further pushes. Rows are read
 * only after the test has laid the list out itself.
 */
package com.nornelia.wytgold.gx.market;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.activity.MainActivity;
import com.nornelia.wytgold.gx.activity.MarketChatVActivity;
import com.nornelia.wytgold.gx.stub.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** The market tab's lists, kept live by the 10611 pushes; a row opens the chart. */
public class MarketListTest extends MarketAppTest {

    @Test
    public void quotePushUpdatesRowAndDetail() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab3).performClick();
        waitForQuote("Au(T+D)");
        List<RecyclerView> pages = marketPages(main);
        // The two pages are told apart by row count after sorting in ascending order: 3 rows on
        // the watchlist, 13 on the exchange list.
        assertEquals(2, pages.size());
        pages.sort((a, b) -> a.getAdapter().getItemCount() - b.getAdapter().getItemCount());
        RecyclerView optional = pages.get(0), exchange = pages.get(1);
        assertEquals(3, optional.getAdapter().getItemCount());
        assertEquals(13, exchange.getAdapter().getItemCount());

        // (a row is redrawn when the changed row differs from the last one: ObservableField<Integer>)
        StubServer.pushQuote("Ag(T+D)", 5678);
        // Ag(T+D) is row 1 in both lists, so both must show the pushed price.
        waitUntil(() -> "5678".equals(last(exchange, 1)) && "5678".equals(last(optional, 1)));
        StubServer.pushQuote("Au(T+D)", 456.78);
        waitUntil(() -> "456.78".equals(last(exchange, 0)) && "456.78".equals(last(optional, 0)));
        // Checking Ag(T+D) again after the Au(T+D) push shows that redrawing one row does not
        // reset another.
        assertEquals("5678", last(exchange, 1));

        exchange.getChildAt(0).performClick();
        MarketChatVActivity chart = nextStarted(main, MarketChatVActivity.class);
        assertEquals("456.78", text(chart, R.id.tv_price));
        StubServer.pushQuote("Au(T+D)", 457.12);
        waitUntil(() -> "457.12".equals(text(chart, R.id.tv_price)));
    }

    private static String last(RecyclerView list, int row) {
        // A fixed 480 × 2000 size lets the adapter bind its rows; the child index matches the row
        // only while no row is scrolled off. The price is the row's second child, and a missing
        // row gives null, which keeps the waits polling.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        View item = list.getChildAt(row);
        return item == null ? null : ((TextView) ((ViewGroup) item).getChildAt(1)).getText().toString();
    }

}
