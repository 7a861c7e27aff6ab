/*
 * Backs the home tab by posting a home-configuration request and loading the returned list into
 * homeList. Each good list is also saved to shared preferences, and a failed request falls back to
 * that saved copy. Results reach the view through the events in UIChangeObservable. With EventBus
 * turned on, quote events update single market rows, and login, logout and account-opening events
 * start a fresh home request. onResume refreshes the unread-notification indicators and can show
 * the curtain. uc is only created in onCreate, so the response callback, the quote handler and
 * onResume all rely on onCreate having run first.
 */
package com.nornelia.wytgold.gx.vm;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.activity.mvvm.LoginOneActivity;
import com.nornelia.wytgold.gx.activity.mvvm.NotificationTypeListActivity;
import com.nornelia.wytgold.gx.base.CommonWebViewActivity;
import com.nornelia.wytgold.gx.base.MyApplication;
import com.nornelia.wytgold.gx.base.mvvm.BaseRefreshViewModal;
import com.nornelia.wytgold.gx.bean.HomeBean;
import com.nornelia.wytgold.gx.config.AppConstant;
import com.nornelia.wytgold.gx.config.url.Api;
import com.nornelia.wytgold.gx.event.LoginOutEvent;
import com.nornelia.wytgold.gx.event.LoginSuccessEvent;
import com.nornelia.wytgold.gx.event.OpenAccountSuccessEvent;
import com.nornelia.wytgold.gx.http.MyParams;
import com.nornelia.wytgold.gx.http.MyVmCallback;
import com.nornelia.wytgold.gx.manage.NotifyManager;
import com.nornelia.wytgold.gx.manage.market.MarketBean;
import com.nornelia.wytgold.gx.manage.market.MarketEvent;
import com.nornelia.wytgold.gx.utils.SPUtil;
import com.nornelia.wytgold.gx.utils.ToastUtil;
import com.brilaria.globals.CurrentUser;
import com.yanzhenjie.kalle.Kalle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.command.BindingConsumer;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页的ViewModel
 */

public class TabHomeViewModel extends BaseRefreshViewModal<BaseModel> {

    /**
     * Built in onCreate rather than at its declaration, so anything that touches it before
     * onCreate would hit null.
     */
    public UIChangeObservable uc;
    /**
     * One half of the curtain condition checked in onResume; the other half is the stored login
     * count.
     */
    public boolean isShowCurtain = true;
    /**
     * Replaced as a whole by each home response, or by the cached copy, and followed by
     * notifyDataChange so the view redraws.
     */
    public List<HomeBean> homeList = new ArrayList<>();//banner等

    /**
     * Row keys for quote matching: the position findIndex returns for this list is also the slot
     * replaced in marketBeans, so the two lists run in parallel.
     */
    public ArrayList<String> marketList = new ArrayList<>(Arrays.asList("Au(T+D)", "Ag(T+D)", "mAu(T+D)"));
    /**
     * List.set only replaces an element that already exists, so the index being updated must
     * already hold an entry.
     */
    public ArrayList<MarketBean> marketBeans = new ArrayList<>();
    /**
     * GONE when NotifyManager reports zero unread items, VISIBLE otherwise; recomputed on each
     * onResume whether or not the user is logged in.
     */
    public MutableLiveData<Integer> notifyUnReadVisibility = new MutableLiveData<>(View.GONE);
    public MutableLiveData<Integer> unReadCount = new MutableLiveData<>(0);
    /**
     * Short-lived hint: shown on resume when logged in with unread items, then hidden by the 5000
     * ms runnable or by unReadHintClick.
     */
    public MutableLiveData<Integer> unReadHintVisibility = new MutableLiveData<>(View.GONE);
    public ObservableList<String> items = new ObservableArrayList();
    public ItemBinding itemBinding = ItemBinding.of(1, R.layout.item_home_strategy);

    public BindingCommand<Integer> onPageSelectedCommand = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer integer) {

        }
    });
    public ObservableList<String> issueList = new ObservableArrayList();
    public ItemBinding<String> itemRecyclerBinding = ItemBinding.of(3, R.layout.item_home_issue);
    //开户点击事件
    public BindingCommand action_1 = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The template is filled by position (user id, session id, stored machine id,
            // authenticated phone), so this order must match the placeholders in
            // Api.URL_OPEN_ACCOUNT.
            String url = String.format(Api.URL_OPEN_ACCOUNT, CurrentUser.user_id, CurrentUser.session_id,
                    SPUtil.getString(getApplication(), "REGISTER_MACHINE_ID"), MyApplication.userInfo.user_auth_phone);
            Bundle bundle = new Bundle();
            bundle.putString("URL", url);
            bundle.putString("title", "开户");
            startActivity(CommonWebViewActivity.class, bundle);
        }
    });
    public BindingCommand onRefreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Pull-to-refresh always reloads with isLoadMore false, so the list is replaced and
            // never appended to.
            requestHomeData(false);
        }
    });
    public BindingCommand titleLeftClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (MyApplication.checkLoginSuccess()) {
                startActivity(NotificationTypeListActivity.class);
            }
        }
    });
    public BindingCommand titleRightClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The logged-out case is handled here: it opens the login screen and shows a toast
            // instead of the customer-service page.
            if (MyApplication.isLoginSuccess()) {
                String url = String.format(Api.CUSTOMER_SERVICE_URL,
                        CurrentUser.user_id, CurrentUser.session_id);
                Bundle bundle = new Bundle();
                bundle.putString("title", "在线客服");
                bundle.putString("URL", url);
                startActivity(CommonWebViewActivity.class, bundle);
            } else {
                startActivity(LoginOneActivity.class);
                ToastUtil.showToast("使用客服,请先登录");
            }
        }
    });
    public BindingCommand unReadHintClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            unReadHintVisibility.setValue(View.GONE);
        }
    });

    public TabHomeViewModel(@NonNull Application application) {
        super(application);
        setTitleText("首页");

    }

    /**
     * isLoadMore only reaches MyVmCallback, and the request body is the same either way.
     */
    public void requestHomeData(boolean isLoadMore) {
        MyParams params = new MyParams("B2130");
        params.add("app_code", "GetsRelease");
        params.add("app_os", "android");
        params.add("home_version", "3");
        Kalle.post("https://gateway.example:29443/app/action").params(params.build()).perform(new MyVmCallback<JSONObject>(this, isLoadMore) {
            @Override
            public void onResponse(com.yanzhenjie.kalle.simple.SimpleResponse<com.alibaba.fastjson.JSONObject, String> response) {
                if (response.isSucceed()) {
                    JSONObject object = response.succeed();
                    String list_data = object.getString("list_data");
                    List<HomeBean> list = JSON.parseArray(list_data, HomeBean.class);
                    // The fresh list is written back to preferences so the failure branch can show
                    // the last good configuration.
                    SPUtil.putString(getApplication(), AppConstant.SP.HOME_SETTING, JSON.toJSONString(list));
                    homeList.clear();
                    homeList.addAll(list);
                    uc.notifyDataChange.call();
                    finishRefresh(true);

                } else {
                    // 请求失败时使用缓存的首页配置
                    String jsonStr1 = SPUtil.getString(getApplication(), AppConstant.SP.HOME_SETTING, "");
                    // The null check leaves the current homeList untouched when there is no usable
                    // cached text to parse.
                    List<HomeBean> list = JSON.parseArray(jsonStr1, HomeBean.class);
                    if (list != null) {
                        homeList.clear();
                        homeList.addAll(list);
                        uc.notifyDataChange.call();
                    }
                    // The error toast and the failed refresh happen even when the cached list was
                    // restored.
                    ToastUtil.showToast(response.failed());
                    finishRefresh(false);
                }
            }
        });

    }

    @Override
    public void onCreate() {
        super.onCreate();
        uc = new UIChangeObservable();
    }

    /**
     * Event holders observed by the view; each SingleLiveEvent delivers a value once, and
     * notifyObservable carries the index of the last quote row that changed.
     */
    public class UIChangeObservable {
        //ViewPager切换
        public SingleLiveEvent<Integer> updateIndicatorEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> notifyDataChange = new SingleLiveEvent<>();
        public ObservableField<Integer> notifyObservable = new ObservableField<>();
        public SingleLiveEvent<Void> showCurtain = new SingleLiveEvent<>();
    }


    /**
     * 快速行情刷新
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MarketEvent event) {
        int index = event.findIndex(marketList);
        // A negative index means the quote is for an instrument this tab doesn't list, so the
        // event is ignored.
        if (index >= 0) {
            marketBeans.set(index, event.getMarketBean());
            // Both outputs get the same row index; for example, a quote matched to "Ag(T+D)"
            // yields index 1.
            uc.updateIndicatorEvent.setValue(index);
            uc.notifyObservable.set(index);
            // set() notifies only on a new value; a second quote for the same row must redraw too.
            uc.notifyObservable.notifyChange();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginSuccessEvent event) {
        // A login reloads only when isOpenGess is true, whereas logout and account opening always
        // reload.
        if (MyApplication.isOpenGess()) {
            requestHomeData(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginOutEvent event) {
        requestHomeData(false);//重新请求首页数据
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OpenAccountSuccessEvent event) {
        requestHomeData(false);
    }

    @Override
    protected boolean useEventBus() {
        // Returning true lets the base class register this instance, and the @Subscribe handlers
        // depend on that registration.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        notifyUnReadVisibility.setValue(NotifyManager.getInstance().getAllUnReadListSize() == 0 ? View.GONE : View.VISIBLE);
        if (MyApplication.isLoginSuccess()) {
            int size = NotifyManager.getInstance().getAllUnReadListSize();
            if (size != 0) {
                unReadCount.setValue(NotifyManager.getInstance().getAllUnReadListSize());
                unReadHintVisibility.setValue(View.VISIBLE);
                // After 5000 ms the hint is hidden again, even if the user already dismissed it.
                MyApplication.mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        unReadHintVisibility.setValue(View.GONE);
                    }
                }, 5000);
            }
        }

        // The curtain only shows while the flag is true and the stored login count is exactly 1; a
        // count of 2, for example, skips it.
        if (isShowCurtain && SPUtil.getInt(getApplication(), AppConstant.SP.LOGIN_COUNT) == 1) {
            uc.showCurtain.call();
        }
    }


}
