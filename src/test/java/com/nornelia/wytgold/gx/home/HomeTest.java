package com.nornelia.wytgold.gx.home;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.nornelia.wytgold.gx.AppTest;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.activity.MainActivity;
import com.nornelia.wytgold.gx.base.CommonWebViewActivity;
import com.nornelia.wytgold.gx.config.url.Api;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Helpers of the home and web-page tests: the main screen, its home sections and the pages it opens. */
public abstract class HomeTest extends AppTest {

    /** The main screen that startMain started, to pause and resume it as Android would. */
    protected static ActivityController<MainActivity> mainScreen;

    /** Starts the main screen and waits until the home tab shows the feed and the config is in. */
    protected static MainActivity startMain() {
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainScreen.get();
        RecyclerView rv = main.findViewById(R.id.rv_home);
        waitUntil(() -> !Api.URL_INFO_TAB.isEmpty() && rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0
                && rv.getChildCount() == rv.getAdapter().getItemCount());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return main;
    }

    /** The home row that shows the section of this modelType. */
    protected static View section(Activity main, int modelType) {
        RecyclerView rv = main.findViewById(R.id.rv_home);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (rv.getAdapter().getItemViewType(i) == modelType) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no section " + modelType);
    }

    /** The sections of the stand-in's home layout, as data.json seeds it. */
    protected static JSONArray seededHome() throws Exception {
        return JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8))
                .getJSONArray("home");
    }

    /** The intent of the activity the app started last (not built). */
    protected static Intent started() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return intent;
    }

    /** Builds the web page the app started last and returns the address its WebView loaded. */
    protected static String openedPage(Activity from) {
        CommonWebViewActivity page = nextStarted(from, CommonWebViewActivity.class);
        return shadowOf(first(page.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
    }

    /** The banner page on show. */
    protected static View currentPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
        throw new AssertionError("no page on show");
    }

    /** Taps the clickable view that holds this text, as a finger on the text would. */
    protected static void tapText(View root, String text) {
        View view = withText(root, text);
        assertNotNull("no view shows " + text, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Logs in while the main screen runs, and waits for the profile sync that follows a login. */
    protected static void logInAndSync(String phone, String password) {
        logIn(phone, password);
        waitUntil(() -> phone.equals(com.nornelia.wytgold.gx.base.MyApplication.userInfo.user_auth_phone));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** The last dialog shown that holds this text (other dialogs, such as the advert, may come later). */
    protected static android.app.Dialog dialogWith(String text) {
        android.app.Dialog found = null;
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog.getWindow() != null && withText(dialog.getWindow().getDecorView(), text) != null) found = dialog;
        }
        assertNotNull("no dialog shows " + text, found);
        return found;
    }
}
