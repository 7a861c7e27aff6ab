/*
 * Drives the price-chart screen for one instrument held in marketBean. initLineView paints the
 * current quote, shows or hides the tab panel and requests time-chart data, while loadData
 * requests K-line pages. Push replies come back through WsManager: recvListener_10603 rebuilds
 * entrySet as a time line, and recvListener_10604 passes its rows on, each handing its result to
 * the view through the SingleLiveEvents in uc. Quote updates arrive on the main thread through
 * EventBus and go through updateView, which drops quotes for other instruments. Nested presenter
 * classes group the LiveData bound by the highlight, indicator and tab panels.
 */
package com.nornelia.wytgold.gx.vm;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.config.AppConstant;
import com.nornelia.wytgold.gx.manage.market.MarketBean;
import com.nornelia.wytgold.gx.manage.market.MarketEvent;
import com.nornelia.wytgold.gx.manage.market.MarketManager;
import com.nornelia.wytgold.gx.manage.market.MarketParseUtils;
import com.nornelia.wytgold.gx.utils.SPUtil;
import com.brilaria.api.ReqMsg;
import com.brilaria.api.WSUtils;
import com.brilaria.listener.IWsLfvMsgRecvListener;
import com.brilaria.listener.IWsMsgRecvListener;
import com.brilaria.model.MsgModel;
import com.brilaria.ws.WsManager;
import com.obrerix.ikvstockchart.config.InstConfig;
import com.obrerix.ikvstockchart.entry.Entry;
import com.obrerix.ikvstockchart.entry.EntrySet;

import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.ToolbarBaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 走势图的viewmodel
 */
public class MarketChatViewModel extends ToolbarBaseViewModel<BaseModel> {

    /**
     * One-shot events the screen observes; call() fires an event without data, while upData10604
     * carries the raw rows of the 10604 reply.
     */
    public UIChangeObservable uc = new MarketChatViewModel.UIChangeObservable();


    //商品bean
    public MutableLiveData<MarketBean> marketBean = new MutableLiveData<>();
    public final class UIChangeObservable {
        public SingleLiveEvent updataTimeView = new SingleLiveEvent<>();
        public SingleLiveEvent updataKLineView = new SingleLiveEvent<>();
        public SingleLiveEvent updataTabView = new SingleLiveEvent<>();
        public SingleLiveEvent upData10603 = new SingleLiveEvent<>();
        public SingleLiveEvent<List<Map<String,String>>> upData10604 = new SingleLiveEvent<>();
    }

    /**
     * Time-chart points built by recvListener_10603; null until the first reply, which updateView
     * checks before asking for a time-chart refresh.
     */
    public EntrySet entrySet;
    public double lastVol = 0;//上次成交量
    /**
     * Set on each accepted quote in updateView from lastSettle, falling back to lastClose when
     * lastSettle is 0.
     */
    public double lastSettle;//昨结算价或者昨收盘价
    public String selectedChatName = "";



    //handler
    public Handler mHandler = new Handler(Looper.getMainLooper());
    public MarketChatViewModel(@NonNull Application application) {
        super(application);

    }

    @Override
    protected boolean useEventBus() {
        return true;
    }


    /**
     * Expects marketBean to already hold a bean, as most methods here do, since they read
     * getValue().instID without a null check. Paints the cached quote first, then sets tab
     * visibility, then asks for time-chart data.
     */
    public void initLineView(){
        //填充点位
        updateView(MarketManager.getInstance().getMarket(marketBean.getValue().instID));
        showFiveDetailView();
        requestTimeData();//走势图
    }

    public void requestTimeData(){
        // Drops any listener still registered for 10603 before adding this one, so repeated calls
        // leave a single push listener for the time chart.
        WsManager.unRegisterPushMsg("10603");

        WsManager.registerPushMsg("10603",recvListener_10603);
        ReqMsg msg = new ReqMsg("10603");
        // The instrument code is sent in the form returned by instIdTagToSrc, not as stored in
        // marketBean.
        msg.add("instID",MarketParseUtils.instIdTagToSrc(marketBean.getValue().instID));
        msg.add("marketCode", 3);
        msg.add("oper_flag", 1);
        msg.add("startIndex", 0);
        msg.add("isReturnDateMinute", true);
        WsManager.asyncSend(WSUtils.mapToMsgModel(msg.build()), recvListener);
    }

    private boolean showFiveDetailView(){
        // Returns whether the instrument shows the five-level detail, and shows or hides the tab
        // panel to match.
        boolean result =  InstConfig.hasShowFiveDetail(marketBean.getValue().instID);
        marketTabViewPresenter.marketTabViewVisibility.setValue(  result?  View.VISIBLE : View.GONE);
        return  result;
    }



    @Override
    public void onResume() {
        super.onResume();
        // Only tradable instruments become the saved code; for others the previously saved value
        // stays in place.
        if(InstConfig.isCanTrade(marketBean.getValue().instID)){
            //只有可下单的代码才保存
            SPUtil.putString(getApplication(), AppConstant.SP.INST_CODE_KEY,marketBean.getValue().instID);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both push listeners are removed here: the 10604 one was registered by the instance
        // initializer at construction, and the 10603 one by requestTimeData.
        WsManager.unRegisterPushMsg("10603", recvListener_10603);
        WsManager.unRegisterPushMsg("10604", recvListener_10604);
    }

    /**
     * K线的布局（K线、成交量、副图）
     */
    public MutableLiveData<Integer> kLineLayoutVisibility = new MutableLiveData<>(View.INVISIBLE);
    public MutableLiveData<Integer> indexLayoutVisibility = new MutableLiveData<>(View.INVISIBLE);
    //当前K线周期的类型
    public int type;
    //指标是主图还是副图
    public int indexType;
    public int indicatorsType;
    public int period;//k线周期
    public int period_scale;//k线 周期刻度（分钟、日、周、月）
    /**
     * Overwritten by loadData for params 0, 1 and 2; any other params value sends the current
     * count again with start position 0.
     */
    public int loadCount = 100;//一次加载的数量



    //加载k线的数据 params，0：默认， 1：向右加载（加一页），2：定时任务加载(刷新一条)
    public void loadData(int params,EntrySet entrySet){


        // Worked example: with 120 entries loaded, params 1 asks for 300 bars from position 114,
        // overlapping the last 6. Params 2 asks for 2 bars from position 0. Params 0, or a missing
        // entry set or list, restarts at 0 with 300.
        int startPosition = 0;
        if (params == 0 || entrySet == null || entrySet.getEntryList() == null) {//默认
            startPosition = 0;
            loadCount = 300;
        }else if (params == 1) {//加载下一页
            startPosition = entrySet.getEntryList().size() - 6;
            loadCount = 300;
        }else if (params == 2) {//1条
            startPosition = 0;
            loadCount = 2;
        }

        //发送请求
        ReqMsg msg = new ReqMsg("10604");
        msg.add("oper_flag", 1);
        msg.add("marketCode", 2);

        msg.add("instID", MarketParseUtils.instIdTagToSrc(marketBean.getValue().instID));
        msg.add("period", period);
        msg.add("period_scale", period_scale);
        msg.add("period_num", loadCount);
        msg.add("start_posi",startPosition);

        WsManager.asyncSend(WSUtils.mapToMsgModel(msg.build()), recvListener);
    }

    /**
     * Colors the segments of str split at each ●. Text before the first ● stays uncolored, the
     * span from the first ● to the second gets open, from the second ● to the third gets colse,
     * and the rest gets high. Example: "A●BB●C●D" gives pos1 1, pos2 4, pos4 6, pos3 8, so open
     * covers "●BB", colse "●C" and high "●D". With exactly three segments high covers nothing;
     * with two, colse covers the rest. str must yield at least two segments or strs[1] throws.
     */
    private SpannableString getSpannableString(String str,int open,int colse,int high) {
        String[] strs = str.split("[●]");

        SpannableString spannableString = new SpannableString(str);

        int pos1 = strs[0].length();
        int pos2 = strs[1].length() + pos1 + 1;
        int pos3 = str.length();

        spannableString.setSpan(new ForegroundColorSpan(open), pos1, pos2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        if (strs.length > 2) {
            int pos4 = strs[2].length() + pos2 + 1;
            spannableString.setSpan(new ForegroundColorSpan(colse), pos2, pos4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(high), pos4, pos3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }else {
            spannableString.setSpan(new ForegroundColorSpan(colse), pos2, pos3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        return spannableString;
    }



    /**
     * k线详细信息、
     *
     */
    public final class KHightLightPresenter{
        /**
         * Values for the K-line highlight panel, shown as "--" until set; the color fields below
         * start at colorMarketNormal. As an inner class created during field initialization it can
         * call getApplication(), because field initializers run after super(application).
         */
        public MutableLiveData<Integer> kLineHightLightLayoutVisibility = new MutableLiveData<>(View.INVISIBLE);
        public MutableLiveData<String> kLineHightLightOpen = new MutableLiveData<>("--");
        public MutableLiveData<String> kLineHightLightClose = new MutableLiveData<>("--");
        public MutableLiveData<String> kLineHightLightHigh = new MutableLiveData<>("--");
        public MutableLiveData<String> kLineHightLightLow = new MutableLiveData<>("--");
        public MutableLiveData<String> kLineHightLightFu = new MutableLiveData<>("--");
        public MutableLiveData<String> kLineHightLightDiff = new MutableLiveData<>("--");
        public MutableLiveData<String> kLineHightLightVol = new MutableLiveData<>("--");


        public MutableLiveData<Integer> kLineHightLightOpenColor = new MutableLiveData<>(ContextCompat.getColor(getApplication(), R.color.colorMarketNormal));

        public MutableLiveData<Integer> kLineHightLightCloseColor = new MutableLiveData<>(ContextCompat.getColor(getApplication(), R.color.colorMarketNormal));
        public MutableLiveData<Integer> kLineHightLightHighColor = new MutableLiveData<>(ContextCompat.getColor(getApplication(), R.color.colorMarketNormal));
        public MutableLiveData<Integer> kLineHightLightLowColor = new MutableLiveData<>(ContextCompat.getColor(getApplication(), R.color.colorMarketNormal));
        public MutableLiveData<Integer> kLineHightLightRateColor = new MutableLiveData<>(ContextCompat.getColor(getApplication(), R.color.colorMarketNormal));

        public MutableLiveData<String> kLineHightLightMA = new MutableLiveData<>();
        public MutableLiveData<String> kLineHightLightStockIndex = new MutableLiveData<>();
    }
    public MarketChatViewModel.KHightLightPresenter kLightPresenter = new MarketChatViewModel.KHightLightPresenter();


    /**
     * 分时详细信息：
     *
     */
    public final class TimeHightLightPresenter{
        /**
         * Time-chart highlight panel values, with the same "--" and colorMarketNormal defaults as
         * the K-line panel.
         */
        public MutableLiveData<Integer> timeHightLightLayoutVisibility = new MutableLiveData<>(View.INVISIBLE);
        public MutableLiveData<String> timeHightLightXLabel = new MutableLiveData<>("--");//时间
        public MutableLiveData<String> timeHightLightPrice = new MutableLiveData<>("--");
        public MutableLiveData<Integer> timeHightLightPriceColor = new MutableLiveData<>(ContextCompat.getColor(getApplication(), R.color.colorMarketNormal));//颜色
        public MutableLiveData<String> timeHightLightAverage = new MutableLiveData<>("--");//均价
        public MutableLiveData<Integer> timeHightLightAverageColor = new MutableLiveData<>(ContextCompat.getColor(getApplication(), R.color.colorMarketNormal));//颜色
        public MutableLiveData<String> timeHightLightVol = new MutableLiveData<>("--");//vol
    }
    public MarketChatViewModel.TimeHightLightPresenter timeLightPresenter = new MarketChatViewModel.TimeHightLightPresenter();

    /*****************副图选择Page***********************/
    public final class SelectTypePresenter{
        public MutableLiveData<Integer> SelectTypeLayoutVisibility = new MutableLiveData<>(View.VISIBLE);


        //ma
        BindingCommand MaClick = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
            }
        });

        //boll
        BindingCommand BollClick = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
            }
        });

        //vol
        BindingCommand VolClick = new BindingCommand(new BindingAction() {
            @Override
            public void call() {

            }
        });

        //macd
        BindingCommand MacdClick = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
            }
        });


        //kdj
        BindingCommand KdjClick = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
            }
        });

        //rsi
        BindingCommand RsiClick = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
            }
        });
    }
    public MarketChatViewModel.SelectTypePresenter selectTypePresenter = new MarketChatViewModel.SelectTypePresenter();

    //buySell
    public final class MarketTabViewPresenter{
        /**
         * Visibility and tabIsOpen start in step (VISIBLE, true). ivSwitchClick keeps them in
         * step, while showFiveDetailView sets only the visibility.
         */
        public MutableLiveData<Integer> marketTabViewVisibility = new MutableLiveData<>(View.VISIBLE);
        public MutableLiveData<Boolean> tabIsOpen = new MutableLiveData<>(true);

        BindingCommand ivSwitchClick = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                // Reads the old state before flipping it: when the panel was open, tabIsOpen
                // becomes false and the panel GONE. tabIsOpen must not be null, or unboxing
                // throws.
                boolean isOpen = tabIsOpen.getValue();
                tabIsOpen.setValue(!isOpen);
                marketTabViewVisibility.setValue(isOpen? View.GONE:View.VISIBLE);
            }
        });
    }

    public MarketChatViewModel.MarketTabViewPresenter marketTabViewPresenter = new MarketChatViewModel.MarketTabViewPresenter();

    public IWsMsgRecvListener recvListener;


//分时走势
    public IWsLfvMsgRecvListener recvListener_10603 = new IWsLfvMsgRecvListener() {


        @Override
        public void onReceivedLfv(String s, Map<String, String> map, MsgModel msgModel) {

        }

        @Override
        public void onReceivedLfv(String s, List<Map<String, String>> list, MsgModel msgModel) {
            // Each list reply replaces entrySet entirely rather than appending to it.
            entrySet = new EntrySet();
            // Point indexes start at 1; each point's time comes from InstConfig.timeChatGetTime,
            // given the index and the isSHGold flag.
            int index = 1;

            for (Map<String, String> map : list) {
                // A volume of zero or below is stored as 0. Price and volume strings must parse,
                // or the exception escapes this callback.
                Entry entry = new Entry(
                        Float.parseFloat(map.get("last")),
                        Integer.parseInt(map.get("volume")) <= 0 ? 0 : Integer.parseInt(map.get("volume")),
                        InstConfig.timeChatGetTime(InstConfig.isSHGold(marketBean.getValue().instID), index));
                entrySet.addEntry(entry);
                ++index;
            }

            // Averages are computed once, after every entry has been added.
            entrySet.computeTimeLineAverage();

            // The time line's reference close is the last settle, or the last close when settle is
            // 0; for example, settle 0 and close 452.3 gives 452.3.
            double settle = 0;
            try {
                settle = marketBean.getValue().lastSettle;
                if (settle == 0) {
                    settle = marketBean.getValue().lastClose;
                }
            } catch (NumberFormatException e) {
            }
            entrySet.setTime_last_close((float)settle);
            // Fires only after entrySet is complete, so observers read a finished set.
            uc.upData10603.call();
        }
    };




    //买卖盘
    public IWsLfvMsgRecvListener recvListener_10604 = new IWsLfvMsgRecvListener() {
        @Override
        public void onReceivedLfv(String s, List<Map<String, String>> list, MsgModel msgModel) {
            // Rows are passed on unparsed; the observer decides how to use them.
            uc.upData10604.setValue(list);
        }

        @Override
        public void onReceivedLfv(String s, Map<String, String> map, MsgModel msgModel) {

        }
    };

    {
        // Runs during construction after the field initializers above it, so recvListener_10604 is
        // already set when registered. It stays registered until onDestroy.
        WsManager.registerPushMsg("10604",recvListener_10604);
    }

    /**
     * MAIN mode delivers on the UI thread, which the setValue calls in updateView require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MarketEvent event) {
        MarketBean marketBean = event.getMarketBean();
        updateView(marketBean);
    }

    private void updateView(MarketBean marketBean){

        // Quotes for any instrument other than the one shown are ignored; both beans must be
        // non-null here.
        if (!marketBean.instID.equals(this.marketBean.getValue().instID)){//不是在当前界面
            return;
        }
        // The incoming bean replaces the stored one before the refresh events fire, so observers
        // read the new quote.
        this.marketBean.setValue(marketBean);
        setSettingView(this.marketBean.getValue());
        lastSettle = marketBean.lastSettle;
        if (lastSettle == 0){
            lastSettle = marketBean.lastClose;
        }
        //分时有数据且选中分时时才刷新分时的界面
        if (entrySet != null && entrySet.getEntryList() != null && "分时".equals(selectedChatName)){
            uc.updataTimeView.call();
        }else {
            uc.updataKLineView.call();
        }

        if(InstConfig.hasShowFiveDetail(marketBean.instID)){
            uc.updataTabView.call();
        }

        // Updated after the events above, so lastVol holds the previous quote's volume until this
        // point.
        lastVol = marketBean.volume;
    }

    private void setSettingView(MarketBean marketBean) {
    }

}
