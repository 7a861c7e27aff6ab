/*
 * Shows the current trading account's matched deals for the day in a paged list. requestList posts
 * a C804 query and hands the parsed MatchFlowBean rows to notifyListView, and the adapter built in
 * createAdapter draws each row. After every reply, good or failed, the fragment posts a
 * refresh-complete event and a count event on EventBus. A RefreshDealEvent tagged ChengJiao,
 * received on the main thread, runs the query again without a loading indicator.
 */
package com.nornelia.wytgold.gx.fragment;

import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.base.BaseListFragment;
import com.nornelia.wytgold.gx.base.MyApplication;
import com.nornelia.wytgold.gx.bean.MatchFlowBean;
import com.nornelia.wytgold.gx.config.url.Api;
import com.nornelia.wytgold.gx.event.DealListCountEvent;
import com.nornelia.wytgold.gx.event.RefreshCompleteEvent;
import com.nornelia.wytgold.gx.event.RefreshDealEvent;
import com.nornelia.wytgold.gx.http.MyCallback;
import com.nornelia.wytgold.gx.http.MyParams;
import com.nornelia.wytgold.gx.manage.DealConfigManager;
import com.nornelia.wytgold.gx.manage.TradeFareManager;
import com.nornelia.wytgold.gx.manage.market.NumberUtils;
import com.nornelia.wytgold.gx.utils.ToastUtil;
import com.nornelia.wytgold.gx.utils.TradeParseUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.brilaria.globals.CurrentUser;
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
@SuppressWarnings({"unchecked", "TryWithIdenticalCatches"})
public class DealTodayBargainListFragment extends BaseListFragment {



    @Override
    protected MultiItemTypeAdapter createAdapter(MultiItemTypeAdapter adapter) {
        // The adapter is bound to the inherited list field, and each row uses item_history_info,
        // the same row layout HistoryInfoFragment uses.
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

                // Rows alternate colour: odd positions get the dark list background and even
                // positions get white.
                ll_bg.setBackgroundColor(getResources().getColor(position % 2==1?R.color.colorListDarkBG:R.color.colorWhite));
                // This list fills six columns, so tv_7 is hidden. The VdsAgent call that follows
                // reports the same visibility change to that SDK.
                tv_7.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tv_7, View.GONE);

                tv_1.setText(bean.prod_code);
                tv_2.setTextColor(DealConfigManager.getOpenCloseColor( bean.offset_flag,bean.exch_type));
                // An offset_flag of "0" shows 开 and any other value, null included, shows 平. The
                // long/short text derived from exch_type is appended after it.
                tv_2.setText(("0".equals( bean.offset_flag)?"开":"平") +
                        DealConfigManager.getLongOrShortStr(bean.exch_type));
                tv_3.setText(NumberUtils.formatInstPriceWithOutZero(bean.prod_code,bean.match_price,false));
                tv_4.setText(""+ bean.match_amount);
                // A six-digit time such as "143005" becomes "14:30:05". A value that already
                // splits into three parts on ":" is shown unchanged. Any other value, or null,
                // leaves tv_6 with whatever text it already had.
                if(bean.exch_time != null && bean.exch_time.length() == 6){
                    tv_6.setText(bean.exch_time.substring(0,2) + ":" + bean.exch_time.substring(2,4) + ":" + bean.exch_time.substring(4,6));
                }else if(bean.exch_time != null && bean.exch_time.split(":").length == 3){
                    tv_6.setText(bean.exch_time);
                }
                // TradeFareManager works out the fee from product code, match price and match
                // amount. The simulated-account list uses SimulationTradeFareManager here instead.
                tv_5.setText(TradeFareManager.getInstance().getFee(bean.prod_code,bean.match_price,bean.match_amount));

                // Every column, hidden tv_7 included, shrinks its text uniformly between 8 sp and
                // 13 sp in 1 sp steps so long values fit.
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv_1, 8, 13, 1, TypedValue.COMPLEX_UNIT_SP);
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv_2, 8, 13, 1, TypedValue.COMPLEX_UNIT_SP);
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv_3, 8, 13, 1, TypedValue.COMPLEX_UNIT_SP);
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv_4, 8, 13, 1, TypedValue.COMPLEX_UNIT_SP);
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv_5, 8, 13, 1, TypedValue.COMPLEX_UNIT_SP);
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv_6, 8, 13, 1, TypedValue.COMPLEX_UNIT_SP);
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv_7, 8, 13, 1, TypedValue.COMPLEX_UNIT_SP);
            }
        };
    }

    @Override
    protected void initData() {
        super.initData();

        // The column header is inflated without a parent and added to rvList only after the base
        // initData has run.
        rvList.addHeaderView(View.inflate(activity, R.layout.head_list_chengjiao_info, null));

    }

    // Tapping a deal row does nothing.
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {

    }

    @Override
    protected void requestList(boolean isShow) {

        // When isOpenGess() is false the method returns before any request. In that case no
        // RefreshCompleteEvent or count event is posted either.
        if (!MyApplication.isOpenGess()) return;

        MyParams params = new MyParams("C804");
        params.add("acct_no", CurrentUser.gess_acct_no);
        params.add("h_start_num",currPage);
        // The query sends the current page and passes 10000 as h_query_num.
        params.add("h_query_num",10000);
        Kalle.post(Api.Http_TRA).params(params.buildTRA()).tag(this)
                .perform(new MyCallback<JSONObject>(activity,isShow) {
                    @Override
                    public void onResponse(SimpleResponse<JSONObject, String> response) {
                        if (response.isSucceed()) {

                            JSONObject object = response.succeed();
                            // The server's reply, not the request, decides the paging state: both
                            // currPage and totalPage are overwritten from it.
                            currPage = object.getInteger("h_start_num");
                            totalPage = object.getInteger("h_sum_page_num");

                            // The "list" field is parsed into raw ArrayList rows, which parseC804
                            // maps to beans. This local list hides the fragment's list field only
                            // inside this branch.
                            List<MatchFlowBean> list = TradeParseUtils.parseC804(JSON.parseArray(object.getString("list"), ArrayList.class));
                            notifyListView(list);
                        } else {
                            // On failure, requestError() runs before the server's failure message
                            // is shown as a toast.
                            requestError();
                            ToastUtil.showToast(response.failed());
                        }
                        // Both events are posted whatever the outcome. The count reads the
                        // fragment's list field, not the local list parsed above.
                        EventBus.getDefault().post(new RefreshCompleteEvent(RefreshCompleteEvent.Event.DealNew));
                        EventBus.getDefault().post(new DealListCountEvent(DealListCountEvent.Event.ChengJiao,list.size()));
                    }
                });
    }

    // The @Subscribe handler below depends on the fragment being an EventBus subscriber, and this
    // override answers true for that.
    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshDealEvent event){
        // Only ChengJiao refresh events trigger a reload, and they run quietly with isShow false.
        if(event.mEvent == RefreshDealEvent.Event.ChengJiao){
            requestList(false);
        }
    }
}
