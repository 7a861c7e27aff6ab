/*
 * Shows the account's current entrusted orders, loaded with request C803, and lets the user cancel
 * one through a confirmation popup that sends request C413. The adapter's revoke callback stores
 * the tapped order in businessInfoBean and fills the popup. The confirm button reads that field,
 * so the popup has to be opened through the callback before confirm can work. A successful cancel
 * schedules a reload plus FUND and ChiCang refresh events one second later. Each load puts orders
 * with status "o" or "p" first, passes the list to DealUpdateManager, and posts a completion event
 * and a count event.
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
import com.nornelia.wytgold.gx.base.MyApplication;
import com.nornelia.wytgold.gx.bean.BusinessInfoBean;
import com.nornelia.wytgold.gx.config.url.Api;
import com.nornelia.wytgold.gx.event.DealListCountEvent;
import com.nornelia.wytgold.gx.event.RefreshCompleteEvent;
import com.nornelia.wytgold.gx.event.RefreshDealEvent;
import com.nornelia.wytgold.gx.http.MyCallback;
import com.nornelia.wytgold.gx.http.MyParams;
import com.nornelia.wytgold.gx.manage.DealConfigManager;
import com.nornelia.wytgold.gx.manage.DealUpdateManager;
import com.nornelia.wytgold.gx.manage.market.NumberUtils;
import com.nornelia.wytgold.gx.utils.ToastUtil;
import com.nornelia.wytgold.gx.utils.TradeParseUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.brilaria.globals.CurrentUser;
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

/**
 * 撤单，委托撤单
 */
public class RevokeDealFragment extends BaseListFragment {

    /**
     * Built once in initView and reused for every cancel; its child views are looked up a single
     * time and refilled on each revoke tap.
     */
    private EasyPopup popConfirm;
    private TextView tv_instId, tv_tag, tv_price, tv_number, tv_cancel, tv_confirm,tv_margin_amount;

    /**
     * Written by the adapter's revoke callback and read by the confirm listener; it keeps the last
     * chosen order after the popup closes.
     */
    private BusinessInfoBean businessInfoBean;//委托的单子

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected MultiItemTypeAdapter createAdapter(MultiItemTypeAdapter multiItemTypeAdapter) {
        // Runs when a row's revoke action is tapped: it remembers the order, shows the popup
        // centred over the list, then fills the popup's fields from the bean.
        return new EntrustC803Adapter(activity, R.layout.item_history_info, list).setClickRevokeAction(new EntrustC803Adapter.ClickRevokeAction() {
            @Override
            public void onRevoke(BusinessInfoBean bean) {
                businessInfoBean = bean;
                popConfirm.showAtLocation(rvList, Gravity.CENTER, 0, 0);
                String short_long = DealConfigManager.getLongOrShortStr(bean.exch_type);
                tv_tag.setText(short_long);
                // The tag is marked selected only when the long/short label is "多", so the long
                // and short cases look different.
                tv_tag.setSelected("多".equals(short_long));
                tv_instId.setText(bean.prod_code);
                tv_price.setText(NumberUtils.formatInstPriceWithOutZero(bean.prod_code, bean.entr_price, false));
                tv_number.setText(bean.remain_amount + "");
                // Frozen margin uses the same per-product price formatting as the entrusted price
                // above.
                tv_margin_amount.setText(NumberUtils.formatInstPriceWithOutZero(bean.prod_code, bean.froz_margin, false));
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // Outside touches and focus loss do not close the popup, so only the cancel or confirm
        // buttons end it. Its width is 270dp converted to pixels and the screen behind it is
        // dimmed.
        popConfirm = EasyPopup.create().setContentView(activity, R.layout.pop_deal_revoke_confirm).setFocusAndOutsideEnable(false)
                .setWidth(ViewUtils.dpTopx(activity, 270))
                .setBackgroundDimEnable(true).apply();
        // Adds a static column header above the rows; the view is inflated with no parent.
        rvList.addHeaderView(View.inflate(activity,R.layout.head_list_weituo_info,null));
        // initListener attaches handlers to tv_cancel and tv_confirm, so these lookups must
        // already have run by then.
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
        tv_cancel.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            popConfirm.dismiss();
        });
        tv_confirm.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // The cancel request names the order by both order_no and local_order_no taken from
            // the remembered bean.
            MyParams params = new MyParams("C413");
            params.add("order_no", businessInfoBean.order_no);
            params.add("local_order_no", businessInfoBean.local_order_no);
            params.add("h_query_num", 10000);
            Kalle.post(Api.Http_TRA)
                    .tag(this)
                    .params(params.buildTRA())
                    .perform(new MyCallback<JSONObject>(activity, true) {
                        @Override
                        public void onResponse(SimpleResponse<JSONObject, String> response) {
                            if (response.isSucceed()) {
                                //成功
                                MyApplication.mainHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        requestList(true);
                                        EventBus.getDefault().post(new RefreshDealEvent(RefreshDealEvent.Event.FUND));
                                        EventBus.getDefault().post(new RefreshDealEvent(RefreshDealEvent.Event.ChiCang));
                                    }
                                }, 1000);
                                ToastUtil.showToast(response.succeed().getString("RspMsg"));
                            } else {
                                //失败
                                ToastUtil.showToast(response.failed());
                            }
                        }
                    });
            // The popup closes as soon as the request is sent, without waiting for the response.
            popConfirm.dismiss();
        });
    }

    @Override
    protected void requestList(boolean showWaitDialog) {
        // When isOpenGess is false nothing is requested, so neither the completion event nor the
        // count event is posted.
        if (!MyApplication.isOpenGess()) {
            return;
        }
        MyParams params = new MyParams("C803");
        params.add("acct_no", CurrentUser.gess_acct_no);
        params.add("h_start_num", currPage);

        Kalle.post(Api.Http_TRA)
                .params(params.buildTRA())
                .tag(this)
                .perform(new MyCallback<JSONObject>(activity, showWaitDialog) {
                    @Override
                    public void onResponse(SimpleResponse<JSONObject, String> response) {
                        if (response.isSucceed()) {
                            JSONObject jsonObject = response.succeed();
                            // If the paging fields cannot be read, the error is printed and the
                            // previous currPage and totalPage stay in force; the list is still
                            // parsed.
                            try {
                                currPage = jsonObject.getInteger("h_start_num");
                                totalPage = jsonObject.getInteger("h_sum_page_num");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            String listStr = jsonObject.getString("list");
                            String parse = listStr;
                            List<BusinessInfoBean> parseC803 = TradeParseUtils.parseC803(JSON.parseArray(parse, ArrayList.class));
                            // The reordering below walks the whole list after notifyListView, not
                            // just the rows from this response.
                            notifyListView(parseC803);

                            //将状态为o、p的委单放在最前面
                            List<BusinessInfoBean> weiBean = new ArrayList<>();
                            List<BusinessInfoBean> normalBean = new ArrayList<>();

                            // Stable partition: rows with statuses a, o, b, p become o, p, a, b,
                            // and order within each group is kept.
                            for (int i = 0; i < list.size(); i++) {
                                BusinessInfoBean businessInfoBean = (BusinessInfoBean) list.get(i);
                                if ("o".equals(businessInfoBean.entr_stat) || "p".equals(businessInfoBean.entr_stat)) {
                                    weiBean.add(businessInfoBean);
                                } else {
                                    normalBean.add(businessInfoBean);
                                }
                            }
                            // The list is cleared and refilled in place so the adapter keeps using
                            // the same list object it was built with.
                            list.clear();
                            list.addAll(weiBean);
                            list.addAll(normalBean);
                            adapter.notifyDataSetChanged();

                            // DealUpdateManager receives the list after the reordering.
                            DealUpdateManager.getInstance().setEntrustList(list);
                        } else {
                            requestError();
                            ToastUtil.showToast(response.failed());
                        }
                        // Both events are posted on success and on failure; on failure the count
                        // is the size of whatever the list already held.
                        EventBus.getDefault().post(new RefreshCompleteEvent(RefreshCompleteEvent.Event.DealNew)); //刷新完成
                        EventBus.getDefault().post(new DealListCountEvent(DealListCountEvent.Event.WeiTuo, list.size())); //数量更新

                    }
                });

    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    protected void initData() {
        super.initData();
    }


    /**
     * Handled on the main thread. Only the WeiTuo event triggers a reload, without a wait dialog;
     * any other RefreshDealEvent value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshDealEvent event) {
        //更新
        if (event.mEvent == RefreshDealEvent.Event.WeiTuo) {
            requestList(false);
        }
    }
}
