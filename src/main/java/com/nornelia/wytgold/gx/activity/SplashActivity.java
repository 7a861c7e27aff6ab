/*
 * Launch screen that shows a splash image with a three-second countdown and then moves on to
 * MainActivity. initParam looks up the splash banner record in LitePal and points at its cached
 * image in the cache directory, named by an MD5 of the image URL plus "splash.png". initData shows
 * that file if it exists, or else the bundled drawable. It then hides the system bars, starts the
 * timer and SplashIntentService, and opens the privacy dialog. Every path onward goes through
 * startActivity(), which does nothing while the IS_SHOW_PRIVATE preference is still true. An
 * AgreeSuccessEvent calls it again. Tapping the image can also open a web link or an in-app action
 * taken from the banner.
 */
package com.nornelia.wytgold.gx.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import com.bumptech.glide.Glide;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.base.CommonWebViewActivity;
import com.nornelia.wytgold.gx.base.MyApplication;
import com.nornelia.wytgold.gx.base.mvvm.BaseAppActivity;
import com.nornelia.wytgold.gx.config.AppConstant;
import com.nornelia.wytgold.gx.databinding.ActivitySplashBinding;
import com.nornelia.wytgold.gx.event.AgreeSuccessEvent;
import com.nornelia.wytgold.gx.service.SplashIntentService;
import com.nornelia.wytgold.gx.sqllite.AdvertisingBean;
import com.nornelia.wytgold.gx.sqllite.BannerBean;
import com.nornelia.wytgold.gx.utils.FileUtils;
import com.nornelia.wytgold.gx.utils.PushActionUtils;
import com.nornelia.wytgold.gx.utils.SPUtil;
import com.nornelia.wytgold.gx.utils.StringUtils;
import com.nornelia.wytgold.gx.utils.dialog.DialogUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.brilaria.api.utils.StringUtil;
import com.brilaria.model.Cryptor;

import java.io.File;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class SplashActivity extends BaseAppActivity<ActivitySplashBinding, BaseViewModel> {

    /**
     * LitePal key of the banner row used for the splash image.
     */
    public static String SPALSH_BANNER_ID = "AppBannerByAppStart";

    private CountDownTimer countDownTimer;

    BannerBean bean;

    private File file;

    @Override
    public void initParam() {
        super.initParam();

        // Registered before the privacy dialog opens, so its AgreeSuccessEvent can continue to the
        // main screen; unregistered in onDestroy.
        EventBus.getDefault().register(this);

        // findFirst gives null when no such banner is stored, and then file stays null and the
        // bundled image is used.
        bean = LitePal.where("banner_posi_key = ?", SPALSH_BANNER_ID).findFirst(BannerBean.class);
        if (null != bean) {
            String filePath = getApplication().getCacheDir().getPath();
            // The name must match the one the image was cached under, or the exists check fails
            // and the bundled drawable shows instead.
            String filePathName = Cryptor.md5(bean.image_file_url) + "splash.png";
            file = new File(filePath, filePathName);
        }
    }

    @Override
    public void initData() {

        // A banner whose image has not been cached yet also falls back to the bundled drawable.
        if (file != null && file.exists()) {
            Glide.with(this)
                    .load(file)
                    .into(binding.splash);
        } else {
            Glide.with(this)
                    .load(getResources().getDrawable(R.drawable.splash))
                    .into(binding.splash);
        }

        ImmersionBar.with(this)
                .reset()
                .hideBar(BarHide.FLAG_HIDE_BAR).init();

        // Runs 3000 ms in total with a tick every 1000 ms.
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millis) {
                // With about 2999 ms left, 2999 / 1000 + 1 gives 3, so the label reads "跳过 3s".
                // The +1 keeps the truncated seconds from showing 0 while time remains.
                binding.btn.setText("跳过 " + (millis / 1000 + 1) + "s");
            }

            @Override
            public void onFinish() {
                binding.btn.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(binding.btn, View.GONE);
                // If the privacy flag is still set, startActivity() returns and the screen stays,
                // with the button already hidden.
                startActivity();
            }
        };

        countDownTimer.start();

        //启动服务
        startService(new Intent(this, SplashIntentService.class));

        binding.btn.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            startActivity();
        });

        binding.splash.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);

            // Without a banner or a click URL, a tap just moves on like the skip button.
            if (null != bean && !StringUtil.isEmpty(bean.image_click_url)) {
                try {
                    // Type 2 is an external link. The timer is cancelled, MainActivity is started,
                    // and the web page is started on top of it. The web page opens even when
                    // startActivity() returned early because of the privacy flag.
                    if (bean.image_click_type == 2) {//外链地址

                        Intent intent = new Intent(this, CommonWebViewActivity.class);
                        intent.putExtra("URL", bean.image_click_url);
                        intent.putExtra("title", StringUtils.isEmpty(bean.image_click_title) ? "详情" : bean.image_click_title);
                        countDownTimer.cancel();
                        startActivity(); //跳入首页
                        startActivity(intent);

                    } else if (bean.image_click_type == 1) {//应用内

                        // Type 1 is an in-app action. The click URL is handed to PushActionUtils
                        // 300 ms later on the main handler, after the move to MainActivity has
                        // been requested. Any other type does nothing.
                        startActivity(); //跳入首页

                        MyApplication.mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                PushActionUtils.parseActionData(SplashActivity.this, bean.image_click_url);
                            }
                        }, 300);

                    }

                } catch (Exception e) {

                    e.printStackTrace();

                }

            } else {
                startActivity();
            }
        });

        binding.rlImage.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // Taps on the surrounding layout run the image's click logic.
            binding.splash.performClick();
        });

        //隐私策略弹窗
        DialogUtils.showPrivacyDialog(this);

    }


    public void startActivity() {
        // A missing preference counts as true, so the splash stays until the stored flag is false.
        // Cancelling the timer stops onFinish from calling this again after the move.
        if (SPUtil.getBoolean(this, AppConstant.SP.IS_SHOW_PRIVATE, true))
            return;

        startActivity(new Intent(this, MainActivity.class));
        countDownTimer.cancel();
        finish();
    }


    /**
     * Delivered on the main thread, so starting an activity and finishing here is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AgreeSuccessEvent event) {
        startActivity();
    }

    @Override
    protected void onDestroy() {
        // A destroyed splash must not take a later splash's AgreeSuccessEvent.
        EventBus.getDefault().unregister(this);
        // The timer only exists once initData has run.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Loads the adverts whose poster_type is "0" and walks them in LitePal's order. An expired
     * advert has its cached image file and its rows deleted. The first advert whose start and end
     * range contains the current time is returned. Adverts after that match are not checked, so
     * expired ones later in the list stay. Any exception gives null.
     */
    public AdvertisingBean getFirst() {
        AdvertisingBean advertisingBean = null;

        try {
            List<AdvertisingBean> list = LitePal.where("poster_type = ?", "0").find(AdvertisingBean.class);

            long nowTime = System.currentTimeMillis();

            String filePath = getApplication().getCacheDir().getPath();

            for (int i = 0; i < list.size(); i++) {

                AdvertisingBean bean = list.get(i);

                if (bean.end_date.getTime() < nowTime) { //已经过期,需要删除数据

                    // Built the same way as the splash file name, so it targets the image cached
                    // for this poster URL.
                    String filePathName = Cryptor.md5(bean.poster_url) + "splash.png";

                    File file = new File(filePath, filePathName);

                    //删除缓存图片
                    FileUtils.deleteFile(file);

                    //删除实体类
                    LitePal.deleteAll(AdvertisingBean.class, "poster_url = ?", bean.poster_url);

                } else if (bean.start_date.getTime() <= nowTime && bean.end_date.getTime() >= nowTime) {
                    advertisingBean = bean;
                    break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return advertisingBean;
    }

    /**
     * On API 12–18 it hides the navigation bar and goes fullscreen. From API 19, IMMERSIVE_STICKY
     * keeps the bars hidden again after a swipe reveals them. API 11 and below are left as they
     * are.
     */
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_splash;
    }


    @Override
    public int initVariableId() {
        return 0;
    }
}
