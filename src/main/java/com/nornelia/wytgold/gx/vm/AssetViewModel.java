/*
 * Holds the asset screen's state: a hide-amounts flag and the customer fund record, both as
 * LiveData for data binding. Fund data is fetched with a Kalle POST on resume, on the
 * pull-to-refresh command and on FUND refresh events. After each fetch, the record's
 * r_float_surplus is overwritten with the floating value from DealPositionManager. That field is
 * rewritten again when DealPositionManager finishes its own request and on market quotes for
 * tradable instruments. The remaining binding commands open other screens or web pages, some only
 * after MyApplication.checkOpenGess() returns true.
 */
package com.nornelia.wytgold.gx.vm;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.nornelia.wytgold.gx.activity.HistoryInfoQueryActivity;
import com.nornelia.wytgold.gx.activity.MoreSettingActivity;
import com.nornelia.wytgold.gx.base.CommonWebViewActivity;
import com.nornelia.wytgold.gx.base.MyApplication;
import com.nornelia.wytgold.gx.base.mvvm.BaseRefreshViewModal;
import com.nornelia.wytgold.gx.bean.RspQueryCustAllInfo;
import com.nornelia.wytgold.gx.config.AppConstant;
import com.nornelia.wytgold.gx.config.url.Api;
import com.nornelia.wytgold.gx.event.HomeEvent;
import com.nornelia.wytgold.gx.event.RefreshDealEvent;
import com.nornelia.wytgold.gx.fragment.mvvm.ServiceAgreementFragment;
import com.nornelia.wytgold.gx.http.MyParams;
import com.nornelia.wytgold.gx.http.MyVmCallback;
import com.nornelia.wytgold.gx.manage.DealPositionManager;
import com.nornelia.wytgold.gx.manage.market.MarketEvent;
import com.nornelia.wytgold.gx.utils.SPUtil;
import com.nornelia.wytgold.gx.utils.ToastUtil;
import com.brilaria.globals.CurrentUser;
import com.obrerix.ikvstockchart.config.InstConfig;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能介绍：资产菜单
 */
public class AssetViewModel extends BaseRefreshViewModal<BaseModel> {



    //隐藏数据
    public MutableLiveData<Boolean> hideAsset = new MutableLiveData<>(false);
    //资金信息
    public MutableLiveData<RspQueryCustAllInfo> custFun = new MutableLiveData<>(new RspQueryCustAllInfo());

    public AssetViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Refetches on every resume, without a loading dialog, so figures are current after coming
     * back from another screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        requestData(false);
    }

    //刷新
    public BindingCommand onRefreshCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            requestData(false);
        }
    });

    /**
     * Sends the fund query only when MyApplication.isOpenGess() is true; otherwise the refresh
     * indicator is simply closed. In both cases DealPositionManager is then asked to complete its
     * data, and its callback re-stamps r_float_surplus on whatever record custFun holds at that
     * moment.
     */
    public void requestData(boolean isShowLoading) {
        if (MyApplication.isOpenGess()) {
            MyParams params = new MyParams("C110");
            params.add("qry_surplus", 1);
            params.add("qry_fund", 1);
            // The request is tagged with this view model, and MyVmCallback receives isShowLoading
            // to decide whether a loading dialog is shown.
            Kalle.post(Api.Http_TRA).params(params.buildTRA()).tag(this).perform(new MyVmCallback<RspQueryCustAllInfo>(this, isShowLoading) {
                @Override
                public void onResponse(SimpleResponse<RspQueryCustAllInfo,String> response) {
                    if (response.isSucceed()) {
                        RspQueryCustAllInfo rsp = response.succeed();
                        // The server's value is replaced by the local floating figure as a string;
                        // for example, getFloatPrce() returning 12.5 gives "12.5".
                        rsp.r_float_surplus = "" + DealPositionManager.getInstance().getFloatPrce();
                        custFun.setValue(rsp);
                        finishRefresh(true);
                    } else {
                        String msg = response.failed();
                        // Failure messages that contain HJ9001 are not toasted, but the refresh is
                        // still finished as failed.
                        if (msg.indexOf("HJ9001") < 0)
                            ToastUtil.showToast(msg);
                        finishRefresh(false);
                    }
                }
            });

        } else {
            // With no request to wait for, the refresh is closed as successful right away.
            finishRefresh(true);
        }

        // This runs whether or not the fund query above was sent, so the two callbacks can arrive
        // in either order.
        DealPositionManager.getInstance().requestCompleteData(new DealPositionManager.RequestCompleteListener() {
            @Override
            public void onCompleteListener() {
                RspQueryCustAllInfo rsp = custFun.getValue();
                rsp.r_float_surplus = "" + DealPositionManager.getInstance().getFloatPrce();
                // The same instance is set again because it was changed in place;
                // MutableLiveData.setValue notifies observers even when the object is unchanged.
                custFun.setValue(rsp);
            }
        });
    }

    //隐藏资产
    public BindingCommand hideAssetEvent = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // The negated flag is persisted before the LiveData is toggled, so storage and screen
            // agree; for example, false stores true and then shows true.
            SPUtil.putBoolean(getApplication(), AppConstant.SP.MONEY_HIDE_KEY, !hideAsset.getValue());
            hideAsset.setValue(!hideAsset.getValue());
        }
    });
    //出入金查询
    public BindingCommand outInGoldRecordEvent = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            MyApplication.checkOpenGess();
        }
    });
    //item 出入金
    public BindingCommand itemOutInGoldEvent = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Only posts a GOLD HomeEvent; another EventBus subscriber acts on it.
            EventBus.getDefault().post(new HomeEvent(HomeEvent.Event.GOLD));
        }
    });
    //item 历史信息查询
    public BindingCommand itemHistoryInfoEvent = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // The history screen opens only when checkOpenGess() returns true.
            if (MyApplication.checkOpenGess())
                startActivity(HistoryInfoQueryActivity.class);
        }
    });

    //item 更多
    public BindingCommand itemMoreEvent = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            startActivity(MoreSettingActivity.class);
        }
    });


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshDealEvent event) {
        // Only FUND events trigger a refetch; other RefreshDealEvent kinds are ignored.
        if (event.mEvent == RefreshDealEvent.Event.FUND) {
            //刷新数据
            requestData(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MarketEvent event) {

        // Quotes for instruments that cannot be traded are ignored. For tradable ones, the
        // floating value is read again from DealPositionManager rather than taken from the quote
        // itself.
        if(InstConfig.isCanTrade(event.getMarketBean().instID)){
            double lfj = DealPositionManager.getInstance().getFloatPrce();

            RspQueryCustAllInfo rsp = custFun.getValue();
            rsp.r_float_surplus = "" + lfj;
            custFun.setValue(rsp);
        }

    }


    //item 日结单
    public BindingCommand itemDayStatementEvent = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            if (MyApplication.checkOpenGess()) {
                // Fills the four placeholders of the day-statement URL with the user id, session
                // id, current gess id and the literal "1".
                String url = String.format(Api.URL_DAY_ORDER, CurrentUser.user_id, CurrentUser.session_id, CurrentUser.current_gess_id, "1");
                Bundle bundle = new Bundle();
                bundle.putString("title", "日结单");
                bundle.putString("URL", url);
                startActivity(CommonWebViewActivity.class, bundle);
            }
        }
    });

    //item 递延费
    public BindingCommand itemDefFeeEvent = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {

        }
    });

    //item 递延方向
    public BindingCommand itemDefDirectionEvent = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("URL", Api.URL_DEFERRED);
            bundle.putString("title", "递延方向");
            startActivity(CommonWebViewActivity.class, bundle);
        }
    });

    //item 服务协议
    public BindingCommand itemServiceAgreementEvent = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Opens ServiceAgreementFragment inside a container activity, identified by its
            // canonical class name.
            startContainerActivity(ServiceAgreementFragment.class.getCanonicalName());
        }
    });
}
