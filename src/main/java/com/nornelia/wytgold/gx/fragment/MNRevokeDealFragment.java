/*
 * Lists the simulation account's entrusts from request C803 and lets the user revoke one through a
 * centered confirmation popup. The adapter's revoke callback stores the chosen entrust and fills
 * the popup. The confirm button then posts request C413 with that entrust's order numbers. On
 * success the list is reloaded and fund and position refresh events go out over EventBus. The list
 * is also reloaded when a WeiTuo refresh event arrives. Every list response, whether it succeeds
 * or fails, posts a completion event and a count event. The listeners set in initListener need the
 * popup views looked up in initView.
 */
package com.nornelia.wytgold.gx.fragment;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.adapter.EntrustC803Adapter;
import com.nornelia.wytgold.gx.base.BaseListFragment;
import com.nornelia.wytgold.gx.bean.BusinessInfoBean;
import com.nornelia.wytgold.gx.config.url.Api;
import com.nornelia.wytgold.gx.event.MNDealListCountEvent;
import com.nornelia.wytgold.gx.event.RefreshCompleteEvent;
import com.nornelia.wytgold.gx.event.RefreshSimulationDealEvent;
import com.nornelia.wytgold.gx.http.MyCallback;
import com.nornelia.wytgold.gx.http.MyParams;
import com.nornelia.wytgold.gx.manage.DealConfigManager;
import com.nornelia.wytgold.gx.manage.market.NumberUtils;
import com.nornelia.wytgold.gx.simulation.SimulationCurrentUser;
import com.nornelia.wytgold.gx.utils.ToastUtil;
import com.nornelia.wytgold.gx.utils.TradeParseUtils;
import com.obrerix.ikvstockchart.compat.ViewUtils;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MNRevokeDealFragment extends BaseListFragment {

    private TextView tv_instId,tv_tag, tv_price, tv_number;
    private TextView tv_cancel, tv_confirm;
    private TextView tv_margin_amount;
    private EasyPopup popConfirm;
    /**
     * Entrust picked in the revoke callback; the confirm button reads its order numbers, so it
     * must be set before the popup is confirmed.
     */
    private BusinessInfoBean businessInfoBean;


    @Override
    protected MultiItemTypeAdapter createAdapter(MultiItemTypeAdapter adapter) {
        // Each row's revoke action stores that row's bean, shows the popup over the list and fills
        // its labels. The same popup views serve every row, so each call overwrites what the
        // previous one showed.
        adapter = new EntrustC803Adapter(activity, R.layout.item_history_info, list)
                .setClickRevokeAction(new EntrustC803Adapter.ClickRevokeAction() {
                    @Override
                    public void onRevoke(BusinessInfoBean businessInfoBean) {
                        MNRevokeDealFragment.this.businessInfoBean = businessInfoBean;
                        popConfirm.showAtLocation(rvList, Gravity.CENTER, 0, 0);
                        String tag = DealConfigManager.getLongOrShortStr(businessInfoBean.exch_type);
                        tv_tag.setText(tag);
                        // The selected state is set only when the label equals "多"; any other
                        // label clears it.
                        tv_tag.setSelected("多".equals(tag));
                        tv_instId.setText(businessInfoBean.prod_code);
                        tv_price.setText(NumberUtils.formatInstPriceWithOutZero(businessInfoBean.prod_code, businessInfoBean.entr_price,false));
                        // The quantity shown comes from remain_amount, appended to an empty string
                        // to turn it into text.
                        tv_number.setText(businessInfoBean.remain_amount + "");
                        tv_margin_amount.setText(NumberUtils.formatInstPriceWithOutZero(businessInfoBean.prod_code, businessInfoBean.froz_margin,false));
                    }
                });

        return adapter;
    }

    @Override
    protected void initView() {
        super.initView();
        // Touching outside the popup does not close it, so only the cancel and confirm buttons
        // dismiss it; its width is 270 dp converted to pixels.
        popConfirm = EasyPopup.create()
                .setContentView(activity, R.layout.pop_deal_revoke_confirm)
                .setFocusAndOutsideEnable(false)
                .setWidth(ViewUtils.dpTopx(activity, 270))
                .setBackgroundDimEnable(true)
                .apply();
        View vHead = View.inflate(activity, R.layout.head_list_weituo_info, null);
        rvList.addHeaderView(vHead);
        // Popup views are looked up once here; initListener and the revoke callback both rely on
        // these fields being set.
        tv_instId = popConfirm.findViewById(R.id.tv_instId);
        tv_tag = popConfirm.findViewById(R.id.tv_tag);
        tv_price = popConfirm.findViewById(R.id.tv_price);
        tv_number = popConfirm.findViewById(R.id.tv_number);
        tv_cancel = popConfirm.findViewById(R.id.tv_cancel);
        tv_confirm = popConfirm.findViewById(R.id.tv_confirm);
        tv_margin_amount = popConfirm.findViewById(R.id.tv_margin_amount);

    }

    @Override
    protected void initListener() {
        super.initListener();
        tv_cancel.setOnClickListener(v -> popConfirm.dismiss());
        tv_confirm.setOnClickListener(v -> {
            // Request C413 identifies the order to revoke by both order_no and local_order_no of
            // the stored entrust.
            MyParams myParams = new MyParams("C413");
            myParams.add("order_no", businessInfoBean.order_no);
            myParams.add("local_order_no", businessInfoBean.local_order_no);
            myParams.add("h_query_num", 10000);
            Kalle.post(Api.Http_MN_TRA).tag(this)
                    .params(myParams.buildSimulationTRA())
                    .perform(new MyCallback<JSONObject>(activity, true) {
                        @Override
                        public void onResponse(SimpleResponse<JSONObject, String> response) {
                            if (response.isSucceed()) {
                                // On success the list is reloaded with a dialog, fund and position
                                // screens are told to refresh, and the server's RspMsg is shown.
                                requestList(true);
                                EventBus.getDefault().post(new RefreshSimulationDealEvent(RefreshSimulationDealEvent.Event.FUND));
                                EventBus.getDefault().post(new RefreshSimulationDealEvent(RefreshSimulationDealEvent.Event.ChiCang));
                                ToastUtil.showToast(response.succeed().getString("RspMsg"));
                            } else {
                                ToastUtil.showToast(response.failed());
                            }
                        }
                    });
            // The popup is dismissed right after the request is sent, without waiting for the
            // response.
            popConfirm.dismiss();
        });
    }


    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    protected void initData() {
        super.initData();
    }


    @Override
    protected void requestList(boolean showDialog) {
        // Query C803 for the simulation user from currPage; the response's page cursor and total
        // page count then replace the local values.
        MyParams myParams = new MyParams("C803");
        myParams.add("acct_no", SimulationCurrentUser.user_id);
        myParams.add("h_start_num", currPage);

        Kalle.post(Api.Http_MN_TRA)
                .params(myParams.buildSimulationTRA()).tag(this)
                .perform(new MyCallback<JSONObject>(activity, showDialog) {
                    @Override
                    public void onResponse(SimpleResponse<JSONObject, String> response) {
                        if (response.isSucceed()) {
                            JSONObject object = response.succeed();
                            currPage = object.getInteger("h_start_num");
                            totalPage = object.getInteger("h_sum_page_num");
                            List<BusinessInfoBean> list = TradeParseUtils.parseC803(JSON.parseArray(object.getString("list"), ArrayList.class));
                            // The reorder below runs over the fragment's whole list after
                            // notifyListView has applied this page, not just over the local page
                            // list.
                            notifyListView(list);
                            // Pending entrusts ("o" / "p") are moved to the front of the whole list
                            List<BusinessInfoBean> preList = new ArrayList<>();
                            List<BusinessInfoBean> restList = new ArrayList<>();
                            // The partition keeps the order within each group, e.g. statuses [c,
                            // o, x, p] become [o, p, c, x].
                            for (int i = 0; i < MNRevokeDealFragment.this.list.size(); i++) {
                                BusinessInfoBean entrust = (BusinessInfoBean) MNRevokeDealFragment.this.list.get(i);
                                if ("o".equals(entrust.entr_stat) || "p".equals(entrust.entr_stat)) {
                                    preList.add(entrust);
                                } else {
                                    restList.add(entrust);
                                }
                            }
                            MNRevokeDealFragment.this.list.clear();
                            MNRevokeDealFragment.this.list.addAll(preList);
                            MNRevokeDealFragment.this.list.addAll(restList);
                            adapter.notifyDataSetChanged();
                        } else {
                            requestError();
                            ToastUtil.showToast(response.failed());
                        }
                        // Completion and count events are posted after both success and failure.
                        // The count uses the fragment's list, which after a failure still holds
                        // the earlier rows.
                        EventBus.getDefault().post(new RefreshCompleteEvent(RefreshCompleteEvent.Event.DealMN));
                        //委托列表
                        EventBus.getDefault().post(new MNDealListCountEvent(MNDealListCountEvent.Event.WeiTuo, list.size()));
                    }
                });
    }


    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Runs on the main thread; only the WeiTuo event reloads, without a dialog, and other event
     * kinds are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshSimulationDealEvent event) {
        if (event.mEvent == RefreshSimulationDealEvent.Event.WeiTuo) {
            requestList(false);
        }


    }


}
