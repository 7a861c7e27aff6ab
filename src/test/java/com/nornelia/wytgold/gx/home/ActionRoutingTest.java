/*
 * Drives PushActionUtils.parseActionData with one JSON action after another against a running,
 * logged-in main screen, and checks where each lands. Tab names are checked by the main
 * ViewPager's current page, and screen names by the next recorded intent through started(). Web
 * names are checked by openedPage, and the call action by its confirm dialog. Every jump idles the
 * main looper so posted work finishes before the assertion. An unknown name, non-JSON text and an
 * empty string come last and must start no activity.
 */
package com.nornelia.wytgold.gx.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.brilaria.globals.CurrentUser;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.activity.MainActivity;
import com.nornelia.wytgold.gx.activity.MarketChatVActivity;
import com.nornelia.wytgold.gx.activity.mvvm.NotificationTypeListActivity;
import com.nornelia.wytgold.gx.activity.mvvm.SimulationTabActivity;
import com.nornelia.wytgold.gx.manage.market.MarketBean;
import com.nornelia.wytgold.gx.utils.PushActionUtils;
import com.nornelia.wytgold.gx.utils.SPUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** PushActionUtils.parseActionData: each JumpVC name goes where it says. */
public class ActionRoutingTest extends HomeTest {

    @Test
    public void jumpVcNamesRouteToTheirScreens() {
        MainActivity main = startMain();
        logInAndSync("13800000001", "abc12345");
        ViewPager tabs = main.findViewById(R.id.main_vp);

        // The expected pages run 2, 4, 0, 3, so each jump must move the pager off its previous
        // page, and a jump that did nothing would fail.
        jump(main, "{\"JumpVC\":\"QuotationListController\"}");
        assertEquals(2, tabs.getCurrentItem());
        jump(main, "{\"JumpVC\":\"AccountViewController\"}");
        assertEquals(4, tabs.getCurrentItem());
        jump(main, "{\"JumpVC\":\"HomeViewController\"}");
        assertEquals(0, tabs.getCurrentItem());
        // The type and pos fields go along with the trade name, but only the page index is
        // asserted.
        jump(main, "{\"JumpVC\":\"TradeViewController\",\"type\":1,\"pos\":2}");
        assertEquals(3, tabs.getCurrentItem());

        // started() pops the oldest recorded intent, so each check reads the intent of the jump
        // just before it.
        jump(main, "{\"JumpVC\":\"QuotationViewController\",\"instId\":\"Ag(T+D)\"}");
        Intent chart = started();
        assertEquals(MarketChatVActivity.class.getName(), chart.getComponent().getClassName());
        // The instId from the JSON comes back as the instID of the MarketBean passed as a
        // serializable extra.
        assertEquals("Ag(T+D)", ((MarketBean) chart.getSerializableExtra("marketBean")).instID);
        jump(main, "{\"JumpVC\":\"MessageListViewController\"}");
        assertEquals(NotificationTypeListActivity.class.getName(), started().getComponent().getClassName());
        // openedPage builds the started web activity and reads what its WebView loaded, so the url
        // field must arrive unchanged, port and path included.
        jump(main, "{\"JumpVC\":\"HttpViewController\",\"url\":\"https://h5.example:29443/page/x\",\"title\":\"X\"}");
        assertEquals("https://h5.example:29443/page/x", openedPage(main));
        jump(main, "{\"JumpVC\":\"HtmlViewController\",\"html\":\"<p>hi</p>\",\"title\":\"H\"}");
        // The html field travels as an intent extra, so the extra is read directly and no page is
        // built.
        assertEquals("<p>hi</p>", started().getStringExtra("html"));
        jump(main, "{\"JumpVC\":\"OpenAccountAction\"}");
        assertEquals("https://h5.example:29443/page/openAccount?user_id=" + CurrentUser.user_id + "&session_id="
                + CurrentUser.session_id + "&machine_id=" + SPUtil.getString(main, "REGISTER_MACHINE_ID")
                + "&mobile=13800000001", openedPage(main));
        jump(main, "{\"JumpVC\":\"CallAction\",\"actionData\":\"4000-123-456\"}");
        // dialogWith picks the last shown dialog holding this text, and only tapping its positive
        // button starts the intent with the tel: address.
        dialogWith("是否拨打电话 4000-123-456").findViewById(R.id.positiveButton).performClick();
        assertEquals("tel:4000-123-456", started().getDataString());
        jump(main, "{\"JumpVC\":\"SimulateTradeViewController\"}"); // registered: simulation login, then its screen
        // The simulation path starts its screen only after other work, so the test waits for an
        // intent to be recorded instead of idling once.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(SimulationTabActivity.class.getName(), started().getComponent().getClassName());

        jump(main, "{\"JumpVC\":\"NoSuchController\"}");
        jump(main, "not json");
        jump(main, "");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Idles the main looper after routing so work the router posts runs before the caller asserts.
     */
    private static void jump(MainActivity main, String json) {
        PushActionUtils.parseActionData(main, json);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
