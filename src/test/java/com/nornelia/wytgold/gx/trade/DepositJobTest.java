package com.nornelia.wytgold.gx.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import com.nornelia.wytgold.gx.base.CommonWebViewActivity;
import com.brilaria.globals.CurrentUser;
import com.nornelia.wytgold.gx.fragment.main.TabDealFragment;
import static org.robolectric.Shadows.shadowOf;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;

/** Deposit/withdraw. (Own class: each runs in its own JVM, so the app's statics start clean.) */
public class DepositJobTest extends TradeJobs {

    /** 出入金 on the asset page passes checkOpenGess and the password check, then opens its web page for this user and channel. */
    @Test
    public void depositWithdrawOpensItsPageAfterThePassword() {
        TabDealFragment tab = openTradeTab();
        tapWithPassword(clickableAround(findText(tab.getView(), "出入金")));
        waitStarted(CommonWebViewActivity.class);
        android.content.Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("出入金", web.getStringExtra("title"));
        String url = web.getStringExtra("URL");
        assertTrue(url, url.contains(CurrentUser.user_id) && url.contains(CurrentUser.session_id));
    }
}
