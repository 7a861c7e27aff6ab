/*
 * Opens the second bottom tab and finds the TabInformationFragment among the activity's fragments.
 * Its WebView must first load the information cms address from the config. After the page moves to
 * another address, tapping the right icon must bring it back to that address.
 */
package com.nornelia.wytgold.gx.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.activity.MainActivity;
import com.nornelia.wytgold.gx.fragment.main.TabInformationFragment;

import org.junit.Test;

/** The information tab: the news web page from the B2150 config, and its refresh icon. */
public class InformationTabTest extends HomeTest {

    @Test
    public void informationTabLoadsTheNewsPageAndRefreshes() {
        MainActivity main = startMain();
        main.findViewById(R.id.tv_tab2).performClick();
        // Idling lets the fragment work run, so the fragment has a view for the search below.
        shadowOf(Looper.getMainLooper()).idle();
        View tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TabInformationFragment) tab = f.getView();
        }
        WebView web = first(tab, WebView.class);
        String news = "https://h5.example:29443/page/information/cms";
        assertEquals(news, shadowOf(web).getLastLoadedUrl());
        // Loading another address first means the check below passes only if the icon loads the
        // news address again.
        web.loadUrl(news + "/news-detail?id=4001"); // the reader follows a link in the page
        tab.findViewById(R.id.iv_right).performClick();
        assertEquals(news, shadowOf(web).getLastLoadedUrl());
    }
}
