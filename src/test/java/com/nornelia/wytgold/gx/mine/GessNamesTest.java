/*
 * After login, waits until the channel list is saved as JSON under GESS_ID_LIST_SAVA. It then
 * checks the list's size, and that GessIdManager resolves channel codes to names and to an icon
 * URL.
 */
package com.nornelia.wytgold.gx.mine;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.nornelia.wytgold.gx.AppTest;
import com.nornelia.wytgold.gx.activity.MainActivity;
import com.nornelia.wytgold.gx.bean.GessBean;
import com.nornelia.wytgold.gx.config.AppConstant;
import com.nornelia.wytgold.gx.manage.GessIdManager;
import com.nornelia.wytgold.gx.utils.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** After login the channel list (B2010) is saved and names the channels open for sign-up. */
public class GessNamesTest extends AppTest {

    @Test
    public void channelNamesAfterLogin() {
        Robolectric.buildActivity(MainActivity.class).setup();
        logIn("13800000001", "abc12345");
        // With an empty default, a missing key reads as empty, so the wait ends only once a list
        // has been stored.
        waitUntil(() -> !SPUtil.getString(RuntimeEnvironment.getApplication(), AppConstant.SP.GESS_ID_LIST_SAVA, "").isEmpty());
        // The saved JSON is parsed back as GessBean and must hold three channels.
        assertEquals(3, JSON.parseArray(SPUtil.getString(RuntimeEnvironment.getApplication(), AppConstant.SP.GESS_ID_LIST_SAVA, ""), GessBean.class).size());
        assertEquals("示例金业", GessIdManager.getInstance().gessIdName("01"));
        assertEquals("样例贵金属", GessIdManager.getInstance().gessIdName("02"));
        // Code 04 is closed for sign-up, yet it still resolves to a name.
        assertEquals("机构04", GessIdManager.getInstance().gessIdName("04")); // closed for sign-up
        assertEquals("https://h5.example:29443/img/gess02.png", GessIdManager.getInstance().gessIdIconUrl("02"));
    }
}
