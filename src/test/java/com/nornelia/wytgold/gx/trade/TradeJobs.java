package com.nornelia.wytgold.gx.trade;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nornelia.wytgold.gx.AppTest;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.activity.CloudOrderSMSActivity;
import com.nornelia.wytgold.gx.activity.CloudOrderSignSuccessActivity;
import com.nornelia.wytgold.gx.activity.MainActivity;
import com.nornelia.wytgold.gx.fragment.DealFragment;
import com.nornelia.wytgold.gx.fragment.main.TabDealFragment;
import com.nornelia.wytgold.gx.stub.StubServer;
import com.nornelia.wytgold.gx.view.TabView;

import com.google.android.material.tabs.TabLayout;
import com.nornelia.wytgold.gx.base.MyApplication;
import static org.robolectric.Shadows.shadowOf;
import org.robolectric.RuntimeEnvironment;
import org.junit.After;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Helpers of the real-trading job tests: the trade tab opened after a password login, the password gate, popups, rows. */
public abstract class TradeJobs extends AppTest {

    static final String AU = "Au(T+D)";
    static ActivityController<MainActivity> mainController;

    /** Closes the main screen, so its fragments leave the (process-wide) EventBus before the next test. */
    @After
    public void closeMain() {
        settle(1500); // replies still on their way land while the screens live
        if (mainController != null) mainController.pause().stop().destroy();
        mainController = null;
    }

    /** Logs in, opens the trade tab's order page and waits for the quote and the funds. */
    static DealFragment openDeal() {
        TabDealFragment tab = openTradeTab();
        first(tab.getView(), TabLayout.class).getTabAt(1).select();
        waitUntil(() -> deal(tab) != null);
        DealFragment deal = deal(tab);
        View v = deal.getView();
        try {
            waitUntil(() -> !text(v, R.id.tv_markrt_price).isEmpty() && !text(v, R.id.tv_available_assets).contains("--")
                    && !text(v, R.id.tv_max_open_num).contains("--"));
        } catch (AssertionError e) {
            System.out.println("PRICE[" + text(v, R.id.tv_markrt_price) + "] ASSETS[" + text(v, R.id.tv_available_assets) + "] toast " + ShadowToast.getTextOfLatestToast()
                + " max " + text(v, R.id.tv_max_open_num));
            throw e;
        }
        return deal;
    }

    /** The app started, the user logged in (the main screen under the login screen) and tapped the trade tab. */
    static TabDealFragment openTradeTab() {
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        logIn("13800000001", "abc12345");
        waitUntil(() -> MyApplication.userInfo.is_open_gess == 1);
        main.findViewById(R.id.tv_tab4).performClick();
        waitUntil(() -> true);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TabDealFragment && f.isAdded()) return (TabDealFragment) f;
        }
        throw new AssertionError("no trade tab");
    }

    static DealFragment deal(TabDealFragment tab) {
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (f instanceof DealFragment && f.getView() != null) return (DealFragment) f;
        }
        return null;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps an action guarded by checkPwd: the first tap asks for the password, the second goes on. */
    static void tapWithPassword(View action) {
        action.performClick();
        waitUntil(() -> true);
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing() || d.findViewById(R.id.et_password) == null) {
            return; // checked less than two hours ago in this run of the app: no question asked
        }
        ((EditText) d.findViewById(R.id.et_password)).setText("abc12345");
        d.findViewById(R.id.positiveButton).performClick();
        waitUntil(() -> !MyApplication.isShowCheckPwd); // C1660 accepted the password
        action.performClick();
    }

    static String tabTitle(View deal, int index) {
        TabView tabs = deal.findViewById(R.id.tabview);
        return String.valueOf(((TextView) first(tabs.getChildAt(index), TextView.class)).getText());
    }

    static View popup() {
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    static void waitToast(String part) {
        try {
            waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains(part));
        } catch (AssertionError e) {
            throw new AssertionError("toast " + ShadowToast.getTextOfLatestToast() + ", wanted " + part);
        }
    }

    static View longRow(Fragment positions) {
        waitUntil(() -> positions.getView() != null && findText(positions.getView(), "做多") != null);
        View row = findText(positions.getView(), "做多");
        while (row.getId() != R.id.ll_bg) row = (View) row.getParent();
        return row;
    }

    /**
     * "止盈止损" on the long row asks for the cloud-order agreement (C9120, unsigned), signed with
     * the SMS code (C1560, C9110); returns when the success screen is started.
     */
    static void signAgreement(DealFragment deal, Fragment positions) {
        longRow(positions).performClick();
        waitUntil(() -> findText(longRow(positions), "止盈止损") != null);
        findText(longRow(positions), "止盈止损").performClick();
        waitStarted(CloudOrderSMSActivity.class);
        CloudOrderSMSActivity sms = nextStarted(deal.getActivity(), CloudOrderSMSActivity.class);
        sms.findViewById(R.id.tv_get_code).performClick();
        waitToast("发送验证码成功");
        ((EditText) sms.findViewById(R.id.et_code)).setText(StubServer.lastSmsCode("13800000001"));
        ((android.widget.CheckBox) sms.findViewById(R.id.check_protocol)).setChecked(true);
        sms.findViewById(R.id.btn_ok).performClick();
        try {
            waitStarted(CloudOrderSignSuccessActivity.class);
        } catch (AssertionError e) {
            throw new AssertionError("toast " + ShadowToast.getTextOfLatestToast());
        }
    }

    static void waitStarted(Class<?> type) {
        waitUntil(() -> { // skips what was started before it (e.g. the main screen brought back to the front)
            android.content.Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            while (next != null && !type.getName().equals(next.getComponent().getClassName())) {
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            }
            return next != null;
        });
    }

    static View clickableAround(View v) {
        while (!v.isClickable()) v = (View) v.getParent();
        return v;
    }

    static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int k = 0; k < g.getChildCount(); k++) {
                View f = findText(g.getChildAt(k), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
