/*
 * Simulated-trading screen for one instrument: it shows live quote fields, limit prices, a
 * time-sharing chart, available funds and a positions/orders/fills tab strip, and it places long
 * or short orders through a confirmation popup. Picking an instrument in select_inst_view sets
 * instID and marketBean, subscribes the chart to push code 10603 and configures the price and lot
 * steppers. After that, MarketEvent quotes refresh the labels and the fund request supplies
 * currCanUse, and both feed onMaxCountChange. updateMarketView reads instID, so an instrument
 * change must run before quotes are shown.
 */
package com.nornelia.wytgold.gx.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSONObject;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.activity.MarketChatActivity;
import com.nornelia.wytgold.gx.activity.mvvm.LoginOneActivity;
import com.nornelia.wytgold.gx.base.BaseFragment;
import com.nornelia.wytgold.gx.base.BaseRefreshNewFragment;
import com.nornelia.wytgold.gx.base.MyApplication;
import com.nornelia.wytgold.gx.bean.RspQueryCustAllInfo;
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
import com.nornelia.wytgold.gx.manage.market.MarketParseUtils;
import com.nornelia.wytgold.gx.manage.market.NumberUtils;
import com.nornelia.wytgold.gx.simulation.SimulationCurrentUser;
import com.nornelia.wytgold.gx.utils.AnimUtils;
import com.nornelia.wytgold.gx.utils.SpannableStringUtils;
import com.nornelia.wytgold.gx.utils.ToastUtil;
import com.nornelia.wytgold.gx.view.MarketTabView;
import com.nornelia.wytgold.gx.view.PriceCountDefView;
import com.nornelia.wytgold.gx.view.QuantityView;
import com.nornelia.wytgold.gx.view.SelectInstView;
import com.nornelia.wytgold.gx.view.TabView;
import com.nornelia.wytgold.gx.view.market.PriceClick;
import com.brilaria.api.ReqMsg;
import com.brilaria.api.WSUtils;
import com.brilaria.listener.IWsLfvMsgRecvListener;
import com.brilaria.model.MsgModel;
import com.brilaria.ws.WsManager;
import com.obrerix.ikvstockchart.TimeLineChatLayout;
import com.obrerix.ikvstockchart.config.InstConfig;
import com.obrerix.ikvstockchart.entry.Entry;
import com.obrerix.ikvstockchart.entry.EntrySet;
import com.obrerix.ikvstockchart.entry.SizeColor;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 交易页面
 */
public class SimulationDealFragment extends BaseRefreshNewFragment {

    private TextView tv_fu,tv_limit_up,tv_limit_down;
    private TextView tv_max_open_num,tv_markrt_price;
    /**
     * Price and lot steppers inside the confirmation popup; showDealPop fills them from
     * addReduceView_one and addReduceView_two, and editing them does not touch the main-page
     * steppers.
     */
    private PriceCountDefView price_count_one,price_count_two;
    /**
     * Quick-fill buttons that set the main lot stepper to maxCount, or to a half, a third or a
     * quarter of it.
     */
    private TextView tv_num_action_1,tv_num_action_2,tv_num_action_3,tv_num_action_4;
    private TextView tv_available_assets,tv_usage_rate;

    /**
     * Order direction chosen by the long or short button; it picks order code C405 or C406 and is
     * passed to the fee, margin and max-lot calculations, so it must be set before the popup is
     * filled.
     */
    private DealType typeFlag = DealType.BUY;
    private SelectInstView select_inst_view;
    private TabView tabview;
    private TimeLineChatLayout timeLineLayout;
    MarketTabView marketTabView;
    private TextView tv_action_long,tv_action_short,tv_action_close;

    /**
     * Tab order here fixes the indexes used by showFragment and by the count titles in the
     * MNDealListCountEvent handler: 0 positions, 1 orders, 2 fills.
     */
    List<String> mTitle;
    /**
     * Confirmation popup built once in setContent and reused for every order.
     */
    EasyPopup popEeal ;

    private TextView tv_instId,tv_tag,tv_cancel;
    private TextView tv_confirm,tv_change,tv_margin_ratio,tv_margin_amount;
    /**
     * Main-page steppers: the first holds the order price and the second holds the lot count.
     */
    private QuantityView addReduceView_one,addReduceView_two;
    /**
     * Code of the instrument currently selected; updateMarketView ignores quotes for any other
     * code.
     */
    private String instID;
    /**
     * Quote snapshot taken from MarketManager when the instrument changes; it stays null until a
     * known code is chosen, and several paths return early on null.
     */
    private MarketBean marketBean;

    @Override
    protected View setContent() {
        // The popup's views are looked up here from its own content view, so they exist before
        // initListener attaches handlers to them.
        View view = View.inflate(activity, R.layout.fragment_deal_new,null);
        timeLineLayout = view.findViewById(R.id.timeLineLayout);
        tv_available_assets = view.findViewById(R.id.tv_available_assets);
        tv_usage_rate = view.findViewById(R.id.tv_usage_rate);
        tv_markrt_price = view.findViewById(R.id.tv_markrt_price);
        tv_fu = view.findViewById(R.id.tv_fu);
        tv_limit_up = view.findViewById(R.id.tv_limit_up);
        tv_limit_down = view.findViewById(R.id.tv_limit_down);
        tv_max_open_num = view.findViewById(R.id.tv_max_open_num);
        tv_num_action_1 = view.findViewById(R.id.tv_num_action_1);
        tv_num_action_2 = view.findViewById(R.id.tv_num_action_2);
        tv_num_action_3 = view.findViewById(R.id.tv_num_action_3);
        tv_num_action_4 = view.findViewById(R.id.tv_num_action_4);
        marketTabView = view.findViewById(R.id.ll_right_content);
        tv_action_long = view.findViewById(R.id.tv_action_long);
        tv_action_short = view.findViewById(R.id.tv_action_short);
        tv_action_close = view.findViewById(R.id.tv_action_close);
        select_inst_view = view.findViewById(R.id.select_inst_view);
        addReduceView_one = view.findViewById(R.id.addReduceView_one);
        addReduceView_two = view.findViewById(R.id.addReduceView_two);
        tabview = view.findViewById(R.id.tabview);

        // Outside taps are disabled, so the popup closes through the cancel button or after a
        // successful order.
        popEeal = EasyPopup.create()
                .setContentView(activity, R.layout.pop_deal_confirm)
                .setFocusAndOutsideEnable(false)
                .setBackgroundDimEnable(true)
                .apply();
        tv_instId = popEeal.findViewById(R.id.tv_instId);
        tv_tag  = popEeal.findViewById(R.id.tv_tag);
        tv_change = popEeal.findViewById(R.id.tv_change);
        tv_cancel = popEeal.findViewById(R.id.tv_cancel);
        tv_confirm = popEeal.findViewById(R.id.tv_confirm);
        price_count_one = popEeal.findViewById(R.id.price_count_one);
        price_count_two = popEeal.findViewById(R.id.price_count_two);
        tv_pop_max_num = popEeal.findViewById(R.id.tv_pop_max_num);
        tv_margin_ratio = popEeal.findViewById(R.id.tv_margin_ratio);
        tv_margin_amount = popEeal.findViewById(R.id.tv_margin_amount);

        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        addReduceView_one.setTitle("对手价");
        addReduceView_two.setTitle("手数");

        price_count_one.setTitle("对手价");
        price_count_two.setTitle("手数");
        timeLineLayout.setVolIndexEnable(false);

        // Every label starts with "--" in its format string until quotes or fund data arrive.
        tv_limit_up.setText(String.format(getResources().getString(R.string.limit_up),"--"));
        tv_available_assets.setText(String.format(getResources().getString(R.string.available_assets),"--"));
        tv_usage_rate.setText(String.format(getResources().getString(R.string.usage_rate),"--") );
        tv_limit_down.setText(String.format(getResources().getString(R.string.limit_down),"--"));
        tv_max_open_num.setText(String.format(getResources().getString(R.string.max_open_num),"--"));
        select_inst_view.setInstId("Au(T+D)");
        select_inst_view.setIsMn(true);

        mTitle = new ArrayList<>();
        mTitle.add("持仓");
        mTitle.add("委托单");
        mTitle.add("成交单");
        tabview.setTitles(mTitle);
        // Selecting tabs 1, 2 and then 0 leaves the positions tab as the final selection.
        tabview.setSelect(1);
        tabview.setSelect(2);
        tabview.setSelect(0);
        marketTabView.setNoScoll(true);

    }


    @Override
    protected void initListener() {
        super.initListener();
        // Tapping a price in the market panel sets the manual flag, so later quotes no longer
        // overwrite the price stepper, and plays an animation from the tapped view toward that
        // stepper.
        marketTabView.setPriceClick(new PriceClick() {
            @Override
            public void onClickPrice(View titleIv, View vIv) {
                SimulationDealFragment.this.mIsManual = true;
                AnimUtils mAnimUtils = new AnimUtils(activity, titleIv, addReduceView_one, vIv);
                mAnimUtils.addShopCart();
            }
        });

        tabview.setOnSelectedListener(new TabView.onSelectedListener() {
            @Override
            public void onSelected(int select) {
                showFragment(select);
            }
        });

        tv_cancel.setOnClickListener(v -> {

            popEeal.dismiss();

        });

        tv_confirm.setOnClickListener(v -> {
            // Orders with zero lots are rejected before any request is built.
            if (price_count_two.getQuantity()<=0) {
                ToastUtil.showToast("交易手数不能为0");
                return;
            }

            // The request sends order_type 0, the popup's price and lot values, and the simulated
            // user id, under code C405 for long or C406 for short.
            MyParams params = new MyParams(typeFlag == DealType.BUY ? "C405" : "C406");
            params.add("prod_code",marketBean.instID);
            params.add("order_type",0);
            params.add("price",price_count_one.getQuantity());
            params.add("volume",price_count_two.getQuantity());
            params.add("acct_no", SimulationCurrentUser.user_id);
            Kalle.post(Api.Http_MN_TRA).params(params.buildSimulationTRA()).tag(activity).perform(new MyCallback<JSONObject>(activity, true) {
                @Override
                public void onResponse(SimpleResponse<JSONObject, String> response) {
                    // On success the server's RspMsg is shown and the popup closes; on failure the
                    // popup stays open with the error shown.
                    if (response.isSucceed()) {
                        JSONObject res = response.succeed();
                        ToastUtil.showToast(res.getString("RspMsg"));
                        popEeal.dismiss();
                        // After a 1200 ms delay, refresh events go out for funds, positions,
                        // orders and fills; FUND reaches this fragment's own handler and
                        // re-requests funds.
                        MyApplication.mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new RefreshSimulationDealEvent(RefreshSimulationDealEvent.Event.FUND));
                                EventBus.getDefault().post(new RefreshSimulationDealEvent(RefreshSimulationDealEvent.Event.ChiCang));
                                EventBus.getDefault().post(new RefreshSimulationDealEvent(RefreshSimulationDealEvent.Event.WeiTuo));
                                EventBus.getDefault().post(new RefreshSimulationDealEvent(RefreshSimulationDealEvent.Event.ChengJiao));
                            }
                        },1200);

                    } else {
                        ToastUtil.showToast(response.failed());
                    }
                }
            });

        });

        tv_action_long.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Placing an order needs a logged-in user; otherwise the login screen opens and no
                // popup is shown.
                if (MyApplication.isLoginSuccess()) {
                    // typeFlag is set before showDealPop because the popup's labels and margin
                    // estimate read it.
                    typeFlag = DealType.BUY;
                    showDealPop();
                } else {
                    startActivity(new Intent(activity, LoginOneActivity.class));
                }

            }
        });
        tv_action_short.setOnClickListener(v -> {

            if (MyApplication.isLoginSuccess()) {
                typeFlag = DealType.SELL;
                showDealPop();
            } else {
                startActivity(new Intent(activity, LoginOneActivity.class));
            }

        });

        tv_action_close.setOnClickListener(v -> {

            // The close action only posts an event; this fragment's enabled state comes from
            // MNClosePositionActionEnabledEvent.
            EventBus.getDefault().post(new MNClosePositionActionEvent());

        });

        price_count_one.setOnQuantityChangeListener(new QuantityView.OnQuantityChangeListener() {
            @Override
            public void onQuantityChanged(double quantity, boolean isAdd) {

                // A new popup price recomputes the fee, the margin ratio and the estimated margin
                // from that price and the popup's current lot count.
                tv_change.setText(SimulationTradeFareManager.getInstance().getFee(marketBean.instID, quantity,price_count_two.getQuantity()));
                tv_margin_ratio.setText("保证金比例:"+SimulationTradeFareManager.getInstance().getMarginFraeValue(marketBean.instID) );
                tv_margin_amount.setText("预估保证金:"+SimulationTradeFareManager.getInstance().getMarginFraeFee(marketBean.instID, quantity,price_count_two.getQuantity(),typeFlag) );

            }

            @Override
            public void onLimitReached(double minQuantity, double minLimitQuantity, double maxLimitQuantity) {

            }

            @Override
            public void actionClick() {

            }
        });

        price_count_two.setOnQuantityChangeListener(new QuantityView.OnQuantityChangeListener() {
            @Override
            public void onQuantityChanged(double quantity, boolean isAdd) {

                // Same recomputation as for the price stepper, this time using the new lot count
                // and the popup's current price.
                tv_change.setText(SimulationTradeFareManager.getInstance().getFee(marketBean.instID,price_count_one.getQuantity(), quantity));
                tv_margin_ratio.setText("保证金比例:"+SimulationTradeFareManager.getInstance().getMarginFraeValue(marketBean.instID) );
                tv_margin_amount.setText("预估保证金:"+SimulationTradeFareManager.getInstance().getMarginFraeFee(marketBean.instID, price_count_one.getQuantity(),quantity,typeFlag) );

            }

            @Override
            public void onLimitReached(double minQuantity, double minLimitQuantity, double maxLimitQuantity) {

            }
            @Override
            public void actionClick() {

            }
        });


        select_inst_view.setOnInstChangeListener(new SelectInstView.OnInstChangeListener() {
            @Override
            public void onChange(String instID) {
                // instID is replaced before the lookup, so even when the code is unknown, quotes
                // for the previous instrument are ignored from now on.
                SimulationDealFragment.this.instID = instID;
                marketBean = MarketManager.getInstance().getMarket(SimulationDealFragment.this.instID);
                if (marketBean==null) {
                    ToastUtil.showToast("无该合约["+ SimulationDealFragment.this.instID+"]内容");
                    return;
                }
                // A fresh instrument clears the manual flag so the price stepper follows the live
                // last price again.
                mIsManual = false;
                requestTimeData();
                int point = NumberUtils.getPointNum(instID);
                addReduceView_one.setSepValue(InstConfig.getAccuracy(instID));
                double minQuantity = marketBean.lowLimit;
                double maxQuantity = marketBean.highLimit;
                // The price stepper is bounded by the day's limit-down and limit-up prices, with
                // NumberUtils.getPointNum setting its decimal places and InstConfig.getAccuracy
                // setting its step.
                addReduceView_one.setMinMaxQuantity(point, minQuantity, maxQuantity);
                addReduceView_one.setQuantity(marketBean.last);
                // The listener is replaced on each instrument change; any price change recomputes
                // the max lots, and a user action on the stepper marks the price as manual.
                addReduceView_one.setOnQuantityChangeListener(new QuantityView.OnQuantityChangeListener() {
                    @Override
                    public void onQuantityChanged(double quantity, boolean isAdd) {
                        onMaxCountChange();
                    }

                    @Override
                    public void onLimitReached(double minQuantity, double minLimitQuantity, double maxLimitQuantity) {

                    }

                    @Override
                    public void actionClick() {
                        SimulationDealFragment.this.mIsManual = true;
                    }
                });
                addReduceView_two.setSepValue(1);
                // The lot stepper runs from 0 to InstConfig.getSingleQuote for the instrument,
                // moves in steps of 1 and starts at 1 lot.
                addReduceView_two.setMinMaxQuantity(0, 0, InstConfig.getSingleQuote(instID));
                addReduceView_two.setQuantity(1);
                addReduceView_two.setOnQuantityChangeListener(new QuantityView.OnQuantityChangeListener() {
                    @Override
                    public void onQuantityChanged(double quantity, boolean isAdd) {

                    }

                    @Override
                    public void onLimitReached(double minQuantity, double minLimitQuantity, double maxLimitQuantity) {
                        // A request above the upper bound shows the bound as a whole number of
                        // lots: for example 50.0 becomes "50.0", parses back to 50.0, and is cast
                        // to 50.
                        if (minQuantity > maxLimitQuantity) {
                            ToastUtil.showToast("最大可开仓手数" + (int)Double.parseDouble(maxLimitQuantity+"") + "手");

                        }
                    }
                    @Override
                    public void actionClick() {

                    }
                });

                // Renders the new instrument's quote at once instead of waiting for the next
                // MarketEvent.
                updateMarketView(marketBean);
            }

            @Override
            public void isShowTimeView(boolean isTime) {
                timeLineLayout.setVisibility(isTime?View.VISIBLE:View.GONE);
            }
        });


        // Handles 10603 rows for the chart; it does nothing until marketBean is set.
        recvListener_10603 = new IWsLfvMsgRecvListener() {
            @Override
            public void onReceivedLfv(String traCode, List<Map<String, String>> rows, MsgModel srcMsgModel) {

                if (marketBean==null)
                    return;

                EntrySet entrySet = new EntrySet();
                int timeSharingIndex = 1;
                boolean block=InstConfig.isSHGold(marketBean.instID);
                for (Map<String, String> item : rows) {
                 // Each row gives a point with its last price and its volume, where a volume at or
                 // below zero counts as 0; the time label comes from the row's 1-based position
                 // and the isSHGold flag.
                 entrySet.addEntry(new Entry(Float.parseFloat(item.get("last")), Integer.parseInt(item.get("volume"))<=0?0:Integer.parseInt(item.get("volume")), MarketChatActivity.timeChatGetTime(block, timeSharingIndex)));
                    timeSharingIndex++;
                }
                entrySet.computeTimeLineAverage();
                double c;
                try {
                    // The chart's reference line uses lastSettle, or lastClose when the settlement
                    // price is 0.
                    c=marketBean.lastSettle;
                    if (c==0)
                        c=marketBean.lastClose;
                }catch (NumberFormatException e){
                    c=0;
                }
                entrySet.setTime_last_close((float) c);

                SizeColor sizeColor = timeLineLayout.getTimeLineView().getRender().getSizeColor();
                // The time axis holds 780 points for instruments where isSHGold is true and 1440
                // for all others.
                sizeColor.setTimeLineMaxCount(InstConfig.isSHGold(marketBean.instID)?780:1440);
                timeLineLayout.getTimeLineView().getRender().setSizeColor(sizeColor);
                timeLineLayout.setInstID(marketBean.instID);
                Log.i("trace_已经请求了数据", entrySet.getEntryList().size() + "");
                // The entry set is built in the callback, and the chart update is posted to
                // MyApplication.mainHandler to set the data and redraw.
                MyApplication.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        timeLineLayout.getTimeLineView().setEntrySet(entrySet);
                        timeLineLayout.getTimeLineView().notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onReceivedLfv(String traCode, Map<String, String> row, MsgModel srcMsgModel) {

            }
        };

        tv_num_action_1.setOnClickListener(v -> {
            // Shortcut values use integer division: with maxCount 10 the four buttons give 10, 5,
            // 3 and 2 lots.
            addReduceView_two.setQuantity(maxCount);
        });

        tv_num_action_2.setOnClickListener(v -> {
            addReduceView_two.setQuantity(maxCount/2);
        });

        tv_num_action_3.setOnClickListener(v -> {
            addReduceView_two.setQuantity(maxCount/3);
        });

        tv_num_action_4.setOnClickListener(v -> {
            addReduceView_two.setQuantity(maxCount/4);

        });

    }

    /**
     * Fills the popup from the main-page state: the price and lot values and bounds are copied
     * into the popup steppers, and the fee, margin ratio and estimated margin are computed up
     * front. Without a selected instrument it does nothing.
     */
    private void showDealPop() {
        if (marketBean == null) {
            return;
        }


        popEeal.showAtLocation(tv_action_long, Gravity.CENTER, 0, 0);
        tv_instId.setText(marketBean.instID);
        tv_tag.setSelected(typeFlag == DealType.BUY);
        tv_tag.setText(typeFlag == DealType.BUY ? "多" : "空");
        tv_confirm.setText(typeFlag == DealType.BUY ? "确认做多" : "确认做空");

        int point = NumberUtils.getPointNum(instID);
        price_count_one.setSepValue(InstConfig.getAccuracy(instID));
        double minQuantity = marketBean.lowLimit;
        double maxQuantity = marketBean.highLimit;
        price_count_one.setMinMaxQuantity(point, minQuantity, maxQuantity);
        double quantity = addReduceView_one.getQuantity();
        price_count_one.setQuantity(quantity);


        price_count_two.setSepValue(1);
        price_count_two.setMinMaxQuantity(0, addReduceView_two.getMinQuantity(), addReduceView_two.getMaxQuantity());
        double quantity2 = addReduceView_two.getQuantity();
        price_count_two.setQuantity(quantity2);

        tv_change.setText(SimulationTradeFareManager.getInstance().getFee(marketBean.instID, quantity,quantity2));

        tv_margin_ratio.setText("保证金比例:"+SimulationTradeFareManager.getInstance().getMarginFraeValue(marketBean.instID) );
        tv_margin_amount.setText("预估保证金:"+SimulationTradeFareManager.getInstance().getMarginFraeFee(marketBean.instID, quantity,quantity2,typeFlag) );

        // The "max lots" label shows the lot stepper's upper bound from InstConfig.getSingleQuote,
        // not the funds-based maxCount.
        tv_pop_max_num.setText("最大手数："+ addReduceView_two.getMaxQuantity()+"手");

    }

    @Override
    public void onResume() {
        super.onResume();

        // Funds are refreshed on each resume once the base class reports the fragment as loaded.
        if (isLoaded) {

            requestFundData(false);

        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    /**
     * Pull-to-refresh reloads funds and posts refresh events for the three lists; the spinner ends
     * when a RefreshCompleteEvent of type DealMN arrives.
     */
    @Override
    protected void requestList(boolean isShowLoading) {

        requestFundData(isShowLoading);
        EventBus.getDefault().post(new RefreshSimulationDealEvent(RefreshSimulationDealEvent.Event.ChiCang));
        EventBus.getDefault().post(new RefreshSimulationDealEvent(RefreshSimulationDealEvent.Event.WeiTuo));
        EventBus.getDefault().post(new RefreshSimulationDealEvent(RefreshSimulationDealEvent.Event.ChengJiao));


    }


    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_deal_refresh;
    }

    private BaseFragment currentFragment;

    /**
     * Child lists are kept in the child fragment manager under their tab index as a string tag, so
     * each one is created once and later only shown or hidden.
     */
    private void showFragment(int select) {
        BaseFragment lfragment = null;
        FragmentTransaction fragmentTransaction;

        Fragment showFragment = getChildFragmentManager().findFragmentByTag(select + "");

        fragmentTransaction = getChildFragmentManager().beginTransaction();
        // A fragment that is missing or detached is created for its index and added to fl_common.
        if (showFragment == null || showFragment.isDetached()) {

            if (select == 0) {
                lfragment = new MNPositionDealNewFragment();
            } else if (1 == select) {
                lfragment = new MNRevokeDealFragment();
            } else if (2 == select) {
                lfragment = new MNDealTodayBargainListFragment();
            }

            fragmentTransaction.add(R.id.fl_common, lfragment, select + "");

            showFragment = lfragment;
        }

        // On the first call there is no current fragment, so the new one is only added; after that
        // the previous fragment is hidden and the chosen one shown.
        if (currentFragment != null) {
            fragmentTransaction.hide(currentFragment);
            fragmentTransaction.show(showFragment);

        }

        fragmentTransaction.commit();

        // The shown child fragment gets setUserVisibleHint(true) and becomes currentFragment for
        // the next switch.
        showFragment.setUserVisibleHint(true);
        currentFragment = (BaseFragment) showFragment;

    }



    private IWsLfvMsgRecvListener recvListener_10603;
    private TextView tv_pop_max_num;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the chart listener so pushes stop reaching views that are gone.
        WsManager.unRegisterPushMsg("10603", recvListener_10603);

    }

    /**
     * Drops every earlier 10603 registration and registers this fragment's listener, leaving one
     * chart subscription. It then requests the time-sharing data for the current marketBean, with
     * its code converted by MarketParseUtils.instIdTagToSrc. It needs a non-null marketBean, which
     * onChange checks before calling it.
     */
    public void requestTimeData() {

        // 先取消行情订阅
        WsManager.unRegisterPushMsg("10603");

        WsManager.registerPushMsg("10603", recvListener_10603);

        ReqMsg reqMsg = new ReqMsg("10603");
        reqMsg.add("instID", MarketParseUtils.instIdTagToSrc( marketBean.instID));
        reqMsg.add("marketCode", 3);
        reqMsg.add("oper_flag", 1);
        reqMsg.add("startIndex", 0);
        reqMsg.add("isReturnDateMinute", true);
        MsgModel srcMsgModel = WSUtils.mapToMsgModel(reqMsg.build());

        WsManager.asyncSend(srcMsgModel, null);
    }


    //最大手数
    private int maxCount;
    //可用资金
    private double currCanUse;
    //是否手动调整
    private boolean mIsManual;

    /**
     * Recomputes the funds-based max lot count from instID, typeFlag, the main price stepper and
     * currCanUse, and shows it. It runs after each quote update, each main price change and each
     * fund response; before funds load, currCanUse is 0.
     */
    public void onMaxCountChange() {
        maxCount = SimulationTradeFareManager.getInstance().getMaxCount(instID, typeFlag, addReduceView_one.getQuantity(),
                currCanUse);
        double quantity = addReduceView_two.getQuantity() ;
        tv_max_open_num.setText(String.format(getResources().getString(R.string.max_open_num), maxCount+""));
        if (quantity == 0) {
            quantity = maxCount;
        }
    }



    /**
     * Every quote push comes here; updateMarketView filters it down to the selected instrument.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MarketEvent event) {
        updateMarketView(event.getMarketBean());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshCompleteEvent event) {
        if (event.mEvent == RefreshCompleteEvent.Event.DealMN) {
            refreshComplete();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MNClosePositionActionEnabledEvent event) {
        // The close-position button is enabled or disabled together with a matching background.
        tv_action_close.setEnabled(event.mEnabled);
        tv_action_close.setBackground(getResources().getDrawable( event.mEnabled? R.drawable.shape_action_close: R.drawable.shape_action_disabled));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshSimulationDealEvent event) {
        if (event.mEvent == RefreshSimulationDealEvent.Event.FUND) {
            requestFundData(true);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MNDealListCountEvent event) {
        // Count titles use the same indexes as mTitle: 0 positions, 1 orders, 2 fills.
        switch (event.mEvent) {
            case ChiCang:
                tabview.setTitle(0, "持仓(" + event.count + ")");
                break;
            case WeiTuo:
                tabview.setTitle(1, "委托单(" + event.count + ")");
                break;
            case ChengJiao:
                tabview.setTitle(2, "成交单(" + event.count + ")");
                break;
        }

    }

    /**
     * Refreshes the price, change, limit labels and market panel from a quote, then recomputes the
     * max lots. Quotes for other instruments are dropped. It relies on instID already being set.
     */
    private void updateMarketView(MarketBean marketBean) {
        if (!instID.equals(marketBean.instID))
            return;

        String priceStr = NumberUtils.formatInstPriceWithOutZero(marketBean.instID, marketBean.last, false);
        tv_markrt_price.setText(priceStr);

        String upDownStr = NumberUtils.formatInstPriceWithOutZero(marketBean.instID, marketBean.upDown, true)
                + "  " + marketBean.formatUpDownRate();
        tv_fu.setText(upDownStr);

        //设置涨跌值和涨跌幅颜色

        int color3 = InstConfig.getUpDownTextViewColor(activity, marketBean.equalsComparePrice(marketBean.last));
        tv_markrt_price.setTextColor(color3);
        tv_fu.setTextColor(color3);

        // set market data
        marketTabView.updateMarketData(marketBean);
        // set limit down price

        String limitDownPriceStr = String.format(getResources().getString(
                        R.string.limit_down),
                NumberUtils.formatInstPrice(marketBean.instID, marketBean.lowLimit, false));
        // Only the text after the first colon (the price) is coloured; if the format has no colon,
        // indexOf gives -1 and the span covers the whole string.
        tv_limit_down.setText(SpannableStringUtils.setSpan(limitDownPriceStr,
                InstConfig.getUpDownTextViewColor(activity, -1),
                limitDownPriceStr.indexOf(":") + 1, limitDownPriceStr.length()));
        // set limit up price
        String limitUpPriceStr = String.format(getResources().getString(
                        R.string.limit_up),
                NumberUtils.formatInstPrice(marketBean.instID, marketBean.highLimit, false));
        tv_limit_up.setText(SpannableStringUtils.setSpan(limitUpPriceStr,
                InstConfig.getUpDownTextViewColor(activity, 1),
                limitUpPriceStr.indexOf(":") + 1, limitUpPriceStr.length()));
        // Without manual input the price stepper follows the last price, and that change fires its
        // listener, which recomputes the max lots.
        if (!mIsManual) {
            addReduceView_one.setQuantity(marketBean.last);
        }

        onMaxCountChange();

    }


    /**
     * Queries account funds with code C110, asking for surplus and fund data. The request is
     * tagged with this fragment, while orders are tagged with the activity.
     */
    private void requestFundData(boolean isShowLoading) {
        MyParams params = new MyParams("C110");
        params.add("qry_surplus", 1);
        params.add("qry_fund", 1);
        Kalle.post(Api.Http_MN_TRA).params(params.buildSimulationTRA()).tag(this).perform(new MyCallback<RspQueryCustAllInfo>(activity,isShowLoading) {
            @Override
            public void onResponse(SimpleResponse<RspQueryCustAllInfo, String> response) {
                if (response.isSucceed()) {
                    RspQueryCustAllInfo res=response.succeed();

                    String letf = String.format(getResources().getString(
                            R.string.available_assets), res.getCanUsedDeposit());
                    tv_available_assets.setText(letf);

                    // currCanUse is the available balance used by onMaxCountChange, so the max-lot
                    // label is refreshed straight after it is stored.
                    currCanUse=res.getCanUserBalDouble();

                    String quantity = String.format(getResources().getString(
                            R.string.usage_rate), res.getFunUsPerce());
                    tv_usage_rate.setText(quantity);

                    onMaxCountChange() ;

                }else {
                    ToastUtil.showToast(response.failed());
                }

            }
        });

    }

}
