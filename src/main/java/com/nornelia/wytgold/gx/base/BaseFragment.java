/*
 * Base fragment that inflates and binds its layout, then holds back data loading until the
 * fragment is both created and visible. onCreateView runs initView and initListener, marks the
 * view created and tries lazyLoad. setUserVisibleHint tries again whenever visibility changes. The
 * first call that finds both conditions true runs initData once, and first registers with EventBus
 * if useEventBus is overridden to return true.
 */
package com.nornelia.wytgold.gx.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.yanzhenjie.kalle.Kalle;

import org.greenrobot.eventbus.EventBus;

/**
 * 基类Fragment
 */

public abstract class BaseFragment extends Fragment {
    protected AppCompatActivity activity;
    private boolean isCreate;
    public boolean isLoaded;
    private Unbinder bind;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(setContentView(), null);
        bind = ButterKnife.bind(this, inflate);
        this.activity = (AppCompatActivity) getActivity();
        initView();
        initListener();
        // Must be set before lazyLoad, otherwise a fragment that is already visible would not load
        // until its visibility hint changed again.
        isCreate = true;
        lazyLoad();
        return inflate;

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    private void lazyLoad() {
        if (getUserVisibleHint() && isCreate && !isLoaded) {
            isLoaded = true;
            if(useEventBus()){
                EventBus.getDefault().register(this);
            }
            initData();
        }
    }

    /**
     * Reruns initData directly, bypassing the isLoaded guard and the EventBus registration.
     */
    public void refreshPage() {
        initData();
    }

    protected abstract int setContentView();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    @Override
    public void onDestroy() {
        super.onDestroy();
        isCreate = false;
        bind.unbind();
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        //取消网络请求
        Kalle.cancel(this);

    }

    /**
     * 父类中判断是否需要使用EventBus
     *
     * @return true 需要使用，false 不需要使用
     */
    protected boolean useEventBus() {
        return false;
    }

}
