/*
 * Hosts the app's five main tabs in a ViewPager and turns login, logout, account-opening and
 * navigation events into tab changes. initData builds fragmentList once, gives it to the adapter,
 * asks for storage and notification permissions, checks for updates and fetches a full-screen home
 * banner. setTextSelectedOrNo keeps the tab TextViews matched to the pager position. The EventBus
 * handlers share fragmentList with resetFragment, which swaps the deal and mine fragments at
 * indexes 3 and 4 for new instances after a change in login state. Several handlers first start
 * MainActivity when another activity is current, and only then switch the pager page.
 */
package com.nornelia.wytgold.gx.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.activity.mvvm.LoginOneActivity;
import com.nornelia.wytgold.gx.adapter.FragAdapter;
import com.nornelia.wytgold.gx.base.BaseActivity;
import com.nornelia.wytgold.gx.base.CommonWebViewActivity;
import com.nornelia.wytgold.gx.base.MyApplication;
import com.nornelia.wytgold.gx.base.common.FragmentKeyDown;
import com.nornelia.wytgold.gx.config.AppConstant;
import com.nornelia.wytgold.gx.config.url.Api;
import com.nornelia.wytgold.gx.event.HomeEvent;
import com.nornelia.wytgold.gx.event.LoginOutEvent;
import com.nornelia.wytgold.gx.event.LoginSuccessEvent;
import com.nornelia.wytgold.gx.event.OpenAccountSuccessEvent;
import com.nornelia.wytgold.gx.fragment.main.TabDealFragment;
import com.nornelia.wytgold.gx.fragment.main.TabHomeFragment;
import com.nornelia.wytgold.gx.fragment.main.TabInformationFragment;
import com.nornelia.wytgold.gx.fragment.main.TabMarketFragment;
import com.nornelia.wytgold.gx.fragment.main.TabMineFragment;
import com.nornelia.wytgold.gx.http.Logger;
import com.nornelia.wytgold.gx.http.MyCallback;
import com.nornelia.wytgold.gx.http.MyParams;
import com.nornelia.wytgold.gx.manage.DeviceManager;
import com.nornelia.wytgold.gx.manage.GessIdManager;
import com.nornelia.wytgold.gx.manage.NotifyManager;
import com.nornelia.wytgold.gx.manage.UserInfoManager;
import com.nornelia.wytgold.gx.manage.VersionManager;
import com.nornelia.wytgold.gx.manage.market.MarketFloatWindowManager;
import com.nornelia.wytgold.gx.sqllite.BannerBean;
import com.nornelia.wytgold.gx.utils.DateUtils;
import com.nornelia.wytgold.gx.utils.ProtocolUtil;
import com.nornelia.wytgold.gx.utils.SPUtil;
import com.nornelia.wytgold.gx.utils.StringUtils;
import com.nornelia.wytgold.gx.utils.ToastUtil;
import com.nornelia.wytgold.gx.utils.dialog.DialogUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.immersionbar.ImmersionBar;
import com.igexin.sdk.PushManager;
import com.brilaria.globals.CurrentUser;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.ActivityManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class MainActivity extends BaseActivity {
    @BindView(R.id.main_vp)
    ViewPager mainVp;
    @BindView(R.id.tv_tab1)
    TextView tvTab1;
    @BindView(R.id.tv_tab2)
    TextView tvTab2;
    @BindView(R.id.tv_tab3)
    TextView tvTab3;
    @BindView(R.id.tv_tab4)
    TextView tvTab4;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.tv_tab5)
    TextView tvTab5;

    /**
     * Pager pages in tab order: 0 home, 1 information, 2 market, 3 deal, 4 mine. It stays null
     * until initData runs, and resetFragment checks for that.
     */
    private ArrayList<Fragment> fragmentList;
    private FragAdapter viewPageAdapter;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. It starts at 0, so
     * the first press always prompts.
     */
    private long mExitTime;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initComponents() {
        MyApplication.AgreeProctolInit();
        PushManager.getInstance().initialize(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initData() {

        // A limit of five pages on each side, with only five pages in all, keeps every tab
        // fragment alive while swiping.
        mainVp.setOffscreenPageLimit(5);
        // Highlights the first tab before the adapter exists, to match the pager's starting page
        // 0.
        setTextSelectedOrNo(0);
        fragmentList = new ArrayList<>();
        fragmentList.add(new TabHomeFragment());
        fragmentList.add(new TabInformationFragment());
        fragmentList.add(new TabMarketFragment());
        fragmentList.add(new TabDealFragment());
        fragmentList.add(new TabMineFragment());

        // resetFragment later edits this list and calls notifyDataSetChanged on this adapter to
        // update the pager.
        viewPageAdapter = new FragAdapter(getSupportFragmentManager(), fragmentList);
        mainVp.setAdapter(viewPageAdapter);

        PushManager.getInstance().initialize(this);

        // Both outcomes of the storage request are ignored, so a denial does not block startup.
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .onGranted(permissions -> {
                    // Storage permission are allowed.


                })
                .onDenied(permissions -> {
                    // Storage permission are not allowed.
                })
                .start();

        // For notifications, the rationale callback cancels the request instead of explaining it,
        // and a denial shows a dialog that offers to open system settings.
        AndPermission.with(this)
                .notification()
                .permission()
                .rationale(new Rationale<Void>() {
                    @Override
                    public void showRationale(Context context, Void data, RequestExecutor executor) {
                        executor.cancel();
                    }
                })
                .onGranted(new Action<Void>() {
                    @Override
                    public void onAction(Void data) {

                    }

                })
                .onDenied(new Action<Void>() {
                    @Override
                    public void onAction(Void data) {

                        DialogUtils.showDialog(MainActivity.this, "未打开通知权限", "关闭通知权限，可能会遗漏重要通知，请用户开启通知权限。", "取消",
                                "去开启",  new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        VdsAgent.onClick(this, dialog, which);
                                        dialog.dismiss();

                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        VdsAgent.onClick(this, dialog, which);
                                        // Tries the per-app notification settings screen first,
                                        // passing the package name and uid under several extra
                                        // keys. If starting that throws, it falls back to the app
                                        // details screen, built from a package: URI.
                                        try {
                                            Intent intent = new Intent();
                                            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                                            intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
                                            intent.putExtra("android.intent.extra.CHANNEL_ID", getApplicationInfo().uid);
                                            intent.putExtra("app_package", getPackageName());
                                            intent.putExtra("app_uid", getApplicationInfo().uid);
                                            startActivity(intent);

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            Intent intent = new Intent();
                                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                                            startActivity(intent);
                                        }
                                        // Runs after either settings screen is started, so the
                                        // dialog closes in both cases.
                                        dialog.dismiss();

                                    }
                                });

                    }

                })
                .start();



        VersionManager.checkVersion(this, false);

        showAdvert();

        // Resets the status bar styling and switches the bar to dark text.
        ImmersionBar.with(this).reset().statusBarDarkFont(true).init();


        MarketFloatWindowManager.getInstance().register(this);
    }

    /**
     * Requests the full-screen home banner list and keeps exactly one stored row for the position
     * key AppBannerByHomeFull. The row is used to decide whether the first banner's dialog appears
     * again.
     */
    private void showAdvert(){
        MyParams submit = new MyParams("C4400");
        submit.add("banner_posi_key", "AppBannerByHomeFull");
        Kalle.post("https://api.example:29443/cheetah/action").params(submit.build())
                .perform(new MyCallback<JSONObject>(this,false) {
                    @Override
                    public void onResponse(SimpleResponse<JSONObject, String> response) {
                        // Only a successful response is handled. Exceptions from parsing, database
                        // work or the dialog are caught and printed.
                        if (response.isSucceed()) {
                                try {
                                JSONObject dataJson = response.succeed();
                                List<BannerBean> bannerBeanGiveUpList = ProtocolUtil.getInstance().parseMapList(dataJson.getString("map_f_banner_image_detail"),
                                        dataJson.getString("list_banner_image_detail"), BannerBean.class);

                                if (bannerBeanGiveUpList != null && bannerBeanGiveUpList.size() != 0) {
                                    BannerBean giveUpBean = bannerBeanGiveUpList.get(0);
                                    // The lookup must come before the delete below, because the
                                    // delete removes every row for this position and would lose
                                    // the saved date.
                                    List<BannerBean> bannerBeans = LitePal.where("banner_posi_key = ? and image_file_id=?", "AppBannerByHomeFull", giveUpBean.image_file_id).find(BannerBean.class);
                                    String[] whereArgs = {"banner_posi_key = ?", "AppBannerByHomeFull"};
                                    LitePal.deleteAll(BannerBean.class, whereArgs);

                                    // Carries the old savaDate forward, so showing the same image
                                    // again without a dialog keeps its original timing.
                                    if (bannerBeans.size() != 0) {
                                        giveUpBean.savaDate = bannerBeans.get(0).savaDate;
                                    }
                                    // A new image id has no stored match, so its dialog is always
                                    // shown and the time is set to now. The same image is shown
                                    // again only when DateUtils.getOffectDay between now and its
                                    // saved time is positive.
                                    if (bannerBeans.size() == 0 || DateUtils.getOffectDay(System.currentTimeMillis(), bannerBeans.get(0).savaDate) > 0) {
                                        DialogUtils.showAdvertDialog(activity, giveUpBean);
                                        giveUpBean.savaDate = System.currentTimeMillis();
                                    }
                                    giveUpBean.banner_posi_key ="AppBannerByHomeFull";
                                    // A base id of 0 makes save insert a new row, which after the
                                    // delete above leaves one row for this position.
                                    giveUpBean.assignBaseObjId(0);
                                    giveUpBean.save();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

    }


    @Override
    protected void initListener() {
        // onPageSelected fires for swipes and for setCurrentItem calls that change the page, so
        // the tab highlight follows both.
        mainVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setTextSelectedOrNo(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 选中或非选中文字以及图片
     */
    private void setTextSelectedOrNo(int position) {

        // Clears all five tabs first, so positions 0 to 4 leave exactly one tab selected and any
        // other value leaves none selected.
        tvTab1.setSelected(false);
        tvTab2.setSelected(false);
        tvTab3.setSelected(false);
        tvTab4.setSelected(false);
        tvTab5.setSelected(false);

        if (position == 0) {
            tvTab1.setSelected(true);
        }
        if (position == 1) {
            tvTab2.setSelected(true);
        }
        if (position == 2) {
            tvTab3.setSelected(true);
        }

        if (position == 3) {
            tvTab4.setSelected(true);
        }
        if (position == 4) {
            tvTab5.setSelected(true);
        }

    }

    /**
     * Tabs 1 to 3 switch pages directly. Tab 4 goes through toTradePage with position -1, which
     * needs checkOpenGess to pass. Tab 5 goes through toPersonalPage.
     */
    @OnClick({R.id.tv_tab1, R.id.tv_tab2, R.id.tv_tab3, R.id.tv_tab4, R.id.tv_tab5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tab1:
                mainVp.setCurrentItem(0);
                break;
            case R.id.tv_tab2:
                mainVp.setCurrentItem(1);
                break;
            case R.id.tv_tab3:
                mainVp.setCurrentItem(2);
                break;
            case R.id.tv_tab4:
                toTradePage(-1);
                break;
            case R.id.tv_tab5:
                toPersonalPage(0);
                break;
        }
    }

    /**
     * The current page's fragment handles the key first when it implements FragmentKeyDown. Only
     * if it returns false does a first, non-repeated back press go to the exit logic.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int currentItem = mainVp.getCurrentItem();
        Fragment fragment = fragmentList.get(currentItem);
        if (fragment instanceof FragmentKeyDown) {
            FragmentKeyDown keyDown = (FragmentKeyDown) fragment;
            if (keyDown.onFragmentKeyDown(keyCode, event)) {
                return true;
            }
        }
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            exit(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 退出方法
     */
    private void exit(boolean isForce) {
        // Exits only when a second back press comes within 2000 ms of the press that showed the
        // toast. For example, presses at T and T+1500 exit, while a press at T+2500 shows the
        // toast again and restarts the window.
        if (!isForce && (System.currentTimeMillis() - mExitTime) > 2000) {
            ToastUtil.showToast("再按一次退出");
            mExitTime = System.currentTimeMillis();
        } else {
            MyApplication.myApp.exitApp();
            finish();
        }
    }

    /**
     * The sticky subscription means a login posted before this activity registered is still
     * delivered once it subscribes. is_open_gess is derived from whether list_gess is non-empty
     * before the user is saved.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginSuccessEvent event) {
        CurrentUser.is_open_gess = CurrentUser.list_gess.size() != 0;
        UserInfoManager.saveCurrUser(activity);
        MyApplication.showCloudOrderWarn = true;
        NotifyManager.getInstance().register(this);
        GessIdManager.getInstance().register(this);
        resetFragment();
        // Only events with isAction count. The login counter goes up, and the risk dialog appears
        // when is_risk_evaluating is 1 and either no time was saved (0) or getOffectDay from that
        // time is positive. The time is then stored.
        if (event.isAction) {
            int loginCount = SPUtil.getInt(activity, AppConstant.SP.LOGIN_COUNT, 0);
            SPUtil.putInt(activity, AppConstant.SP.LOGIN_COUNT, loginCount + 1);
            if (MyApplication.is_risk_evaluating == 1 && (SPUtil.getLong(activity, AppConstant.SP.RISK_DIALOG_TIME) == 0 || DateUtils.getOffectDay(System.currentTimeMillis(), SPUtil.getLong(activity, AppConstant.SP.RISK_DIALOG_TIME)) > 0)) {
                DialogUtils.showRiskDialog(activity);
                SPUtil.putLong(activity, AppConstant.SP.RISK_DIALOG_TIME, System.currentTimeMillis());
            }
        }
    }

    /**
     * With no active login, it only clears the stored user. Otherwise it clears the user, then
     * navigates either after the logout dialog is confirmed (isActive false) or at once (isActive
     * true).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginOutEvent event) {


        if (!MyApplication.isLoginSuccess()) {
            UserInfoManager.clearCurrUser(activity);
            return;
        }
        UserInfoManager.clearCurrUser(activity);

        if (!event.isActive()){
            DialogUtils.showLoginOutDialog(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    VdsAgent.onClick(this, dialog, which);
                    dialog.dismiss();
                    // Starts MainActivity when another activity is current, and then starts the
                    // login screen after it.
                    Activity current = ActivityManager.getInstance().currentActivity();
                    if (current != MainActivity.this) {
                        activity.startActivity(new Intent(activity, MainActivity.class));
                    }
                    activity.startActivity(new Intent(activity, LoginOneActivity.class));
                    resetFragment();

                }
            });
        }else {
            Activity current = ActivityManager.getInstance().currentActivity();
            if (current != MainActivity.this) {
                activity.startActivity(new Intent(activity, MainActivity.class));
            }
            activity.startActivity(new Intent(activity, LoginOneActivity.class));

            resetFragment();

            // Unbinds the push alias only when a login phone is stored, reading the same stored
            // string again as the alias.
            if (!StringUtils.isEmpty(SPUtil.getString(MainActivity.this, AppConstant.SP.LOGIN_PHONE, ""))) {
                PushManager.getInstance().unBindAlias(this, SPUtil.getString(MainActivity.this, AppConstant.SP.LOGIN_PHONE, ""), false,MyApplication.clientid);
            }
        }
        // Reached after either branch above but skipped by the early return. In the dialog branch
        // it runs before the user confirms.
        NotifyManager.getInstance().unregister();
    }

    /**
     * TRADE and GOLD go through the helpers that check the account. NEWS, HOME, MINE and MARKET
     * start MainActivity when needed and select pages 1, 0, 4 and 2. Any other kind only logs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeEvent(HomeEvent test) {
        Logger.d("event:" + test);
        if (test.mEvent == HomeEvent.Event.TRADE) {
            toTradePage(test.getPosition());
        } else if (test.mEvent == HomeEvent.Event.GOLD) {
            toGoldPage(0);
        } else if (test.mEvent == HomeEvent.Event.NEWS) {
            Activity current = ActivityManager.getInstance().currentActivity();
            if (current != MainActivity.this) {
                activity.startActivity(new Intent(activity, MainActivity.class));
            }
            mainVp.setCurrentItem(1);
        } else if (test.mEvent == HomeEvent.Event.HOME) {
            Activity current = ActivityManager.getInstance().currentActivity();
            if (current != MainActivity.this) {
                activity.startActivity(new Intent(activity, MainActivity.class));
            }
            mainVp.setCurrentItem(0);
        } else if (test.mEvent == HomeEvent.Event.MINE) {
            Activity current = ActivityManager.getInstance().currentActivity();
            if (current != MainActivity.this) {
                activity.startActivity(new Intent(activity, MainActivity.class));
            }
            mainVp.setCurrentItem(4);
        } else if (test.mEvent == HomeEvent.Event.MARKET) {
            Activity current = ActivityManager.getInstance().currentActivity();
            if (current != MainActivity.this) {
                activity.startActivity(new Intent(activity, MainActivity.class));
            }
            mainVp.setCurrentItem(2);
        }
    }

    /**
     * Does the same user save and tab rebuild as a login success, without the notification
     * registration, counter or risk dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OpenAccountSuccessEvent event) {
        UserInfoManager.saveCurrUser(activity);
        GessIdManager.getInstance().register(this);
        resetFragment();

    }

    /**
     * Replaces the fragments at indexes 3 and 4 with new instances. Index 4 is removed before 3,
     * so the second removal still points at the deal fragment. executePendingTransactions finishes
     * the removals before the new fragments are added and the adapter is notified.
     * commitAllowingStateLoss lets this run from an event after the state has been saved. Nothing
     * happens before initData or when those slots hold other types.
     */
    private void resetFragment() {
        if (fragmentList == null) {
            return;
        }
        if (fragmentList.get(3) instanceof TabDealFragment && fragmentList.get(4) instanceof TabMineFragment) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(fragmentList.remove(4));
            fragmentTransaction.remove(fragmentList.remove(3));
            fragmentTransaction.commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
            fragmentList.add(new TabDealFragment());
            fragmentList.add(new TabMineFragment());
            viewPageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 跳转到现货金页面 出入金
     */
    private void toGoldPage(int position) {
        // Returns without opening anything unless both checkOpenGess and checkPwd pass.
        if(!MyApplication.checkOpenGess()){

            return;
        }

        if (!MyApplication.checkPwd(activity)){
            return;
        }
            Activity current = ActivityManager.getInstance().currentActivity();
            if (current != MainActivity.this) {
                activity.startActivity(new Intent(activity, MainActivity.class));
            }
            Intent intent = new Intent(activity, CommonWebViewActivity.class);
            // The URL is built by formatting user id, session id, current gess id and the fixed
            // value "02" into Api.URL_OUT_IN_GOLD, in that argument order.
            intent.putExtra("URL", String.format(Api.URL_OUT_IN_GOLD, CurrentUser.user_id, CurrentUser.session_id, CurrentUser.current_gess_id, "02"));
            intent.putExtra("title", "出入金");
            startActivity(intent);
    }


    /**
     * 跳到交易详情的页面
     */
    private void toTradePage(int position) {
        // Returns without navigating when checkOpenGess fails. The deal tab is found by type
        // rather than fixed index, then selected, and position is passed to TabDealFragment.show.
        if (!MyApplication.checkOpenGess()){
            return;
        }

        Activity current = ActivityManager.getInstance().currentActivity();
        if (current != MainActivity.this) {
            activity.startActivity(new Intent(activity, MainActivity.class));
        }

        for (int i = 0; i < fragmentList.size(); i++) {
            if (fragmentList.get(i) instanceof TabDealFragment) {
                mainVp.setCurrentItem(i);
                ((TabDealFragment) fragmentList.get(i)).show(position);
                break;
            }
        }

    }

    /**
     * 跳到我的页面
     */
    private void toPersonalPage(int position) {
        mainVp.setCurrentItem(4);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers with the device manager on every resume, not only at creation.
        DeviceManager.getInstance().register(this);
    }

    /**
     * Interpolates each 8-bit channel of two packed ARGB ints separately, cutting each step to an
     * int, then repacks them. For example, fraction 0.5 from 0xFF000000 to 0xFFFFFFFF keeps alpha
     * 255, and each color channel becomes 0 + (int)(0.5*255) = 127, giving 0xFF7F7F7F.
     */
    public int evaluate(float fraction, int startValue, int endValue) {
        int startA = (startValue >> 24) & 0xff;
        int startR = (startValue >> 16) & 0xff;
        int startG = (startValue >> 8) & 0xff;
        int startB = startValue & 0xff;
        int endA = (endValue >> 24) & 0xff;
        int endR = (endValue >> 16) & 0xff;
        int endG = (endValue >> 8) & 0xff;
        int endB = endValue & 0xff;
        return ((startA + (int) (fraction * (endA - startA))) << 24) |
                ((startR + (int) (fraction * (endR - startR))) << 16) |
                ((startG + (int) (fraction * (endG - startG))) << 8) |
                ((startB + (int) (fraction * (endB - startB))));
    }
}
