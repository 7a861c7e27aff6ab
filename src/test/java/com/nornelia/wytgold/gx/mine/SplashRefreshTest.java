/*
 * Checks the splash banner refresh on an active Wi-Fi connection. The first splash has no stored
 * banner, so tapping it starts nothing. The test takes the SplashIntentService intent that the
 * splash started and runs it by hand, then waits for the image to land in the cache directory. It
 * keeps building new splashes until a tap opens the banner's web page. Two more runs of the same
 * intent must each replace the BannerBean row, detected by a changed base object id, while the
 * cached image file stays in place.
 */
package com.nornelia.wytgold.gx.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.brilaria.model.Cryptor;
import com.nornelia.wytgold.gx.AppTest;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.activity.SplashActivity;
import com.nornelia.wytgold.gx.base.CommonWebViewActivity;
import com.nornelia.wytgold.gx.service.SplashIntentService;
import com.nornelia.wytgold.gx.sqllite.BannerBean;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;

/** On Wi-Fi the splash refreshes its banner image, which the next splash shows and later refreshes keep. */
public class SplashRefreshTest extends AppTest {

    @Test
    public void bannerIsDownloadedAndUsedByTheNextSplash() {
        Application app = RuntimeEnvironment.getApplication();
        // A connected Wi-Fi network is set as active before the splash is built, since the refresh
        // is tied to Wi-Fi.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Clears any activities started during setup, so the tap's result is the next one read.
        Views.forgetStarted();
        first.findViewById(R.id.splash).performClick();
        assertNull(shadowOf(app).getNextStartedActivity()); // no banner yet: the bundled image

        // Robolectric only records the service start, so the intent is taken here and run
        // synchronously with handleIntent.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(SplashIntentService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildIntentService(SplashIntentService.class, start).create().handleIntent();
        // The cached file is named as the md5 of the image address followed by "splash.png". The
        // name must match what the service writes, or the wait below never ends.
        File image = new File(app.getCacheDir(), Cryptor.md5("https://h5.example:29443/img/splash.png") + "splash.png");
        waitUntil(image::exists);
        // Each try builds a fresh splash so the banner stored in the meantime is read.
        // peekNextStartedActivity leaves the intent queued for the read below.
        waitUntil(() -> {
            SplashActivity next = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Views.forgetStarted();
            next.findViewById(R.id.splash).performClick();
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://h5.example:29443/page/activity?id=1", page.getStringExtra("URL"));

        for (int i = 0; i < 2; i++) { // a second and a third refresh of the same banner keep its image
            // A refresh replaces the row instead of updating it, so a new base object id marks the
            // refresh as done.
            long row = splashRow().getBaseObjId();
            Robolectric.buildIntentService(SplashIntentService.class, start).create().handleIntent();
            waitUntil(() -> splashRow() != null && splashRow().getBaseObjId() != row);
            assertTrue("still cached", image.exists());
        }
    }

    /**
     * findFirst yields null when no row has this banner key, which the wait above guards against.
     */
    private static BannerBean splashRow() {
        return LitePal.where("banner_posi_key = ?", SplashActivity.SPALSH_BANNER_ID).findFirst(BannerBean.class);
    }
}
