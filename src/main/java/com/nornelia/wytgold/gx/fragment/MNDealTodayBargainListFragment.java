/*
 * Shows the day's matched deals for the simulated trading account and mirrors the real-account
 * deal list. requestList posts C804 with SimulationCurrentUser.user_id to the simulation endpoint,
 * parses the reply into MatchFlowBean rows and passes them to notifyListView. After every reply it
 * posts a DealMN refresh-complete event and an MNDealListCountEvent. A RefreshSimulationDealEvent
 * tagged ChengJiao, delivered on the main thread, reloads the list quietly.
 */
package com.nornelia.wytgold.gx.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.base.BaseListFragment;
import com.nornelia.wytgold.gx.bean.MatchFlowBean;
import com.nornelia.wytgold.gx.config.url.Api;
import com.nornelia.wytgold.gx.event.MNDealListCountEvent;
import com.nornelia.wytgold.gx.event.RefreshCompleteEvent;
import com.nornelia.wytgold.gx.event.RefreshSimulationDealEvent;
import com.nornelia.wytgold.gx.http.MyCallback;
import com.nornelia.wytgold.gx.http.MyParams;
import com.nornelia.wytgold.gx.manage.DealConfigManager;
import com.nornelia.wytgold.gx.manage.SimulationTradeFareManager;
import com.nornelia.wytgold.gx.manage.market.NumberUtils;
import com.nornelia.wytgold.gx.simulation.SimulationCurrentUser;
import com.nornelia.wytgold.gx.utils.ToastUtil;
import com.nornelia.wytgold.gx.utils.TradeParseUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 当日成交
 */
@SuppressWarnings({"unchecked"})
public class MNDealTodayBargainListFragment extends BaseListFragment {

    @Override
    protected MultiItemTypeAdapter createAdapter(MultiItemTypeAdapter adapter) {
        // Each row uses item_history_info and is drawn from the inherited list field.
        return new CommonAdapter<MatchFlowBean>(activity, R.layout.item_history_info, list) {

            @Override
            protected void convert(ViewHolder holder, MatchFlowBean bean, int position) {
                TextView tv_1 = (TextView) holder.getView(R.id.tv_1);
                TextView tv_2 = (TextView) holder.getView(R.id.tv_2);
                TextView tv_3 = (TextView) holder.getView(R.id.tv_3);
                TextView tv_4 = (TextView) holder.getView(R.id.tv_4);
                TextView tv_5 = (TextView) holder.getView(R.id.tv_5);
                TextView tv_6 = (TextView) holder.getView(R.id.tv_6);
                TextView tv_7 = (TextView) holder.getView(R.id.tv_7);
                LinearLayout ll_bg = (LinearLayout) holder.getView(R.id.ll_bg);

                // Odd positions get the dark background and even positions get white, so rows
                // alternate.
                ll_bg.setBackgroundColor(getResources().getColor(position % 2==1?R.color.colorListDarkBG:R.color.colorWhite));
                tv_7.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tv_7, View.GONE);

                tv_1.setText(bean.prod_code);
                tv_2.setTextColor(DealConfigManager.getOpenCloseColor( bean.offset_flag,bean.exch_type));
                // An offset_flag of "0" reads 开 and any other value reads 平, followed by the
                // long/short text for exch_type.
                tv_2.setText(("0".equals( bean.offset_flag)?"开":"平") +
                        DealConfigManager.getLongOrShortStr(bean.exch_type));
                tv_3.setText(NumberUtils.formatInstPriceWithOutZero(bean.prod_code,bean.match_price,false));
                tv_4.setText(""+ bean.match_amount);
                // "143005" is shown as "14:30:05", and a value with three ":"-separated parts is
                // kept as is. Null or any other shape leaves tv_6 unchanged.
                if(bean.exch_time != null && bean.exch_time.length() == 6){
                    tv_6.setText(bean.exch_time.substring(0,2) + ":" + bean.exch_time.substring(2,4) + ":" + bean.exch_time.substring(4,6));
                }else if(bean.exch_time != null && bean.exch_time.split(":").length == 3){
                    tv_6.setText(bean.exch_time);
                }
                // Fees come from SimulationTradeFareManager rather than TradeFareManager. Unlike
                // the real-account list, no autosize limits are set on these columns.
                tv_5.setText(SimulationTradeFareManager.getInstance().getFee(bean.prod_code,bean.match_price,bean.match_amount));

            }
        };
    }

    @Override
    protected void initData() {
        super.initData();

        // The column header is added to rvList as a header view after the base initialisation.
        rvList.addHeaderView(View.inflate(activity, R.layout.head_list_chengjiao_info, null));

    }

    // Tapping a row does nothing.
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {

    }

    @Override
    protected void requestList(boolean isShow) {
        // There is no account-open check here, so a request is sent on every call. The account
        // field carries the simulated user id.
        MyParams params = new MyParams("C804");
        params.add("acct_no", SimulationCurrentUser.user_id);
        params.add("h_start_num",currPage);
        params.add("h_query_num",10000);
        // Parameters are built with buildSimulationTRA and posted to Http_MN_TRA. The request is
        // tagged with this fragment.
        Kalle.post(Api.Http_MN_TRA).params(params.buildSimulationTRA()).tag(this)
                .perform(new MyCallback<JSONObject>(activity,isShow) {
                    @Override
                    public void onResponse(SimpleResponse<JSONObject, String> response) {
                        if (response.isSucceed()) {

                            JSONObject object = response.succeed();
                            // The response supplies the new currPage and totalPage before the rows
                            // are handed on.
                            currPage = object.getInteger("h_start_num");
                            totalPage = object.getInteger("h_sum_page_num");

                            // Within this branch the local list hides the fragment's field of the
                            // same name.
                            List<MatchFlowBean> list = TradeParseUtils.parseC804(JSON.parseArray(object.getString("list"), ArrayList.class));
                            notifyListView(list);
                        } else {
                            // On failure, requestError() runs and then the failure text is shown
                            // as a toast.
                            requestError();
                            ToastUtil.showToast(response.failed());
                        }
                        // Both events fire after success or failure. The count uses the fragment's
                        // list field, since the local parsed list is out of scope here.
                        EventBus.getDefault().post(new RefreshCompleteEvent(RefreshCompleteEvent.Event.DealMN));
                        EventBus.getDefault().post(new MNDealListCountEvent(MNDealListCountEvent.Event.ChengJiao,list.size()));
                    }
                });
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshSimulationDealEvent event){
        // Only the ChengJiao simulation refresh reloads the list, and it does so without the
        // loading indicator.
        if(event.mEvent == RefreshSimulationDealEvent.Event.ChengJiao){
            requestList(false);
        }
    }
}
