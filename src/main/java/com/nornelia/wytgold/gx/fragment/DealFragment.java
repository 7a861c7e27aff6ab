/*
 * Builds the trading screen for one selected instrument: its price header and limits, an intraday
 * time-line chart, the account's usable funds, a confirm popup for opening long or short
 * positions, and four child list fragments under a tab bar. Choosing an instrument in
 * select_inst_view sets instID and marketBean, resets the price and quantity steppers, subscribes
 * to WebSocket topic 10603 for chart data, and redraws the header. Later MarketEvent pushes for
 * the same instrument go through updateMarketView. Funds come from the C110 request, and changes
 * of price, funds or direction recompute maxCount in onMaxCountChange. The long and short buttons
 * copy the main steppers into the popup, whose confirm button posts C405 or C406 and then fires
 * RefreshDealEvent events so funds and lists reload.
 */
package com.nornelia.wytgold.gx.fragment;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSONObject;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.activity.MarketChatActivity;
import com.nornelia.wytgold.gx.base.BaseRefreshNewFragment;
import com.nornelia.wytgold.gx.base.MyApplication;
import com.nornelia.wytgold.gx.bean.RspQueryCustAllInfo;
import com.nornelia.wytgold.gx.config.AppConstant;
import com.nornelia.wytgold.gx.config.DealType;
import com.nornelia.wytgold.gx.config.url.Api;
import com.nornelia.wytgold.gx.event.ClosePositionActionEnabledEvent;
import com.nornelia.wytgold.gx.event.ClosePositionActionEvent;
import com.nornelia.wytgold.gx.event.DealListCountEvent;
import com.nornelia.wytgold.gx.event.DealSelectInstIdEvent;
import com.nornelia.wytgold.gx.event.DealSelectListEvent;
import com.nornelia.wytgold.gx.event.DealTabEvent;
import com.nornelia.wytgold.gx.event.RefreshCompleteEvent;
import com.nornelia.wytgold.gx.event.RefreshDealEvent;
import com.nornelia.wytgold.gx.http.MyCallback;
import com.nornelia.wytgold.gx.http.MyParams;
import com.nornelia.wytgold.gx.manage.DealUpdateManager;
import com.nornelia.wytgold.gx.manage.TradeFareManager;
import com.nornelia.wytgold.gx.manage.market.MarketBean;
import com.nornelia.wytgold.gx.manage.market.MarketEvent;
import com.nornelia.wytgold.gx.manage.market.MarketManager;
import com.nornelia.wytgold.gx.manage.market.MarketParseUtils;
import com.nornelia.wytgold.gx.manage.market.NumberUtils;
import com.nornelia.wytgold.gx.utils.AnimUtils;
import com.nornelia.wytgold.gx.utils.SPUtil;
import com.nornelia.wytgold.gx.utils.SpannableStringUtils;
import com.nornelia.wytgold.gx.utils.StringUtils;
import com.nornelia.wytgold.gx.utils.ToastUtil;
import com.nornelia.wytgold.gx.view.MarketTabView;
import com.nornelia.wytgold.gx.view.PriceCountDefView;
import com.nornelia.wytgold.gx.view.QuantityView;
import com.nornelia.wytgold.gx.view.SelectInstView;
import com.nornelia.wytgold.gx.view.TabView;
import com.nornelia.wytgold.gx.view.market.PriceClick;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.brilaria.api.ReqMsg;
import com.brilaria.api.WSUtils;
import com.brilaria.globals.CurrentUser;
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

import me.goldze.mvvmhabit.utils.KLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DealFragment extends BaseRefreshNewFragment {


    /**
     * Intraday chart for the selected instrument, filled only from topic 10603 replies handled by
     * recvListener_10603.
     */
    private TimeLineChatLayout timeLineLayout;

    private TextView tv_available_assets;//可用资金
    private TextView tv_usage_rate;//资金使用率
    private TextView tv_markrt_price;//最新价格
    private TextView tv_fu;//涨幅数据
    private TextView tv_limit_up;//涨停
    private TextView tv_limit_down;//跌停
    private TextView tv_max_open_num;//最大开仓手数
    private TextView tv_num_action_1;//对开手数1 （全部）
    private TextView tv_num_action_2;//对开手数1 （1/2）
    private TextView tv_num_action_3;//对开手数1 （1/3）
    private TextView tv_num_action_4;//对开手数1 （1/4）

    /**
     * Price panel beside the chart. Tapping one of its prices locks addReduceView_one to follow
     * pushed prices, and its price position is reset to 0 whenever the price steppers are
     * unlocked.
     */
    MarketTabView marketTabView;
    private TextView tv_action_long;//做多
    private TextView tv_action_short;//做空
    private TextView tv_action_close;
    private SelectInstView select_inst_view;
    /**
     * Lock state 1 means the stepper takes every price from marketTabView's onPricePush. Lock
     * state 0 means it does not.
     */
    private QuantityView addReduceView_one;//对手价
    private QuantityView addReduceView_two;//对开手数
    private TabView tabview;
    /**
     * Child list currently shown under tabview. It is set only by showFragment and stays null
     * until the first tab is selected, in which case requestList posts no list refreshes.
     */
    private Fragment currentFragment;

    /**
     * Confirm popup, built once in setContent. Touching outside it does not close it, so it closes
     * only through tv_cancel or a successful order.
     */
    EasyPopup popEeal;
    private TextView tv_instId;
    private TextView tv_tag;
    private TextView tv_change;
    private TextView tv_cancel;
    private TextView tv_confirm;
    /**
     * Popup price stepper. showDealPop reloads its range, value and lock state from
     * addReduceView_one each time the popup opens.
     */
    private PriceCountDefView price_count_one;//对手价
    private PriceCountDefView price_count_two;//手数
    private TextView tv_pop_max_num;
    private TextView tv_margin_ratio;
    private TextView tv_margin_amount;


    /**
     * Set only in select_inst_view's onChange. updateMarketView drops any pushed bean whose instID
     * differs from it, so it must be set before market pushes can change the header.
     */
    private String instID;//点击tab后用的，价格推送的不管
    /**
     * Latest snapshot for instID. It is null until a known instrument is chosen, and showDealPop
     * and the 10603 listener return early while it is null.
     */
    private MarketBean marketBean;

    /**
     * Recomputed in onMaxCountChange. The quick-pick buttons split it with integer division, and
     * the popup shows it as the maximum.
     */
    private int maxCount;//当前最大可开手数
    /**
     * Tab order is fixed: the index here is the position that showFragment and DealListCountEvent
     * use.
     */
    List<String> mTitle;


    /**
     * Usable balance from the last successful C110 reply. It stays 0 until the first reply
     * arrives, and that 0 is what getMaxCount receives before then.
     */
    private double currCanUse;//最新可用资金

    /**
     * Created in initListener, registered in requestTimeData and unregistered in onDestroyView.
     */
    private IWsLfvMsgRecvListener recvListener_10603;
    /**
     * Defaults to BUY. The long and short buttons set it before the popup opens, and it chooses
     * between C405 and C406 and feeds the max-count and margin calculations.
     */
    private DealType typeFlag = DealType.BUY;

    @Override
    protected View setContent() {
        // Inflates the deal layout and looks up every view that later handlers write to. The
        // popup's views are looked up from the popup's own layout.
        View view = View.inflate(activity, R.layout.fragment_deal_new, null);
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

        // The popup is created here, with its inner views found right away, so that initListener
        // can attach listeners to tv_confirm and the popup steppers.
        popEeal = EasyPopup.create().setContentView(activity, R.layout.pop_deal_confirm)
                .setFocusAndOutsideEnable(false)
                .setBackgroundDimEnable(true)
                .apply();
        tv_instId = popEeal.findViewById(R.id.tv_instId);
        tv_tag = popEeal.findViewById(R.id.tv_tag);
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
    protected int setContentView() {
        return R.layout.fragment_deal_refresh;
    }


    @Override
    protected boolean useEventBus() {
        return true;
    }


    @Override
    protected void initData() {
        super.initData();
        addReduceView_one.setTitle("对手价");
        addReduceView_two.setTitle("手数");

        price_count_one.setTitle("对手价");
        price_count_two.setTitle("手数");
        timeLineLayout.setVolIndexEnable(false);
        // Labels start as "--" placeholders until market and fund data fill them in.
        tv_limit_up.setText(String.format(getResources().getString(R.string.limit_up), "--"));

        tv_available_assets.setText(String.format(getResources().getString(R.string.available_assets), "--"));
        tv_usage_rate.setText(String.format(getResources().getString(R.string.usage_rate), "--"));

        tv_limit_down.setText(String.format(getResources().getString(R.string.limit_down), "--"));
        tv_max_open_num.setText(String.format(getResources().getString(R.string.max_open_num), "--"));

        // Restores the last instrument code saved in shared preferences, falling back to "Au(T+D)"
        // when none is stored.
        String instCode = SPUtil.getString(activity, AppConstant.SP.INST_CODE_KEY, "Au(T+D)");
        select_inst_view.setInstId(instCode);


        mTitle = new ArrayList<>();
        mTitle.add("持仓");//0
        mTitle.add("委托单");//1
        mTitle.add("成交单");//2
        mTitle.add("止盈止损");//3


        // Tabs 1, 2 and 3 are selected in turn before tab 0, so holdings is the tab left selected
        // at the end.
        tabview.setTitles(mTitle);
        tabview.setSelect(1);
        tabview.setSelect(2);
        tabview.setSelect(3);

        tabview.setSelect(0);


    }

    @Override
    protected void initListener() {
        super.initListener();


        // Load-more is enabled only while tab 3 is shown (see showFragment), so this only asks the
        // take-profit/stop-loss list for its next page.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                EventBus.getDefault().post(new RefreshDealEvent(RefreshDealEvent.Event.CloudOrder, true));


            }
        });
        marketTabView.setPriceClick(new PriceClick() {
            @Override
            public void onClickPrice(View view, View cartView) {
                // Marks the price as user-chosen so updateMarketView stops overwriting it. It then
                // animates from the tapped price to the stepper and locks the stepper to follow
                // pushes.
                mIsManual = true;
                new AnimUtils(activity, view, addReduceView_one, cartView).addShopCart();
                addReduceView_one.setLockState(1);

            }

            @Override
            public void onPricePush(Double price) {

                // Copies a pushed price into each price stepper whose lock state is 1. A
                // NumberFormatException is only printed, which leaves that stepper's value
                // unchanged.
                int lockState1 = addReduceView_one.getLockState();
                if (lockState1 == 1) {
                    try {
                        addReduceView_one.setQuantity(price);

                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                int lockState = price_count_one.getLockState();
                if (lockState == 1) {

                    try {
                        price_count_one.setQuantity(price);

                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

            }
        });


        tabview.setOnSelectedListener(new TabView.onSelectedListener() {
            @Override
            public void onSelected(int position) {


                // Swaps the visible child list first, then notifies DealUpdateManager of the tab
                // change.
                showFragment(position);


                DealUpdateManager.getInstance().clickCheckTabEvent();
            }
        });

        tv_cancel.setOnClickListener(view -> {

            popEeal.dismiss();
        });
        tv_confirm.setOnClickListener(view -> {

            //C405买入开仓，C406卖出开仓
            if (price_count_two.getQuantity() <= 0) {
                ToastUtil.showToast("交易手数不能为0");
                return;
            }


            // Takes the instrument from marketBean and the price and lot count from the popup
            // steppers, not the main ones, together with order_type 0 and the logged-in account
            // number.
            MyParams params = new MyParams(typeFlag == DealType.BUY ? "C405" : "C406");
            params.add("prod_code", marketBean.instID);

            params.add("order_type", 0);
            params.add("price", price_count_one.getQuantity());
            params.add("volume", price_count_two.getQuantity());

            params.add("acct_no", CurrentUser.gess_acct_no);

            Kalle.post(Api.Http_TRA)
                    .params(params.buildTRA())
                    .tag(activity)
                    .perform(new MyCallback<JSONObject>(activity, true) {
                        @Override
                        public void onResponse(SimpleResponse<JSONObject, String> response) {
                            // On success the server's RspMsg is shown and the popup closes. On
                            // failure the popup stays open with the error toast.
                            if (response.isSucceed()) {
                                JSONObject jsonobj = response.succeed();
                                ToastUtil.showToast(jsonobj.getString("RspMsg"));
                                popEeal.dismiss();
                                // FUND is handled by this fragment's own RefreshDealEvent
                                // subscriber, which reloads funds at once. The three list
                                // refreshes run 1200 ms later on the main handler.
                                EventBus.getDefault().post(new RefreshDealEvent(RefreshDealEvent.Event.FUND));

                                //延迟刷新持仓、委托和成交列表
                                MyApplication.mainHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        EventBus.getDefault().post(new RefreshDealEvent(RefreshDealEvent.Event.ChiCang));
                                        EventBus.getDefault().post(new RefreshDealEvent(RefreshDealEvent.Event.WeiTuo));
                                        EventBus.getDefault().post(new RefreshDealEvent(RefreshDealEvent.Event.ChengJiao));
                                    }
                                }, 1200);

                            } else {
                                ToastUtil.showToast(response.failed());
                            }
                        }
                    });


        });


        tv_action_long.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the account-opened check and the password check must pass. typeFlag is set
                // before onMaxCountChange because the maximum depends on direction.
                if (MyApplication.checkOpenGess() && MyApplication.checkPwd(activity)) {
                    typeFlag = DealType.BUY;
                    onMaxCountChange();
                    showDealPop();
                }
            }
        });
        tv_action_short.setOnClickListener(view -> {
            if (MyApplication.checkOpenGess() && MyApplication.checkPwd(activity)) {
                typeFlag = DealType.SELL;
                onMaxCountChange();
                showDealPop();
            }
        });
        tv_action_close.setOnClickListener(view -> {
            if (MyApplication.checkOpenGess()  && MyApplication.checkPwd(activity)) {
                // This button only posts ClosePositionActionEvent. Closing itself is left to
                // whatever subscribes to that event, and its enabled state comes from
                // ClosePositionActionEnabledEvent.
                EventBus.getDefault().post(new ClosePositionActionEvent());
            }
        });


        price_count_one.setOnQuantityChangeListener(new QuantityView.OnQuantityChangeListener() {
            @Override
            public void onQuantityChanged(double quantity, boolean fromUser) {
                // A popup price change recomputes the fee, margin ratio and estimated margin using
                // the popup's current lot count. marketBean is non-null here because the popup
                // only opens when it is set.
                tv_change.setText(TradeFareManager.getInstance().getFee(marketBean.instID, quantity, price_count_two.getQuantity()));

                tv_margin_ratio.setText("保证金比例:" + TradeFareManager.getInstance().getMarginFraeValue(marketBean.instID));

                tv_margin_amount.setText("预估保证金:" + TradeFareManager.getInstance().getMarginFraeFee(marketBean.instID, quantity, price_count_two.getQuantity(), typeFlag));
            }

            @Override
            public void onLimitReached(double value, double min, double max) {

            }

            @Override
            public void actionClick() {
                // Unlocks both price steppers so pushes stop moving them, marks the price as
                // manual, and resets the panel's price position.
                mIsManual = true;
                price_count_one.setLockState(0);
                addReduceView_one.setLockState(0);
                marketTabView.setPricePos(0);

            }
        });

        price_count_two.setOnQuantityChangeListener(new QuantityView.OnQuantityChangeListener() {
            @Override
            public void onQuantityChanged(double quantity, boolean fromUser) {
                // The same three figures as for a price change, recomputed with the popup's
                // current price and the new lot count.
                tv_change.setText(TradeFareManager.getInstance().getFee(marketBean.instID, price_count_one.getQuantity(), quantity));
                tv_margin_ratio.setText("保证金比例:" + TradeFareManager.getInstance().getMarginFraeValue(marketBean.instID));
                tv_margin_amount.setText("预估保证金:" + TradeFareManager.getInstance().getMarginFraeFee(marketBean.instID, price_count_one.getQuantity(), quantity, typeFlag));
            }

            @Override
            public void onLimitReached(double value, double min, double max) {

            }

            @Override
            public void actionClick() {

            }
        });


        select_inst_view.setOnInstChangeListener(new SelectInstView.OnInstChangeListener() {
            @Override
            public void onChange(String instId) {
                // instID and marketBean are overwritten before the null check. An unknown code
                // therefore leaves marketBean null, which blocks the popup and chart handling
                // until a known instrument is chosen.
                instID = instId;
                marketBean = MarketManager.getInstance().getMarket(instID);
                if (marketBean == null) {
                    ToastUtil.showToast("无该合约[" + instID + "]内容");
                    return;
                }
                // A new instrument clears the manual flag and the lock, so its last price flows
                // into the steppers again.
                mIsManual = false;
                addReduceView_one.setLockState(0);
                marketTabView.setPricePos(0);

                // Safe to call here because marketBean was just checked for null, and
                // requestTimeData reads marketBean.instID.
                requestTimeData();

                // The price stepper gets its step from InstConfig accuracy, its decimals from
                // getPointNum, and its range from the day's low and high limits, starting at the
                // last price.
                int pointNum = NumberUtils.getPointNum(instID);
                addReduceView_one.setSepValue(InstConfig.getAccuracy(instID));
                double lowLimit = marketBean.lowLimit;
                double highLimit = marketBean.highLimit;
                addReduceView_one.setMinMaxQuantity(pointNum, lowLimit, highLimit);
                addReduceView_one.setQuantity(marketBean.last);
                // A new listener replaces the old one on each instrument change. Every price
                // change recomputes maxCount.
                addReduceView_one.setOnQuantityChangeListener(new QuantityView.OnQuantityChangeListener() {
                    @Override
                    public void onQuantityChanged(double quantity, boolean fromUser) {
                        onMaxCountChange();
                    }

                    @Override
                    public void onLimitReached(double value, double min, double max) {

                    }

                    @Override
                    public void actionClick() {
                        mIsManual = true;
                        addReduceView_one.setLockState(0);
                        marketTabView.setPricePos(0);
                    }
                });


                // The lot stepper uses whole lots from 0 up to InstConfig.getSingleQuote for the
                // instrument, starting at 1.
                addReduceView_two.setSepValue(1);
                addReduceView_two.setMinMaxQuantity(0, 0, InstConfig.getSingleQuote(instID));
                addReduceView_two.setQuantity(1);
                addReduceView_two.setOnQuantityChangeListener(new QuantityView.OnQuantityChangeListener() {
                    @Override
                    public void onQuantityChanged(double quantity, boolean fromUser) {

                    }

                    @Override
                    public void onLimitReached(double value, double min, double max) {
                        // Only going over the maximum is reported. The cast truncates the limit,
                        // so a max of 50.0 shows as "50手".
                        if (value > max) {
                            ToastUtil.showToast("最大可开仓手数" + (int) Double.parseDouble("" + max) + "手");
                        }
                    }

                    @Override
                    public void actionClick() {

                    }


                });


                updateMarketView(marketBean);
            }

            @Override
            public void isShowTimeView(boolean isShow) {
                // Shows or hides the chart when the selector asks.
                timeLineLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
        });


        recvListener_10603 = new IWsLfvMsgRecvListener() {
            @Override
            public void onReceivedLfv(String topic, List<Map<String, String>> msgList, MsgModel originalMsg) {
                // Replies are ignored until an instrument is known, because point times and the
                // reference price come from marketBean.
                if (marketBean == null) {
                    return;
                }
                EntrySet entrySet = new EntrySet();
                int index = 1;
                for (Map<String, String> map : msgList) {
                    // Each row becomes one point with the "last" price and its volume, where a
                    // negative volume is stored as 0. Its time comes from a 1-based index, so the
                    // third row gets index 3.
                    Entry entry = new Entry(Float.parseFloat(map.get("last")), Integer.parseInt(map.get("volume")) <= 0 ? 0 : Integer.parseInt(map.get("volume")), MarketChatActivity.timeChatGetTime(InstConfig.isSHGold(marketBean.instID), index));
                    entrySet.addEntry(entry);
                    index++;
                }
                entrySet.computeTimeLineAverage();
                // The reference line uses the previous settlement price, or the previous close
                // when the settlement is 0.
                double lastClose = 0;
                try {
                    lastClose = marketBean.lastSettle;
                    if (lastClose == 0) {
                        lastClose = marketBean.lastClose;
                    }
                } catch (NumberFormatException e) {
                }

                entrySet.setTime_last_close((float) (lastClose));
                SizeColor sizeColor = timeLineLayout.getTimeLineView().getRender().getSizeColor();
                // The chart's maximum point count is 780 for instruments InstConfig treats as SH
                // gold, and 1440 otherwise.
                sizeColor.setTimeLineMaxCount(InstConfig.isSHGold(marketBean.instID) ? 780 : 1440);
                timeLineLayout.getTimeLineView().getRender().setSizeColor(sizeColor);
                timeLineLayout.setInstID(marketBean.instID);
                Log.i("dev_已经请求了数据", entrySet.getEntryList().size() + "");
                // The entry set is handed to the chart on the main handler, so the redraw runs on
                // the main thread whatever thread delivered the message.
                MyApplication.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        timeLineLayout.getTimeLineView().setEntrySet(entrySet);
                        timeLineLayout.getTimeLineView().notifyDataSetChanged();
                    }
                });

            }

            @Override
            public void onReceivedLfv(String topic, Map<String, String> map, MsgModel originalMsg) {

            }
        };


        // Quick picks fill the lot stepper with all, half, a third or a quarter of maxCount, using
        // integer division. For maxCount 7 they give 7, 3, 2 and 1.
        tv_num_action_1.setOnClickListener(view -> {
            addReduceView_two.setQuantity(maxCount);
        });
        tv_num_action_2.setOnClickListener(view -> {
            addReduceView_two.setQuantity(maxCount / 2);
        });
        tv_num_action_3.setOnClickListener(view -> {
            addReduceView_two.setQuantity(maxCount / 3);
        });
        tv_num_action_4.setOnClickListener(view -> {
            addReduceView_two.setQuantity(maxCount / 4);
        });


    }


    /**
     * Fills the popup from the current state and shows it. It does nothing while marketBean is
     * null.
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

        int pointNum = NumberUtils.getPointNum(instID);

        price_count_one.setSepValue(InstConfig.getAccuracy(instID));
        double lowLimit = marketBean.lowLimit;
        double highLimit = marketBean.highLimit;
        price_count_one.setMinMaxQuantity(pointNum, lowLimit, highLimit);

        // The popup starts from the main steppers' price and lot count, with the same lot range.
        double v1 = addReduceView_one.getQuantity();
        price_count_one.setQuantity(v1);

        // The lock state is copied too, so the popup price keeps following pushes exactly when the
        // main stepper does.
        int lockState = addReduceView_one.getLockState();
        price_count_one.setLockState(lockState);

        price_count_two.setSepValue(1);
        price_count_two.setMinMaxQuantity(0, addReduceView_two.getMinQuantity(), addReduceView_two.getMaxQuantity());

        double v = addReduceView_two.getQuantity();
        price_count_two.setQuantity(v);

        // Fee, margin ratio, estimated margin and maximum lots are shown as soon as the popup
        // opens, before any stepper change.
        tv_change.setText(TradeFareManager.getInstance().getFee(marketBean.instID, v1, v));

        tv_margin_ratio.setText("保证金比例:" + TradeFareManager.getInstance().getMarginFraeValue(marketBean.instID));

        tv_margin_amount.setText("预估保证金:" + TradeFareManager.getInstance().getMarginFraeFee(marketBean.instID, v1, v, typeFlag));

        tv_pop_max_num.setText("最大手数：" + maxCount + "手");


    }


    @Override
    public void onResume() {
        super.onResume();
        // Funds are reloaded without a progress indicator, but only after the first load and only
        // for an opened account.
        if (isLoaded && MyApplication.isOpenGess()) {
            requestFundData(false);
        }


        // Registration here pairs with unregister in onPause. Queued entrust updates are replayed
        // only when the list is non-empty.
        DealUpdateManager.getInstance().register(activity);
        if (DealUpdateManager.getInstance().getEntrustList().size() != 0) {
            DealUpdateManager.getInstance().upDataEvent();
        }
        KLog.i("dev_deal_deal_onResume");

    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops DealUpdateManager while the fragment is paused, matching the register call in
        // onResume.
        DealUpdateManager.getInstance().unregister();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }


    @Override
    protected void requestList(boolean isLoadMore) {
        // With an opened account, funds reload and each of the four child types triggers the same
        // four list refreshes. Without one, the refresh spinner is simply stopped.
        if (MyApplication.isOpenGess()) {
            requestFundData(isLoadMore);

            if (currentFragment instanceof PositionDealNewFragment) {
                EventBus.getDefault().post(new RefreshDealEvent(RefreshDealEvent.Event.ChiCang));
                EventBus.getDefault().post(new RefreshDealEvent(RefreshDealEvent.Event.WeiTuo));
                EventBus.getDefault().post(new RefreshDealEvent(RefreshDealEvent.Event.ChengJiao));
                EventBus.getDefault().post(new RefreshDealEvent(RefreshDealEvent.Event.CloudOrder));
            }

            if (currentFragment instanceof RevokeDealFragment) {
                EventBus.getDefault().post(new RefreshDealEvent(RefreshDealEvent.Event.ChiCang));
                EventBus.getDefault().post(new RefreshDealEvent(RefreshDealEvent.Event.WeiTuo));
                EventBus.getDefault().post(new RefreshDealEvent(RefreshDealEvent.Event.ChengJiao));
                EventBus.getDefault().post(new RefreshDealEvent(RefreshDealEvent.Event.CloudOrder));
            }
            if (currentFragment instanceof DealCloudOrderListFragment) {
                EventBus.getDefault().post(new RefreshDealEvent(RefreshDealEvent.Event.ChiCang));
                EventBus.getDefault().post(new RefreshDealEvent(RefreshDealEvent.Event.WeiTuo));
                EventBus.getDefault().post(new RefreshDealEvent(RefreshDealEvent.Event.ChengJiao));
                EventBus.getDefault().post(new RefreshDealEvent(RefreshDealEvent.Event.CloudOrder));
            }
            if (currentFragment instanceof DealTodayBargainListFragment) {
                EventBus.getDefault().post(new RefreshDealEvent(RefreshDealEvent.Event.ChiCang));
                EventBus.getDefault().post(new RefreshDealEvent(RefreshDealEvent.Event.WeiTuo));
                EventBus.getDefault().post(new RefreshDealEvent(RefreshDealEvent.Event.ChengJiao));
                EventBus.getDefault().post(new RefreshDealEvent(RefreshDealEvent.Event.CloudOrder));
            }
        } else {
            refreshComplete();
        }

    }

    /**
     * Each child is cached under its position string as the tag. Positions 0 to 3 create holdings,
     * entrusts, today's trades and cloud orders the first time, and a detached child is rebuilt.
     */
    private void showFragment(int position) {
        Fragment fragment = getChildFragmentManager().findFragmentByTag(position + "");
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (fragment == null || fragment.isDetached()) {
            if (position == 0) {
                fragment = new PositionDealNewFragment();
            } else if (1 == position) {
                fragment = new RevokeDealFragment();
            } else if (2 == position) {
                fragment = new DealTodayBargainListFragment();
            } else if (3 == position) {
                fragment = new DealCloudOrderListFragment();
            }
            transaction.add(R.id.fl_common, fragment, position + "");
        }

        // On the first call no child is visible yet, so the new fragment is only added. Later
        // calls hide the old child and show the chosen one in the same transaction.
        if (currentFragment != null) {
            //隐藏当前的Fragment
            transaction.hide(currentFragment);
            //显示需要切换的Fragment
            transaction.show(fragment);
        }
        //提交事务
        transaction.commit();
        fragment.setUserVisibleHint(true);
        currentFragment = fragment;


        // Load-more is turned on only for tab 3 and off for every other tab.
        refreshLayout.setEnableLoadMore(position == 3);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the 10603 listener along with the view, so chart replies no longer reach
        // destroyed views.
        WsManager.unRegisterPushMsg("10603", recvListener_10603);
    }

    public void requestTimeData() {

        // Any 10603 listener left from an earlier instrument is removed first, so only one
        // receives the reply.
        WsManager.unRegisterPushMsg("10603");
        WsManager.registerPushMsg("10603", recvListener_10603);

        // Asks for the selected instrument's time-line data from index 0, converting the id with
        // instIdTagToSrc. The reply arrives through recvListener_10603, not through this send.
        ReqMsg reqMsg = new ReqMsg("10603");
        reqMsg.add("instID", MarketParseUtils.instIdTagToSrc(marketBean.instID));
        reqMsg.add("marketCode", 3);
        reqMsg.add("oper_flag", 1);
        reqMsg.add("startIndex", 0);
        reqMsg.add("isReturnDateMinute", true);
        WsManager.asyncSend(WSUtils.mapToMsgModel(reqMsg.build()), null);
    }


    public void onMaxCountChange() {
        // The maximum lots depend on instID, direction, the current price stepper value and
        // currCanUse. It is 0 whenever the inputs allow no lots.
        maxCount = TradeFareManager.getInstance().getMaxCount(instID, typeFlag, addReduceView_one.getQuantity(), currCanUse);
        double quantity = addReduceView_two.getQuantity();

        tv_max_open_num.setText(String.format(getResources().getString(R.string.max_open_num), "" + maxCount));
        if (quantity == 0) {
            quantity = maxCount;

        }


    }

    /**
     * True after the user taps or edits a price, false after an instrument change. While it is
     * false, updateMarketView keeps writing the last price into the steppers.
     */
    private boolean mIsManual;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MarketEvent event) {
        MarketBean marketBean = event.getMarketBean();

        // Every push is recorded in DealUpdateManager, whatever the instrument, while
        // updateMarketView ignores instruments other than instID.
        DealUpdateManager.getInstance().addPrice(marketBean);
        updateMarketView(marketBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshCompleteEvent event) {
        // Only DealNew completions apply here. Load-more ends the paging with the no-more flag,
        // and anything else ends the pull refresh.
        if (event.mEvent == RefreshCompleteEvent.Event.DealNew) {
            if (event.isLoadMore) {
                refreshLayout.finishLoadMore();
                refreshLayout.setNoMoreData(event.isNoMore);
            } else {
                refreshComplete();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ClosePositionActionEnabledEvent event) {
        // The close button's enabled state and background are switched together from the event
        // flag.
        tv_action_close.setEnabled(event.mEnabled);
        tv_action_close.setBackground(getResources().getDrawable(event.mEnabled ? R.drawable.shape_action_close : R.drawable.shape_action_disabled));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DealTabEvent event) {
        // Switches the tab bar to the take-profit/stop-loss tab when asked.
        if (event.mEvent == DealTabEvent.Event.CloudOrder) {
            tabview.setSelect(3);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshDealEvent event) {
        // FUND reloads funds with a progress indicator. Other RefreshDealEvent kinds are left to
        // the child lists.
        if (event.mEvent == RefreshDealEvent.Event.FUND) {
            requestFundData(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DealListCountEvent event) {

        // Tab titles get counts appended, so a ChiCang count of 5 shows "持仓(5)".
        switch (event.mEvent) {
            case ChiCang:
                tabview.setTitle(0, "持仓" + "(" + event.count + ")");
                break;
            case WeiTuo:
                tabview.setTitle(1, "委托单" + "(" + event.count + ")");
                break;
            case ChengJiao:
                tabview.setTitle(2, "成交单" + "(" + event.count + ")");
                break;
            case CloudOrder:
                tabview.setTitle(3, "止盈止损" + "(" + event.count + ")");
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DealSelectInstIdEvent event) {
        // An empty instrument id is ignored. Otherwise the selector is set to the requested
        // instrument.
        if (!StringUtils.isEmpty(event.instID)) {
            select_inst_view.setInstId(event.instID);
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DealSelectListEvent event) {

        // Selects the requested tab after a 200 ms delay on the main handler.
        MyApplication.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tabview.setSelect(event.pos);
            }
        }, 200);


    }


    private void updateMarketView(MarketBean marketBean) {
        // Pushes for other instruments are dropped before anything changes.
        if (!instID.equals(marketBean.instID)) {
            return;
        }
        this.marketBean = marketBean;

        double lowLimit = this.marketBean.lowLimit;
        double highLimit = this.marketBean.highLimit;

        // The price stepper's range follows each push's daily limits.
        addReduceView_one.setMinQuantity(lowLimit);
        addReduceView_one.setMaxQuantity(highLimit);
        String priceWithOutZero = NumberUtils.formatInstPriceWithOutZero(marketBean.instID, marketBean.last, false);
        tv_markrt_price.setText(priceWithOutZero);

        String upDown = NumberUtils.formatInstPriceWithOutZero(marketBean.instID, marketBean.upDown, true);
        String upDownRate = marketBean.formatUpDownRate();
        tv_fu.setText(upDown + "  " + upDownRate);

        // The price and change labels share one color, chosen from marketBean's comparison of the
        // last price.
        int upDownTextViewColor = InstConfig.getUpDownTextViewColor(activity, marketBean.equalsComparePrice(marketBean.last));
        tv_markrt_price.setTextColor(upDownTextViewColor);
        tv_fu.setTextColor(upDownTextViewColor);


        marketTabView.updateMarketData(marketBean);

        String format = String.format(getResources().getString(R.string.limit_down), NumberUtils.formatInstPrice(marketBean.instID, marketBean.lowLimit, false));

        // Only the text after the first ':' is colored. If the format had no ':', indexOf would
        // return -1 and the span would start at 0, coloring the whole string.
        tv_limit_down.setText(SpannableStringUtils.setSpan(format, InstConfig.getUpDownTextViewColor(activity, -1), format.indexOf(":") + 1, format.length()));

        String format2 = String.format(getResources().getString(R.string.limit_up), NumberUtils.formatInstPrice(marketBean.instID, marketBean.highLimit, false));
        tv_limit_up.setText(SpannableStringUtils.setSpan(format2, InstConfig.getUpDownTextViewColor(activity, 1), format2.indexOf(":") + 1, format2.length()));


        //如果用户没有手动操作的话，就直接更新数据
        if (!mIsManual) {
            // Pushed prices overwrite the steppers only while the user has not chosen a price. The
            // popup stepper is touched only for an opened account.
            addReduceView_one.setQuantity(marketBean.last);
            if (MyApplication.isOpenGess()) {
                price_count_one.setQuantity(marketBean.last);
            }
        }

        // maxCount is recomputed on every accepted push, since it depends on the price.
        onMaxCountChange();

    }


    private void requestFundData(boolean isShowPro) {

        // Requests a C110 query with qry_surplus and qry_fund both set to 1. isShowPro only
        // controls whether MyCallback shows progress.
        MyParams params = new MyParams("C110");
        params.add("qry_surplus", 1);
        params.add("qry_fund", 1);


        Kalle.post(Api.Http_TRA)
                .params(params.buildTRA())
                .tag(this)
                .perform(new MyCallback<RspQueryCustAllInfo>(activity, isShowPro) {
                    @Override
                    public void onResponse(SimpleResponse<RspQueryCustAllInfo, String> response) {
                        // On success the available funds and usage rate are shown, currCanUse is
                        // stored, and maxCount is recomputed with the new balance. On failure only
                        // a toast appears.
                        if (response.isSucceed()) {

                            RspQueryCustAllInfo rspQueryCustAllInfo = response.succeed();

                            tv_available_assets.setText(String.format(getResources().getString(R.string.available_assets), rspQueryCustAllInfo.getCanUsedDeposit()));
                            currCanUse = rspQueryCustAllInfo.getCanUserBalDouble();
                            tv_usage_rate.setText(String.format(getResources().getString(R.string.usage_rate), rspQueryCustAllInfo.getFunUsPerce()));
                            onMaxCountChange();
                        } else {
                            ToastUtil.showToast(response.failed());
                        }
                    }
                });

    }


}
