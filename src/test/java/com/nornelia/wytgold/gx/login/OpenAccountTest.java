package com.nornelia.wytgold.gx.login;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.TextUtils;
import android.webkit.WebView;

import com.brilaria.globals.CurrentUser;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.activity.MainActivity;
import com.nornelia.wytgold.gx.base.CommonWebViewActivity;
import com.nornelia.wytgold.gx.base.MyApplication;
import com.nornelia.wytgold.gx.base.common.JSInterface;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Opening a precious-metal account from the trade tab, reported back by the page. */
public class OpenAccountTest extends LoginCase {

    @Test
    public void openAccountFromTheTradeTab() throws Exception {
        MainActivity main = startMain();
        logIn("13800000002", "test1234");
        synced("U100002");
        // 交易 needs an account: the app offers to open one on the open-account page.
        main.findViewById(R.id.tv_tab4).performClick();
        tap("去开户");
        CommonWebViewActivity page = nextStarted(main, CommonWebViewActivity.class);
        WebView web = first(page.getWindow().getDecorView(), WebView.class);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url.contains("user_id=U100002"));

        // The user completes the page; its reply script reports back through the JS bridge.
        String html;
        try (InputStream in = new URL(url + "&gess_id=01").openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher call = Pattern.compile("openAccountSuccess\\('([^']*)'\\)").matcher(html);
        assertTrue(html, call.find());
        ((JSInterface) shadowOf(web).getJavascriptInterface(JSInterface.jSInterfaceKey)).openAccountSuccess(call.group(1));
        waitUntil(() -> CurrentUser.is_open_gess && "01".equals(CurrentUser.current_gess_id));
        // Main re-syncs the profile: the server now has the account.
        waitUntil(() -> MyApplication.userInfo.is_open_gess == 1 && !TextUtils.isEmpty(CurrentUser.gess_acct_no));
        assertTrue(MyApplication.checkOpenGess());
    }
}
