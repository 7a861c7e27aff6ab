/*
 * Covers a cold start from the first config request to the main screen, plus how a config that
 * cannot be used is handled. The first test waits for the addresses and a quote, goes through
 * splash and privacy consent, checks the five pager pages, the startup requests, the advert and
 * the bottom bar, then starts splash again to see it pass without the dialog. The second test
 * changes the websocket entry of the config served by StubServer, calls register again, and checks
 * that the stored copy and address list stay put, or, with no stored copy, that exactly six
 * requests go out. started() drains Robolectric's queue of started activities, so each call sees
 * only what began since the one before.
 */
package com.nornelia.wytgold.gx.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.nornelia.wytgold.gx.AppTest;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.activity.MainActivity;
import com.nornelia.wytgold.gx.activity.SplashActivity;
import com.nornelia.wytgold.gx.activity.mvvm.LoginOneActivity;
import com.nornelia.wytgold.gx.config.AppConstant;
import com.nornelia.wytgold.gx.config.url.Api;
import com.nornelia.wytgold.gx.config.url.ApiConfig;
import com.nornelia.wytgold.gx.fragment.main.TabDealFragment;
import com.nornelia.wytgold.gx.fragment.main.TabHomeFragment;
import com.nornelia.wytgold.gx.fragment.main.TabInformationFragment;
import com.nornelia.wytgold.gx.fragment.main.TabMarketFragment;
import com.nornelia.wytgold.gx.fragment.main.TabMineFragment;
import com.nornelia.wytgold.gx.manage.VersionManager;
import com.nornelia.wytgold.gx.manage.market.MarketManager;
import com.nornelia.wytgold.gx.service.SplashIntentService;
import com.nornelia.wytgold.gx.sqllite.BannerBean;
import com.nornelia.wytgold.gx.stub.StubServer;
import com.nornelia.wytgold.gx.utils.SPUtil;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The start: config and quotes, splash and privacy consent, the main screen and its tabs. */
public class StartTest extends AppTest {

    /**
     * Steps depend on each other: the consent click needs the privacy dialog, the tab checks need
     * the main screen, and the last start needs the consent saved.
     */
    @Test
    public void splashConsentThenMainWithFiveTabs() {
        // MyApplication.onCreate: B2150 fills Api's addresses, the WebSocket connects to the configured one
        waitUntil(() -> !Api.WS_URL_List.isEmpty());
        // Api's trade address only holds this value after the config reply has been applied.
        assertEquals("https://trade.example:29443/trade/action", Api.Http_TRA);
        // Pushing a known price and waiting for it proves the quote path runs from StubServer to
        // MarketManager.
        StubServer.pushQuote("Au(T+D)", 456.78);
        waitUntil(() -> MarketManager.getInstance().getMarket("Au(T+D)").last == 456.78);

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // The splash shows an image and a three-second skip countdown before any consent.
        assertNotNull(((ImageView) splash.findViewById(R.id.splash)).getDrawable());
        assertEquals("跳过 3s", ((TextView) splash.findViewById(R.id.btn)).getText().toString());
        // The splash starts SplashIntentService at once, before the dialog is answered.
        assertEquals(SplashIntentService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        // Four seconds pass the three-second countdown, yet the open privacy dialog still keeps
        // the main screen from starting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue("no main screen before consent", started().isEmpty());

        privacy.findViewById(R.id.positiveButton).performClick();
        // Consent stores false under the privacy key; the default true would come back only if
        // nothing had been saved.
        assertFalse(SPUtil.getBoolean(splash, AppConstant.SP.IS_SHOW_PRIVATE, true));
        assertTrue(splash.isFinishing());
        MainActivity main = nextStarted(splash, MainActivity.class);

        // The pager's adapter supplies the pages; each is checked by position against the tab
        // order.
        FragmentStatePagerAdapter pages = (FragmentStatePagerAdapter) ((ViewPager) main.findViewById(R.id.main_vp)).getAdapter();
        Class<?>[] tabs = {TabHomeFragment.class, TabInformationFragment.class, TabMarketFragment.class,
                TabDealFragment.class, TabMineFragment.class};
        assertEquals(5, pages.getCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(tabs[i], pages.getItem(i).getClass());
        }
        // version check, home advert (shown, its date kept) and device registration against the server
        waitUntil(() -> "https://h5.example:29443/file/app-release.apk".equals(VersionManager.apkUrl)
                && !SPUtil.getString(main, "REGISTER_MACHINE_ID", "").isEmpty()
                && !SPUtil.getString(main, "REGISTER_MACHINE_ID_MN", "").isEmpty()
                && LitePal.where("banner_posi_key = ? and savaDate > 0", "AppBannerByHomeFull").findFirst(BannerBean.class) != null);
        // Any dialog that is showing and holds a close view counts as the home advert.
        boolean advert = false;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            advert |= d.isShowing() && d.findViewById(R.id.close) != null;
        }
        assertTrue("the home advert shows", advert);

        // the bottom bar: market and mine switch pages; deal needs an opened account (not logged in: login)
        ViewPager pager = main.findViewById(R.id.main_vp);
        // tap() idles the main looper after each click, so clicks in a row are all taken.
        tap(main, R.id.tv_tab3);
        assertEquals(2, pager.getCurrentItem());
        tap(main, R.id.tv_tab5);
        assertEquals(4, pager.getCurrentItem());
        // Drains the started queue so the next check sees only what the deal tab opens.
        started();
        tap(main, R.id.tv_tab4);
        // The pager stays on the mine page: the deal tab needs an opened account, and without a
        // login it starts the login screen.
        assertEquals(4, pager.getCurrentItem());
        assertTrue(started().contains(LoginOneActivity.class.getName()));

        // a later start goes straight on after the countdown, without the dialog
        Dialog last = ShadowDialog.getLatestDialog();
        // Consent is saved now, so this start must show no new dialog; the newest dialog staying
        // the same reference proves that.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        assertTrue(ShadowDialog.getLatestDialog() == last);
        // Three seconds match the skip countdown, after which the splash finishes and starts the
        // main screen by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(again.isFinishing());
        assertTrue(started().contains(MainActivity.class.getName()));
    }

    @Test
    public void aConfigThatCannotBeAppliedKeepsTheLastGoodCopy() {
        // Only once the first config is applied are the stored copy and the address list worth
        // saving for comparison.
        waitUntil(() -> !Api.WS_URL_List.isEmpty());
        String good = SPUtil.getString(RuntimeEnvironment.getApplication(), AppConstant.SP.API_CONFIG_SETTING, "");
        List<String> urls = new ArrayList<>(Api.WS_URL_List);
        // The config is otherwise restored as a JSON array of addresses; a single address string
        // in its place is a value the app cannot apply.
        StubServer.setConfig(ApiConfig.AppConfigUrlByWSQuotation, "wss://quotes.example:29480/ws");
        // Counting calls first lets the wait below see the new request whatever came before.
        int first = StubServer.calls("B2150");
        ApiConfig.getInstance().register();
        waitUntil(() -> StubServer.calls("B2150") > first);
        // settle gives the reply time to be handled before the stored copy and address list are
        // compared.
        settle(1000);
        assertEquals(good, SPUtil.getString(RuntimeEnvironment.getApplication(), AppConstant.SP.API_CONFIG_SETTING, ""));
        assertEquals(urls, Api.WS_URL_List);
        // with no copy to fall back on, the request is retried five times and then given up
        SPUtil.putString(RuntimeEnvironment.getApplication(), AppConstant.SP.API_CONFIG_SETTING, "");
        int before = StubServer.calls("B2150");
        ApiConfig.getInstance().register();
        // Six calls are the first request and five retries; after settling the count must still be
        // six, so no seventh goes out.
        waitUntil(() -> StubServer.calls("B2150") >= before + 6);
        settle(1000);
        assertEquals(before + 6, StubServer.calls("B2150"));
        // Restores the websocket entry as a JSON array of the saved addresses.
        StubServer.setConfig(ApiConfig.AppConfigUrlByWSQuotation, JSON.toJSONString(urls));
    }

    private static void tap(MainActivity main, int id) {
        main.findViewById(id).performClick();
        // Idling the looper after a click lets the next tap land in a new loop turn.
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per main-loop turn
    }

    /** Class names of the activities started since the last call. */
    private static List<String> started() {
        List<String> names = new ArrayList<>();
        Intent intent;
        // getNextStartedActivity removes each intent it returns, so the loop ends with the queue
        // empty.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            names.add(intent.getComponent().getClassName());
        }
        return names;
    }
}
