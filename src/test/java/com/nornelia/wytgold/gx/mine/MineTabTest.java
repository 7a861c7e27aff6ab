/*
 * Logs in, opens the mine tab, and waits for the branch, total equity and long and short rates to
 * fill in. It then checks that the logged-in header is shown instead of the logged-out one, that
 * the channel name appears after a refresh once the channel list is loaded, and that the more row
 * opens the settings screen with its logout row visible.
 */
package com.nornelia.wytgold.gx.mine;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nornelia.wytgold.gx.AppTest;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.activity.MainActivity;
import com.nornelia.wytgold.gx.activity.MoreSettingActivity;
import com.nornelia.wytgold.gx.fragment.main.TabMineFragment;
import com.nornelia.wytgold.gx.manage.GessIdManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The mine tab of a logged-in user. */
public class MineTabTest extends AppTest {

    @Test
    public void mineTabShowsUserFundsSentimentAndOpensMore() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        logIn("13800000001", "abc12345");
        main.findViewById(R.id.tv_tab5).performClick();
        TabMineFragment mine = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TabMineFragment) mine = (TabMineFragment) f;
        }
        View root = mine.getView();
        TextView branch = root.findViewById(R.id.tv_branch);
        TextView up = root.findViewById(R.id.tv_up_rate);
        TextView down = root.findViewById(R.id.tv_down_rate);
        // The equity value is the first child of the parent that holds the total-equity label.
        TextView equity = (TextView) ((ViewGroup) withText(root, "总权益(元)").getParent()).getChildAt(0);
        // C4800: the long and short shares add up to 100 once it has answered
        waitUntil(() -> branch.length() > 0 && equity.length() > 0 && rate(up) + rate(down) == 100);
        // Only the logged-in header is visible, and the logged-out one is gone.
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_login_success_state).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.rl_login_state).getVisibility());

        // the branch (channel) name shows once B2010 has answered, on the next refresh
        waitUntil(() -> !GessIdManager.getInstance().getGessList().isEmpty());
        ((SmartRefreshLayout) root.findViewById(R.id.refresh_layout)).autoRefresh();
        // The branch text must equal the name of channel 01, the same name GessNamesTest expects.
        waitUntil(() -> "示例金业".equals(branch.getText().toString()));

        Views.forgetStarted();
        ((View) withText(root, "更多").getParent()).performClick();
        // The logout row is visible because the user is logged in.
        MoreSettingActivity more = Views.started(MoreSettingActivity.class).get();
        assertEquals(View.VISIBLE, more.findViewById(R.id.rl_login_out).getVisibility());
    }

    /**
     * Removes every percent sign and parses the rest as an int; an empty label counts as 0, so the
     * sum check keeps polling instead of throwing. For example, 63% and 37% give 63 + 37 = 100.
     */
    private static int rate(TextView view) {
        String text = view.getText().toString().replace("%", "");
        return text.isEmpty() ? 0 : Integer.parseInt(text);
    }
}
