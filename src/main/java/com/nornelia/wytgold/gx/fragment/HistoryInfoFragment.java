/*
 * Lists the account's order records and can switch between two queries. With no filter, or a
 * filter whose type is 0, it posts C803. Otherwise it posts C809 with the filter's start and end
 * dates. HistoryInfoQueryActivity supplies the filter through setFilterData, which resets paging
 * and reloads. Both query paths share the response handling: paging state is taken from the reply
 * and the parsed BusinessInfoBean rows go to notifyListView, which the adapter in createAdapter
 * draws.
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
import com.nornelia.wytgold.gx.bean.BusinessInfoBean;
import com.nornelia.wytgold.gx.bean.HisInfoQueryBean;
import com.nornelia.wytgold.gx.config.url.Api;
import com.nornelia.wytgold.gx.http.MyCallback;
import com.nornelia.wytgold.gx.http.MyParams;
import com.nornelia.wytgold.gx.manage.CodeTableManager;
import com.nornelia.wytgold.gx.manage.DealConfigManager;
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

@SuppressWarnings("ALL")
public class HistoryInfoFragment extends BaseRefreshListFragment implements HistoryInfoQueryActivity.FilterDataInterFace {

    //filterBean != null  &&  type !=0 则 发送C809。否则发送C803。
    private HisInfoQueryBean filterBean;

    @Override
    protected MultiItemTypeAdapter createAdapter(MultiItemTypeAdapter adapter) {
        // Rows reuse item_history_info, so the seven tv_ ids have the same positions as in the
        // deal lists.
        return new CommonAdapter<BusinessInfoBean>(activity, R.layout.item_history_info, list) {

            @Override
            protected void convert(ViewHolder holder, BusinessInfoBean bean, int position) {
                String str = DealConfigManager.getLongOrShortStr(bean.exch_type);

                holder.setText(R.id.tv_1, bean.prod_code);
                // An offset_flag of "0" shows 开 and anything else shows 平, followed by the
                // long/short text for exch_type.
                holder.setText(R.id.tv_2, ("0".equals( bean.offset_flag)?"开":"平") + str);
                holder.setText(R.id.tv_3, NumberUtils.formatInstPriceWithOutZero(bean.prod_code,bean.entr_price,false));
                // The column shows ordered amount over filled amount, where filled is entr_amount
                // minus remain_amount. For example, 10 ordered with 3 remaining shows "10/7".
                holder.setText(R.id.tv_4,  bean.entr_amount + "/" + (bean.entr_amount-bean.remain_amount));
                // CodeTableManager turns the raw entr_stat code into its display text.
                holder.setText(R.id.tv_5, CodeTableManager.entrStat(bean.entr_stat));

                TextView tv_2 = (TextView) holder.getView(R.id.tv_2);
                TextView tv_6 = (TextView) holder.getView(R.id.tv_6);
                TextView tv_7 = (TextView) holder.getView(R.id.tv_7);
                // Only six columns are used, so tv_7 is hidden and the change is also reported
                // through VdsAgent.
                tv_7.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tv_7, View.GONE);


                // The raw e_exch_time is set first, so a value of any other length, or null, is
                // shown as received.
                tv_6.setText(bean.e_exch_time);
                // A six-digit time such as "143005" is rewritten as "14:30:05".
                if(bean.e_exch_time != null && bean.e_exch_time.length() == 6){
                    tv_6.setText(bean.e_exch_time.substring(0,2) + ":" + bean.e_exch_time.substring(2,4) + ":" + bean.e_exch_time.substring(4,6));
                }

                // An eight-character exch_date adds a second line built from characters 5–6 and
                // 7–8 joined by "-". This runs after the time step, so it extends the already
                // formatted time. setLines(2) is applied only in this case.
                if(bean.exch_date != null && bean.exch_date.length() == 8){
                    tv_6.setText(tv_6.getText().toString().trim() + "\n" + bean.exch_date.substring(4,6)+"-"+bean.exch_date.substring(6,8));
                    tv_6.setLines(2);
                }

                // The open/close colour is chosen from the same two fields that produce the tv_2
                // text.
                tv_2.setTextColor(DealConfigManager.getOpenCloseColor( bean.offset_flag,bean.exch_type));

                // These rows may shrink text as low as 5 sp, below the 8 sp floor the deal lists
                // use, which leaves room for the two-line time cell.
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(holder.getView(R.id.tv_1), 5, 13, 1, TypedValue.COMPLEX_UNIT_SP);
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(holder.getView(R.id.tv_2), 5, 13, 1, TypedValue.COMPLEX_UNIT_SP);
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(holder.getView(R.id.tv_3), 5, 13, 1, TypedValue.COMPLEX_UNIT_SP);
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(holder.getView(R.id.tv_4), 5, 13, 1, TypedValue.COMPLEX_UNIT_SP);
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(holder.getView(R.id.tv_5), 5, 13, 1, TypedValue.COMPLEX_UNIT_SP);
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(holder.getView(R.id.tv_6), 5, 13, 1, TypedValue.COMPLEX_UNIT_SP);
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(holder.getView(R.id.tv_7), 5, 13, 1, TypedValue.COMPLEX_UNIT_SP);
            }
        };
    }

    /**
     * Tapping an order row does nothing.
     */
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {

    }

    @Override
    protected void requestList(boolean isShow) {
        // Either branch sends currPage as h_start_num, and the response handlers below differ only
        // in the parser they call.
        if (filterBean == null || filterBean.type == 0){
            MyParams params = new MyParams("C803");
            params.add("acct_no", CurrentUser.gess_acct_no);
            params.add("h_start_num",currPage);

            Kalle.post(Api.Http_TRA).params(params.buildTRA()).tag(this)
                    .perform(new MyCallback<JSONObject>(activity,isShow) {
                        @Override
                        public void onResponse(SimpleResponse<JSONObject, String> response) {
                            if (response.isSucceed()) {
                                JSONObject object = response.succeed();
                                // currPage and totalPage are replaced by the server's values
                                // before the rows are handed to the list.
                                currPage = object.getInteger("h_start_num");
                                totalPage = object.getInteger("h_sum_page_num");

                                List<BusinessInfoBean> list = TradeParseUtils.parseC803(JSON.parseArray(object.getString("list"), ArrayList.class));
                                notifyListView(list);
                            } else {
                                // A failed unfiltered query only shows the failure text. Unlike
                                // the deal lists, it neither calls requestError() nor posts any
                                // event.
                                ToastUtil.showToast(response.failed());
                            }
                        }
                    });
        }else {
            MyParams params = new MyParams("C809");
            params.add("acct_no", CurrentUser.gess_acct_no);
            params.add("h_start_num",currPage);
            // The filtered query adds the date range taken from the filter's startData and endData
            // fields.
            params.add("start_date",filterBean.startData);
            params.add("end_date",filterBean.endData);

            Kalle.post(Api.Http_TRA).params(params.buildTRA()).tag(this)
                    .perform(new MyCallback<JSONObject>(activity,isShow) {
                        @Override
                        public void onResponse(SimpleResponse<JSONObject, String> response) {
                            if (response.isSucceed()) {
                                JSONObject object = response.succeed();
                                currPage = object.getInteger("h_start_num");
                                totalPage = object.getInteger("h_sum_page_num");

                                // The "list" string is parsed into raw ArrayList rows and mapped
                                // to beans by parseC809.
                                List<BusinessInfoBean> list = TradeParseUtils.parseC809(JSON.parseArray(object.getString("list"), ArrayList.class));
                                notifyListView(list);
                            } else {
                                ToastUtil.showToast(response.failed());
                            }
                        }
                    });
        }


    }


    @Override
    protected void initData() {
        super.initData();
        // Unlike the deal lists, which add a RecyclerView header, this list puts its column header
        // in through setTopView.
        setTopView(R.layout.head_view_history_weituo_info);
    }

    @Override
    public void setFilterData(HisInfoQueryBean bean) {
        filterBean = bean;
        totalPage = 1;
        currPage = 1;
        requestList(true);
    }




}
