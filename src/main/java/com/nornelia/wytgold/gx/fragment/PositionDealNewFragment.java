/*
 * Shows the account's open positions as a list, with one row for each direction that has a nonzero
 * holding, and lets the user close a selected position or attach a take-profit/stop-loss cloud
 * order to it. requestList fetches the positions, splits each record into long and short rows and
 * rebinds the adapter. Market ticks rebind the rows and keep the prices in any open popup current.
 * selectedPos ties the parts together: it picks the row that the close event, the protocol confirm
 * and the cloud setting popup act on. cloudOrderList marks rows that already carry a cloud order,
 * and is_sign caches the protocol signing result; the shared popups are built in initView and
 * wired in initListener.
 */
package com.nornelia.wytgold.gx.fragment;

import android.content.Intent;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.activity.CloudOrderSMSActivity;
import com.nornelia.wytgold.gx.base.BaseListFragment;
import com.nornelia.wytgold.gx.base.MyApplication;
import com.nornelia.wytgold.gx.bean.CloudOrderFlowBean;
import com.nornelia.wytgold.gx.bean.PositionBean;
import com.nornelia.wytgold.gx.bean.PositionTransBean;
import com.nornelia.wytgold.gx.config.DealType;
import com.nornelia.wytgold.gx.config.url.Api;
import com.nornelia.wytgold.gx.event.CancelCloudOrderActionEvent;
import com.nornelia.wytgold.gx.event.ClosePositionActionEnabledEvent;
import com.nornelia.wytgold.gx.event.ClosePositionActionEvent;
import com.nornelia.wytgold.gx.event.CloudOrderListEvent;
import com.nornelia.wytgold.gx.event.CloudOrderSignEvent;
import com.nornelia.wytgold.gx.event.DealListCountEvent;
import com.nornelia.wytgold.gx.event.DealTabEvent;
import com.nornelia.wytgold.gx.event.PositionDealListEvent;
import com.nornelia.wytgold.gx.event.RefreshCompleteEvent;
import com.nornelia.wytgold.gx.event.RefreshDealEvent;
import com.nornelia.wytgold.gx.http.MyCallback;
import com.nornelia.wytgold.gx.http.MyParams;
import com.nornelia.wytgold.gx.manage.TradeFareManager;
import com.nornelia.wytgold.gx.manage.market.MarketBean;
import com.nornelia.wytgold.gx.manage.market.MarketEvent;
import com.nornelia.wytgold.gx.manage.market.MarketManager;
import com.nornelia.wytgold.gx.manage.market.NumberUtils;
import com.nornelia.wytgold.gx.utils.ColorUtils;
import com.nornelia.wytgold.gx.utils.DateUtils;
import com.nornelia.wytgold.gx.utils.SpannableStringUtils;
import com.nornelia.wytgold.gx.utils.ToastUtil;
import com.nornelia.wytgold.gx.view.PriceCountDefView;
import com.nornelia.wytgold.gx.view.QuantityView;
import com.brilaria.api.utils.StringUtil;
import com.brilaria.globals.CurrentUser;
import com.obrerix.ikvstockchart.compat.ViewUtils;
import com.obrerix.ikvstockchart.config.InstConfig;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PositionDealNewFragment extends BaseListFragment {

    /**
     * Index into list of the highlighted row, or -1 for none. It is a list index, not an adapter
     * position: adapter positions run one higher because of the header row added in initData.
     * requestList resets it to -1 whenever the rows are reloaded.
     */
    private int selectedPos = -1;

    @Override
    protected MultiItemTypeAdapter createAdapter(MultiItemTypeAdapter adapter) {
        // Rows are bound from the shared list field. Because ViewHolders are recycled, convert
        // resets every piece of view state it touches on each pass: highlight, cloud card, button
        // mode, labels and listeners.
        return new CommonAdapter<PositionTransBean>(activity, R.layout.item_position_deal_new, list) {
            @Override
            protected void convert(ViewHolder holder, PositionTransBean item, int position) {
                TextView tv_name = holder.getView(R.id.tv_1);
                TextView tv_direction = holder.getView(R.id.tv_2);
                TextView tv_kyzs = holder.getView(R.id.tv_3);
                TextView tv_cczs = holder.getView(R.id.tv_4);
                TextView tv_avg_default = holder.getView(R.id.tv_5);
                TextView tv_pay_default = holder.getView(R.id.tv_6);
                TextView tv_avg = holder.getView(R.id.tv_7);
                TextView tv_pay = holder.getView(R.id.tv_8);
                //云单
                TextView tv_cloud_action = holder.getView(R.id.tv_cloud_action);
                TextView tv_cloud_high = holder.getView(R.id.tv_cloud_high);
                TextView tv_cloud_low = holder.getView(R.id.tv_cloud_low);
                TextView tv_cloud_detail = holder.getView(R.id.tv_cloud_detail);
                CardView cardView_cloud = holder.getView(R.id.cardView_cloud);
                LinearLayout llBg = holder.getView(R.id.ll_bg);
                LinearLayout llCloudOrder = holder.getView(R.id.ll_cloud_order);

                String prod_code = item.prod_code;
                boolean buy = item.type == DealType.BUY;
                int curr_can_use = item.curr_can_use;
                int curr_amt = item.curr_amt;
                double open_avg_price = item.open_avg_price;//交易单开仓均价

                // position - 1 is the row's list index. The selected row gets a 30% alpha accent
                // background and shows the cloud-order card. Other rows alternate stripes: adapter
                // positions 1, 3 and 5 (list indexes 0, 2 and 4) get the dark background, and even
                // positions get white.
                if (position - 1 == selectedPos) {
                    llBg.setBackgroundColor(  ColorUtils.getColorWithAlpha(0.3f,getResources().getColor(R.color.colorAction)));
                    cardView_cloud.setVisibility(View.VISIBLE);
                } else {
                    llBg.setBackgroundColor(position % 2 == 1 ? getResources().getColor(R.color.colorListDarkBG) : getResources().getColor(R.color.colorWhite));
                    cardView_cloud.setVisibility(View.GONE);

                }

                tv_name.setText(InstConfig.getInstName(prod_code));
                tv_direction.setText(buy ? "做多" : "做空");
                tv_direction.setTextColor(InstConfig.getUpDownTextViewColor(activity, buy ? 1 : -1));
                tv_kyzs.setText(curr_can_use + "手");
                tv_cczs.setText(curr_amt + "手");
                tv_avg_default.setText(NumberUtils.formatInstPrice(prod_code, open_avg_price, false));
                // Two profit figures are shown, one based on open_avg_price and one based on
                // posi_avg_price below. Each text color comes from passing the value returned by
                // the matching ...Price helper to getUpDownTextViewColor.
                tv_pay_default.setText(NumberUtils.formatInstFloating(prod_code, item.type, open_avg_price, item.curr_amt));
                tv_pay_default.setTextColor(InstConfig.getUpDownTextViewColor(activity, NumberUtils.formatInstFloatingPrice(prod_code, item.type, open_avg_price, item.curr_amt)));
                // posi_avg_price is held as a string and parsed here. A zero average shows dashes
                // and the neutral color (getUpDownTextViewColor with 0) instead of a figure.
                double posi_avg_price = Double.valueOf(item.posi_avg_price);//持仓均价
                if (posi_avg_price == 0) {
                    tv_avg.setText("-");
                    tv_pay.setText("-");
                    tv_pay.setTextColor(InstConfig.getUpDownTextViewColor(activity, 0));
                } else {
                    tv_avg.setText(NumberUtils.formatInstPrice(prod_code, Double.valueOf(item.posi_avg_price), false));
                    tv_pay.setText(NumberUtils.formatInstPosFloating(prod_code, item.type, Double.parseDouble(item.posi_avg_price), item.curr_amt));
                    tv_pay.setTextColor(InstConfig.getUpDownTextViewColor(activity, NumberUtils.formatInstPosFloatingPrice(prod_code, item.type, Double.parseDouble(item.posi_avg_price), item.curr_amt)));
                }
                tv_cloud_detail.setVisibility(View.GONE);
                // The detail link stays hidden unless a matching cloud order is found below.
                // Tapping it posts a DealTabEvent carrying the CloudOrder value.
                tv_cloud_detail.setOnClickListener(v -> {
                    EventBus.getDefault().post(new DealTabEvent(DealTabEvent.Event.CloudOrder));
                });

                ((PositionTransBean) list.get(position - 1)).isCloudOrderFlag = false;
                // These are the defaults for a row with no matching cloud order: dashed trigger
                // prices, the main button background and the "set" action. The loop below
                // overwrites them on a match, and they must be reapplied here because a recycled
                // holder may still show a previous row's order.
                tv_cloud_detail.setVisibility(View.GONE);
                tv_cloud_high.setText("止盈价：- -");
                tv_cloud_low.setText("止损价：- -");

                // The selected flag doubles as the button's mode. Selected means "set
                // take-profit/stop-loss", and only in that mode does a click start the protocol
                // check. The matching branch below clears the flag and swaps in the cancel
                // handler, which acts only when the button is unselected.
                tv_cloud_action.setSelected(true);
                tv_cloud_action.setText("止盈止损");
                tv_cloud_action.setBackground(getResources().getDrawable(R.drawable.shape_main_btn_bg));
                tv_cloud_action.setOnClickListener(v -> {
                    if (v.isSelected()) {
                        requestCloudProtocol(true);
                    }
                });

                // A cloud order matches this row when it has the same instrument and the opposite
                // side. bs "b" marks a buy order, so a long row pairs with a non-"b" order and a
                // short row pairs with a "b" order. Only the first match is used. A null trigger
                // price keeps its dash placeholder. On a match, isCloudOrderFlag is set on the
                // row, and the close handler checks that flag to warn before closing.
                for (CloudOrderFlowBean bean : cloudOrderList) {
                    if (bean.prod_code.equals(prod_code)) {
                        boolean isBuy = "b".equals(bean.bs);
                        if (isBuy == buy) {
                            continue;
                        }
                        tv_cloud_detail.setVisibility(View.VISIBLE);
                        if (bean.profit_trigger_price != null) {
                            tv_cloud_high.setText("止盈价：" + bean.profit_trigger_price);
                        }
                        if (bean.loss_trigger_price != null) {
                            tv_cloud_low.setText("止损价：" + bean.loss_trigger_price);
                        }
                        ((PositionTransBean) list.get(position - 1)).isCloudOrderFlag = true;
                        tv_cloud_action.setSelected(false);
                        tv_cloud_action.setText("撤销");
                        tv_cloud_action.setBackground(getResources().getDrawable(R.drawable.shape_cloud_order_action_bg));
                        tv_cloud_action.setOnClickListener(v -> {
                            if (!v.isSelected()) {
                                EventBus.getDefault().post(new CancelCloudOrderActionEvent(bean));
                            }
                        });
                        break;
                    }
                }

                // Taps on the row background toggle the selection through clickItem, passing the
                // adapter position.
                llBg.setOnClickListener(v -> {
                    clickItem(position);
                });

                // Each column's text auto-sizes uniformly between 8 sp and 13 sp in 1 sp steps.
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv_name, 8, 13, 1, TypedValue.COMPLEX_UNIT_SP);
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv_direction, 8, 13, 1, TypedValue.COMPLEX_UNIT_SP);
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv_kyzs, 8, 13, 1, TypedValue.COMPLEX_UNIT_SP);
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv_cczs, 8, 13, 1, TypedValue.COMPLEX_UNIT_SP);
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv_avg_default, 8, 13, 1, TypedValue.COMPLEX_UNIT_SP);
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv_pay_default, 8, 13, 1, TypedValue.COMPLEX_UNIT_SP);
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv_avg, 8, 13, 1, TypedValue.COMPLEX_UNIT_SP);
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv_pay, 8, 13, 1, TypedValue.COMPLEX_UNIT_SP);
            }
        };
    }

    /**
     * Toggles the selection. Tapping adapter position 3 sets selectedPos to 2, and tapping it
     * again sets it back to -1. It then rebinds the list so the highlight and cloud card move, and
     * reports whether a row is now selected.
     */
    private void clickItem(int position) {
        int pos=position-1;
        if (pos == selectedPos) {
            selectedPos = -1;
        } else {
            selectedPos = pos;
        }
        notifyListView();
        eventClosePosActionBtn();
    }

    private void eventClosePosActionBtn(){
        // The close action is enabled exactly when some row is selected (selectedPos >= 0).
        EventBus.getDefault().post(new ClosePositionActionEnabledEvent(selectedPos>=0));
    }

    /**
     * Left empty; row taps are handled by the listener set on ll_bg in convert.
     */
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * The close-position confirm popup (popEeal) and the cloud-order setting popup. Both are built
     * once in initView and reused for every row, so each opening must refill their views.
     */
    EasyPopup popEeal, cloudOrderPop;

    /**
     * Views inside popEeal, looked up once in initView and refilled by closeAction.
     */
    private TextView tv_instId, tv_tag, tv_change, tv_cancel, tv_confirm, tv_pop_max_num;
    private PriceCountDefView price_count_one, price_count_two;
    /**
     * Becomes true once the user acts on the price view in popEeal. From then on, market ticks
     * stop overwriting the entered price, and closeAction resets it to false for each new close.
     */
    private boolean mIsManual;
    /**
     * The instrument currently shown in popEeal. closeAction sets it and the dismiss listener
     * clears it, so updateMarketView pushes ticks only while the popup is set up.
     */
    private String instID;
    /**
     * True when the position being closed is long. It picks the request code in the confirm
     * handler and the 多/空 tag in popEeal.
     */
    private boolean selectType;

    /**
     * The price and change labels in the cloud setting popup, kept current by
     * updateCloudNewMarket.
     */
    private TextView tv_cloud_price, tv_cloud_fu;

    @Override
    protected void initView() {
        super.initView();
        // Outside taps are disabled on these popups, so they close only through their own buttons.
        // The cloud setting popup is 315 dp wide.
        popEeal = EasyPopup.create()
                .setContentView(activity, R.layout.pop_deal_close_position_confirm)
                .setFocusAndOutsideEnable(false)
                .setBackgroundDimEnable(true).apply();
        cloudOrderPop = EasyPopup.create()
                .setContentView(activity, R.layout.pop_cloud_order_setting)
                .setFocusAndOutsideEnable(false)
                .setWidth(ViewUtils.dpTopx(activity, 315))
                .setBackgroundDimEnable(true).apply();
        tv_cloud_price = cloudOrderPop.findViewById(R.id.tv_markrt_price);
        tv_cloud_fu = cloudOrderPop.findViewById(R.id.tv_fu);
        tv_instId = popEeal.findViewById(R.id.tv_instId);
        tv_tag = popEeal.findViewById(R.id.tv_tag);
        tv_change = popEeal.findViewById(R.id.tv_change);
        tv_cancel = popEeal.findViewById(R.id.tv_cancel);
        tv_confirm = popEeal.findViewById(R.id.tv_confirm);
        price_count_one = popEeal.findViewById(R.id.price_count_one);
        price_count_two = popEeal.findViewById(R.id.price_count_two);
        tv_pop_max_num = popEeal.findViewById(R.id.tv_pop_max_num);
        // The protocol popup has a fixed size of 300 by 450 dp. Its confirm button, wired in
        // initListener, leads on to the setting popup.
        popCloudOrderProtocol = EasyPopup.create()
                .setContentView(activity, R.layout.pop_cloud_order_protocol)
                .setFocusAndOutsideEnable(false)
                .setBackgroundDimEnable(true)
                .setWidth(ViewUtils.dpTopx(activity, 300))
                .setHeight(ViewUtils.dpTopx(activity, 450))
                .apply();
        iv_close = popCloudOrderProtocol.findViewById(R.id.iv_close);
        TextView tv_protocol = popCloudOrderProtocol.findViewById(R.id.tv_protocol);

        // The protocol text comes from the layout. The four phrases are passed with the warning
        // color to SpannableStringUtils.setColor, and the result replaces that text.
        String allStr = tv_protocol.getText().toString();
        String str1 = "该委托单可能无法最终成交";
        String str2 = "委托价/成交价可能会大幅偏离您所设置的止盈止损点位（价格）";
        String str3 = "如您通过其他终端进行交易，此交易软件上设置的止盈止损云单不会自动撤销";
        String str4 = "先开先平";

        tv_protocol.setText(SpannableStringUtils.setColor(allStr, new String[]{str1, str2, str3, str4}, getResources().getColor(R.color.colorTVWarning)));
        // Shown after a cloud order is saved successfully; its confirm button only dismisses it.
        popCloudOrderAddSucc = EasyPopup.create()
                .setContentView(activity, R.layout.pop_cloud_order_add_succ)
                .setFocusAndOutsideEnable(false)
                .setBackgroundDimEnable(true)
                .setWidth(ViewUtils.dpTopx(activity, 290))
                .apply();
    }

    @Override
    protected void initData() {
        super.initData();
        // The header is inflated against rvList without being attached and then added as a list
        // header. This header is why row adapter positions are one higher than list indexes.
        View head = LayoutInflater.from(activity).inflate(R.layout.head_list_chicang_info, rvList, false);
        rvList.addHeaderView(head);
        head.findViewById(R.id.iv_explain).setOnClickListener(view -> {
            // A new explain popup is built on every tap, with outside taps allowed to close it.
            // Its tv_close button also dismisses it.
            EasyPopup pop = EasyPopup.create()
                    .setContentView(getContext(), R.layout.pop_assat_explain)
                    .setFocusAndOutsideEnable(true)
                    .setWidth(ViewUtils.dpTopx(getContext(), 290))
                    .setHeight(ViewUtils.dpTopx(getContext(), 400))
                    .setBackgroundDimEnable(true)
                    .apply();

            pop.findViewById(R.id.tv_close).setOnClickListener(v -> pop.dismiss());
            TextView tv_assat_text = pop.findViewById(R.id.tv_assat_text);
            // The explanation is assembled as HTML and rendered with Html.fromHtml so the font
            // color attributes take effect.
            StringBuffer sb = new StringBuffer();
            sb.append("<p><font color='#333333'>持仓均价：</font>昨日持仓的结算价与当日开仓成交价的加权平均价。</p>");
            sb.append("<p><font color='#333333'>持仓盈亏：</font>按当前最新价与持仓均价计算的参考盈亏。</p>");
            sb.append("<p><font color='#333333'>注：持仓未平，总权益却发生变化？</font></p>");
            sb.append("<p>根据上海黄金交易所“<font color='#333333'>每日无负债</font>”清算规则，若收盘后还有持仓，会根据当日收盘结算价清算账户盈亏，并对账户权益进行对应增减，因此“持仓过夜”账户权益也会因每日清算而发生变化。 下一交易日开盘后历史持仓将以加权后的持仓均价与当前最新价计算持仓盈亏。</p>");

            tv_assat_text.setText(Html.fromHtml(sb.toString()));
            pop.showAtLocation(rvList, Gravity.CENTER, 0, 0);
        });
    }


    @Override
    protected void initListener() {
        super.initListener();
        // This dereferences iv_close, the popups and their child views, so initView must already
        // have created them.
        iv_close.setOnClickListener(v -> {
            popCloudOrderProtocol.dismiss();
        });

        popCloudOrderProtocol.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            popCloudOrderProtocol.dismiss();
        });
        cloudOrderPop.findViewById(R.id.iv_cancel).setOnClickListener(v -> {
            cloudOrderPop.dismiss();
        });
        cloudOrderPop.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            cloudOrderPop.dismiss();
        });
        // Confirming the protocol opens the setting popup for the row at selectedPos. The cloud
        // action button sits on the card that only the selected row shows, so that is the row
        // whose button was tapped. Any exception from the lookup or setup is caught and ignored.
        popCloudOrderProtocol.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            popCloudOrderProtocol.dismiss();
            try {
                clickSettingCloudOrder((PositionTransBean) list.get(selectedPos));
            } catch (Exception e) {
            }

        });
        popCloudOrderAddSucc.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            popCloudOrderAddSucc.dismiss();
        });

        /**
         * 市价平仓弹窗
         */
        tv_cancel.setOnClickListener(v -> {
            popEeal.dismiss();
        });

        // Submits the close order from the values currently in popEeal. A long position
        // (selectType true) uses request code C407 and a short one uses C408. Price and volume are
        // read from the two quantity views at tap time, so the user's edits are what get sent.
        tv_confirm.setOnClickListener(v -> {
            MyParams params;
            if (selectType) {
                //委托平仓
                params = new MyParams("C407");
            } else {
                //委托平仓
                params = new MyParams("C408");
            }
            params.add("prod_code", instID);
            params.add("order_type", 0);
            params.add("price", price_count_one.getQuantity());
            params.add("volume", price_count_two.getQuantity());
            params.add("cov_type", 1);
            params.add("acct_no", CurrentUser.gess_acct_no);//资金账号
            Kalle.post(Api.Http_TRA)
                    .params(params.buildTRA())
                    .tag(PositionDealNewFragment.this)
                    .perform(new MyCallback<JSONObject>(activity, true) {
                        @Override
                        public void onResponse(SimpleResponse<JSONObject, String> response) {
                            // On success it toasts the server's RspMsg and closes the popup. After
                            // 1200 ms on the main handler it posts RefreshDealEvents for FUND,
                            // ChiCang, WeiTuo, ChengJiao and CloudOrder; the ChiCang event reaches
                            // this fragment's own handler and reruns requestList.
                            if (response.isSucceed()) {
                                //更新资金
                                MyApplication.mainHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        EventBus.getDefault().post(new RefreshDealEvent(RefreshDealEvent.Event.FUND));
                                        EventBus.getDefault().post(new RefreshDealEvent(RefreshDealEvent.Event.ChiCang));
                                        EventBus.getDefault().post(new RefreshDealEvent(RefreshDealEvent.Event.WeiTuo));
                                        EventBus.getDefault().post(new RefreshDealEvent(RefreshDealEvent.Event.ChengJiao));
                                        EventBus.getDefault().post(new RefreshDealEvent(RefreshDealEvent.Event.CloudOrder));
                                    }
                                }, 1200);
                                ToastUtil.showToast(response.succeed().getString("RspMsg"));
                                popEeal.dismiss();
                            } else {
                                ToastUtil.showToast(response.failed());
                            }
                        }
                    });
        });
        // Clearing instID on every dismiss stops updateMarketView from writing ticks into a closed
        // popup.
        popEeal.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                instID = null;
            }
        });
        // tv_sava only dismisses until clickSettingCloudOrder installs its submit handler, which
        // replaces this listener each time the setting popup opens.
        cloudOrderPop.findViewById(R.id.iv_cancel).setOnClickListener(v -> {
            cloudOrderPop.dismiss();
        });
        cloudOrderPop.findViewById(R.id.tv_sava).setOnClickListener(v -> {
            cloudOrderPop.dismiss();
        });
    }


    @Override
    protected void requestList(boolean isShowDialog) {
        // Nothing is requested unless MyApplication.isOpenGess() is true. Otherwise it posts
        // request C705 for the current account with h_query_num 10000.
        if (!MyApplication.isOpenGess()) {
            return;
        }
        MyParams param = new MyParams("C705");
        param.add("acct_no", CurrentUser.gess_acct_no);
        param.add("h_query_num", 10000);
        Kalle.post(Api.Http_TRA)
                .params(param.buildTRA())
                .tag(this)
                .perform(new MyCallback<JSONObject>(activity, isShowDialog) {
                    @Override
                    public void onResponse(SimpleResponse<JSONObject, String> response) {
                        if (response.isSucceed()) {
                            // list_defer_posi_info is a JSON array string. If StringUtil.isEmpty
                            // says it is empty, or parsing yields no items, resultList stays empty
                            // and the list is cleared.
                            String listInfo = response.succeed().getString("list_defer_posi_info");

                            List<PositionTransBean> resultList = new ArrayList<>();
                            if (!StringUtil.isEmpty(listInfo)) {
                                List<PositionBean> intradayBeans = JSON.parseArray(listInfo, PositionBean.class);
                                if (intradayBeans != null && intradayBeans.size() != 0) {
                                    // Each PositionBean carries both sides. It becomes a BUY row
                                    // when curr_long_amt > 0 and a SELL row when curr_short_amt >
                                    // 0, copying the matching long_ or short_ fields. For example,
                                    // long 3 and short 2 give two rows, long first, while 0 and 0
                                    // give none.
                                    for (PositionBean bean : intradayBeans) {
                                        if (bean.curr_long_amt > 0) {
                                            PositionTransBean bean1 = new PositionTransBean();
                                            bean1.type = DealType.BUY;
                                            bean1.open_avg_price = bean.long_open_avg_price;//交易单开仓均价
                                            bean1.curr_amt = bean.curr_long_amt;//当前总可用数量
                                            bean1.curr_can_use = bean.curr_long_can_use;//当前可用数量
                                            bean1.open_amt = bean.open_long_amt;//开仓数量
                                            bean1.posi_avg_price = bean.long_posi_avg_price;//持仓均价
                                            bean1.margin = bean.long_margin;//保证金
                                            bean1.cov_froz_amt = bean.cov_long_froz_amt;//平仓冻结的数量
                                            bean1.cov_amt = bean.cov_long_amt;//平仓数量

                                            bean1.last_settle_price = bean.last_settle_price;//昨结算价
                                            bean1.prod_code = bean.prod_code;
                                            bean1.acct_no = bean.acct_no;

                                            resultList.add(bean1);
                                        }
                                        if (bean.curr_short_amt > 0) {
                                            PositionTransBean bean1 = new PositionTransBean();
                                            bean1.type = DealType.SELL;
                                            bean1.open_avg_price = bean.short_open_avg_price;//交易单开仓均价
                                            bean1.curr_amt = bean.curr_short_amt;//当前总可用数量
                                            bean1.curr_can_use = bean.curr_short_can_use;//当前可用数量
                                            bean1.open_amt = bean.open_short_amt;//开仓数量
                                            bean1.posi_avg_price = bean.short_posi_avg_price;//持仓均价
                                            bean1.margin = bean.short_margin;//保证金
                                            bean1.cov_froz_amt = bean.cov_short_froz_amt;//平仓冻结的数量
                                            bean1.cov_amt = bean.cov_short_amt;//平仓数量

                                            bean1.last_settle_price = bean.last_settle_price;//昨结算价
                                            bean1.prod_code = bean.prod_code;
                                            bean1.acct_no = bean.acct_no;
                                            resultList.add(bean1);
                                        }
                                    }
                                }
                            }
                            // Rows may have moved, so the selection is dropped and the close
                            // button disabled before others see the new rows.
                            // PositionDealListEvent receives its own copy of the list, while
                            // TradeFareManager receives resultList itself.
                            selectedPos = -1;
                            notifyListView(resultList);
                            eventClosePosActionBtn();
                            EventBus.getDefault().post(new PositionDealListEvent(new ArrayList<>(resultList)));
                            TradeFareManager.getInstance().setPositionList(resultList);
                        } else {
                            // On failure TradeFareManager's position list is set to null, and the
                            // list keeps whatever it held before.
                            TradeFareManager.getInstance().setPositionList(null);
                            requestError();
                            ToastUtil.showToast(response.failed());
                        }
                        // Both paths post RefreshCompleteEvent and the current row count of list.
                        EventBus.getDefault().post(new RefreshCompleteEvent(RefreshCompleteEvent.Event.DealNew));
                        EventBus.getDefault().post(new DealListCountEvent(DealListCountEvent.Event.ChiCang,list.size()));
                    }
                });
    }
    /**
     * Compares the current HH:mm, parsed back as a time of day, with 15:30. At 14:59 it returns
     * true; at 15:30 or later it returns false. When it is false, the cloud-order validity dates
     * add one extra day to their offsets.
     */
    private boolean isCurrDay(){
       return DateUtils.getDateByFormat(DateUtils.getCurrentDate("HH:mm"), "HH:mm").getTime() < DateUtils.getDateByFormat("15:30", "HH:mm").getTime();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ClosePositionActionEvent event) {
        if (list.get(selectedPos) != null) {
            PositionTransBean bean = (PositionTransBean) list.get(selectedPos);
            if (bean.isCloudOrderFlag) {
                // The warning popup is built anew for each event, so its listeners always capture
                // the current bean.
                EasyPopup popCloudClose = EasyPopup.create()
                        .setContentView(activity, R.layout.pop_cloud_order_close)
                        .setFocusAndOutsideEnable(false)
                        .setBackgroundDimEnable(true)
                        .setWidth(ViewUtils.dpTopx(activity, 290))
                        .apply();
                popCloudClose.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
                    popCloudClose.dismiss();
                    // popEeal is shown first and closeAction then fills it. If no market data
                    // exists for the instrument, closeAction dismisses it again.
                    popEeal.showAtLocation(rvList, Gravity.CENTER, 0, 0);
                    closeAction(bean);
                });
                popCloudClose.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
                    popCloudClose.dismiss();
                });
                TextView tv_content = popCloudClose.findViewById(R.id.tv_content);
                boolean buy = bean.type == DealType.BUY;
                // s names the row's instrument with the opposite direction; a long row gets 做空.
                // That is the side of the cloud order matched in convert.
                String s = InstConfig.getInstName(bean.prod_code) + "(做" + (buy ? "空" : "多") + ")";
                tv_content.setText(Html.fromHtml("您已设置<font color='#333'><b><tt>" + s + "</tt></b></font>止盈止损云单,如手动平仓," +
                        "此" + s + "止盈止损云单将自动<font color='#F10003'>撤销</font>,您是否继续平仓?"));
                popCloudClose.showAtLocation(rvList, Gravity.CENTER, 0, 0);

            } else {
                popEeal.showAtLocation(rvList, Gravity.CENTER, 0, 0);
                closeAction(bean);
            }
        }

    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_list_position;
    }

    /**
     * Prepares popEeal for one position. It records the instrument and direction, then configures
     * the price and volume views and their fee-updating listeners. It then fills the labels.
     */
    private void closeAction(PositionTransBean bean) {
        String instID = bean.prod_code;
        int currCanUse = bean.curr_can_use;
        selectType = bean.type == DealType.BUY;
        this.instID = instID;
        // Without a market snapshot there are no limits or last price to start from, so the popup
        // is closed again after a toast.
        MarketBean marketBean = MarketManager.getInstance().getMarket(instID);
        if (marketBean == null) {
            ToastUtil.showToast("无该合约[" + instID + "]内容");
            popEeal.dismiss();
            return;
        }
        mIsManual = false;
        int pointNum = NumberUtils.getPointNum(instID);
        // The price view steps by InstConfig.getAccuracy, uses getPointNum decimals, is bounded by
        // the market's lowLimit..highLimit and starts at the last price. A user action sets
        // mIsManual so later ticks leave the price alone.
        price_count_one.setSepValue(InstConfig.getAccuracy(instID));
        price_count_one.setMinMaxQuantity(pointNum, marketBean.lowLimit, marketBean.highLimit);
        price_count_one.setQuantity(marketBean.last);
        price_count_one.setOnQuantityChangeListener(new QuantityView.OnQuantityChangeListener() {
            @Override
            public void onQuantityChanged(double quantity, boolean fromUser) {
                tv_change.setText(TradeFareManager.getInstance().getFee(marketBean.instID, quantity,
                        price_count_two.getQuantity()));
            }

            @Override
            public void onLimitReached(double quantity, double min, double max) {
            }

            @Override
            public void actionClick() {
                mIsManual = true;
            }
        });

        // The volume view steps by 1, ranges from 0 to curr_can_use and starts at 1 lot. Both
        // listeners recompute the fee text from the current price and volume.
        price_count_two.setSepValue(1);
        price_count_two.setMinMaxQuantity(0, 0, currCanUse);
        price_count_two.setQuantity(1);
        price_count_two.setOnQuantityChangeListener(new QuantityView.OnQuantityChangeListener() {
            @Override
            public void onQuantityChanged(double quantity, boolean fromUser) {
                tv_change.setText(TradeFareManager.getInstance().getFee(marketBean.instID,
                        price_count_one.getQuantity(), quantity));
            }

            @Override
            public void onLimitReached(double quantity, double min, double max) {

            }

            @Override
            public void actionClick() {

            }
        });
        // The max_close_num string is formatted with the lots available to close.
        String max = String.format(getResources().getString(R.string.max_close_num), "" + currCanUse);
        tv_pop_max_num.setText(max);

        tv_instId.setText(instID);
        tv_tag.setSelected(selectType);
        tv_tag.setText(selectType ? "多" : "空");
        // The initial fee is for one lot at the last price, matching the starting values set
        // above.
        tv_change.setText(TradeFareManager.getInstance().getFee(marketBean.instID, marketBean.last, 1));
    }

    /**
     * 获取实时最新行情
     */
    private void updateMarketView(MarketBean marketBean) {
        // A tick is applied only to the instrument currently set in popEeal, and only while the
        // user has not taken over the price.
        if (instID != null && instID.equals(marketBean.instID) && !mIsManual) {
            price_count_one.setQuantity(marketBean.last);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MarketEvent event) {
        final MarketBean bean = event.getMarketBean();
        // A tick for a tradeable instrument rebinds every row so that floating profit is
        // recalculated.
        if (InstConfig.isCanTrade(bean.instID)) {
            notifyListView();
        }
        // Every tick also goes to the close popup, which filters by instID itself.
        updateMarketView(bean);

        // If the lookup of the selected row fails, the exception is caught, and that tick does
        // not reach the cloud dialog.
        try {
            if (cloudOrderPop.isShowing()
                    && selectedPos >= 0
                    && ((PositionTransBean) list.get(selectedPos)).prod_code.equals(bean.instID)) {
                updateCloudNewMarket(bean, (PositionTransBean) list.get(selectedPos));
            }
        } catch (Exception e) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshDealEvent event) {
        // Only the ChiCang refresh reloads the positions, and it does so without a loading dialog.
        if (event.mEvent == RefreshDealEvent.Event.ChiCang) {
            requestList(false);
        }
    }


    @Override
    protected boolean isShowNoMoreHiht() {
        return true;
    }

    /**
     * The protocol popup and the add-success popup, created in initView.
     */
    private EasyPopup popCloudOrderProtocol;
    EasyPopup popCloudOrderAddSucc;
    private ImageView iv_close;

    /**
     * Fills and shows the cloud setting popup for one position. It offers a take-profit price, a
     * stop-loss price, a volume and one of three validity dates. It then installs the save handler
     * that posts request C9130.
     */
    private void clickSettingCloudOrder(PositionTransBean bean) {
        if (bean == null) {
            return;
        }
        boolean isBuy = (bean.type == DealType.BUY);
        TextView tv_tag = cloudOrderPop.findViewById(R.id.tv_tag);
        TextView tv_inst = cloudOrderPop.findViewById(R.id.tv_inst);

        CheckBox cb_up_to = cloudOrderPop.findViewById(R.id.cb_up_to);
        CheckBox cb_down_to = cloudOrderPop.findViewById(R.id.cb_down_to);
        TextView tv_up_range = cloudOrderPop.findViewById(R.id.tv_up_range);
        TextView tv_down_range = cloudOrderPop.findViewById(R.id.tv_down_range);
        TextView tv_max_num = cloudOrderPop.findViewById(R.id.tv_max_num);
        TextView tv_1 = cloudOrderPop.findViewById(R.id.tv_1);
        TextView tv_2 = cloudOrderPop.findViewById(R.id.tv_2);
        TextView tv_3 = cloudOrderPop.findViewById(R.id.tv_3);

        PriceCountDefView price_count_one = cloudOrderPop.findViewById(R.id.price_count_one);
        PriceCountDefView price_count_two = cloudOrderPop.findViewById(R.id.price_count_two);
        PriceCountDefView price_count_three = cloudOrderPop.findViewById(R.id.price_count_three);

        View ll_1 = cloudOrderPop.findViewById(R.id.ll_1);
        View ll_2 = cloudOrderPop.findViewById(R.id.ll_2);
        View ll_3 = cloudOrderPop.findViewById(R.id.ll_3);
        TextView tv_1_title = cloudOrderPop.findViewById(R.id.tv_1_title);
        TextView tv_2_title = cloudOrderPop.findViewById(R.id.tv_2_title);
        TextView tv_3_title = cloudOrderPop.findViewById(R.id.tv_3_title);
        // Each of the three validity options selects itself, highlights its own labels and records
        // its index in flagCloudOrder.
        ll_1.setOnClickListener(new PositionDealNewFragmentClickListener(this, ll_1, ll_2, ll_3, tv_1_title, tv_1, tv_2_title, tv_2, tv_3_title, tv_3));
        ll_2.setOnClickListener(v -> {
            ll_1.setSelected(false);
            ll_2.setSelected(true);
            ll_3.setSelected(false);

            tv_2_title.setTextColor(getResources().getColor(R.color.colorWhite));
            tv_2.setTextColor(getResources().getColor(R.color.colorWhite));
            tv_1_title.setTextColor(getResources().getColor(R.color.colorTVMain));
            tv_1.setTextColor(getResources().getColor(R.color.colorTVHint));
            tv_3_title.setTextColor(getResources().getColor(R.color.colorTVMain));
            tv_3.setTextColor(getResources().getColor(R.color.colorTVHint));
            flagCloudOrder = 1;
        });

        ll_3.setOnClickListener(v -> {
            ll_1.setSelected(false);
            ll_2.setSelected(false);
            ll_3.setSelected(true);
            tv_3_title.setTextColor(getResources().getColor(R.color.colorWhite));
            tv_3.setTextColor(getResources().getColor(R.color.colorWhite));

            tv_2_title.setTextColor(getResources().getColor(R.color.colorTVMain));
            tv_2.setTextColor(getResources().getColor(R.color.colorTVHint));

            tv_1_title.setTextColor(getResources().getColor(R.color.colorTVMain));
            tv_1.setTextColor(getResources().getColor(R.color.colorTVHint));
            flagCloudOrder = 2;
        });
        // performClick runs the ll_1 listener set above, so each opening starts from the first
        // validity option.
        ll_1.performClick();

        tv_tag.setText(isBuy ? "做多" : "做空");
        tv_tag.setSelected(isBuy);
        tv_inst.setText(InstConfig.getInstName(bean.prod_code));

        price_count_one.setSepValue(InstConfig.getAccuracy(bean.prod_code));
        price_count_two.setSepValue(InstConfig.getAccuracy(bean.prod_code));
        price_count_three.setSepValue(1);

        // Without market data the method returns after a toast, before cloudOrderPop is shown.
        MarketBean marketBean = MarketManager.getInstance().getMarket(bean.prod_code);
        if (marketBean == null) {
            ToastUtil.showToast("无该合约[" + bean.prod_code + "]内容");
            return;
        }
        int pointNum = NumberUtils.getPointNum(bean.prod_code);
        // For a long position, take-profit ranges from last to last × 1.1 and stop-loss from last
        // × 0.9 to last. With last = 400 that gives 400~440 and 360~400.
        if (isBuy) {
            tv_up_range.setText("设置范围：" + NumberUtils.formatInstPrice(bean.prod_code, marketBean.last, false) +
                    "~" + NumberUtils.formatInstPrice(bean.prod_code, marketBean.last * 1.1, false));
            tv_down_range.setText("设置范围：" + NumberUtils.formatInstPrice(bean.prod_code, marketBean.last * 0.9, false) +
                    "~" + NumberUtils.formatInstPrice(bean.prod_code, marketBean.last, false));
            price_count_one.setMinMaxQuantity(pointNum, marketBean.last, marketBean.last * 1.1);
            price_count_two.setMinMaxQuantity(pointNum, marketBean.last * 0.9, marketBean.last);
        } else {
            // For a short position the bounds mirror: take-profit lies below last (360~400 at last
            // = 400) and stop-loss above it (400~440). The two range labels swap accordingly.
            tv_down_range.setText("设置范围：" + NumberUtils.formatInstPrice(bean.prod_code, marketBean.last, false) +
                    "~" + NumberUtils.formatInstPrice(bean.prod_code, marketBean.last * 1.1, false));
            tv_up_range.setText("设置范围：" + NumberUtils.formatInstPrice(bean.prod_code, marketBean.last * 0.9, false) +
                    "~" + NumberUtils.formatInstPrice(bean.prod_code, marketBean.last, false));
            price_count_one.setMinMaxQuantity(pointNum, marketBean.last * 0.9, marketBean.last);
            price_count_two.setMinMaxQuantity(pointNum, marketBean.last, marketBean.last * 1.1);

        }
        // updateCloudNewMarket sets the price labels and the same bounds again. Both prices then
        // start at last, the edge that the two ranges share.
        updateCloudNewMarket(marketBean, bean);
        price_count_two.setQuantity(marketBean.last);

        tv_max_num.setText("可用手数：" + bean.curr_can_use + "手");
        price_count_one.setQuantity(marketBean.last);
        // Volume ranges from 0 to the lots currently available and starts at 1.
        price_count_three.setMinMaxQuantity(0, 0, bean.curr_can_use);
        price_count_three.setQuantity(1);

        // The three labels show the validity dates, and the save handler computes the same offsets
        // in yyyyMMdd form. This keeps the shown date and the sent date in step.
        tv_1.setText(DateUtils.getCurrentDateByOffset("MM/dd", 5, isCurrDay()?0:1) +
                " 16:00");
        tv_2.setText(DateUtils.getCurrentDateByOffset("MM/dd", 5, isCurrDay()?6:7) +
                " 16:00");
        tv_3.setText(DateUtils.getCurrentDateByOffset("MM/dd", 5, isCurrDay()?13 :14) +
                " 16:00");
        cloudOrderPop.findViewById(R.id.tv_sava).setOnClickListener(v -> {
                    // At least one of the two checkboxes must be ticked. oper_flag is 1 for a long
                    // position and 2 for a short one.
                    if (!cb_down_to.isChecked() && !cb_up_to.isChecked()) {
                        ToastUtil.showToast("至少选中一个价格区间");
                        return;
                    }
                    MyParams params = new MyParams("C9130");
                    params.add("oper_flag", isBuy ? 1 : 2);
                    params.add("prod_code", bean.prod_code);
                    params.add("order_type", 0);
                    params.add("is_sms_notify", 1);
                    params.add("volume", price_count_three.getQuantity());
                    params.add("gess_id", CurrentUser.current_gess_id);
                    String valid_exch_date = null;
                    // flagCloudOrder 0, 1 or 2 picks the first, second or third date, with the
                    // same offsets as tv_1 to tv_3.
                    if (flagCloudOrder == 0) {
                        valid_exch_date = DateUtils.getCurrentDateByOffset("yyyyMMdd", 5,isCurrDay()?0:1 );

                    } else if (flagCloudOrder == 1) {
                        valid_exch_date = DateUtils.getCurrentDateByOffset("yyyyMMdd", 5, isCurrDay()?6:7);
                    } else if (flagCloudOrder == 2) {
                        valid_exch_date = DateUtils.getCurrentDateByOffset("yyyyMMdd", 5, isCurrDay()?13 :14);
                    }
                    params.add("valid_exch_date", valid_exch_date);
                    // Profit fields are sent only when cb_up_to is checked, and loss fields only
                    // when cb_down_to is. In each case the trigger and entrust prices are the same
                    // value and the trigger type is 0.
                    if (cb_up_to.isChecked()) {
                        params.add("profit_trigger_price", price_count_one.getQuantity());//触发价
                    }
                    if (cb_up_to.isChecked()) {
                        params.add("profit_entr_price", price_count_one.getQuantity());//委托价
                    }
                    if (cb_up_to.isChecked()) {
                        params.add("profit_trigger_price_type", 0);//触发方式
                    }
                    if (cb_down_to.isChecked()) {
                        params.add("loss_trigger_price", price_count_two.getQuantity());//触发价
                    }
                    if (cb_down_to.isChecked()) {
                        params.add("loss_entr_price", price_count_two.getQuantity());//委托价
                    }
                    if (cb_down_to.isChecked()) {
                        params.add("loss_trigger_price_type", 0);//触发方式
                    }
                    // Unlike the close request, this uses params.build() rather than buildTRA().
                    // On success it closes the setting popup, shows popCloudOrderAddSucc and posts
                    // a CloudOrder refresh.
                    Kalle.post("https://trade.example:29443/api/action")
                            .tag(activity)
                            .params(params.build())
                            .perform(new MyCallback<JSONObject>(activity, true) {
                                @Override
                                public void onResponse(SimpleResponse<JSONObject, String> response) {
                                    if (response.isSucceed()) {
                                        cloudOrderPop.dismiss();
                                        popCloudOrderAddSucc.showAtLocation(rvList, Gravity.CENTER, 0, 0);
                                        EventBus.getDefault().post(new RefreshDealEvent(RefreshDealEvent.Event.CloudOrder));
                                        //更新云单
                                    } else {
                                        ToastUtil.showToast(response.failed());
                                    }
                                }
                            });
                }
        );
        cloudOrderPop.showAtLocation(rvList, Gravity.CENTER, 0, 0);
    }

    /**
     * Selects the first validity option: ll_1 is selected with white text, the other two are
     * unselected with main and hint colors, and flagCloudOrder becomes 0.
     */
    void _lambda$clickSettingCloudOrder$0$PositionDealNewFragment(View ll_1, View ll_2, View ll_3, TextView tv_1_title, TextView tv_1, TextView tv_2_title, TextView tv_2, TextView tv_3_title, TextView tv_3, View v) {
        ll_1.setSelected(true);
        ll_2.setSelected(false);
        ll_3.setSelected(false);
        tv_1_title.setTextColor(getResources().getColor(R.color.colorWhite));
        tv_1.setTextColor(getResources().getColor(R.color.colorWhite));
        tv_2_title.setTextColor(getResources().getColor(R.color.colorTVMain));
        tv_2.setTextColor(getResources().getColor(R.color.colorTVHint));
        tv_3_title.setTextColor(getResources().getColor(R.color.colorTVMain));
        tv_3.setTextColor(getResources().getColor(R.color.colorTVHint));
        flagCloudOrder = 0;
    }

    /**
     * Index of the chosen validity date (0, 1 or 2) in the cloud setting popup, read by the save
     * handler.
     */
    private int flagCloudOrder;

    /**
     * Refreshes the cloud setting popup from a tick: last price, change with rate, and the bounds
     * of the two price views. It is called on opening and by the MarketEvent handler while the
     * popup shows the selected row's instrument.
     */
    private void updateCloudNewMarket(MarketBean marketBean, PositionTransBean bean) {
        String s = NumberUtils.formatInstPriceWithOutZero(marketBean.instID, marketBean.last, false);
        tv_cloud_price.setText(s);
        tv_cloud_fu.setText(NumberUtils.formatInstPriceWithOutZero(marketBean.instID, marketBean.upDown, true) + "  " + marketBean.formatUpDownRate());
        // Price and change share one color, taken from equalsComparePrice on the last price.
        int color = InstConfig.getUpDownTextViewColor(activity, marketBean.equalsComparePrice(marketBean.last));
        tv_cloud_price.setTextColor(color);
        tv_cloud_fu.setTextColor(color);
        TextView tv_up_range = cloudOrderPop.findViewById(R.id.tv_up_range);
        TextView tv_down_range = cloudOrderPop.findViewById(R.id.tv_down_range);
        PriceCountDefView price_count_one = cloudOrderPop.findViewById(R.id.price_count_one);
        PriceCountDefView price_count_two = cloudOrderPop.findViewById(R.id.price_count_two);

        boolean isBuy = bean.type == DealType.BUY;
        int pointNum = NumberUtils.getPointNum(bean.prod_code);

        if (isBuy) {
            tv_up_range.setText("设置范围：" + NumberUtils.formatInstPrice(bean.prod_code, marketBean.last, false) +
                    "~" + NumberUtils.formatInstPrice(bean.prod_code, marketBean.last * 1.1, false));
            tv_down_range.setText("设置范围：" + NumberUtils.formatInstPrice(bean.prod_code, marketBean.last * 0.9, false) +
                    "~" + NumberUtils.formatInstPrice(bean.prod_code, marketBean.last, false));
            // Only the bounds move here; the entered prices are not reset. The ranges follow the
            // same long/short rule as clickSettingCloudOrder.
            price_count_one.setMinQuantity(marketBean.last);
            price_count_one.setMaxQuantity(marketBean.last * 1.1);
            price_count_two.setMinQuantity(marketBean.last * 0.9);
            price_count_two.setMaxQuantity(marketBean.last);
        } else {
            tv_down_range.setText("设置范围：" + NumberUtils.formatInstPrice(bean.prod_code, marketBean.last, false) +
                    "~" + NumberUtils.formatInstPrice(bean.prod_code, marketBean.last * 1.1, false));
            tv_up_range.setText("设置范围：" + NumberUtils.formatInstPrice(bean.prod_code, marketBean.last * 0.9, false) +
                    "~" + NumberUtils.formatInstPrice(bean.prod_code, marketBean.last, false));
            price_count_two.setMinQuantity(marketBean.last);
            price_count_two.setMaxQuantity(marketBean.last * 1.1);
            price_count_one.setMinQuantity(marketBean.last * 0.9);
            price_count_one.setMaxQuantity(marketBean.last);

        }
    }

    /**
     * Cached protocol signing state. Once true, requestCloudProtocol sends no further request. It
     * is set from the C9120 response or by CloudOrderSignEvent.
     */
    private boolean is_sign;

    /**
     * 查询云单协议签署状态；isAction 为 true 时已签署则弹出协议确认框，未签署则跳转短信签署页
     */
    private void requestCloudProtocol(boolean isAction) {
        if (is_sign) {
            if (isAction) {
                popCloudOrderProtocol.showAtLocation(rvList, Gravity.CENTER, 0, 0);
            }
            return;
        }
        MyParams params = new MyParams("C9120");
        Kalle.post("https://trade.example:29443/api/action")
                .params(params.build())
                .perform(new MyCallback<JSONObject>(activity, isAction) {
                    @Override
                    public void onResponse(SimpleResponse<JSONObject, String> response) {
                        if (response.isSucceed()) {
                            // The protocol counts as signed only when is_sign is 1. If it is
                            // unsigned, protocol_content is passed to CloudOrderSMSActivity under
                            // the "protocol" extra.
                            is_sign = response.succeed().getInteger("is_sign") == 1;
                            String protocol_content = response.succeed().getString("protocol_content");
                            if (isAction) {
                                if (is_sign) {
                                    popCloudOrderProtocol.showAtLocation(rvList, Gravity.CENTER, 0, 0);
                                } else {
                                    Intent intent = new Intent(activity, CloudOrderSMSActivity.class);
                                    intent.putExtra("protocol", protocol_content);
                                    startActivity(intent);
                                }
                            }
                        } else {
                            ToastUtil.showToast(response.failed());
                        }
                    }
                });
    }

    /**
     * Cloud orders last received through CloudOrderListEvent. convert scans it for each row to
     * find a matching order.
     */
    private List<CloudOrderFlowBean> cloudOrderList = new ArrayList<>();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CloudOrderSignEvent event) {
        // Signing finished elsewhere, so the protocol popup closes and later taps skip the C9120
        // request.
        popCloudOrderProtocol.dismiss();
        is_sign = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CloudOrderListEvent event) {
        // The cached orders are replaced, not merged; a null list leaves the cache empty. The list
        // is then rebound so each row's cloud card is matched again.
        cloudOrderList.clear();
        if (event.list != null) {
            cloudOrderList.addAll(event.list);
        }
        notifyListView();
    }
}
