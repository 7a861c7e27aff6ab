/*
 * Runs four logged-out checks of the home tab against the data.json layout that StubServer serves.
 * The list must show one row per home entry, with the entry's modelType as view type, and a banner
 * page must open its web page and keep its page count when bound again. A quote pushed through
 * StubServer must reach the quote strip, and news, strategy, FAQ and notice items must open their
 * pages. With the server stopped, the cached layout must still fill the list. Sections are found
 * by modelType through section(), and pages are checked through what their WebView loaded.
 */
package com.nornelia.wytgold.gx.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.activity.MainActivity;
import com.nornelia.wytgold.gx.activity.MarketChatVActivity;
import com.nornelia.wytgold.gx.base.CommonWebViewActivity;
import com.nornelia.wytgold.gx.manage.market.MarketBean;
import com.nornelia.wytgold.gx.stub.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.Robolectric;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Home tab jobs seen logged out: the feed and its cache, the quote strip, and the news, strategy, FAQ and notice items. */
public class HomeFeedTest extends HomeTest {

    @Test
    public void homeFeedShowsEachSectionAndBannerOpensItsPage() throws Exception {
        MainActivity main = startMain();
        RecyclerView rv = main.findViewById(R.id.rv_home);
        JSONArray home = seededHome();
        List<Integer> expected = new ArrayList<>();
        List<Integer> shown = new ArrayList<>();
        // The view types are compared as an ordered list, so a missing, extra or reordered section
        // fails, not only a wrong count.
        for (int i = 0; i < home.size(); i++) {
            expected.add(home.getJSONObject(i).getInteger("modelType"));
            shown.add(rv.getAdapter().getItemViewType(i));
        }
        assertEquals(expected, shown);
        // One label per section proves that section's data was bound, not just that its row
        // exists.
        assertNotNull(withText(section(main, 3), "黄金学堂"));
        assertNotNull(withText(section(main, 14), "交易策略"));
        assertNotNull(withText(section(main, 4), "央行连续增持黄金储备"));
        assertNotNull(withText(section(main, 16), "银狐"));
        assertNotNull(withText(section(main, 15), "Q3"));

        ViewPager banner = section(main, 13).findViewById(R.id.view_pager_banner);
        // Page 0 is set without animation and the looper idled, so currentPage finds it at the
        // pager's scroll offset.
        banner.setCurrentItem(0, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        currentPage(banner).performClick();
        assertEquals("https://h5.example:29443/page/activity?id=1", openedPage(main));

        // bound again, as when scrolled back into view, the banner keeps its pages
        int pages = banner.getAdapter().getCount();
        // expected holds the view types in row order, so indexOf(13) is the banner row's adapter
        // position; idling 100 ms lets the rebind run before the count is compared.
        rv.getAdapter().notifyItemChanged(expected.indexOf(13));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertEquals(pages, banner.getAdapter().getCount());
    }

    @Test
    public void quoteStripFollowsQuotesAndOpensTheChart() {
        MainActivity main = startMain();
        RecyclerView strip = section(main, 13).findViewById(R.id.market_recyclerView);
        // The strip fills apart from the home list, so its rows are awaited on their own.
        waitUntil(() -> strip.getChildCount() > 0);
        TextView price = strip.getChildAt(0).findViewById(R.id.price_tv);
        // The quote is pushed again on every poll, so the wait does not hang on a push sent before
        // the strip takes quotes; it ends once the first row's price shows 461.23.
        waitUntil(() -> {
            StubServer.pushQuote("Au(T+D)", 461.23);
            return price.getText().toString().contains("461.23");
        });
        strip.getChildAt(0).performClick();
        Intent chart = started();
        assertEquals(MarketChatVActivity.class.getName(), chart.getComponent().getClassName());
        assertEquals("Au(T+D)", ((MarketBean) chart.getSerializableExtra("marketBean")).instID);
    }

    @Test
    public void newsStrategyFaqAndNoticeItemsOpenTheirPages() throws Exception {
        MainActivity main = startMain();
        String info = "https://h5.example:29443/page/information";
        RecyclerView news = section(main, 4).findViewById(R.id.rv_celue);
        // The second news row opens a detail address made of the information base, the item id and
        // a type parameter.
        news.getChildAt(1).performClick();
        assertEquals(info + "/cms/news-detail?id=4002&type=getReferenceList", openedPage(main));
        // The section's own action opens the news list at index=0.
        section(main, 4).findViewById(R.id.rl_action).performClick();
        assertEquals(info + "/cms?index=0", openedPage(main));

        ViewPager strategies = section(main, 14).findViewById(R.id.view_pager_strategy);
        // The tap goes to the card view inside the strategy page on show.
        currentPage(strategies).findViewById(R.id.cardView).performClick();
        assertEquals(info + "/cms/news-detail?id=3001&type=getReferenceList", openedPage(main));

        section(main, 15).findViewById(R.id.rl_action).performClick();
        assertEquals("https://h5.example:29443/page/commonQuestion", openedPage(main));

        // A notice opens a web activity fed with HTML instead of a URL, so the title and the
        // loaded data are read from the built activity.
        withText(section(main, 5), "系统维护通知").performClick();
        CommonWebViewActivity notice = nextStarted(main, CommonWebViewActivity.class);
        assertEquals("系统维护通知", notice.tv_title.getText().toString());
        // LoadData holds the data and the encoding of the WebView's last loadData call.
        org.robolectric.shadows.ShadowWebView.LoadData page = shadowOf(first(notice.getWindow().getDecorView(), WebView.class)).getLastLoadData();
        // read as the WebView reads it: base64, or else percent-encoded
        String html = "base64".equals(page.encoding) ? new String(android.util.Base64.decode(page.data, 0), StandardCharsets.UTF_8)
                : java.net.URLDecoder.decode(page.data, "UTF-8");
        // The page must add a style that caps image width and put the notice paragraph inside body
        // tags; html is the failure message, so a mismatch prints the page.
        assertTrue(html, html.contains("img{max-width: 100%;") && html.contains("<body><p>本周六 02:30-06:00 进行系统维护。</p></body>"));
    }

    @Test
    public void homeShowsTheCachedLayoutWhenTheRequestFails() throws Exception {
        // The offline start below can pass only if this start's successful load was kept.
        startMain(); // caches the layout
        // Stopping StubServer makes the home request fail; the finally block restarts it so the
        // next tests find it running.
        StubServer.stop();
        try {
            MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
            RecyclerView rv = offline.findViewById(R.id.rv_home);
            waitUntil(() -> rv.getAdapter().getItemCount() > 0);
            assertEquals(seededHome().size(), rv.getAdapter().getItemCount());
            // The first row must be view type 13, the first seeded section, which shows the cached
            // order is kept.
            assertEquals(13, rv.getAdapter().getItemViewType(0));
            assertNotNull(ShadowToast.getTextOfLatestToast()); // the error is shown as well
        } finally {
            StubServer.start();
        }
    }
}
