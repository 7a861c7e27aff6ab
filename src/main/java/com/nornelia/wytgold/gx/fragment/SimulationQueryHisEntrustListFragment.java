/*
 * Lists simulated-trading historical orders from request C809 on the simulation endpoint for a
 * date range chosen in a filter view at the top. requestList does nothing until the filter
 * supplies a range. Each new range resets paging to page 1 and reloads with a wait dialog. Each
 * row shows product, open or close with long or short, price, entrusted and filled amounts, a
 * status text from CodeTableManager, and the order time with its date below it.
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
import com.nornelia.wytgold.gx.bean.BusinessInfoBean;
import com.nornelia.wytgold.gx.bean.HisInfoQueryBean;
import com.nornelia.wytgold.gx.config.url.Api;
import com.nornelia.wytgold.gx.http.MyCallback;
import com.nornelia.wytgold.gx.http.MyParams;
import com.nornelia.wytgold.gx.manage.CodeTableManager;
import com.nornelia.wytgold.gx.manage.DealConfigManager;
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
public class SimulationQueryHisEntrustListFragment extends BaseRefreshListFragment {
    /**
     * Added above the column header; its SelectFilter callback supplies the date range.
     */
    private FilterSelectView filterSelectView;
    /**
     * Stays null until the first filter choice, which keeps requestList from sending anything.
     */
    private HisInfoQueryBean filterBean;


    @Override
    protected MultiItemTypeAdapter createAdapter(MultiItemTypeAdapter multiItemTypeAdapter) {
        return new CommonAdapter<BusinessInfoBean>(activity, R.layout.item_history_info, list) {
            @Override
            protected void convert(ViewHolder holder, BusinessInfoBean businessInfoBean, int position) {
                String short_long = DealConfigManager.getLongOrShortStr(businessInfoBean.exch_type);
                holder.setText(R.id.tv_1,businessInfoBean.prod_code);
                // offset_flag "0" shows 开; any other value, null included, shows 平, followed by
                // the long/short label.
                holder.setText(R.id.tv_2,("0".equals(businessInfoBean.offset_flag) ? "开" : "平") + short_long);
                holder.setText(R.id.tv_3,NumberUtils.formatInstPriceWithOutZero(businessInfoBean.prod_code,businessInfoBean.entr_price,false));
                // Shows entrusted amount over filled amount, where filled is entrusted minus
                // remaining; 10 entrusted with 4 remaining shows "10/6".
                holder.setText(R.id.tv_4,businessInfoBean.entr_amount + "/" + (businessInfoBean.entr_amount - businessInfoBean.remain_amount));
                // The raw status code is turned into display text by CodeTableManager.
                holder.setText(R.id.tv_5,CodeTableManager.entrStat(businessInfoBean.entr_stat));

                TextView tv_2 = holder.getView(R.id.tv_2);
                TextView tv_6 = holder.getView(R.id.tv_6);
                TextView tv_7= holder.getView(R.id.tv_7);
                // Only six columns are used, so the seventh is hidden on every bind.
                tv_7.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tv_7, View.GONE);

                // The time comes from e_exch_time while the date below uses exch_date. A time that
                // is not exactly six characters is shown as-is; "142005" becomes "14:20:05".
                tv_6.setText(businessInfoBean.e_exch_time);
                if (businessInfoBean.e_exch_time != null && businessInfoBean.e_exch_time.length() == 6) {
                    tv_6.setText(businessInfoBean.e_exch_time.substring(0, 2) + ":" + businessInfoBean.e_exch_time.substring(2, 4) + ":" + businessInfoBean.e_exch_time.substring(4, 6));
                }


                // With an eight-character date, characters 5 to 8 are added as "xx-yy" on a second
                // line; for example "12345678" adds "56-78".
                if (businessInfoBean.exch_date != null && businessInfoBean.exch_date.length() == 8) {
                    String date = businessInfoBean.exch_date.substring(4, 6) + "-" + businessInfoBean.exch_date.substring(6, 8);
                    tv_6.setText(tv_6.getText().toString().trim() + "\n" + date);
                    tv_6.setLines(2);
                }

                // Colour depends on both offset_flag and exch_type, matching the open/close and
                // long/short text.
                tv_2.setTextColor(DealConfigManager.getOpenCloseColor(businessInfoBean.offset_flag, businessInfoBean.exch_type));
                // All seven columns auto-size their text between 5sp and 13sp in 1sp steps.
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(holder.getView(R.id.tv_1), 5, 13, 1, TypedValue.COMPLEX_UNIT_SP);
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(holder.getView(R.id.tv_2), 5, 13, 1, TypedValue.COMPLEX_UNIT_SP);
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(holder.getView(R.id.tv_3), 5, 13, 1, TypedValue.COMPLEX_UNIT_SP);
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(holder.getView(R.id.tv_4), 5, 13, 1, TypedValue.COMPLEX_UNIT_SP);
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(holder.getView(R.id.tv_5), 5, 13, 1, TypedValue.COMPLEX_UNIT_SP);
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv_6, 5, 13, 1, TypedValue.COMPLEX_UNIT_SP);
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv_7, 5, 13, 1, TypedValue.COMPLEX_UNIT_SP);
            }
        };
    }

    @Override
    protected void initView() {
        super.initView();
        filterSelectView = new FilterSelectView(activity);
        // The filter view goes in first, then the history header layout.
        setTopView(filterSelectView);
        setTopView(R.layout.head_view_history_weituo_info);
    }


    @Override
    protected void initListener() {
        super.initListener();
        filterSelectView.setSelectFilter(new FilterSelectView.SelectFilter() {
            @Override
            public void onSelect(HisInfoQueryBean bean) {
                // A new range restarts at page 1 and reloads with a wait dialog.
                filterBean = bean;
                currPage = 1;
                totalPage = 1;
                requestList(true);
            }
        });
    }

    @Override
    protected void requestList(boolean showWaitDialog) {
        if (filterBean == null) {
            return;
        }
        MyParams params = new MyParams("C809");
        // The simulation user id is sent as the account, with the current page and the chosen
        // start and end dates.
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
                            // The server's paging values become the local ones that the next page
                            // request sends.
                            currPage = jsonObject.getInteger("h_start_num");
                            totalPage = jsonObject.getInteger("h_sum_page_num");
                            String listStr = jsonObject.getString("list");
                            // The C809 list is parsed with parseC809 into BusinessInfoBean rows
                            // and handed to the base list.
                            List<BusinessInfoBean> parseList = TradeParseUtils.parseC809(JSON.parseArray(listStr, ArrayList.class));
                            notifyListView(parseList);

                        } else {
                            // On failure only the server message is shown as a toast; the list is
                            // left as it was.
                            ToastUtil.showToast(response.failed());
                        }
                    }
                });
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

    }
}
