/*
 * Checks that the experts section of a logged-in home tab opens the same user-specific page from
 * its header action and from an item in its grid, and that the grid item opens it with the title
 * bar hidden.
 */
package com.nornelia.wytgold.gx.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.globals.CurrentUser;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.activity.MainActivity;
import com.nornelia.wytgold.gx.base.CommonWebViewActivity;

import org.junit.Test;

/** The experts section of the home tab. */
public class HomeExpertsTest extends HomeTest {

    @Test
    public void expertsOpenTheExpertsPageForTheUser() {
        MainActivity main = startMain();
        logInAndSync("13800000001", "abc12345");
        // Both entry points must produce exactly this string, including open_status=2 for this
        // account.
        String expected = "https://h5.example:29443/page/specialistStrategy?user_id=" + CurrentUser.user_id
                + "&session_id=" + CurrentUser.session_id + "&open_status=2";
        View experts = section(main, 16);
        experts.findViewById(R.id.rl_action).performClick();
        assertEquals(expected, openedPage(main));
        RecyclerView grid = experts.findViewById(R.id.recyclerView);
        // The page is built here with nextStarted instead of openedPage, so that its toolbar can
        // be checked as well as its URL.
        grid.getChildAt(2).performClick(); // showNavi 0: the page has no title bar
        CommonWebViewActivity page = nextStarted(main, CommonWebViewActivity.class);
        assertEquals(expected, shadowOf(first(page.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
        assertEquals(View.GONE, page.toolbar.getVisibility());
    }
}
