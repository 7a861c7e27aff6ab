/*
 * Base activity that fixes the setup order for subclasses. onCreate runs initComponents, sets the
 * layout, applies status bar styling and looks up the shared toolbar views. It then binds
 * ButterKnife fields, runs initView and initListener, registers with EventBus if useEventBus
 * returns true, and finally runs initData. onResume enforces the orientation flags, and onDestroy
 * unregisters from EventBus and cancels Kalle requests tagged with this activity.
 */
package com.nornelia.wytgold.gx.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.utils.Density;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.immersionbar.ImmersionBar;
import com.yanzhenjie.kalle.Kalle;

import org.greenrobot.eventbus.EventBus;

public abstract class TopActivity  extends AppCompatActivity{

    public TopActivity activity;
    public Toolbar toolbar;
    public TextView tv_title, tv_right;
    public ImageView iv_back, iv_right;

    /** 是否为竖屏 true竖屏  false动态 默认为竖屏 */
    public boolean isScreenVertical = true;
    /** 是否为横屏 true横屏  false动态 默认为竖屏 */
    public boolean isScreenHorizontal = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        activity = this;

        // Runs before setContentView, so subclasses may read intent extras here but must not touch
        // any view.
        initComponents();

        setContentView(setContentViewId());
        super.onCreate(savedInstanceState);
        //状态栏和标题栏处理方式
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorTitleBackground) //状态栏颜色
                .statusBarDarkFont(true,0.2f)    // 状态栏字体是深色，不写默认为亮色
                .keyboardEnable(true)//解决软键盘与底部输入框冲突问题
                .fitsSystemWindows(true)//使用该属性时，必须指定状态栏颜色，不然状态栏透明
                .init(); //所有子类都将继承这些相同的属性

        // The toolbar fields are filled only when the layout contains R.id.toolbar. Otherwise they
        // stay null for subclasses.
        if (activity.findViewById(R.id.toolbar) != null) {
            toolbar = activity.findViewById(R.id.toolbar);
            tv_title = activity.findViewById(R.id.tv_title);
            // Defaults the title to the activity label, which subclasses may replace in initView.
            tv_title.setText(getTitle());
            iv_back = activity.findViewById(R.id.iv_back);
            tv_right = findViewById(R.id.tv_right);
            iv_right = findViewById(R.id.iv_right);

            //返回按钮功能
            activity.iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    activity.onBackPressed();
                }
            });
        }

        ButterKnife.bind(this);
        initView();
        initListener();
        // useEventBus is checked again in onDestroy to unregister, so overrides must always return
        // the same value.
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Portrait is forced unless landscape is already requested. For example, with
        // isScreenVertical true and landscape requested, the orientation is left alone.
        if (isScreenVertical && activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (isScreenHorizontal && activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    protected void setOrientation() {
        Density.setDefault(this);
    }

    @Override
    protected void onDestroy() {
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        // Cancels any Kalle requests tagged with this activity, so their callbacks do not reach a
        // destroyed screen.
        Kalle.cancel(this);
        super.onDestroy();
    }

    /**
     * Only the persistable-bundle overload is overridden, and its empty body saves nothing through
     * that path.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, @NonNull PersistableBundle outPersistentState) {
        //不保存实例状态
    }

    protected abstract void initComponents();

    protected abstract int setContentViewId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    protected boolean useEventBus() {
        return false;
    }
}
