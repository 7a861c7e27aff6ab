/*
 * Lists the user's position records in two modes chosen by filterBean. With no filter or filter
 * type 0 it sends unpaged request C705 and maps list_defer_posi_info directly to PositionBean
 * objects. Otherwise it sends paged request C808 with the filter's start and end dates and
 * converts the raw list through TradeParseUtils.parseC808. HistoryInfoQueryActivity supplies new
 * filters through setFilterData, which resets paging and reloads.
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
import com.nornelia.wytgold.gx.bean.PositionBean;
import com.nornelia.wytgold.gx.config.url.Api;
import com.nornelia.wytgold.gx.http.MyCallback;
import com.nornelia.wytgold.gx.http.MyParams;
import com.nornelia.wytgold.gx.utils.DateUtils;
import com.nornelia.wytgold.gx.utils.ToastUtil;
import com.nornelia.wytgold.gx.utils.TradeParseUtils;
import com.brilaria.globals.CurrentUser;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PositionInfoFragment extends BaseRefreshListFragment implements
        HistoryInfoQueryActivity.FilterDataInterFace {
    private HisInfoQueryBean filterBean;


    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

    }


    @Override
    protected MultiItemTypeAdapter createAdapter(MultiItemTypeAdapter adapter) {
        // Each row binds date, product code, long amount and short amount to tv_1 through tv_4;
        // tv_5 exists in the layout but is hidden.
        adapter = new CommonAdapter<PositionBean>(activity, R.layout.item_position_detail, list) {
            @Override
            protected void convert(ViewHolder holder, PositionBean positionBean, int position) {
                TextView tv_1 = holder.getView(R.id.tv_1);
                TextView tv_2 = holder.getView(R.id.tv_2);
                final TextView tv_3 = holder.getView(R.id.tv_3);
                TextView tv_4 = holder.getView(R.id.tv_4);
                TextView tv_5 = holder.getView(R.id.tv_5);
                tv_5.setVisibility(View.GONE);
                tv_2.setText(positionBean.prod_code);
                // An 8-character exch_date is read as yyyyMMdd and split into 4, 2 and 2
                // characters joined by dashes. Any other value, null included, shows today's date
                // instead.
                if (positionBean.exch_date != null && positionBean.exch_date.length() == 8) {
                    tv_1.setText(positionBean.exch_date.substring(0, 4) + "-" + positionBean.exch_date.substring
                            (4, 6) + "-" + positionBean.exch_date.substring(6, 8));
                } else {
                    tv_1.setText(DateUtils.getCurrentDate("yyyy-MM-dd"));
                }
                tv_3.setText(positionBean.curr_long_amt + "");
                tv_4.setText(positionBean.curr_short_amt + "");
                // All five columns shrink their text uniformly between 5 and 13 sp, in 1 sp steps,
                // to fit their width.
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv_1, 5, 13, 1, TypedValue
                        .COMPLEX_UNIT_SP);
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv_2, 5, 13, 1, TypedValue
                        .COMPLEX_UNIT_SP);
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv_3, 5, 13, 1, TypedValue
                        .COMPLEX_UNIT_SP);
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv_4, 5, 13, 1, TypedValue
                        .COMPLEX_UNIT_SP);
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv_5, 5, 13, 1, TypedValue
                        .COMPLEX_UNIT_SP);
            }
        };
        return adapter;
    }

    @Override
    protected void requestList(boolean showDialog) {
        // A null filter means no filter has been applied yet, so the same unpaged path as type 0
        // is taken.
        if (filterBean == null || filterBean.type == 0) {
            MyParams myParams = new MyParams("C705");
            myParams.add("acct_no", CurrentUser.gess_acct_no);
            Kalle.post(Api.Http_TRA)
                    .params(myParams.buildTRA()).tag(this)
                    .perform(new MyCallback<JSONObject>(activity, showDialog) {
                        @Override
                        public void onResponse(SimpleResponse<JSONObject, String> response) {
                            if (response.isSucceed()) {
                                JSONObject object = response.succeed();
                                // This path reads no paging fields, so currPage and totalPage keep
                                // their previous values.
                                List<PositionBean> list = JSON.parseArray(object.getString("list_defer_posi_info"), PositionBean.class);
                                notifyListView(list);
                            } else {
                                requestError();
                                ToastUtil.showToast(response.failed());
                            }
                        }
                    });
        } else {
            MyParams myParams = new MyParams("C808");
            myParams.add("acct_no", CurrentUser.gess_acct_no);
            myParams.add("h_start_num", currPage);
            myParams.add("start_date", filterBean.startData);
            myParams.add("end_date", filterBean.endData);
            Kalle.post(Api.Http_TRA)
                    .params(myParams.buildTRA()).tag(this)
                    .perform(new MyCallback<JSONObject>(activity, showDialog) {
                        @Override
                        public void onResponse(SimpleResponse<JSONObject, String> response) {
                            if (response.isSucceed()) {
                                JSONObject object = response.succeed();
                                // Any exception while reading the paging fields is swallowed.
                                // Whichever of currPage and totalPage was not yet assigned stays
                                // unchanged, and the list is still parsed.
                                try {
                                    currPage = object.getInteger("h_start_num");
                                    totalPage = object.getInteger("h_sum_page_num");
                                } catch (Exception e) {
                                }
                                List<PositionBean> list = TradeParseUtils.parseC808(JSON.parseArray(object.getString("list"), ArrayList.class));
                                notifyListView(list);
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
        // The header layout above the list supplies the column titles area for the rows.
        setTopView(R.layout.head_list_position_detail);
    }

    @Override
    public void setFilterData(HisInfoQueryBean filterBean) {
        this.filterBean = filterBean;
        // Paging restarts at page 1 so the new date range is fetched from its beginning, and the
        // reload shows a dialog.
        totalPage = 1;
        currPage = 1;
        requestList(true);
    }
}
