/*
 * Watches live quotes against the account's pending orders and asks the trade screens to refresh
 * when a quote may have filled one. setEntrustList keeps the orders still waiting to fill and
 * starts a five-second Timer through register. addPrice, fed with market data, records each tick's
 * bid and ask per tradeable instrument while registered. Each timer run takes a snapshot of those
 * prices, clears them and compares them with each order's entr_price; on the first hit it posts
 * refresh events for positions, orders and fills. Shared state is guarded by synchronizing on the
 * instance. clickCheckTabEvent is a separate path that posts refresh events at most once per ten
 * seconds.
 */
package com.nornelia.wytgold.gx.manage;

import android.content.Context;
import android.util.Log;

import com.nornelia.wytgold.gx.bean.BusinessInfoBean;
import com.nornelia.wytgold.gx.event.RefreshDealEvent;
import com.nornelia.wytgold.gx.manage.market.MarketBean;
import com.obrerix.ikvstockchart.config.InstConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class DealUpdateManager implements InterfaceManager {
    private static DealUpdateManager instance = new DealUpdateManager();
    /**
     * Set by register once the timer is running and cleared by unregister; addPrice ignores quotes
     * while it is false.
     */
    private boolean isRegister;

    public static DealUpdateManager getInstance() {
        return instance;
    }

    private DealUpdateManager() {
    }

    /**
     * 记录买入价格
     */
    private HashMap<String, ArrayList<Double>> buyOnePriceMap = new HashMap<>();
    /**
     * 记录卖出价格
     */
    private HashMap<String, ArrayList<Double>> sellOnePriceMap = new HashMap<>();

    /**
     * Read and replaced under the instance lock, because the timer thread copies it while
     * setEntrustList may be swapping its contents.
     */
    private ArrayList<BusinessInfoBean> entrustList = new ArrayList<>();

    public ArrayList<BusinessInfoBean> getEntrustList() {
        return entrustList;
    }


    /**
     * Keeps only orders whose entr_stat is "o", "1" or "p"; a null argument clears the list. It
     * then calls register with the context stored by an earlier register call, so the timer starts
     * as soon as there are pending orders.
     */
    public DealUpdateManager setEntrustList(ArrayList<BusinessInfoBean> arrayList) {
        ArrayList<BusinessInfoBean> list = new ArrayList<>();
        if (arrayList != null) {
            for (BusinessInfoBean businessInfoBean : arrayList) {
                if ("o".equals(businessInfoBean.entr_stat) || "1".equals(businessInfoBean.entr_stat) || "p".equals(businessInfoBean.entr_stat)) {
                    list.add(businessInfoBean);
                }
            }
        }
        synchronized (this) {
            entrustList.clear();
            entrustList.addAll(list);
        }
        register(context);
        return this;
    }

    /**
     * 添加行情
     *
     * @param bean
     */
    public synchronized void addPrice(MarketBean bean) {
        // Quotes pile up between timer runs: each call appends bid1 to the buy list and ask1 to
        // the sell list for instID. The timer drains both maps every five seconds.
        String instID = bean.instID;
        if (isRegister && InstConfig.isCanTrade(instID)) {
            ArrayList<Double> buyPrice = buyOnePriceMap.get(instID);
            if (buyPrice == null) {
                buyPrice = new ArrayList<>();
            }
            Log.i("zyx--->", bean.instID + "-" + bean.bid1 + "-" + bean.ask1);
            buyPrice.add(bean.bid1);
            buyOnePriceMap.put(instID, buyPrice);
            //addSellOnePriceList
            ArrayList<Double> sellPrice = sellOnePriceMap.get(instID);
            if (sellPrice == null) {
                sellPrice = new ArrayList<>();
            }
            sellPrice.add(bean.ask1);
            sellOnePriceMap.put(instID, sellPrice);
        }
    }


    /**
     * Captured on the first clickCheckTabEvent call and reused afterwards, so later clicks feed
     * the same throttled stream.
     */
    private ObservableEmitter observableEmitter;


    /**
     * Posts refresh events for positions, orders and fills. It runs on the timer thread when a
     * price hit is found.
     */
    public void upDataEvent() {
        EventBus.getDefault().post(new RefreshDealEvent(RefreshDealEvent.Event.ChiCang));
        EventBus.getDefault().post(new RefreshDealEvent(RefreshDealEvent.Event.WeiTuo));
        EventBus.getDefault().post(new RefreshDealEvent(RefreshDealEvent.Event.ChengJiao));
    }


    private Context context;

    @Override
    public void register(Context context) {
        Log.i("zyx---->", "k开启定时器");
        this.context = context;
        if (entrustList.size() == 0) {
        } else {
            try {
                if (!isRegister) {
                    NewTask();
                    // The first run comes five seconds after registering and then repeats every
                    // five seconds.
                    timer.schedule(task, 5000, 5000);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            isRegister = true;
        }
    }

    /**
     * Static, yet recreated by every NewTask call. A cancelled java.util.Timer cannot schedule
     * again, so a fresh one is needed after each unregister.
     */
    private static Timer timer;
    private TimerTask task;

    private void NewTask() {
        task = new TimerTask() {
            @Override
            public void run() {
                try {
                    HashMap<String, ArrayList<Double>> newBuyPriceList;
                    HashMap<String, ArrayList<Double>> newSellPriceList;
                    ArrayList<BusinessInfoBean> entrusts;
                    // The prices are copied and cleared under the lock, so each tick is judged in
                    // only one run. addPrice can keep collecting while the comparison runs outside
                    // the lock.
                    synchronized (DealUpdateManager.this) {
                        newBuyPriceList = new HashMap<>(buyOnePriceMap);
                        newSellPriceList = new HashMap<>(sellOnePriceMap);
                        buyOnePriceMap.clear();
                        sellOnePriceMap.clear();
                        entrusts = new ArrayList<>(entrustList);
                    }
                    if (entrusts.size() != 0) {
                        for (BusinessInfoBean bean : entrusts) {
                            String exch_type = bean.exch_type;
                            String longOrShortStr = DealConfigManager.getLongOrShortStr(exch_type);
                            ArrayList<Double> buyList = newBuyPriceList.get(bean.prod_code);
                            ArrayList<Double> sellList = newSellPriceList.get(bean.prod_code);
                            // Open long and close short test ask prices; open short and close long
                            // test bid prices. An ask at or below, or a bid at or above, entr_price
                            // counts as a hit.
                            if ("0".equals(bean.offset_flag)) {
                                if ("多".equals(longOrShortStr)) {
                                    if (sellList != null) {
                                        for (Double aDouble : sellList) {
                                            // For example, an open-long order at 400.0 with asks
                                            // 401.2 then 399.8 collected: 399.8 <= 400.0 is a hit.
                                            if (aDouble <= bean.entr_price) {
                                                upDataEvent();
                                                // The first hit posts one set of events and ends
                                                // this run. Later orders are not checked, and their
                                                // collected ticks are already discarded.
                                                return;
                                            }
                                        }
                                    }
                                } else if ("空".equals(longOrShortStr)) {
                                    if (buyList != null) {
                                        for (Double aDouble : buyList) {
                                            if (aDouble >= bean.entr_price) {
                                                upDataEvent();
                                                return;
                                            }
                                        }
                                    }
                                }
                            } else {
                                if ("空".equals(longOrShortStr)) {
                                    if (sellList != null) {
                                        for (Double aDouble : sellList) {
                                            if (aDouble <= bean.entr_price) {
                                                upDataEvent();
                                                return;
                                            }
                                        }
                                    }
                                } else if ("多".equals(longOrShortStr)) {
                                    if (buyList != null) {
                                        for (Double aDouble : buyList) {
                                            if (aDouble >= bean.entr_price) {
                                                upDataEvent();
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        timer = new Timer();
    }


    @Override
    public void unregister() {
        try {
            if (isRegister) {
                timer.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        isRegister = false;
    }


    /**
     * The first call builds an Observable whose subscribe stores the emitter and emits once; later
     * calls push through that emitter. throttleFirst lets one emission through and drops the rest
     * for ten seconds. Each one that passes posts four refresh events, including CloudOrder, which
     * upDataEvent does not send.
     */
    public void clickCheckTabEvent() {
        try {
            if (observableEmitter == null) {
                Observable.create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                        observableEmitter = emitter;
                        emitter.onNext(1);
                    }
                })
                        .throttleFirst(10, TimeUnit.SECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object integer) throws Exception {
                                EventBus.getDefault().post(new RefreshDealEvent(RefreshDealEvent.Event.ChiCang));
                                EventBus.getDefault().post(new RefreshDealEvent(RefreshDealEvent.Event.WeiTuo));
                                EventBus.getDefault().post(new RefreshDealEvent(RefreshDealEvent.Event.ChengJiao));
                                EventBus.getDefault().post(new RefreshDealEvent(RefreshDealEvent.Event.CloudOrder));
                            }
                        });

            } else {
                observableEmitter.onNext(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
