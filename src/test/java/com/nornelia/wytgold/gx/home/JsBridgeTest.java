/*
 * Opens a web page from the home banner as a logged-in user and takes the JSInterface its WebView
 * registered as Android, then calls it as a page script would. nativeJsBridge takes JSON whose
 * type picks the action and whose params carry its data; openWebViewPage, callOpenAccount,
 * openAccountSuccess and webBack are called directly. The main looper is idled after each call.
 * The result is then checked on the page, on CurrentUser or MyApplication.userInfo, on the main
 * pager, or through the activity started.
 */
package com.nornelia.wytgold.gx.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.brilaria.globals.CurrentUser;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.activity.MainActivity;
import com.nornelia.wytgold.gx.activity.mvvm.LoginOneActivity;
import com.nornelia.wytgold.gx.base.CommonWebViewActivity;
import com.nornelia.wytgold.gx.base.MyApplication;
import com.nornelia.wytgold.gx.base.common.JSInterface;

import org.junit.Test;

/** The JS bridge: a page's calls on the object registered as "Android" reach the code they name. */
public class JsBridgeTest extends HomeTest {

    @Test
    public void bridgeCallsReachTheCodeTheyName() throws Exception {
        MainActivity main = startMain();
        logInAndSync("13800000001", "abc12345");
        ViewPager banner = section(main, 13).findViewById(R.id.view_pager_banner);
        banner.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        currentPage(banner).performClick();
        CommonWebViewActivity page = nextStarted(main, CommonWebViewActivity.class);
        WebView web = first(page.getWindow().getDecorView(), WebView.class);
        // getJavascriptInterface returns the object added under that name, so these calls reach
        // the same methods a page script would.
        JSInterface android = (JSInterface) shadowOf(web).getJavascriptInterface("Android");

        // getLoginInfoFun returns a JSON string with the session ids, the phone and openStatus,
        // which must be the string 2 for this account.
        JSONObject login = JSONObject.parseObject(android.getLoginInfoFun());
        assertEquals(CurrentUser.user_id, login.getString("userId"));
        assertEquals(CurrentUser.session_id, login.getString("sessionId"));
        assertEquals("13800000001", login.getString("phone"));
        assertEquals("2", login.getString("openStatus"));

        bridge(android, "{\"type\":\"UPDATE_TITLE\",\"params\":{\"title\":\"活动\"}}");
        assertEquals("活动", page.tv_title.getText().toString());
        bridge(android, "{\"type\":\"HIDE_TITLE\"}");
        assertEquals(View.GONE, page.toolbar.getVisibility());
        // REFRESH must be answered by JavaScript the WebView evaluates, a nativeEventListener call
        // that names REFRESH.
        bridge(android, "{\"type\":\"REFRESH\",\"params\":{}}");
        assertTrue(shadowOf(web).getLastEvaluatedJavascript(),
                shadowOf(web).getLastEvaluatedJavascript().startsWith("nativeEventListener("));
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("REFRESH"));
        bridge(android, "{\"type\":\"USER_INFO\"}");
        // After USER_INFO, the shared profile must hold is_set_login_pwd as 1.
        assertEquals(1, MyApplication.userInfo.is_set_login_pwd);

        bridge(android, "{\"type\":\"OPEN_LOGIN\"}");
        assertEquals(LoginOneActivity.class.getName(), started().getComponent().getClassName());
        // JUMP_VC's params have the same shape as a push action, and its page is checked the same
        // way.
        bridge(android, "{\"type\":\"JUMP_VC\",\"params\":{\"JumpVC\":\"HttpViewController\",\"url\":\"https://h5.example:29443/page/x\",\"title\":\"X\"}}");
        assertEquals("https://h5.example:29443/page/x", openedPage(page));
        // MODIFY_MONEY_PWD must open the modifyLoginPwd page with the session, the logged-in phone
        // and flag=3.
        bridge(android, "{\"type\":\"MODIFY_MONEY_PWD\"}");
        assertEquals("https://h5.example:29443/page/modifyLoginPwd?user_id=" + CurrentUser.user_id + "&session_id="
                + CurrentUser.session_id + "&phone=13800000001&flag=3", openedPage(page));
        // The relative path must come back prefixed with the information base address.
        android.openWebViewPage("/cms/news-detail?id=7", "资讯", "true");
        idle();
        assertEquals("https://h5.example:29443/page/information/cms/news-detail?id=7", openedPage(page));
        // With a fourth argument of 1, the started intent must carry showCustService as true, so
        // the intent is read instead of built.
        android.openWebViewPage("https://h5.example:29443/page/y", "Y", "false", "1");
        idle();
        Intent y = started();
        assertEquals("https://h5.example:29443/page/y", y.getStringExtra("URL"));
        assertTrue(y.getBooleanExtra("showCustService", false));
        android.callOpenAccount();
        idle();
        assertTrue(openedPage(page).startsWith("https://h5.example:29443/page/openAccount?user_id=" + CurrentUser.user_id));

        // OPEN_ASSET must move the main screen's pager to page 3.
        bridge(android, "{\"type\":\"OPEN_ASSET\"}"); // the trade tab's assets page
        assertEquals(3, ((ViewPager) main.findViewById(R.id.main_vp)).getCurrentItem());
        // openAccountSuccess must add the gess_id from its JSON to CurrentUser.list_gess and make
        // it the current id.
        android.openAccountSuccess("{\"gess_id\":\"09\"}");
        idle();
        assertTrue(CurrentUser.list_gess.contains("09"));
        assertEquals("09", CurrentUser.current_gess_id);
        android.webBack();
        idle();
        assertTrue(page.isFinishing());
    }

    /**
     * Sends one message through nativeJsBridge and idles, so UI work it posts is done before the
     * checks.
     */
    private static void bridge(JSInterface android, String message) {
        android.nativeJsBridge(message);
        idle();
    }

    /**
     * Runs all work queued on the main looper.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
