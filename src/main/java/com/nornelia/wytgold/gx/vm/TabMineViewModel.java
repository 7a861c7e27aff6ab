/*
 * Backs the "mine" tab: requestData loads the user profile, the fund summary and the simulation
 * data, and runs on every resume and on pull-to-refresh. The menu rows come from items, whose
 * values index TITLES and TITLEIcons and pick the branch in onItemClick; the item layout gets this
 * view model as a binding extra. Most commands open a web page through CommonWebViewActivity with
 * "URL" and "title" extras, or open a native screen. Dialing a phone and opening the simulation
 * screen are passed to the view through uc events. TITLEIcons is obtained in the constructor and
 * recycled in onCleared.
 */
package com.nornelia.wytgold.gx.vm;

import android.app.Application;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.lifecycle.MutableLiveData;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.activity.MoreSettingActivity;
import com.nornelia.wytgold.gx.activity.mvvm.LoginOneActivity;
import com.nornelia.wytgold.gx.activity.mvvm.NotificationTypeListActivity;
import com.nornelia.wytgold.gx.activity.mvvm.UserInfoActivity;
import com.nornelia.wytgold.gx.base.CommonWebViewActivity;
import com.nornelia.wytgold.gx.base.MyApplication;
import com.nornelia.wytgold.gx.base.mvvm.BaseRefreshViewModal;
import com.nornelia.wytgold.gx.bean.Rsp4800Bean;
import com.nornelia.wytgold.gx.bean.RspQueryCustAllInfo;
import com.nornelia.wytgold.gx.bean.UserInfoBean;
import com.nornelia.wytgold.gx.config.url.Api;
import com.nornelia.wytgold.gx.http.MyParams;
import com.nornelia.wytgold.gx.http.MyVmCallback;
import com.nornelia.wytgold.gx.manage.NotifyManager;
import com.nornelia.wytgold.gx.manage.UserInfoManager;
import com.nornelia.wytgold.gx.utils.SPUtil;
import com.nornelia.wytgold.gx.utils.ToastUtil;
import com.brilaria.globals.CurrentUser;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.Arrays;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class TabMineViewModel extends BaseRefreshViewModal<BaseModel> {
    /**
     * Row values, not row indexes: each value selects both the title/icon index and the
     * onItemClick case, so cases 1 and 2 are never reached from this list as filled.
     */
    public ObservableList<Integer> items = new ObservableArrayList<>();
    /**
     * Built at construction, unlike the home tab, so commands can post to it straight away.
     */
    public UIChangeObservable uc = new UIChangeObservable();
    /**
     * Null until the first successful profile response; goUserInfoOnClick checks this before
     * opening the profile screen.
     */
    public MutableLiveData<UserInfoBean> infoBean = new MutableLiveData<>();//用户基本数据
    /**
     * Starts with an empty bean so the bindings have an object to read before the fund request
     * answers.
     */
    public MutableLiveData<RspQueryCustAllInfo> custInfoBean = new MutableLiveData<>(new RspQueryCustAllInfo());//用户资金
    public MutableLiveData<Integer> loginSuccessVisible = new MutableLiveData<>(View.GONE);//登录成功的布局显示还是隐藏
    public MutableLiveData<Integer> notifyUnReadVisibility = new MutableLiveData<>(View.GONE);
    /**
     * Same empty-bean start as the fund data, replaced only by a successful simulation response.
     */
    public MutableLiveData<Rsp4800Bean> rsp4800Bean = new MutableLiveData<>(new Rsp4800Bean());//黄金模拟
    public BindingCommand onRefreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            requestData();
        }
    });
    public BindingCommand goLoginOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startActivity(LoginOneActivity.class);
        }
    });
    public BindingCommand goUserInfoOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (infoBean.getValue() == null) {
                ToastUtil.showToast("没有用户信息,请刷新界面再试");
                return;
            }
            Bundle bundle = new Bundle();
            // The receiving screen must read the bean as a Serializable under the same
            // "UserInfoBean" key.
            bundle.putSerializable("UserInfoBean", infoBean.getValue());
            startActivity(UserInfoActivity.class, bundle);
        }
    });
    public BindingCommand callServiceOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The view observes callPhone and performs the dial, so the view model needs no
            // Context to start the call.
            uc.callPhone.setValue("4000-123-456");
        }
    });
    public BindingCommand aboutUsOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("URL", Api.URL_ABOUT);
            bundle.putString("title", "关于我们");
            startActivity(CommonWebViewActivity.class, bundle);
        }
    });
    public BindingCommand wxAccountOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("URL", Api.URL_WX_ACCOUNT);
            bundle.putString("title", "微信公众号");
            startActivity(CommonWebViewActivity.class, bundle);
        }
    });
    public BindingCommand inviteOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("URL", String.format(Api.URL_INVITE, CurrentUser.user_id));
            bundle.putString("title", "邀请好友");
            // showBar false tells CommonWebViewActivity to hide its bar for this page.
            bundle.putBoolean("showBar", false);
            startActivity(CommonWebViewActivity.class, bundle);
        }
    });
    public BindingCommand moreOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startActivity(MoreSettingActivity.class);
        }
    });
    public BindingCommand onClickMarketAction = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The page opens only when checkLoginSuccess returns true; an empty title is passed
            // because the bar is hidden anyway.
            if (MyApplication.checkLoginSuccess()) {
                Bundle bundle = new Bundle();
                bundle.putString("URL", Api.URL_MARKET_ACTION);
                bundle.putString("title", "");
                bundle.putBoolean("showBar", false);
                startActivity(CommonWebViewActivity.class, bundle);
            }
        }
    });
    /**
     * Variable id 3 carries this view model into each row, so the item layout can call onItemClick
     * and getRes.
     */
    public ItemBinding itemBinding = ItemBinding.of(1, R.layout.item_tab_mine)
            .bindExtra(3, this);
    public String[] TITLES;
    /**
     * Holds the resources until recycle() in onCleared; getRes must not be called after that.
     */
    public TypedArray TITLEIcons;

    public TabMineViewModel(@NonNull Application application) {
        super(application);
        // For example, the second row holds 3, so it shows TITLES[3] and its click opens the
        // notification list.
        items.addAll(Arrays.asList(0, 3, 4));
        TITLES = application.getResources().getStringArray(R.array.mine_user_title);
        TITLEIcons = application.getResources().obtainTypedArray(R.array.mine_user_title_icon);
    }

    /**
     * position is the row's value from items, which is also the index into TITLES.
     */
    public void onItemClick(int position) {
        Bundle bundle;
        switch (position) {
            case 0:
                // Only this case sends a logged-out user to login directly; the other login-gated
                // cases rely on checkLoginSuccess.
                if (MyApplication.isLoginSuccess()) {
                    String url = String.format(Api.URL_GOLD_ACCOUNT,
                            CurrentUser.user_id, CurrentUser.session_id, SPUtil.getString(getApplication(), "REGISTER_MACHINE_ID"), MyApplication.userInfo.user_auth_phone);
                    bundle = new Bundle();
                    bundle.putString("URL", url);
                    bundle.putString("title", TITLES[position]);
                    startActivity(CommonWebViewActivity.class, bundle);
                } else {
                    startActivity(LoginOneActivity.class);
                }
                break;
            case 1:
                if (MyApplication.checkLoginSuccess()) {
                    String url = String.format(Api.URL_GAO_SHOW_SUBSCRIBE,
                            CurrentUser.user_id, CurrentUser.session_id);
                    bundle = new Bundle();
                    bundle.putString("URL", url);
                    bundle.putString("title", TITLES[position]);
                    startActivity(CommonWebViewActivity.class, bundle);
                }
                break;
            case 2:
                // Simulation navigation is left to the view, which observes goSimulationPage.
                uc.goSimulationPage.call();
                break;
            case 3:
                if (MyApplication.checkLoginSuccess()) {
                    startActivity(NotificationTypeListActivity.class);
                }
                break;
            case 4:
                if (MyApplication.checkLoginSuccess()) {
                    String url = String.format(Api.CUSTOMER_SERVICE_URL,
                            CurrentUser.user_id, CurrentUser.session_id);
                    bundle = new Bundle();
                    bundle.putString("title", "在线客服");
                    bundle.putString("URL", url);
                    startActivity(CommonWebViewActivity.class, bundle);
                }
                break;
        }
    }

    public Drawable getRes(int position) {
        // Uses the same index as TITLES, so the two resource arrays must stay aligned.
        return TITLEIcons.getDrawable(position);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Releases the TypedArray taken in the constructor; without this it would stay held.
        TITLEIcons.recycle();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume issues the requests again, so the data is refreshed each time the tab comes
        // back.
        requestData();
        notifyUnReadVisibility.setValue(NotifyManager.getInstance().getAllUnReadListSize() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Three independent requests. Only the profile request calls finishRefresh; when logged out
     * the refresh is finished at once.
     */
    public void requestData() {
        if (MyApplication.isLoginSuccess()) {
            MyParams params = new MyParams("C2510");
            // Tagged with this instance, like the other two requests, so all three can be
            // cancelled together by tag.
            Kalle.post("https://gateway.example:29443/app/action").params(params.build()).tag(this).perform(new MyVmCallback<UserInfoBean>(this) {
                @Override
                public void onResponse(SimpleResponse<UserInfoBean, String> response) {
                    if (response.isSucceed()) {
                        UserInfoBean bean = response.succeed();
                        // The profile goes through UserInfoManager before it is published to the
                        // binding.
                        UserInfoManager.upDateInfo(getApplication(), bean, true);
                        infoBean.setValue(bean);
                        finishRefresh(true);
                    } else {
                        ToastUtil.showToast(response.failed());
                        finishRefresh(false);
                    }
                }
            });
        } else {
            // With no login no profile request is sent, so the refresh indicator is closed at once
            // as successful.
            finishRefresh(true);
        }

        // The fund request depends on isOpenGess, not on the login check above, so either request
        // can run without the other.
        if (MyApplication.isOpenGess()) {
            MyParams params2 = new MyParams("C110");
            params2.add("qry_surplus", 1);
            params2.add("qry_fund", 1);
            // Posts to Api.Http_TRA with buildTRA instead of the gateway body that the other two
            // requests use.
            Kalle.post(Api.Http_TRA).params(params2.buildTRA()).tag(this).perform(new MyVmCallback<RspQueryCustAllInfo>(this) {
                @Override
                public void onResponse(SimpleResponse<RspQueryCustAllInfo, String> response) {
                    if (response.isSucceed()) {
                        RspQueryCustAllInfo info = response.succeed();
                        custInfoBean.setValue(info);
                    } else {
                        String failed = response.failed();
                        // A failure message containing "HJ9001" is passed over silently; any other
                        // failure message is shown as a toast.
                        if (failed.indexOf("HJ9001") < 0) {
                            ToastUtil.showToast(failed);
                        }
                    }
                }
            });
        }
        //品种模拟
        MyParams params3 = new MyParams("C4800");
        // Runs on every call whatever the login state, always for the "Au(T+D)" product.
        params3.add("oper_flag", 2);
        params3.add("prod_code", "Au(T+D)");
        Kalle.post("https://gateway.example:29443/app/action").params(params3.build()).tag(this).perform(new MyVmCallback<Rsp4800Bean>(this) {
            @Override
            public void onResponse(SimpleResponse<Rsp4800Bean, String> response) {
                // On failure rsp4800Bean keeps its previous value, since only success replaces it.
                if (response.isSucceed()) {
                    Rsp4800Bean bean = response.succeed();
                    rsp4800Bean.setValue(bean);
                } else {
                    String failed = response.failed();
                }
            }
        });

    }

    /**
     * Events observed by the view: callPhone carries the number to dial, and goSimulationPage
     * carries no data.
     */
    public class UIChangeObservable {

        //拨打电话
        public SingleLiveEvent<String> callPhone = new SingleLiveEvent<>();
        //去品种模拟界面
        public SingleLiveEvent<Void> goSimulationPage = new SingleLiveEvent<>();
    }
}
