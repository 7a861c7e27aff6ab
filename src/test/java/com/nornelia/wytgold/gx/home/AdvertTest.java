package com.nornelia.wytgold.gx.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.activity.MainActivity;
import com.nornelia.wytgold.gx.sqllite.BannerBean;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The full-screen home advert shows at most once a day. */
public class AdvertTest extends HomeTest {

    @Test
    public void advertShowsOnceADay() {
        assertEquals(1, startAndCountAdverts(0));     // first start: shown
        assertEquals(1, startAndCountAdverts(stored().getBaseObjId())); // same day: not again
        BannerBean seen = stored();
        seen.savaDate -= 24L * 3600 * 1000;           // shown yesterday
        seen.save();
        assertEquals(2, startAndCountAdverts(seen.getBaseObjId()));     // a new day: shown again
        assertTrue(stored().image_file_url.endsWith("/img/advert.png"));
    }

    /** Starts the main screen, waits for the advert reply to be handled, and counts the adverts shown so far. */
    private static int startAndCountAdverts(long lastRow) {
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> stored() != null && stored().getBaseObjId() != lastRow);
        int adverts = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.close) != null && dialog.findViewById(R.id.image) != null) adverts++;
        }
        return adverts;
    }

    private static BannerBean stored() {
        return LitePal.where("banner_posi_key = ?", "AppBannerByHomeFull").findFirst(BannerBean.class);
    }
}
