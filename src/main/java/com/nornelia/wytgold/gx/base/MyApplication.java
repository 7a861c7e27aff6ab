/*
 * Holds process-wide setup and global state. The static initializer installs pull-to-refresh
 * defaults and the static flags before any instance exists. onCreate stores the instance in myApp
 * and sets up the local database, networking, image picking, logging and crash handling, but it
 * only pre-initialises the analytics SDK. AgreeProctolInit must be called separately, after
 * onCreate, to start push, analytics, social login and API logging. The static check methods gate
 * user actions: login redirects to LoginOneActivity, account opening shows a dialog, and the
 * password check re-prompts after two hours.
 */
package com.nornelia.wytgold.gx.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.activity.mvvm.LoginOneActivity;
import com.nornelia.wytgold.gx.bean.UserInfoBean;
import com.nornelia.wytgold.gx.config.AppConfig;
import com.nornelia.wytgold.gx.config.MediaLoader;
import com.nornelia.wytgold.gx.config.url.Api;
import com.nornelia.wytgold.gx.config.url.ApiConfig;
import com.nornelia.wytgold.gx.http.EngDNS;
import com.nornelia.wytgold.gx.http.JsonConverter;
import com.nornelia.wytgold.gx.http.Logger;
import com.nornelia.wytgold.gx.http.LoginInterceptor;
import com.nornelia.wytgold.gx.http.MyLoggerInterceptor;
import com.nornelia.wytgold.gx.manage.ApiLogManager;
import com.nornelia.wytgold.gx.manage.CheckPwdManager;
import com.nornelia.wytgold.gx.utils.SPUtil;
import com.nornelia.wytgold.gx.utils.ToastUtil;
import com.nornelia.wytgold.gx.utils.dialog.DialogUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.Configuration;
import com.growingio.android.sdk.collection.GrowingIO;
import com.igexin.sdk.IUserLoggerInterface;
import com.igexin.sdk.PushManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshInitializer;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.brilaria.api.utils.StringUtil;
import com.brilaria.globals.CurrentUser;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.KalleConfig;
import com.yanzhenjie.kalle.OkHttpConnectFactory;
import com.yanzhenjie.kalle.connect.RealTimeNetwork;
import com.yanzhenjie.kalle.simple.cache.DiskCacheStore;

import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.base.ActivityManager;
import me.goldze.mvvmhabit.base.BaseApplication;
import me.goldze.mvvmhabit.crash.CaocConfig;
import me.goldze.mvvmhabit.utils.KLog;

import okhttp3.OkHttpClient;

import org.litepal.LitePal;

public class MyApplication extends BaseApplication implements LifecycleObserver {

    /**
     * Set in onCreate. Static methods that use it, such as AgreeProctolInit and checkOpenGess,
     * need onCreate to have run first.
     */
    public static MyApplication myApp;
    public static Handler mainHandler;
    /**
     * user_auth_phone from this object is placed into the account-opening URL in checkOpenGess.
     */
    public static UserInfoBean userInfo;
    public static boolean showCloudOrderWarn;

    public static String clientid;

    public static boolean isShowCheckPwd;//是否显示核对密码界面
    /**
     * Epoch milliseconds, starting at 0 and updated only when a password check succeeds.
     */
    public static long onStopTime;//退出app时的时间；

    public static int is_risk_evaluating;//是否是风险评测过程中

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                //全局设置主题颜色
                layout.setPrimaryColorsId(R.color.colorWhite, R.color.colorTVMain);
                layout.setEnableOverScrollDrag(true);
                return new ClassicsHeader(context);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @NonNull
            @Override
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                //指定为经典Footer，默认是 BallPulseFooter
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });

        SmartRefreshLayout.setDefaultRefreshInitializer(new DefaultRefreshInitializer() {
            @Override
            public void initialize(@NonNull Context context, @NonNull RefreshLayout layout) {

            }
        });
        // These statics are assigned when the class is first loaded, so isShowCheckPwd is true
        // from the start.
        mainHandler = new Handler(Looper.getMainLooper());
        userInfo = new UserInfoBean();
        showCloudOrderWarn = true;
        clientid = null;
        isShowCheckPwd = true;
        is_risk_evaluating = 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Keeps the first instance if onCreate somehow runs twice.
        if (myApp == null) {
            myApp = this;
        }
        LitePal.initialize(this);
        Logger.setEnable(false);//不使用OKHttp日志
        // Registers for process-level ON_START and ON_STOP events, which are handled by the
        // methods at the bottom of the class.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        //Kalle网络配置
        kalle();

        //相册配置
        Album.initialize(AlbumConfig.newBuilder(this)
                .setAlbumLoader(new MediaLoader())
                .build());

        // Passing false turns KLog output off.
        KLog.init(false);

        //封装Application初始化
        CaocConfig.Builder.create()
                .backgroundMode(0) //背景模式
                .enabled(false) //是否启动全局异常捕获
                .showErrorDetails(false) //是否显示错误详细信息
                .showRestartButton(false) //是否显示重启按钮
                .trackActivities(false) //是否跟踪Activity
                .minTimeBetweenCrashesMs(2000) //崩溃的间隔时间(毫秒)
                .errorDrawable(R.drawable.app_icon) //错误图标
                .apply();


        //注册服务
        ApiConfig.getInstance().register();

        //预初始化SDK
        UMConfigure.preInit(myApp, "YOUR_UMENG_APPKEY", "umeng");

    }

    /**
     * Uses the static myApp, so calling it before onCreate would pass null to every SDK.
     */
    public static void AgreeProctolInit() {
        //GrowingIO 统计
        GrowingIO.startWithConfiguration(myApp, new Configuration()
                .setUploadExceptionEnable(true)
                .setDebugMode(false)
                .setTestMode(false)
                .trackAllFragments()
                .setChannel("XXX应用商店"));

        ///推送
        PushManager.getInstance().setDebugLogger(myApp, new IUserLoggerInterface() {
            @Override
            public void log(String string) {
                KLog.i("PUSH_LOG", string);
            }
        });

        //友盟
        UMConfigure.init(myApp, "YOUR_UMENG_APPKEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        UMConfigure.setLogEnabled(false);

        //微信相关处理
        PlatformConfig.setWeixin("YOUR_WX_APPID",
                "YOUR_WX_APP_SECRET"); //微信APPID APPSECRET

        // AUTO lets the analytics SDK record page views on its own, without manual page calls.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        //Api记录
        ApiLogManager.start();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * Builds one OkHttp client with the custom EngDNS resolver and hands it to Kalle as its
     * connection factory. Every Kalle request then gets 10-second connect and read timeouts, a
     * disk cache under the app cache path, a Charset=UTF-8 parameter, the login and logging
     * interceptors in the order added, and JSON conversion of responses.
     */
    private void kalle() {
        OkHttpConnectFactory.Builder builder = OkHttpConnectFactory.newBuilder();
        final OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();
        okBuilder.dns(new EngDNS());
        OkHttpClient httpClient = okBuilder.build();
        builder.client(httpClient);
        Kalle.setConfig(KalleConfig.newBuilder()
                .connectFactory(builder.build())
                .connectionTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .cacheStore(DiskCacheStore.newBuilder(AppConfig.get().PATH_APP_CACHE).build())
                .addParam("Charset", "UTF-8")
                .network(new RealTimeNetwork(this))
                .addInterceptor(new LoginInterceptor())
                .addInterceptor(new MyLoggerInterceptor("KalleHttp", false))
                .converter(new JsonConverter(this))
                .build());
    }

    public static boolean isLoginSuccess() {
        // Treats the user as logged in exactly when session_key is non-empty.
        return !StringUtil.isEmpty(CurrentUser.session_key);
    }

    /**
     * 检查是否登录,未登录就自动跳转
     */
    public static boolean checkLoginSuccess() {

        if (isLoginSuccess()) {
            return true;
        }

        // Opens the login screen from whichever activity is on top. The false result tells the
        // caller to stop its action.
        Activity currentActivity = ActivityManager.getInstance().currentActivity();
        currentActivity.startActivity(new Intent(currentActivity, LoginOneActivity.class));
        return false;
    }

    public static boolean isReadyOpenGess() {
        return !StringUtil.isEmpty(CurrentUser.gess_acct_no);
    }

    public static boolean isOpenGess() {
        return CurrentUser.is_open_gess;
    }

    public static boolean isSPDB() {
        // True only when current_gess_id equals "04". A null id gives false.
        return "04".equals(CurrentUser.current_gess_id);
    }

    /**
     * Checks run in order: an opened account returns true, a logged-out user is sent to login, and
     * otherwise a confirm dialog appears. Every path except the first returns false at once, so
     * the caller must stop and the user retries later.
     */
    public static boolean checkOpenGess() {
        if (isOpenGess()) {
            return true;
        }

        if (!checkLoginSuccess()) return false;

        Activity topAct = ActivityManager.getInstance().currentActivity();
        DialogUtils.showDialog(topAct, "去开户?", "必须开户才能进行操作", "取消", "去开户", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                // The template receives user_id, session_id, the machine id stored under
                // REGISTER_MACHINE_ID, and the authenticated phone, in that order.
                String url = String.format(Api.URL_OPEN_ACCOUNT, CurrentUser.user_id,
                        CurrentUser.session_id,
                        SPUtil.getString(myApp, "REGISTER_MACHINE_ID"),
                        MyApplication.userInfo.user_auth_phone);
                Intent intent = new Intent(topAct, CommonWebViewActivity.class);
                intent.putExtra("URL", url);
                intent.putExtra("title", "开户");
                topAct.startActivity(intent);
                dialog.dismiss();
            }
        });
        return false;
    }

    public static boolean checkPwd(Activity activity) {
        // The limit is 2 × 60 × 60 × 1000 = 7,200,000 ms. Because onStopTime starts at 0, the
        // first call always exceeds it and prompts.
        if (System.currentTimeMillis() - onStopTime >= 2 * 60 * 60 * 1000L) {
            isShowCheckPwd = true;
        }
        if (isShowCheckPwd) {
            CheckPwdManager checkPwdManager = new CheckPwdManager(activity, new CheckPwdManager.onCheckComplete() {
                @Override
                public void onSuccess() {
                    // A success suppresses the prompt for the next two hours, measured from this
                    // moment.
                    isShowCheckPwd = false;
                    onStopTime = System.currentTimeMillis();
                }

                @Override
                public void onFail(String msg) {
                    ToastUtil.showToast(msg);
                }
            });
            checkPwdManager.checkPwd();
            // The check is asynchronous and success does not resume the caller's action, so the
            // caller stops here and the user retries afterwards.
            return false;
        }
        return true;

    }

    public void exitApp() {
        // Finishes every activity tracked by ActivityManager.
        ActivityManager.getInstance().popAllActivity();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onAppBackground() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private void onAppForeground() {
    }
}
