package com.nornelia.wytgold.gx.login;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brilaria.globals.CurrentUser;
import com.nornelia.wytgold.gx.activity.MainActivity;
import com.nornelia.wytgold.gx.base.CommonWebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The risk-evaluation prompt after a login that is due one, at most once a day. */
public class RiskPromptTest extends LoginCase {

    @Test
    public void riskPromptOpensTheEvaluationOnceADay() {
        MainActivity main = startMain();
        logIn("13800000002", "test1234");
        tap("立即前往");
        CommonWebViewActivity page = nextStarted(main, CommonWebViewActivity.class);
        String url = page.getIntent().getStringExtra("URL");
        assertTrue(url, url.contains(CurrentUser.user_id) && url.contains(CurrentUser.session_id));

        // A second login the same day: no second prompt.
        ShadowDialog.reset();
        String before = CurrentUser.session_id;
        logIn("13800000002", "test1234");
        waitUntil(() -> !before.equals(CurrentUser.session_id));
        assertNull(dialogShowing("立即前往"));
    }
}
