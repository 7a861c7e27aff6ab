/*
 * Taps the home icons and one banner page of a logged-in main screen and checks the action type
 * named beside each tap. Open-account and web pages are read through openedPage or the started
 * intent's extras. The dial is checked after its confirm dialog, and the trade icon only by the
 * prompt it shows. The simulation icon must land on a sign-up page, and a banner page's action
 * data must open a chart screen.
 */
package com.nornelia.wytgold.gx.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.brilaria.globals.CurrentUser;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.activity.MainActivity;
import com.nornelia.wytgold.gx.activity.MarketChatVActivity;
import com.nornelia.wytgold.gx.manage.market.MarketBean;
import com.nornelia.wytgold.gx.utils.SPUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The home banners' and icons' actions, by actionModal. */
public class HomeActionsTest extends HomeTest {

    @Test
    public void actionModalRoutesEachIconAndBanner() {
        MainActivity main = startMain();
        // The checks below expect this account to be asked to open an account for trading and to
        // be sent to the simulation sign-up page.
        logInAndSync("13800000002", "test1234");
        // Section 3 is the row with the icons, and withText finds each icon inside it by its
        // label.
        View icons = section(main, 3);

        withText(icons, "开户").performClick(); // 3: open account
        assertEquals("https://h5.example:29443/page/openAccount?user_id=" + CurrentUser.user_id + "&session_id=" + CurrentUser.session_id
                + "&machine_id=" + SPUtil.getString(main, "REGISTER_MACHINE_ID") + "&mobile=13800000002", openedPage(main));

        // The intent is read instead of built, so both the URL extra and the title extra taken
        // from the icon label can be checked.
        withText(icons, "黄金学堂").performClick(); // 2: web page, titled by the icon
        Intent web = started();
        assertEquals("https://h5.example:29443/page/goldEducation", web.getStringExtra("URL"));
        assertEquals("黄金学堂", web.getStringExtra("title"));

        withText(icons, "客服电话").performClick(); // 1: asks, then dials
        dialogWith("是否拨打电话 4000-123-456").findViewById(R.id.positiveButton).performClick();
        Intent dial = started();
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000-123-456", dial.getDataString());

        withText(icons, "交易").performClick(); // 5: trade tab, gated by an opened account
        // Only the prompt dialog is asserted; nothing in it is tapped.
        dialogWith("去开户?");

        withText(icons, "模拟交易").performClick(); // 4: not registered for simulation -> sign-up page
        // The simulation entry starts its page only after other work, so the test waits for a
        // recorded intent before reading it.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("https://h5.example:29443/page/simulateOpen", started().getStringExtra("URL"));

        ViewPager banner = section(main, 13).findViewById(R.id.view_pager_banner);
        // Setting the page without smooth scrolling and then idling lays it out at the scroll
        // offset, which is how currentPage finds the child on show.
        banner.setCurrentItem(2, false); // 6: the banner's actionData goes to the action router
        shadowOf(Looper.getMainLooper()).idle();
        currentPage(banner).performClick();
        Intent chart = started();
        assertEquals(MarketChatVActivity.class.getName(), chart.getComponent().getClassName());
        // Page 2's action data must open the chart for Au(T+D), carried as the instID of the
        // MarketBean extra.
        assertEquals("Au(T+D)", ((MarketBean) chart.getSerializableExtra("marketBean")).instID);
    }
}
