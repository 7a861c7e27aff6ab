/*
 * Shows today's trades for the simulated account as a paged list. requestList posts request C804
 * with the account id and the current page value. On success it stores the page counters the
 * server returns, parses the list field into MatchFlowBean items and hands them to notifyListView.
 * createAdapter binds each item to one row, showing product, side, price, amount, fee and time.
 * The paging state used here (currPage, totalPage and list) is inherited, so the request and the
 * adapter share it.
 */
package com.nornelia.wytgold.gx.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.base.BaseRefreshListFragment;
import com.nornelia.wytgold.gx.bean.MatchFlowBean;
import com.nornelia.wytgold.gx.config.url.Api;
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
import com.yanzhenjie.kalle.simple.SimpleBodyRequest;
import com.yanzhenjie.kalle.simple.SimpleResponse;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SimulationQueryTodayBargainListFragment
        extends BaseRefreshListFragment {
    @Override
    protected void initData() {
        super.initData();
        // Adds the header layout above the list once the base setup has run.
        setTopView(R.layout.head_list_chengjiao_info);
    }

    @Override
    public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {}

    @Override
    protected void requestList(boolean isShowProgressDialog) {
        // The request code C804 selects the query. The added fields are the account id and the
        // page start value.
        MyParams myParams = new MyParams("C804");
        myParams.add("acct_no", SimulationCurrentUser.user_id);
        // The page to fetch comes from the inherited currPage value.
        myParams.add("h_start_num", this.currPage);
        ((SimpleBodyRequest.Api) Kalle.post(Api.Http_MN_TRA).params(myParams.buildSimulationTRA()).tag(this))
                .perform(new MyCallback<JSONObject>(activity, isShowProgressDialog) {
                    @Override
                    public void onResponse(SimpleResponse<JSONObject, String> response) {
                        if (response.isSucceed()) {
                            JSONObject value = response.succeed();

                            // The server's h_start_num replaces currPage, so the next request
                            // sends whatever page value the server returned.
                            SimulationQueryTodayBargainListFragment.this.currPage = value.getInteger("h_start_num");
                            // Stores the page count the server reports for this query.
                            SimulationQueryTodayBargainListFragment.this.totalPage = value.getInteger("h_sum_page_num");
                            // The list field arrives as a JSON array string. Each element is
                            // itself read as an ArrayList, and TradeParseUtils.parseC804 turns
                            // those elements into beans.
                            List<MatchFlowBean> list = TradeParseUtils.parseC804(JSON.parseArray(value.getString("list"), ArrayList.class));
                            SimulationQueryTodayBargainListFragment.this.notifyListView(list);
                        } else {
                            // On failure the base class is told of the error first, and then the
                            // failure message is shown.
                            SimulationQueryTodayBargainListFragment.this.requestError();
                            ToastUtil.showToast(response.failed());
                        }
                    }
                });
    }

    @Override
    protected MultiItemTypeAdapter createAdapter(MultiItemTypeAdapter adapter) {
        // Each row uses item_history_info and reads from the inherited list that notifyListView
        // fills.
        return new CommonAdapter<MatchFlowBean>(this.activity, R.layout.item_history_info, this.list) {
            @Override
            protected void convert(ViewHolder holder, MatchFlowBean bean, int position) {
                TextView tv_1 = (TextView) holder.getView(R.id.tv_1);
                TextView tv_2 = (TextView) holder.getView(R.id.tv_2);
                TextView tv_3 = (TextView) holder.getView(R.id.tv_3);
                TextView tv_4 = (TextView) holder.getView(R.id.tv_4);
                TextView tv_5 = (TextView) holder.getView(R.id.tv_5);
                TextView tv_6 = (TextView) holder.getView(R.id.tv_6);
                TextView tv_7 = (TextView) holder.getView(R.id.tv_7);
                // Hides tv_7 (8 is View.GONE) and reports the change to VdsAgent, so each row
                // shows six columns.
                tv_7.setVisibility(8);
                VdsAgent.onSetViewVisibility(tv_7, 8);

                tv_1.setText(bean.prod_code);
                // Example: an offset_flag of "0" gives 开 followed by the long/short text for
                // exch_type. Any other value, null included, gives 平.
                tv_2.setText(("0".equals(bean.offset_flag) ? "开" : "平") + DealConfigManager.getLongOrShortStr(bean.exch_type));
                // The price is formatted according to the product code, with false passed as the
                // last flag.
                tv_3.setText(NumberUtils.formatInstPriceWithOutZero(bean.prod_code, bean.match_price, false));
                // Concatenating with an empty string turns the amount into text.
                tv_4.setText("" + bean.match_amount);
                // The raw time is set first, so a null time, or one that is not exactly six
                // characters, is shown as received.
                tv_6.setText(bean.exch_time);
                // Format "HHmmss" as "HH:mm:ss"
                if (bean.exch_time != null && bean.exch_time.length() == 6)
                    tv_6.setText(bean.exch_time.substring(0, 2) + ":" + bean.exch_time.substring(2, 4) + ":" + bean.exch_time
                            .substring(4, 6));
                // The fee comes from the shared SimulationTradeFareManager instance, computed from
                // product, price and amount.
                tv_5.setText(SimulationTradeFareManager.getInstance().getFee(bean.prod_code, bean.match_price, bean.match_amount));

                // The side colour depends on both offset_flag and exch_type.
                tv_2.setTextColor(DealConfigManager.getOpenCloseColor(bean.offset_flag, bean.exch_type));
                // Each column shrinks its text to fit, from 13 down to 5 in steps of 1, in unit 2
                // (TypedValue.COMPLEX_UNIT_SP).
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv_1, 5, 13, 1, 2);
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv_2, 5, 13, 1, 2);
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv_3, 5, 13, 1, 2);
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv_4, 5, 13, 1, 2);
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv_5, 5, 13, 1, 2);
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv_6, 5, 13, 1, 2);
                // tv_7 gets the same sizing even though it is hidden.
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv_7, 5, 13, 1, 2);
            }
        };
    }
}
