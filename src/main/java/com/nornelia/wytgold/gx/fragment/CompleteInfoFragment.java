/*
 * Builds a paged list of executed trades for the current account, one row per MatchFlowBean.
 * requestList posts to Api.Http_TRA: with no filter, or a filter of type 0, it sends function code
 * C804; otherwise it sends C810 with a start and end date. Both replies go through
 * TradeParseUtils.parseC804 and then to notifyListView. The inherited currPage and totalPage are
 * shared paging state, overwritten from each reply's h_start_num and h_sum_page_num. setFilterData
 * resets paging to page 1 and reloads.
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
import com.nornelia.wytgold.gx.activity.HistoryInfoQueryActivity;
import com.nornelia.wytgold.gx.base.BaseRefreshListFragment;
import com.nornelia.wytgold.gx.bean.HisInfoQueryBean;
import com.nornelia.wytgold.gx.bean.MatchFlowBean;
import com.nornelia.wytgold.gx.config.url.Api;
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
import com.yanzhenjie.kalle.simple.SimpleBodyRequest;
import com.yanzhenjie.kalle.simple.SimpleResponse;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 成交信息
 */
public class CompleteInfoFragment extends BaseRefreshListFragment implements HistoryInfoQueryActivity.FilterDataInterFace {

    /**
     * Filter from the hosting query activity. It is null until setFilterData is called, and null
     * or type 0 selects the unfiltered C804 request.
     */
    private HisInfoQueryBean filterBean;


    /**
     * Tapping a row does nothing.
     */
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {


    }

    @Override
    protected MultiItemTypeAdapter createAdapter(MultiItemTypeAdapter adapter) {
        // Binds each MatchFlowBean into the seven text views of item_history_info, hiding the
        // seventh.
        CommonAdapter<MatchFlowBean> orderInfoMyFragmentCommonAdapter = new CommonAdapter<MatchFlowBean>(activity, R.layout.item_history_info, list) {
            @Override
            protected void convert(ViewHolder holder, MatchFlowBean matchFlowBean, int position) {

                TextView tv1=holder.getView(R.id.tv_1);
                TextView tv2=holder.getView(R.id.tv_2);
                TextView tv3=holder.getView(R.id.tv_3);
                TextView tv4=holder.getView(R.id.tv_4);
                TextView tv5=holder.getView(R.id.tv_5);
                TextView tv6=holder.getView(R.id.tv_6);
                TextView tv7=holder.getView(R.id.tv_7);
                // This list fills only six columns, so the seventh view is hidden, and VdsAgent is
                // told of the change on the next line.
                tv7.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tv7, View.GONE);
                tv1.setText(matchFlowBean.prod_code);
                // An offset_flag of "0" gives 开; any other value, null included, gives 平. The
                // long/short text for exch_type is then appended.
                tv2.setText(("0".equals(matchFlowBean.offset_flag) ? "开" : "平") + DealConfigManager.getLongOrShortStr(matchFlowBean.exch_type));
                tv3.setText(NumberUtils.formatInstPriceWithOutZero(matchFlowBean.prod_code,matchFlowBean.match_price,false));
                tv4.setText(matchFlowBean.match_amount+"");
                tv6.setText(matchFlowBean.exch_time);
                // A six-character exch_time such as "093015" is shown as "09:30:15". Any other
                // length keeps the raw text set on the line above.
                if (matchFlowBean.exch_time != null && matchFlowBean.exch_time.length() == 6) {
                    tv6.setText(matchFlowBean.exch_time.substring(0, 2) + ":" + matchFlowBean.exch_time.substring(2, 4) + ":" + matchFlowBean.exch_time.substring(4, 6));
                }
                // An eight-character exch_date adds a second line under the time, made of its
                // characters 5–6 and 7–8 joined by a dash. The view is then set to two lines so
                // both fit.
                if (matchFlowBean.exch_date != null && matchFlowBean.exch_date.length() == 8){
                    String format= matchFlowBean.exch_date.substring(4,6)+"-"+ matchFlowBean.exch_date.substring(6,8);
                    tv6.setText(tv6.getText().toString().trim()+"\n"+format);
                    tv6.setLines(2);
                }
                // The fee column is computed locally from code, price and amount by
                // TradeFareManager, not read from the reply.
                tv5.setText(TradeFareManager.getInstance().getFee(
                        matchFlowBean.prod_code,
                        matchFlowBean.match_price,
                        matchFlowBean.match_amount));
                tv2.setTextColor(DealConfigManager.getOpenCloseColor(matchFlowBean.offset_flag, matchFlowBean.exch_type));

                // Each column shrinks its text between 5 and 13 sp in 1 sp steps, so long values
                // fit the cell instead of being cut.
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv1, 5, 13, 1, TypedValue.COMPLEX_UNIT_SP);
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv2, 5, 13, 1, TypedValue.COMPLEX_UNIT_SP);
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv3, 5, 13, 1, TypedValue.COMPLEX_UNIT_SP);
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv4, 5, 13, 1, TypedValue.COMPLEX_UNIT_SP);
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv5, 5, 13, 1, TypedValue.COMPLEX_UNIT_SP);
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv6, 5, 13, 1, TypedValue.COMPLEX_UNIT_SP);
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv7, 5, 13, 1, TypedValue.COMPLEX_UNIT_SP);
            }

        };
        return orderInfoMyFragmentCommonAdapter;
    }


    @Override
    protected void requestList(final boolean refresh) {
        // With no filter, or filter type 0, the request is undated (C804). Any other type sends
        // the dated C810 request.
        if(filterBean==null||filterBean.type==0){
            MyParams params = new MyParams("C804");
            params.add("acct_no", CurrentUser.gess_acct_no);
            // Sends the current page. The reply's h_start_num then replaces currPage, and
            // h_sum_page_num sets totalPage for the base class's paging.
            params.add("h_start_num", currPage);
            ((SimpleBodyRequest.Api) Kalle.post(Api.Http_TRA)
                    .params(params.buildTRA()).tag(this))
                    .perform(new MyCallback<JSONObject>(activity, refresh) {
                        @Override
                        public void onResponse(SimpleResponse<JSONObject, String> response) {
                            if (response.isSucceed()) {
                                JSONObject jsonObject = response.succeed();
                                currPage = jsonObject.getInteger("h_start_num");
                                totalPage = jsonObject.getInteger("h_sum_page_num");
                                // "list" is a JSON array of arrays. Each inner array becomes an
                                // ArrayList row that parseC804 maps to a MatchFlowBean.
                                List<ArrayList> parseArray = JSON.parseArray(jsonObject.getString("list"), ArrayList.class);
                                List<MatchFlowBean> data = TradeParseUtils.parseC804(parseArray);
                                notifyListView(data);
                            } else {
                                // On failure the base class is told first, so its refresh or load
                                // state can end, and then the failure message is shown as a toast.
                                requestError();
                                ToastUtil.showToast(response.failed());
                            }
                        }
                    });
        }else{
            // Same paging fields as C804, plus the filter's date range. The reply is parsed with
            // parseC804, so both requests fill the same row type.
            MyParams params = new MyParams("C810");
            params.add("acct_no", CurrentUser.gess_acct_no);
            params.add("h_start_num", currPage);
            params.add("start_date", filterBean.startData);
            params.add("end_date", filterBean.endData);
            ((SimpleBodyRequest.Api) Kalle.post(Api.Http_TRA)
                    .params(params.buildTRA()).tag(this))
                    .perform(new MyCallback<JSONObject>(activity, refresh) {
                        @Override
                        public void onResponse(SimpleResponse<JSONObject, String> response) {
                            if (response.isSucceed()) {
                                JSONObject jsonObject = response.succeed();
                                currPage = jsonObject.getInteger("h_start_num");
                                totalPage = jsonObject.getInteger("h_sum_page_num");
                                List<ArrayList> parseArray = JSON.parseArray(jsonObject.getString("list"), ArrayList.class);
                                List<MatchFlowBean> data = TradeParseUtils.parseC804(parseArray);
                                notifyListView(data);
                            } else {
                                requestError();
                                ToastUtil.showToast(response.failed());
                            }
                        }
                    });
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Adds the column header layout above the list once base initialisation has run.
        setTopView(R.layout.head_list_chengjiao_info);
    }

    @Override
    public void setFilterData(HisInfoQueryBean bean) {
        filterBean = bean;
        // Paging is reset before the request, so a new filter always loads from the first page
        // with refresh set.
        totalPage = 1;
        currPage = 1;
        requestList(true);
    }
}
