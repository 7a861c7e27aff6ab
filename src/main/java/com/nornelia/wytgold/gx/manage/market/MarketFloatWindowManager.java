/*
 * A singleton that shows a draggable floating quote bubble for the one instrument saved in
 * SharedPreferences. register reads the saved id and asks for overlay permission. On grant,
 * openFloatWindow builds the bubble once, subscribes to EventBus, fills in name, price and colour,
 * and shows it. Incoming MarketEvents for the same id keep the bubble current. During a drag the
 * view-state listener shows a cancel strip at the top, and releasing while above the screen top
 * calls unregister. unregister clears the saved id, destroys the windows and unsubscribes, so the
 * bubble stays gone until an id is saved again. Tapping the bubble opens MarketChatVActivity with
 * the cached MarketBean for that id.
 */
package com.nornelia.wytgold.gx.manage.market;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.FragmentActivity;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.activity.MarketChatHActivity;
import com.nornelia.wytgold.gx.activity.MarketChatVActivity;
import com.nornelia.wytgold.gx.base.MyApplication;
import com.nornelia.wytgold.gx.config.AppConstant;
import com.nornelia.wytgold.gx.manage.InterfaceManager;
import com.nornelia.wytgold.gx.utils.ColorUtils;
import com.nornelia.wytgold.gx.utils.SPUtil;
import com.nornelia.wytgold.gx.utils.StringUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jakewharton.rxbinding2.view.RxView;
import com.qw.curtain.lib.Curtain;
import com.qw.curtain.lib.IGuide;
import com.qw.curtain.lib.shape.CircleShape;
import com.obrerix.ikvstockchart.config.InstConfig;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yhao.floatwindow.interfaces.ViewStateListener;
import com.yhao.floatwindow.util.DensityUtil;
import com.yhao.floatwindow.view.FloatWindow;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.base.ActivityManager;
import me.goldze.mvvmhabit.utils.KLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 行情小窗口
 */
public class MarketFloatWindowManager implements InterfaceManager {

    /**
     * Tag of the cancel strip window; the builder below sets the same text as a literal, so both
     * refer to one window.
     */
    private final String MARKET_CANCEL_TAG = "MARKET_CANCEL_TAG";
    /**
     * Created eagerly when the class loads; every caller shares this instance and its view fields.
     */
    private static MarketFloatWindowManager instance = new MarketFloatWindowManager();

    /**
     * These views stay null until openFloatWindow inflates them. upDateMarketData uses them
     * without checks, which is why onMessageEvent tests tv_last first.
     */
    private View float_market_view;
    private TextView tv_inst, tv_last;
    private View cancelView;
    private CardView cardView;



    private MarketFloatWindowManager() {

    }

    public static MarketFloatWindowManager getInstance() {
        return instance;
    }

    /**
     * Set only in register and read by the click handler, onMessageEvent and upDateMarketData.
     */
    private String instId;

    @Override
    public void register(Context context) {
        // 先判断本地有没有保存需要的小窗口。
        instId = SPUtil.getString(context, AppConstant.SP.FLOAT_MARKET_INSTID, null);
        // With no saved id there is no permission request and no window.
        if (StringUtils.isEmpty(instId)) {
            return;
        }
        // The rationale callback continues straight away without showing anything. A denial does
        // nothing, so the bubble stays hidden until register runs again.
        AndPermission.with(context)
                .overlay()
                .rationale(new Rationale<Void>() {
                    @Override
                    public void showRationale(Context context, Void data, RequestExecutor executor) {
                        executor.execute();
                    }
                })
                .onGranted(new Action<Void>() {
                    @Override
                    public void onAction(Void data) {
                        // 展示小窗口
                        openFloatWindow(context);
                    }
                })
                .onDenied(new Action<Void>() {
                    @Override
                    public void onAction(Void data) {
                        // 拒绝回调处理
                    }
                }).start();
    }

    private void openFloatWindow(Context context) {
        // The untagged window is built only once. Later calls reuse its view, click handler and
        // listener, and only refresh the data and show it again.
        if (FloatWindow.get() == null) {
            // Cached for the cancel strip, which is placed at -statusBarHeight on Y.
            statusBarHeight = getStatusBarByResId(context);
            float_market_view = LayoutInflater.from(MyApplication.myApp).inflate(R.layout.float_market_view, null, false);
            tv_inst = float_market_view.findViewById(R.id.tv_inst);
            tv_last = float_market_view.findViewById(R.id.tv_last);
            cardView = float_market_view.findViewById(R.id.cardView);

            // throttleFirst lets the first click in each one-second window through and drops the
            // rest.
            RxView.clicks(float_market_view)
                    .throttleFirst(1, TimeUnit.SECONDS)//一秒钟之内只取一个点击事件，防抖操作
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            //打开行情界面
                            FloatWindow.destroy(MARKET_CANCEL_TAG);
                            Bundle bundle = new Bundle();// activity 之间传递对象
                            Activity activity = ActivityManager.getInstance().currentActivity();
                            // If the foreground activity is a MarketChatVActivity reporting this
                            // same instId, nothing is opened.
                            if (activity != null && activity instanceof MarketChatVActivity){
                                if (((MarketChatVActivity) activity).getCurrentInstId().equals(instId)){
                                    return;
                                }
                            }
                            bundle.putSerializable("marketBean", MarketManager.getInstance().getMarket(instId));
                            // Without a current activity, the application context starts the
                            // activity, and Android then needs FLAG_ACTIVITY_NEW_TASK.
                            Context launcher = activity != null ? activity : MyApplication.myApp;
                            Intent intent = new Intent(launcher, MarketChatVActivity.class);
                            intent.putExtras(bundle);
                            if (activity == null) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            launcher.startActivity(intent);
                        }
                    });

            // The X value puts the bubble's left edge 60 dp in from the right side of the screen;
            // mViewStateListener receives the drag callbacks.
            FloatWindow
                    .with(MyApplication.myApp)
                    .setView(float_market_view)
                    .setWidth(60)
                    .setHeight(60)
                    .setX(DensityUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 60))
                    .setY(1, 0.5F)
                    .setMoveType(3, 1, 1)
                    .setMoveStyle(500, new BounceInterpolator())
                    .setViewStateListener(mViewStateListener)
                    .setDesktopShow(true)
                    .setFilter(false, MarketChatHActivity.class)
                    .build();
        }
        // EventBus throws if the same subscriber registers twice, so repeated opens check first.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // Fills the bubble from the MarketManager cache so it shows data before the next event
        // arrives.
        upDateMarketData(MarketManager.getInstance().getMarket(instId));
        FloatWindow.get().showByUser();
        // The guide shows only when the context is a FragmentActivity and the hint flag is unset;
        // showCurtain sets the flag when the user taps it.
        if (context instanceof FragmentActivity && !SPUtil.getBoolean(context, AppConstant.SP.FLOAT_MARKET_HINT_FLAG, false)) {
            showCurtain((FragmentActivity)context, cardView);
        }
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, where the views can be updated. Events
     * for other instruments are ignored, and a null tv_last means the bubble was never built.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MarketEvent marketBean) {
        MarketBean marketEvent = marketBean.getMarketBean();
        if (marketEvent.instID.equals(instId)) {
            if (tv_last != null){
                upDateMarketData(marketEvent);
            }
        }
    }

    @Override
    public void unregister() {
        KLog.i("zyx取消浮窗");
        // Clearing the saved id means the next register returns early, so the removal persists.
        SPUtil.putString(MyApplication.myApp, AppConstant.SP.FLOAT_MARKET_INSTID, null);
        FloatWindow.destroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Written in openFloatWindow and read when the cancel strip is built.
     */
    private int statusBarHeight;

    /**
     * isCancel records whether the last reported position was above the screen top. The drag-end
     * callbacks read it to decide whether to remove the bubble.
     */
    private ViewStateListener mViewStateListener = new ViewStateListener() {
        private boolean isCancel = false;
        @Override
        public void onPositionUpdate(int x, int y) {
            Log.d("zyx", "onPositionUpdate: x=" + x + " y=" + y);

            // The full-width cancel strip is created on the first position update of a drag and
            // stays up until an animation callback destroys it.
            if (FloatWindow.get(MARKET_CANCEL_TAG) == null) {
                //显示取消悬浮框
                cancelView = LayoutInflater.from(MyApplication.myApp).inflate(R.layout.float_market_cancel_view, null, false);
                FloatWindow
                        .with(MyApplication.myApp)
                        .setView(cancelView)
                        .setWidth(0, 1.0F)//设置控件宽高
                        .setY(-statusBarHeight)
                        .setMoveType(1)
                        .setDesktopShow(true)
                        .setTag("MARKET_CANCEL_TAG")
                        .build();
                FloatWindow.get(MARKET_CANCEL_TAG).showByUser();
            }
            if (cancelView != null) {
                // Above the top (y < 0) the strip background becomes fully opaque and the cancel
                // is armed; otherwise alpha drops to 170 of 255 and the cancel is disarmed.
                // mutate() keeps the alpha change from reaching other users of the same drawable.
                if (y < 0) {
                    cancelView.getBackground().mutate().setAlpha(255);
                    isCancel = true;
                } else {
                    cancelView.getBackground().mutate().setAlpha(170);
                    isCancel = false;
                }
            }
        }

        @Override
        public void onShow() {
            Log.d("zyx", "onShow");
        }

        @Override
        public void onHide() {
            Log.d("zyx", "onHide");
        }

        @Override
        public void onShowByUesr() {
            Log.d("zyx", "onShowByUesr");
        }

        @Override
        public void onHideByUser() {
            Log.d("zyx", "onHideByUser");
        }

        @Override
        public void onDismiss() {
            Log.d("zyx", "onDismiss");
        }


        @Override
        public void onMoveAnimStart() {
            Log.d("zyx", "onMoveAnimStart");
            // Both animation callbacks remove the strip and, if armed, call unregister. A second
            // unregister only repeats the destroy and skips the EventBus unregister because of its
            // check.
            FloatWindow.destroy(MARKET_CANCEL_TAG);
            if(isCancel)
                unregister();
        }

        @Override
        public void onMoveAnimEnd() {
            Log.d("zyx", "onMoveAnimEnd");
            FloatWindow.destroy(MARKET_CANCEL_TAG);
            if(isCancel)
                unregister();
        }

        @Override
        public void onBackToDesktop() {
            Log.d("zyx", "onBackToDesktop");
        }
    };

    /**
     * Reads the system status_bar_height dimension. It returns 0 when the resource is missing or
     * the lookup throws.
     */
    private static int getStatusBarByResId(Context context) {
        int statusBarHeightId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarHeightId > 0) {
            try {
                return context.getResources().getDimensionPixelSize(statusBarHeightId);
            } catch (Exception e) {
                return 0;
            }
        }
        return 0;
    }

    /**
     * The background colour comes from comparing last with lastSettle, or lastClose when that is
     * 0, through equalsComparePrice, drawn at 80% alpha. Text auto-sizes between 8 and 13 sp for
     * the name and between 8 and 14 sp for the price, in steps of 1 sp.
     */
    private void upDateMarketData(MarketBean marketEvent) {
        tv_inst.setText(InstConfig.getInstName(instId));
        tv_last.setText(NumberUtils.formatInstPrice(instId, marketEvent.last, false));
        cardView.setCardBackgroundColor(
                ColorUtils.getColorWithAlpha(0.8f,
                        InstConfig.getUpDownTextViewColorBG(MyApplication.myApp, marketEvent.equalsComparePrice(marketEvent.last))));
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv_inst, 8, 13, 1, TypedValue.COMPLEX_UNIT_SP);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv_last, 8, 14, 1, TypedValue.COMPLEX_UNIT_SP);
    }

    /**
     * 聚焦提示
     *
     * @param activity
     * @param targetView
     */
    private void showCurtain(final FragmentActivity activity, View targetView) {
        // Highlights targetView in a circle padded by 15 under an overlay layout. Tapping view_bg
        // dismisses the guide and stores the flag so openFloatWindow does not show it again.
        new Curtain(activity)
                //设置目标控件
                .with(targetView)
                //设置目标控件边距,往外扩展
                .withPadding(targetView, 15)
                //设置形状
                .withShape(targetView, new CircleShape())
                //加载顶层界面布局
                .setTopView(R.layout.curtain_float_hiht)
                .setCallBack(new Curtain.CallBack() {
                    @Override
                    public void onShow(final IGuide iGuide) {
                        View viewById = iGuide.findViewByIdInTopView(R.id.view_bg);
                        viewById.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                //消失
                                iGuide.dismissGuide();
                                SPUtil.putBoolean(activity, AppConstant.SP.FLOAT_MARKET_HINT_FLAG, true);
                            }
                        });

                    }

                    @Override
                    public void onDismiss(IGuide iGuide) {

                    }
                })
                .show();
    }
}
