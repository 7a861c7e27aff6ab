/*
 * Shows the simulated account's funds and wires the asset screen's buttons. requestData loads the
 * data on every resume, on the refresh button and on FUND events from the event bus, and stores
 * the result in custFun. Other commands toggle asset hiding or open the query and web pages.
 */
package com.nornelia.wytgold.gx.vm;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.nornelia.wytgold.gx.activity.SimulationQueryActivity;
import com.nornelia.wytgold.gx.base.CommonWebViewActivity;
import com.nornelia.wytgold.gx.base.mvvm.BaseRefreshViewModal;
import com.nornelia.wytgold.gx.bean.RspQueryCustAllInfo;
import com.nornelia.wytgold.gx.config.AppConstant;
import com.nornelia.wytgold.gx.config.url.Api;
import com.nornelia.wytgold.gx.event.RefreshSimulationDealEvent;
import com.nornelia.wytgold.gx.http.MyParams;
import com.nornelia.wytgold.gx.http.MyVmCallback;
import com.nornelia.wytgold.gx.simulation.SimulationCurrentUser;
import com.nornelia.wytgold.gx.utils.SPUtil;
import com.nornelia.wytgold.gx.utils.ToastUtil;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 模拟资产
 */
public class SimulationAssetViewModel extends BaseRefreshViewModal<BaseModel> {

    // 隐藏资产
    public MutableLiveData<Boolean> hideAsset = new MutableLiveData<>(false);
    /**
     * Starts with an empty object so bindings have a non-null value before the first response.
     */
    public MutableLiveData<RspQueryCustAllInfo> custFun = new MutableLiveData<>(new RspQueryCustAllInfo());

    public SimulationAssetViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading on every resume keeps the figures current after returning from trade screens,
        // with a progress dialog.
        requestData(true);
    }

    // 刷新点击事件
    public BindingCommand onRefreshCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // A manual refresh runs without the progress dialog.
            requestData(false);
        }
    });

    public BindingCommand hideAssetEvent = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Saves the negated value before flipping the LiveData, so the stored flag and the
            // shown state end up equal.
            SPUtil.putBoolean(getApplication(), AppConstant.SP.SIMULATION_MONEY_HIDE_KEY, !hideAsset.getValue());
            hideAsset.setValue(!hideAsset.getValue());
        }
    });


    public BindingCommand itemHistoryInfoEvent = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            startActivity(SimulationQueryActivity.class);
        }
    });


    // 日结单事件
    public BindingCommand itemDayStatementEvent = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            // The day-statement page URL is filled with the simulated user id and session id, an
            // empty third value and "2".
            String url = String.format(Api.URL_DAY_ORDER, SimulationCurrentUser.user_id, SimulationCurrentUser.session_id, "", "2");
            bundle.putString("title", "模拟日结单");
            bundle.putString("URL", url);
            startActivity(CommonWebViewActivity.class, bundle);
        }
    });


    // 递延费事件
    public BindingCommand itemDefFeeEvent = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {

        }
    });

    /**
     * 递延方向
     */
    public BindingCommand itemDefDirectionEvent = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("URL", Api.URL_DEFERRED);
            bundle.putString("title", "递延方向");
            startActivity(CommonWebViewActivity.class, bundle);

        }
    });


    public void requestData(boolean isShowDialog) {
        MyParams params = new MyParams("C110");
        params.add("qry_surplus", 1);
        params.add("qry_fund", 1);

        Kalle.post(Api.Http_MN_TRA)
                .params(params.buildSimulationTRA())
                .tag(this)
                .perform(new MyVmCallback<RspQueryCustAllInfo>(this, isShowDialog) {
                    @Override
                    public void onResponse(SimpleResponse<RspQueryCustAllInfo, String> simpleResponse) {
                        if (simpleResponse.isSucceed()) {
                            custFun.setValue(simpleResponse.succeed());
                            finishRefresh(true);
                        } else {
                            String failed = simpleResponse.failed();
                            // Failure messages containing "HJ9001" are not toasted, but the
                            // refresh still ends as failed.
                            if (failed.indexOf("HJ9001") < 0) {
                                ToastUtil.showToast(failed);
                            }

                            finishRefresh(false);
                        }
                    }
                });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshSimulationDealEvent event) {
        // Only FUND events trigger a reload, without a dialog; other event kinds are ignored.
        if (event.mEvent == RefreshSimulationDealEvent.Event.FUND) {
            requestData(false);
        }
    }

    @Override
    protected boolean useEventBus() {
        // Returning true turns on event-bus delivery for this view model, so onMessageEvent
        // receives events.
        return true;
    }
}
