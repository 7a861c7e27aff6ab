/*
 * Lists simulated-trading fills from request C810 on the simulation endpoint for a date range
 * chosen in a filter view at the top. Nothing loads until the filter reports a choice: requestList
 * returns early while filterBean is null. Each choice resets paging to page 1 and reloads with a
 * wait dialog. Each row shows product, open or close with long or short, price, amount, a fee
 * worked out on the device, and the time with the date below it.
 */
package com.nornelia.wytgold.gx.fragment;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.base.BaseRefreshListFragment;
import com.nornelia.wytgold.gx.bean.HisInfoQueryBean;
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
import com.nornelia.wytgold.gx.view.FilterSelectView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 模拟交易
 */
public class SimulationQueryHisBargainListFragment extends BaseRefreshListFragment {
    /**
     * Added above the column header and reports the chosen date range through its SelectFilter
     * callback.
     */
    private FilterSelectView filterSelectView;
    /**
     * Null until the first filter choice; its startData and endData become the request's date
     * range.
     */
    private HisInfoQueryBean filterBean;


    @Override
    protected MultiItemTypeAdapter createAdapter(MultiItemTypeAdapter multiItemTypeAdapter) {
        return new CommonAdapter<MatchFlowBean>(activity, R.layout.item_history_info, list) {
            @Override
            protected void convert(ViewHolder holder, MatchFlowBean bean, int position) {
                TextView tv1 = (TextView) holder.getView(R.id.tv_1);
                TextView tv2 = (TextView) holder.getView(R.id.tv_2);
                TextView tv3 = (TextView) holder.getView(R.id.tv_3);
                TextView tv4 = (TextView) holder.getView(R.id.tv_4);
                TextView tv5 = (TextView) holder.getView(R.id.tv_5);
                TextView tv6 = (TextView) holder.getView(R.id.tv_6);
                TextView tv7 = (TextView) holder.getView(R.id.tv_7);
                // Only six columns are used here, so the seventh is hidden on every bind.
                tv7.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tv7, View.GONE);

                tv1.setText(bean.prod_code);
                // offset_flag "0" shows 开; any other value, null included, shows 平, followed by
                // the long/short label.
                tv2.setText(("0".equals(bean.offset_flag) ? "开" : "平") + DealConfigManager.getLongOrShortStr(bean.exch_type));

                tv3.setText(NumberUtils.formatInstPriceWithOutZero(bean.prod_code,bean.match_price,false));

                tv4.setText("" + bean.match_amount);


                // The raw time is set first, so a value not exactly six characters long is shown
                // unchanged; "093015" becomes "09:30:15".
                tv6.setText(bean.exch_time);
                if (bean.exch_time != null && bean.exch_time.length() == 6) {
                    tv6.setText(bean.exch_time.substring(0, 2) + ":" + bean.exch_time.substring(2, 4) + ":" + bean.exch_time.substring(4, 6));
                }


                // An eight-character date adds characters 5 to 8 as "xx-yy" on a second line under
                // the time; for example "12345678" adds "56-78". Any other length leaves the time
                // on one line.
                if (bean.exch_date != null && bean.exch_date.length() == 8) {
                    String date = bean.exch_date.substring(4, 6) + "-" + bean.exch_date.substring(6, 8);
                    tv6.setText(tv6.getText().toString().trim() + "\n" + date);
                    tv6.setLines(2);
                }

                // The fee is not taken from the response; SimulationTradeFareManager computes it
                // from product code, match price and match amount.
                tv5.setText(SimulationTradeFareManager.getInstance().getFee(bean.prod_code, bean.match_price, bean.match_amount));

                tv2.setTextColor(DealConfigManager.getOpenCloseColor(bean.offset_flag, bean.exch_type));
                // Every column auto-sizes its text between 5sp and 13sp in 1sp steps to fit its
                // width.
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv1, 5, 13, 1, TypedValue.COMPLEX_UNIT_SP);
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv2, 5, 13, 1, TypedValue.COMPLEX_UNIT_SP);
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv3, 5, 13, 1, TypedValue.COMPLEX_UNIT_SP);
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv4, 5, 13, 1, TypedValue.COMPLEX_UNIT_SP);
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv5, 5, 13, 1, TypedValue.COMPLEX_UNIT_SP);
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv6, 5, 13, 1, TypedValue.COMPLEX_UNIT_SP);
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv7, 5, 13, 1, TypedValue.COMPLEX_UNIT_SP);
            }
        };
    }

    @Override
    protected void initView() {
        super.initView();
        filterSelectView = new FilterSelectView(activity);
        // The filter view is added first, then the column header layout.
        setTopView(filterSelectView);
        setTopView(R.layout.head_list_chengjiao_info);
    }


    @Override
    protected void initListener() {
        super.initListener();
        filterSelectView.setSelectFilter(new FilterSelectView.SelectFilter() {
            @Override
            public void onSelect(HisInfoQueryBean bean) {
                // A new range restarts paging so the first request asks for page 1.
                filterBean = bean;
                currPage = 1;
                totalPage = 1;
                requestList(true);
            }
        });
    }

    @Override
    protected void requestList(boolean showWaitDialog) {
        // No request is sent before the filter has supplied a range.
        if (filterBean == null) {
            return;
        }
        MyParams params = new MyParams("C810");
        // The account id comes from the simulation user, not the live account, and the request is
        // built for the simulation endpoint.
        params.add("acct_no", SimulationCurrentUser.user_id);
        params.add("h_start_num", currPage);
        params.add("start_date", filterBean.startData);
        params.add("end_date", filterBean.endData);

        Kalle.post(Api.Http_MN_TRA)
                .params(params.buildSimulationTRA())
                .tag(this)
                .perform(new MyCallback<JSONObject>(activity, showWaitDialog) {
                    @Override
                    public void onResponse(SimpleResponse<JSONObject, String> response) {
                        if (response.isSucceed()) {
                            JSONObject jsonObject = response.succeed();
                            // The server's paging values replace the local ones, so the next page
                            // request starts from them.
                            currPage = jsonObject.getInteger("h_start_num");
                            totalPage = jsonObject.getInteger("h_sum_page_num");
                            String listStr = jsonObject.getString("list");
                            // The C810 list is parsed with parseC804 into MatchFlowBean rows
                            // before being passed to the base list.
                            List<MatchFlowBean> parseList = TradeParseUtils.parseC804(JSON.parseArray(listStr, ArrayList.class));
                            notifyListView(parseList);

                        } else {
                            // On failure the base class's error handling runs and the server
                            // message is shown as a toast.
                            requestError();
                            ToastUtil.showToast(response.failed());
                        }
                    }
                });
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

    }
}
