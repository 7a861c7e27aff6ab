/*
 * Lists the simulated-trading account's open positions and lets the user close one of them.
 * requestList posts a C705 query and splits each returned position record into a long row and a
 * short row, one for each side whose current amount is positive. The rows are shown and also
 * handed to SimulationTradeFareManager. Tapping a row toggles selectedPos and broadcasts whether
 * closing is possible; a later MNClosePositionActionEvent opens the close dialog (after a
 * cloud-order warning when the row is flagged), onChange fills it from the market snapshot, and
 * confirming posts C407 or C408. Market events redraw rows and let the dialog price follow the
 * latest price until the user takes over, and a ChiCang refresh event reloads the list.
 */
package com.nornelia.wytgold.gx.fragment;

import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.base.BaseListFragment;
import com.nornelia.wytgold.gx.bean.PositionBean;
import com.nornelia.wytgold.gx.bean.PositionTransBean;
import com.nornelia.wytgold.gx.config.DealType;
import com.nornelia.wytgold.gx.config.url.Api;
import com.nornelia.wytgold.gx.event.MNClosePositionActionEnabledEvent;
import com.nornelia.wytgold.gx.event.MNClosePositionActionEvent;
import com.nornelia.wytgold.gx.event.MNDealListCountEvent;
import com.nornelia.wytgold.gx.event.RefreshCompleteEvent;
import com.nornelia.wytgold.gx.event.RefreshSimulationDealEvent;
import com.nornelia.wytgold.gx.http.MyCallback;
import com.nornelia.wytgold.gx.http.MyParams;
import com.nornelia.wytgold.gx.manage.SimulationTradeFareManager;
import com.nornelia.wytgold.gx.manage.market.MarketBean;
import com.nornelia.wytgold.gx.manage.market.MarketEvent;
import com.nornelia.wytgold.gx.manage.market.MarketManager;
import com.nornelia.wytgold.gx.manage.market.NumberUtils;
import com.nornelia.wytgold.gx.simulation.SimulationCurrentUser;
import com.nornelia.wytgold.gx.utils.DateUtils;
import com.nornelia.wytgold.gx.utils.ToastUtil;
import com.nornelia.wytgold.gx.view.PriceCountDefView;
import com.nornelia.wytgold.gx.view.QuantityView;
import com.brilaria.api.utils.StringUtil;
import com.obrerix.ikvstockchart.compat.ViewUtils;
import com.obrerix.ikvstockchart.config.InstConfig;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 持仓
 */

public class MNPositionDealNewFragment extends BaseListFragment {

    /**
     * These labels and the two PriceCountDefView fields below live inside the close dialog
     * popEeal; initView looks them up once and onChange refills them for each position.
     */
    private TextView tv_instId;
    private TextView tv_tag;
    /**
     * Reset to false by onChange and set to true by the price view's actionClick; while it is
     * true, updateMarketView no longer overwrites the price the user chose.
     */
    private boolean mIsManual;
    private TextView tv_change;
    private TextView tv_cancel;
    private TextView tv_confirm;
    private TextView tv_pop_max_num;
    /**
     * Product code of the position the close dialog is bound to. onChange sets it and the dismiss
     * listener clears it, so updateMarketView ignores ticks while it is null.
     */
    private String instID;
    /**
     * True when the position being closed is a long one; it picks C407 over C408 on confirm and
     * sets the dialog tag to 多 instead of 空.
     */
    private boolean selectType;


    private PriceCountDefView price_count_one;
    private PriceCountDefView price_count_two;
    /**
     * Close-position confirmation dialog, created once in initView and reused for every position.
     */
    EasyPopup popEeal;

    /**
     * Built in initView; its confirm button only dismisses it.
     */
    private EasyPopup popCloudOrderAddSucc;
    /**
     * Index into list, the data rows without the header, of the highlighted row; -1 means no row
     * is selected.
     */
    private int selectedPos = -1;

    @Override
    protected MultiItemTypeAdapter createAdapter(MultiItemTypeAdapter adapter) {
        // Binds one PositionTransBean per row; the adapter position includes the header, so
        // position - 1 is compared with selectedPos.
        return new CommonAdapter<PositionTransBean>(activity, R.layout.item_position_deal_new, list) {
            @Override
            protected void convert(ViewHolder holder, PositionTransBean o, int position) {
                TextView tv_1 = holder.getView(R.id.tv_1);
                TextView tv_2 = holder.getView(R.id.tv_2);
                TextView tv_3 = holder.getView(R.id.tv_3);
                TextView tv_4 = holder.getView(R.id.tv_4);
                TextView tv_5 = holder.getView(R.id.tv_5);
                TextView tv_6 = holder.getView(R.id.tv_6);
                TextView tv_7 = holder.getView(R.id.tv_7);
                TextView tv_8 = holder.getView(R.id.tv_8);
                LinearLayout ll_bg = holder.getView(R.id.ll_bg);
                // The selected row gets the divider colour, and the others alternate between dark
                // and white by odd or even adapter position.
                if (position - 1 == selectedPos) {
                    ll_bg.setBackgroundColor(getResources().getColor(R.color.colorDivider));
                } else {
                    ll_bg.setBackgroundColor(getResources().getColor(position % 2 == 1 ? R.color.colorListDarkBG : R.color.colorWhite));
                }
                // The direction picks both the label and the colour, passing +1 for long and -1
                // for short to the shared up/down colour lookup.
                boolean isBuy = DealType.BUY == o.type;
                tv_1.setText(InstConfig.getInstName(o.prod_code));
                tv_2.setText(isBuy ? "做多" : "做空");
                tv_2.setTextColor(InstConfig.getUpDownTextViewColor(activity, isBuy ? 1 : -1));
                // tv_3 shows the lots still available to close and tv_4 the total current lots,
                // each with a 手 suffix.
                tv_3.setText(String.format(Locale.CHINA, "%s手", o.curr_can_use));
                tv_4.setText(String.format(Locale.CHINA, "%s手", o.curr_amt));
                tv_5.setText(NumberUtils.formatInstPrice(o.prod_code, o.open_avg_price, false));
                // posi_avg_price is held as a string, so it must be numeric text; it is parsed
                // here and again for tv_8.
                tv_7.setText(NumberUtils.formatInstPrice(o.prod_code, Double.valueOf(o.posi_avg_price), false));
                // tv_6 shows floating profit against the open average price and tv_8 against the
                // position average price; each companion ...Price call supplies the value that
                // drives the same colour lookup.
                tv_6.setText(NumberUtils.formatInstFloating(o.prod_code, o.type, o.open_avg_price, o.curr_amt));
                tv_6.setTextColor(InstConfig.getUpDownTextViewColor(activity, NumberUtils.formatInstFloatingPrice(o.prod_code, o.type, o.open_avg_price, o.curr_amt)));
                tv_8.setText(NumberUtils.formatInstPosFloating(o.prod_code, o.type, Double.parseDouble(o.posi_avg_price), o.curr_amt));
                tv_8.setTextColor(InstConfig.getUpDownTextViewColor(activity, NumberUtils.formatInstPosFloatingPrice(o.prod_code, o.type, Double.parseDouble(o.posi_avg_price), o.curr_amt)));
                // 点击切换选中项，再次点击取消选中（position 含列表头，需减一）
                ll_bg.setOnClickListener(v -> {
                    if (position - 1 == selectedPos) {
                        selectedPos = -1;
                    } else {
                        selectedPos = position - 1;
                    }
                    // Rebinds so the highlight moves, then broadcasts the new enabled state.
                    // Example: tapping adapter position 3 sets selectedPos to 2 and posts true;
                    // tapping it again sets -1 and posts false.
                    notifyListView();
                    eventClosePosActionBtn();
                });
            }
        };
    }

    /**
     * 通知点击平仓item，活动是否可点击平仓按钮
     */
    private void eventClosePosActionBtn() {
        // Posts true only while a row is selected, i.e. selectedPos is 0 or more.
        EventBus.getDefault().post(new MNClosePositionActionEnabledEvent(selectedPos >= 0));
    }

    /**
     * 当前是否在交易时间
     */
    private boolean isCurrDay() {
        // Both the current time and 15:30 are parsed through the same "HH:mm" format, so only the
        // time of day is compared.
        String currentTime = DateUtils.getCurrentDate("HH:mm");
        Date currTime = DateUtils.getDateByFormat(currentTime,"HH:mm");
        Date closeStartTime = DateUtils.getDateByFormat("15:30","HH:mm");
        long currentTimeSeconds = currTime.getTime();
        long closeStartTimeSeconds = closeStartTime.getTime();
        // Strictly less than: at 15:29 the result is true, at 15:30 it is false.
        return currentTimeSeconds<closeStartTimeSeconds;
    }


    @Override
    protected void initView() {
        // The base setup runs first, before the dialogs are built.
        super.initView();
        //持仓平仓弹框
        popEeal = EasyPopup.create().setContentView(activity, R.layout.pop_deal_close_position_confirm)
                .setFocusAndOutsideEnable(false)
                .setBackgroundDimEnable(true).apply();
        // Outside taps do not close this dialog, so only cancel, a successful confirm or a failed
        // market lookup dismiss it.
        tv_instId = popEeal.findViewById(R.id.tv_instId);
        tv_tag = popEeal.findViewById(R.id.tv_tag);
        tv_change = popEeal.findViewById(R.id.tv_change);
        tv_cancel = popEeal.findViewById(R.id.tv_cancel);
        tv_confirm = popEeal.findViewById(R.id.tv_confirm);
        price_count_one = popEeal.findViewById(R.id.price_count_one);
        price_count_two = popEeal.findViewById(R.id.price_count_two);
        tv_pop_max_num = popEeal.findViewById(R.id.tv_pop_max_num);
        //云单成功弹框
        popCloudOrderAddSucc = (EasyPopup) EasyPopup.create().setContentView(activity, R.layout.pop_cloud_order_add_succ)
                .setFocusAndOutsideEnable(false)
                .setBackgroundDimEnable(true).setWidth(ViewUtils.dpTopx(activity, 290))
                .apply();
    }

    @Override
    protected void initData() {
        super.initData();
        // The header is inflated against rvList without being attached, then added as a list
        // header; that header is why adapter positions are one ahead of list indexes.
        View head = LayoutInflater.from(this.activity).inflate(R.layout.head_list_chicang_info, this.rvList, false);
        this.rvList.addHeaderView(head);
        head.findViewById(R.id.iv_explain).setOnClickListener(v -> {
            // A fresh explanation popup is built on every tap of the info icon, and its tv_close
            // view dismisses it.
            EasyPopup assetsExplainPop = EasyPopup.create()
                    .setContentView(this.getContext(), R.layout.pop_assat_explain)
                    .setFocusAndOutsideEnable(true)
                    .setWidth(ViewUtils.dpTopx(MNPositionDealNewFragment.this.getContext(), 290))
                    .setHeight(ViewUtils.dpTopx(MNPositionDealNewFragment.this.getContext(), 400))
                    .setBackgroundDimEnable(true).apply();
            View close = assetsExplainPop.findViewById(R.id.tv_close);
            close.setOnClickListener(v1 -> assetsExplainPop.dismiss());
            TextView tvAssetExplain = assetsExplainPop.findViewById(R.id.tv_assat_text);

            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("<p><font color='#333333'>持仓均价：</font>昨日持仓的结算价与当日开仓成交价的加权平均价。</p>")
                    .append("<p><font color='#333333'>持仓盈亏：</font>按当前最新价与持仓均价计算的参考盈亏。</p>")
                    .append("<p><font color='#333333'>注：持仓未平，总权益却发生变化？</font></p>")
                    .append("<p>根据上海黄金交易所“<font color='#333333'>每日无负债</font>”清算规则，若收盘后还有持仓，会根据当日收盘结算价清算账户盈亏，并对账户权益进行对应增减，因此“持仓过夜”账户权益也会因每日清算而发生变化。 下一交易日开盘后历史持仓将以加权后的持仓均价与当前最新价计算持仓盈亏。</p>");
            // Html.fromHtml turns the paragraph and font tags into styled text.
            tvAssetExplain.setText(Html.fromHtml(stringBuffer.toString()));
            assetsExplainPop.showAtLocation(this.rvList, Gravity.CENTER, 0, 0);
        });
    }


    @Override
    protected void initListener() {
        // Listeners go on views that initView created, so initView must run before this method.
        super.initListener();
        //云单弹框-确定
        popCloudOrderAddSucc.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            popCloudOrderAddSucc.dismiss();
        });

        //弹框
        tv_cancel.setOnClickListener(v -> popEeal.dismiss());
        // Confirm sends C407 when closing a long position and C408 otherwise, taking price and
        // volume from the two quantity views; order_type 0 and cov_type 1 are sent as fixed
        // values.
        tv_confirm.setOnClickListener(v -> {
            MyParams myParams;
            if (selectType) {
                myParams = new MyParams("C407");
            } else {
                myParams = new MyParams("C408");
            }
            myParams.add("prod_code", instID);
            myParams.add("order_type", 0);
            myParams.add("price", price_count_one.getQuantity());
            myParams.add("volume", price_count_two.getQuantity());
            myParams.add("cov_type", 1);
            myParams.add("acct_no", SimulationCurrentUser.user_id);
            Kalle.post(Api.Http_MN_TRA).params(myParams.buildSimulationTRA()).tag(this)
                    .perform(new MyCallback<JSONObject>(activity, true) {
                        @Override
                        public void onResponse(SimpleResponse<JSONObject, String> response) {
                            // On success, four refresh events go out (fund, positions, orders and
                            // fills); the ChiCang one makes this fragment reload its own list. The
                            // server's RspMsg is toasted and the dialog closes.
                            if (response.isSucceed()) {
                                EventBus.getDefault().post(new RefreshSimulationDealEvent(RefreshSimulationDealEvent.Event.FUND));
                                EventBus.getDefault().post(new RefreshSimulationDealEvent(RefreshSimulationDealEvent.Event.ChiCang));
                                EventBus.getDefault().post(new RefreshSimulationDealEvent(RefreshSimulationDealEvent.Event.WeiTuo));
                                EventBus.getDefault().post(new RefreshSimulationDealEvent(RefreshSimulationDealEvent.Event.ChengJiao));
                                ToastUtil.showToast(response.succeed().getString("RspMsg"));
                                popEeal.dismiss();
                            } else {
                                // On failure the dialog stays open with its values, so the user
                                // can adjust them and retry.
                                ToastUtil.showToast(response.failed());
                            }
                        }
                    });
        });

        popEeal.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clearing instID stops market ticks from writing into the dialog once it is
                // closed.
                instID = null;
            }
        });
    }

    @Override
    protected void requestList(boolean showLoading) {
        // h_query_num asks for up to 10000 records in one request.
        MyParams myParams = new MyParams("C705");
        myParams.add("acct_no", SimulationCurrentUser.user_id);
        myParams.add("h_query_num", 10000);
        Kalle.post(Api.Http_MN_TRA).params(myParams.buildSimulationTRA()).tag(this)
                .perform(new MyCallback<JSONObject>(activity, showLoading) {
                    @Override
                    public void onResponse(SimpleResponse<JSONObject, String> response) {
                        if (response.isSucceed()) {
                            JSONObject obj = response.succeed();
                            // The positions arrive as a JSON array string in list_defer_posi_info;
                            // when it is empty, transList stays empty and the list is cleared.
                            String listStr = obj.getString("list_defer_posi_info");
                            List<PositionTransBean> transList = new ArrayList<>();
                            if (!StringUtil.isEmpty(listStr)) {
                                List<PositionBean> beans = JSON.parseArray(listStr,
                                        PositionBean.class);
                                if (beans != null&&beans.size()!=0) {
                                    // Each record yields zero, one or two rows, the long row
                                    // before the short one. Example: curr_long_amt 3 and
                                    // curr_short_amt 0 give a single BUY row with curr_amt 3. The
                                    // settle price, product and account are copied into both rows.
                                    for (PositionBean bean:beans){
                                        if (bean.curr_long_amt>0){
                                            PositionTransBean transBean = new PositionTransBean();
                                            transBean.type = DealType.BUY;
                                            transBean.open_avg_price =  bean.long_open_avg_price;
                                            transBean.curr_amt = bean.curr_long_amt;
                                            transBean.curr_can_use = bean.curr_long_can_use;
                                            transBean.open_amt = bean.open_long_amt;
                                            transBean.posi_avg_price = bean.long_posi_avg_price;
                                            transBean.margin = bean.long_margin;
                                            transBean.cov_froz_amt = bean.cov_long_froz_amt;
                                            transBean.cov_amt = bean.cov_long_amt;
                                            transBean.last_settle_price = bean.last_settle_price;
                                            transBean.prod_code = bean.prod_code;
                                            transBean.acct_no = bean.acct_no;
                                            transList.add(transBean);
                                        }
                                        if (bean.curr_short_amt>0){
                                            PositionTransBean transBean = new PositionTransBean();
                                            transBean.type = DealType.SELL;
                                            transBean.open_avg_price =  bean.short_open_avg_price;
                                            transBean.curr_amt = bean.curr_short_amt;
                                            transBean.curr_can_use = bean.curr_short_can_use;
                                            transBean.open_amt = bean.open_short_amt;
                                            transBean.posi_avg_price = bean.short_posi_avg_price;
                                            transBean.margin = bean.short_margin;
                                            transBean.cov_froz_amt = bean.cov_short_froz_amt;
                                            transBean.cov_amt = bean.cov_short_amt;
                                            transBean.last_settle_price = bean.last_settle_price;
                                            transBean.prod_code = bean.prod_code;
                                            transBean.acct_no = bean.acct_no;
                                            transList.add(transBean);
                                        }
                                    }
                                }
                            }
                            // selectedPos is not reset here; the close-action handler checks it
                            // against the new list size before use.
                            notifyListView(transList);
                            SimulationTradeFareManager.getInstance().setPositionList(transList);
                        } else {
                            // On failure the fare manager receives null rather than the previous
                            // rows.
                            SimulationTradeFareManager.getInstance().setPositionList(null);
                            requestError();
                            ToastUtil.showToast(response.failed());
                        }
                        // Both paths post the refresh-complete event and the position count; the
                        // count is read from list, the adapter's backing list.
                        EventBus.getDefault().post(new RefreshCompleteEvent(RefreshCompleteEvent.Event.DealMN));
                        EventBus.getDefault().post(new MNDealListCountEvent(MNDealListCountEvent.Event.ChiCang, list.size()));
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MNClosePositionActionEvent event) {
       // Acts only when selectedPos points at an existing, non-null row; otherwise the close
       // action does nothing.
       if (selectedPos >= 0 && selectedPos < list.size() && list.get(selectedPos)!=null){
           PositionTransBean o  = (PositionTransBean) list.get(selectedPos);
           if (o.isCloudOrderFlag){
               // Flagged positions first get a warning popup, built anew each time. Its confirm
               // button opens the close dialog and its cancel button just dismisses it.
               EasyPopup  popCloudOrderClose = (EasyPopup) EasyPopup.create().setContentView(activity, R.layout.pop_cloud_order_close)
                       .setFocusAndOutsideEnable(false)
                       .setBackgroundDimEnable(true).setWidth(ViewUtils.dpTopx(activity, 290))
                       .apply();
               popCloudOrderClose.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
                   popCloudOrderClose.dismiss();
                   popEeal.showAtLocation(rvList, Gravity.CENTER, 0, 0);
                   onChange(o);
               });
               popCloudOrderClose.findViewById(R.id.tv_cancel).setOnClickListener(v -> popCloudOrderClose.dismiss());
               TextView tv_content = popCloudOrderClose.findViewById(R.id.tv_content);
               // This local selectType shadows the field. The message names the opposite side, so
               // a long position is described as having a 做空 cloud order.
               boolean selectType = o.type == DealType.BUY;
               String name = InstConfig.getInstName(o.prod_code) +
                       "(做" + (selectType ? "空" : "多") + ")";
               tv_content.setText(Html.fromHtml("您已设置<font color='#333'><b><tt>"
                       +name+"</tt></b></font>止盈止损云单,如手动平仓,此"+name+"止盈止损云单将自动<font color='#F10003'>撤销</font>,您是否继续平仓?"));
               popCloudOrderClose.showAtLocation(rvList, Gravity.CENTER, 0, 0);
           }else {
               // The dialog is shown before onChange fills its fields. If the market lookup fails,
               // onChange dismisses it again.
               popEeal.showAtLocation(rvList, Gravity.CENTER, 0, 0);
               onChange(o);
           }
       }
    }

    private void onChange(PositionTransBean o) {
        String prod_code = o.prod_code;
        // curr_can_use is the most lots that can be closed and becomes the volume view's upper
        // bound.
        int avaPosition = o.curr_can_use;
        selectType = o.type == DealType.BUY;
        instID = prod_code;
        MarketBean marketBean = MarketManager.getInstance().getMarket(instID);
        // With no market snapshot there are no price limits or last price, so the dialog is
        // dismissed; the dismiss listener then clears instID again.
        if (marketBean == null) {
            ToastUtil.showToast("无该合约[" + instID + "]内容");
            popEeal.dismiss();
            return;
        }
        // Each newly opened dialog starts out following the market price.
        mIsManual = false;

        int pointNum = NumberUtils.getPointNum(instID);
        price_count_one.setSepValue(InstConfig.getAccuracy(instID));
        // The price is bounded by the market's low and high limits, uses the instrument's accuracy
        // as its step, and starts at the last price.
        price_count_one.setMinMaxQuantity(pointNum, marketBean.lowLimit, marketBean.highLimit);
        price_count_one.setQuantity(marketBean.last);
        price_count_one.setOnQuantityChangeListener(new QuantityView.OnQuantityChangeListener() {
            @Override
            public void onLimitReached(double lowLimit, double highLimit, double inputNumber) {

            }

            @Override
            public void onQuantityChanged(double quantity, boolean fillUp) {
                double price = quantity;
                double number = price_count_two.getQuantity();
                // Every price change recomputes the fee using the volume view's current value.
                tv_change.setText(SimulationTradeFareManager.getInstance().getFee(marketBean.instID, price, number));
            }

            @Override
            public void actionClick() {
                // From here on, market ticks no longer overwrite the price for this dialog.
                mIsManual = true;
            }
        });
        price_count_two.setSepValue(1);
        int maxPosition = avaPosition;
        // The volume runs from 0 to the available lots in steps of 1 and starts at 1. Example:
        // with 5 lots available, the range is 0 to 5.
        price_count_two.setMinMaxQuantity(0, 0, maxPosition);
        price_count_two.setQuantity(1);
        price_count_two.setOnQuantityChangeListener(new QuantityView.OnQuantityChangeListener() {
            @Override
            public void onLimitReached(double lowLimit, double highLimit, double inputNumber) {

            }

            @Override
            public void onQuantityChanged(double quantity, boolean fillUp) {
                double number = quantity;
                double price = price_count_one.getQuantity();
                // Every volume change recomputes the fee using the price view's current value.
                tv_change.setText(SimulationTradeFareManager.getInstance().getFee(marketBean.instID, price, number));
            }

            @Override
            public void actionClick() {

            }
        });
        // Fills the max_close_num string resource with the available lot count.
        String text = String.format(this.getResources().getString(R.string.max_close_num),
                "" + avaPosition);
        tv_pop_max_num.setText(text);
        tv_instId.setText(prod_code);
        tv_tag.setSelected(selectType);
        tv_tag.setText(selectType ? "多" : "空");
        // The first fee matches the starting values: last price and volume 1.
        tv_change.setText(SimulationTradeFareManager.getInstance().getFee(marketBean.instID,
                marketBean.last, 1.0));
    }

    /**
     * 行情数据更新
     */
    private void updateMarketView(MarketBean marketBean){
        // Updates only when the dialog is bound to this tick's instrument and the user has not
        // taken over the price.
        if(instID!=null && instID.equals(marketBean.instID) && !mIsManual){
            price_count_one.setQuantity(marketBean.last);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MarketEvent event) {
        MarketBean marketBean = event.getMarketBean();
        // Rows are rebound only for ticks on tradable instruments, so their floating figures are
        // recomputed.
        if (InstConfig.isCanTrade(marketBean.instID)) {
            notifyListView();
        }
        // Every tick is also offered to the open close dialog.
        updateMarketView(marketBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshSimulationDealEvent event) {
        // Only position refreshes reload this list, without a loading indicator; the fragment's
        // own successful close also triggers one.
        if (event.mEvent == RefreshSimulationDealEvent.Event.ChiCang) {
            requestList(false);
        }
    }

    /**
     * Left empty; selection is handled by the click listener set on each row's ll_bg in convert.
     */
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {

    }

    @Override
    protected boolean useEventBus() {
        // Returns true; the three @Subscribe handlers above rely on event bus delivery.
        return true;
    }
}
