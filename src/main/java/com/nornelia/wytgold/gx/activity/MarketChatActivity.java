/*
 * Abstract chart screen for one instrument. It shows a live quote panel, an intraday time line
 * (one or two days) and a K-line chart with an MA/BOLL overlay and a VOL/MACD/KDJ/RSI sub-chart.
 * requestTimeData sends message 10603, and its reply rebuilds the time-line EntrySet. loadData
 * sends message 10604, and its reply replaces, prepends or appends bars depending on the
 * loadLeft/loadRight flags set before the send. MarketEvent pushes reach updateView, which
 * refreshes the text panel and patches the last point or bar of the chart chosen by
 * selectedChatName, turning cumulative volume into increments through lastVol. Subclasses supply
 * setSettingView and onKLineViewDoubleTap, and the static timeChatTimeToPos/timeChatGetTime pair
 * maps clock times to time-line positions and back.
 */
package com.nornelia.wytgold.gx.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.base.BaseActivity;
import com.nornelia.wytgold.gx.config.AppConstant;
import com.nornelia.wytgold.gx.manage.DealCompleteManager;
import com.nornelia.wytgold.gx.manage.market.CalculateUtils;
import com.nornelia.wytgold.gx.manage.market.MarketBean;
import com.nornelia.wytgold.gx.manage.market.MarketEvent;
import com.nornelia.wytgold.gx.manage.market.MarketManager;
import com.nornelia.wytgold.gx.manage.market.MarketParseUtils;
import com.nornelia.wytgold.gx.manage.market.MarketStateEvent;
import com.nornelia.wytgold.gx.manage.market.NumberUtils;
import com.nornelia.wytgold.gx.utils.DateUtils;
import com.nornelia.wytgold.gx.utils.SPUtil;
import com.nornelia.wytgold.gx.utils.StringUtils;
import com.nornelia.wytgold.gx.utils.helper.NumberHelper;
import com.nornelia.wytgold.gx.view.MarketTabView;
import com.brilaria.api.ReqMsg;
import com.brilaria.api.WSUtils;
import com.brilaria.globals.CurrentUser;
import com.brilaria.listener.IWsLfvMsgRecvListener;
import com.brilaria.listener.IWsMsgRecvListener;
import com.brilaria.model.MsgModel;
import com.brilaria.ws.WsManager;
import com.obrerix.ikvstockchart.InteractiveKLineLayout;
import com.obrerix.ikvstockchart.InteractiveKLineView;
import com.obrerix.ikvstockchart.KLineHandler;
import com.obrerix.ikvstockchart.TimeLineChatLayout;
import com.obrerix.ikvstockchart.compat.ViewUtils;
import com.obrerix.ikvstockchart.config.InstConfig;
import com.obrerix.ikvstockchart.entry.Entry;
import com.obrerix.ikvstockchart.entry.EntrySet;
import com.obrerix.ikvstockchart.entry.SizeColor;
import com.obrerix.ikvstockchart.entry.StockDataTest;
import com.obrerix.ikvstockchart.render.AbstractRender;
import com.obrerix.ikvstockchart.render.KLineRender;
import com.obrerix.ikvstockchart.render.TimeLineRender;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 走势图界面
 */
public abstract class MarketChatActivity extends BaseActivity {

    /**
     * 指标按钮
     */
    @BindView(R.id.tv_MA_show)
    TextView tvMAShow;
    /**
     * BOLL overlay toggle paired with tvMAShow; each of the two click listeners sets both
     * selections, so only one shows as selected.
     */
    @BindView(R.id.tv_BOLL_show)
    TextView tvBOLLShow;
    /**
     * 交易状态
     */
    @BindView(R.id.tv_state)
    TextView tvState;
    /**
     * 分时 两日 日K 周K 月K
     */
    @BindView(R.id.tv_time_chat)
    TextView tvTimeChat;
    @BindView(R.id.tv_two_time_chat)
    TextView tvTwoTimeChat;
    @BindView(R.id.tv_day_k)
    TextView tvDayK;
    @BindView(R.id.tv_week_k)
    TextView tvWeekK;
    @BindView(R.id.tv_month_k)
    TextView tvMonthK;

    /**
     * 开关
     */
    @BindView(R.id.iv_switch)
    ImageView ivSwitch;
    /**
     * 设置
     */
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    /**
     * 右侧 五档 交易数据
     */
    @BindView(R.id.ll_right_content)
    MarketTabView marketTabView;

    /**
     * 详细
     */
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_high)
    TextView tvHigh;
    @BindView(R.id.tv_open)
    TextView tvOpen;
    @BindView(R.id.tv_lastSettle)
    TextView tvLastSettle;
    @BindView(R.id.tv_lastClose)
    TextView tvLastClose;
    @BindView(R.id.tv_vol)
    TextView tvVol;//成交量
    @BindView(R.id.tv_low)
    TextView tvLow;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_diff)
    TextView tvDiff;//差
    @BindView(R.id.tv_fu)
    TextView tvFu;//幅

    /**
     * 底部指标
     */
    @BindView(R.id.tv_VOL)
    TextView tvVOL;
    @BindView(R.id.tv_MACD)
    TextView tvMACD;
    @BindView(R.id.tv_KDJ)
    TextView tvKDJ;
    @BindView(R.id.tv_RSI)
    TextView tvRSI;

    /**
     * 分时-高亮显示
     */
    @BindView(R.id.ll_select_chart)
    LinearLayout llSelectChart;
    @BindView(R.id.ll_hight_light_time)
    LinearLayout llHightLightTime;
    @BindView(R.id.tv_hight_time_time)
    TextView tvHightTimeTime;
    @BindView(R.id.tv_hight_time_price)
    TextView tvHightTimePrice;
    @BindView(R.id.tv_hight_time_average)
    TextView tvHightTimeAverage;
    @BindView(R.id.tv_hight_time_vol)
    TextView tvHightTimeVol;
    @BindView(R.id.ll_hight_light_k)
    LinearLayout llHightLightK;
    /**
     * k 线  高亮显示
     */
    @BindView(R.id.tv_hight_k_open)
    TextView tvHightKOpen;
    @BindView(R.id.tv_hight_k_close)
    TextView tvHightKClose;
    @BindView(R.id.tv_hight_k_diff)
    TextView tvHightKDiff;
    @BindView(R.id.tv_hight_k_fu)
    TextView tvHightKFu;
    @BindView(R.id.tv_hight_k_high)
    TextView tvHightKHigh;
    @BindView(R.id.tv_hight_k_low)
    TextView tvHightKLow;
    @BindView(R.id.tv_hight_k_average)
    TextView tvHightKAverage;
    @BindView(R.id.tv_hight_k_vol)
    TextView tvHightKVol;
    @BindView(R.id.ll_expma)
    LinearLayout llExpma;
    /**
     * 分时
     */
    @BindView(R.id.rl_time_chat)
    RelativeLayout rlTimeChat;
    @BindView(R.id.timeLineLayout)
    TimeLineChatLayout timeLineLayout;
    /**
     * K 线 以及底部指标
     */
    @BindView(R.id.kLineLayout)
    InteractiveKLineLayout kLineLayout;

    /**
     * Header above the main chart: the highlighted bar's MA or BOLL values while a bar is
     * highlighted, otherwise the R.string.ma_normal text.
     */
    @BindView(R.id.MA_Text)
    TextView MAText;
    /**
     * Header above the sub-chart, filled by setStockIndexString when idle or with the highlighted
     * bar's indicator values.
     */
    @BindView(R.id.StockIndex_Text)
    TextView StockIndexText;

    /**
     * 左加载中...
     */
    @BindView(R.id.Left_Loading_Image)
    ImageView LeftLoadingImage;
    /**
     * 右加载中...
     */
    @BindView(R.id.Right_Loading_Image)
    ImageView RightLoadingImage;

    /**
     * 组合合约  实体类
     */
    protected MarketBean marketBean;
    /**
     * 进入的类型
     */
    protected int type;
    /**
     * 指标类型 MA --->0 BOLL   ------> 1
     */
    protected int indicatorsType;
    /**
     * K 线下方的 指标类型 VOL--->0 MACD -->1 KDJ->2 RSI->3
     */
    protected int indexType;

    /**
     * Result code that onActivityResult checks before copying the returned instrument and chart
     * options into the fields.
     */
    protected final int RESULT_CODE = 2000;

    /**
     * Reference price for the quote: the previous settle, or the previous close when settle is 0.
     * It is recomputed on each accepted updateView.
     */
    protected double lastSettle;
    /**
     * loadLeft and loadRight tell the shared 10604 reply listener whether to prepend older bars or
     * append newer ones. When both are false, the reply replaces the whole set. Each flag is
     * cleared once its reply has been handled.
     */
    protected boolean loadLeft;
    protected boolean loadRight;
    /**
     * Cumulative volume from the previous quote. updateView adds (new volume − lastVol) to the
     * current point or bar and then stores the new volume, so quotes going 1200 → 1250 add 50.
     */
    protected double lastVol = 0;
    /**
     * 数据集合
     */
    protected EntrySet entrySet;
    /**
     * Passed as the callback to every asyncSend in this class; chart data itself is handled by the
     * 10603 and 10604 push listeners.
     */
    protected IWsMsgRecvListener recvListener;
    /**
     * 分时的数据请求
     */
    private IWsLfvMsgRecvListener recvListener_10603;
    /**
     * K 线 的数据请求
     */
    private IWsLfvMsgRecvListener recvListener_10604;
    /**
     * K线 的请求参数
     */
    protected int period;
    /**
     * period and period_scale are copied unchanged into every 10604 request built by loadData.
     */
    protected int period_scale;


    /**
     * 分时的图表
     */
    protected String selectedChatName = "";
    /**
     * 主线程的 handler
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * 加载的条数
     */
    protected int loadCount = 100;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initComponents() {
        // Intent extras choose the instrument and starting options. Without a "marketBean" extra
        // the manager's "Au(T+D)" entry is used, and missing int extras default to 0 (one-day time
        // line, MA overlay, VOL sub-chart).
        marketBean = (MarketBean) getIntent().getSerializableExtra("marketBean");
        if (marketBean == null) {
            marketBean = MarketManager.getInstance().getMarket("Au(T+D)");// 默认显示黄金
        }
        type = getIntent().getIntExtra("type", 0);
        indicatorsType = getIntent().getIntExtra("indicatorsType", 0);
        indexType = getIntent().getIntExtra("indexType", 0);
    }

    @Override
    protected void initView() {
        // Everything that depends on loaded data or on a touch highlight starts hidden.
        kLineLayout.setVisibility(View.INVISIBLE);
        LeftLoadingImage.setVisibility(View.INVISIBLE);
        RightLoadingImage.setVisibility(View.INVISIBLE);
        // 两个高亮的布局
        llHightLightTime.setVisibility(View.INVISIBLE);
        llHightLightK.setVisibility(View.INVISIBLE);
        llExpma.setVisibility(View.INVISIBLE);
        initUI();
    }

    @Override
    protected void initData() {
        // Fills the quote panel at once from the manager's cached bean for the same instID.
        // Because the ids match, updateView accepts it and replaces the Intent's copy.
        updateView(MarketManager.getInstance().getMarket(marketBean.instID));
        showFiveDetailView();
        final InteractiveKLineView kLineView = kLineLayout.getKLineView();
        // 关闭右侧刷新
        kLineView.setEnableRightRefresh(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // refreshCom runs on every resume. Options returned through onActivityResult, which
        // Android delivers before onResume, are therefore reapplied to the buttons and charts.
        refreshCom();
        // 设置默认合约
        if (InstConfig.isCanTrade(marketBean.instID, CurrentUser.current_gess_id)) {
            // Stored as the default instrument under INST_CODE_KEY only when InstConfig says the
            // current gess id can trade it.
            SPUtil.putString(activity, AppConstant.SP.INST_CODE_KEY, marketBean.instID);
        }
    }

    /**
     * 刷新界面
     */
    protected void refreshCom() {
        //指标不一样
        if (indicatorsType == 0) {
            // performClick runs the listener set in initListener, so indicatorsType and the
            // overlay change together. Values other than 0 and 1 leave the overlay as it is.
            tvMAShow.performClick();
        } else if (indicatorsType == 1) {
            tvBOLLShow.performClick();
        }
        // 没有成交量的合约改为显示 MACD
        if (indexType == 0 && !InstConfig.isHasVolume(marketBean.instID)) {
            // An instrument without volume has its VOL tab hidden and falls back to MACD. For
            // example, indexType 0 becomes 1 and tvMACD is clicked.
            indexType = 1;
        }
        boolean isHasVolume = InstConfig.isHasVolume(marketBean.instID);
        tvVOL.setVisibility(isHasVolume ? View.VISIBLE : View.GONE);
        // Each click goes through showChart, which sets indexType again from the button's text; a
        // value outside 0–3 clicks nothing.
        if (indexType == 0) {
            tvVOL.performClick();
        } else if (indexType == 1) {
            tvMACD.performClick();
        } else if (indexType == 2) {
            tvKDJ.performClick();
        } else if (indexType == 3) {
            tvRSI.performClick();
        }
    }

    @Override
    protected void initListener() {
        /* >>>>>>>>>>>>>>>分时网络请求 */
        recvListener_10603 = new IWsLfvMsgRecvListener() {

            // Single-map replies are ignored; time-line points only come in the list form below.
            @Override
            public void onReceivedLfv(String s, Map<String, String> map, MsgModel msgModel) {

            }

            @Override
            public void onReceivedLfv(String s, List<Map<String, String>> list, MsgModel msgModel) {
                // Baseline for this chart: the previous settle, or the previous close when settle
                // is 0.
                double lastSettle = 0;
                try {
                    lastSettle = marketBean.lastSettle;
                    if (lastSettle == 0) {
                        lastSettle = marketBean.lastClose;
                    }
                } catch (NumberFormatException ex) {

                }

                // Each reply builds a fresh set held in the entrySet field, which updateView later
                // patches in place.
                entrySet = new EntrySet();
                // Positions start at 1, so the first point is labelled timeChatGetTime(…, 1):
                // "20:01" for Shanghai gold and "06:01" otherwise.
                int pos = 1;
                for (Map<String, String> m : list) {
                    // Negative volumes are clamped to 0. A "last" or "volume" value that does not
                    // parse makes the whole reply throw.
                    Entry entry = new Entry(Float.parseFloat(m.get("last")),
                            Integer.parseInt(m.get("volume")) > 0 ? Integer.parseInt(m.get("volume")) : 0,
                            timeChatGetTime(InstConfig.isSHGold(marketBean.instID), pos++));
                    // In two-day mode (type != 0), a point with zero price and zero volume is
                    // drawn at the baseline instead of at 0.
                    if (entry.getClose() == 0 && entry.getVolume() == 0 && type != 0) {
                        entry.setClose((float) lastSettle);
                    }
                    entrySet.addEntry(entry);
                }
                // Averages are computed once all points are in, and the set's last-close baseline
                // is the reference price chosen above.
                entrySet.computeTimeLineAverage();
                entrySet.setTime_last_close((float) lastSettle);

                SizeColor sizeColor = timeLineLayout.getTimeLineView().getRender().getSizeColor();

                // Maximum point count is 780 per day for Shanghai gold and 1440 otherwise, doubled
                // when type != 0; for example, two-day non-Shanghai gives 2880. These per-day
                // counts match updateView and timeChatGetTime.
                sizeColor.setTimeLineMaxCount(
                        InstConfig.isSHGold(marketBean.instID) ? (type == 0 ? 780 : 780 * 2)
                                : (type == 0 ? 1440
                                : 1440 * 2));
                timeLineLayout.getTimeLineView().getRender().setSizeColor(sizeColor);
                Log.i("zyx---->", "" + marketBean.quoteDate);
                // The trading date is quoteDate, or today's date as yyyyMMdd when quoteDate is
                // empty. The boolean is true in two-day mode.
                timeLineLayout.setInstID(marketBean.instID, type == 0 ? false : true,
                        StringUtils.isEmpty(marketBean.quoteDate) ? DateUtils.getCurrentDate("yyyyMMdd") : marketBean.quoteDate);
                Log.i("zyx_已经请求了数据", entrySet.getEntryList().size() + "");
                // Posted to the view's queue so the chart changes run on the UI thread.
                kLineLayout.post(new Runnable() {

                    @Override
                    public void run() {

                        timeLineLayout.getTimeLineView().setEntrySet(entrySet);
                        timeLineLayout.getTimeLineView().notifyDataSetChanged();
                        // After deal data loads, the render's current set gets this instrument's
                        // deal points and is redrawn. Any exception there is swallowed, leaving
                        // the plain time line.
                        DealCompleteManager.getInstance().requestCompleteData(new DealCompleteManager.RequestCompleteListener() {
                            @Override
                            public void onCompleteListener() {
                                try {
                                    // 获取分时的 内容
                                    EntrySet entrySet = timeLineLayout.getTimeLineView().getRender().getEntrySet();

                                    // 设置成交 数据
                                    entrySet.setTimeDealPointMap(DealCompleteManager.getInstance().getListForInstId(marketBean.instID));
                                    // 重新设置 数据
                                    timeLineLayout.getTimeLineView().setEntrySet(entrySet);
                                    // 刷新
                                    timeLineLayout.getTimeLineView().notifyDataSetChanged();

                                } catch (Exception e) {
                                }
                            }
                        });

                    }
                });
            }
        };
        /* <<<<<<<<<<<<<<<分时网络请求 */
        /* >>>>>>>>>>>>>>>K 线网络请求 */
        recvListener_10604 = new IWsLfvMsgRecvListener() {

            @Override
            public void onReceivedLfv(String s, Map<String, String> map, MsgModel msgModel) {

            }

            @Override
            public void onReceivedLfv(String s, List<Map<String, String>> list, MsgModel msgModel) {
                // Prepend branch: bars parsed with mode 1 are inserted before the current ones and
                // indicators are recomputed over the whole set. An empty reply ends the left
                // refresh with false and shows a "no more data" toast.
                if (loadLeft) {
                    final EntrySet entries = StockDataTest.parseKLineData(list, 1);
                    kLineLayout.post(new Runnable() {

                        @Override
                        public void run() {

                            LeftLoadingImage.setVisibility(View.GONE);
                            kLineLayout.getKLineView().getRender().getEntrySet().insertFirst(entries.getEntryList());
                            kLineLayout.getKLineView().getRender().getEntrySet().computeStockIndex();
                            kLineLayout.getKLineView().notifyDataSetChanged();
                            kLineLayout.getKLineView().refreshComplete(entries.getEntryList().size() > 0);

                            if (entries.getEntryList().size() == 0) {
                                Toast.makeText(activity, "没有更多数据了", Toast.LENGTH_SHORT).show();
                            }

                        }
                    });
                    // Cleared right after posting, before the Runnable runs, so loadLeftData can
                    // queue the next left load.
                    loadLeft = false;
                } else if (loadRight) {//最新的数据
                    // Append branch: the newest bars (loadData asks for 2) are parsed with mode 2
                    // and their indicators are computed on that small set before being added.
                    final EntrySet entries = StockDataTest.parseKLineData(list, 2);
                    entries.computeStockIndex();
                    final EntrySet entrySet = kLineLayout.getKLineView().getRender().getEntrySet();
                    try {
                        kLineLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                if (entrySet != null && entrySet.getEntryList() != null) {
                                    // maxIndex is read before appending. notifyDataSetChanged gets
                                    // true only when maxIndex equalled the bar count before the
                                    // append.
                                    int maxIndex = ((KLineRender) kLineLayout.getKLineView().getRender()).getMaxVisibleIndex();
                                    // 添加数据更新
                                    EntrySet entrySet = kLineLayout.getKLineView().getRender().getEntrySet();
                                    int oldSize = entrySet.getEntryList().size();
                                    // 放置在最后的位置
                                    entrySet.addEntries(entries.getEntryList());
                                    Log.i("zyx_maxIndex", "" + maxIndex);
                                    Log.i("zyx_listSize", "" + entrySet.getEntryList().size());
                                    // 移动到最右侧
                                    kLineLayout.getKLineView().notifyDataSetChanged(maxIndex == oldSize);
                                    kLineLayout.getKLineView().refreshComplete();
                                    int addNumber = entries.getEntryList().size();
                                }
                            }
                        });

                    } catch (Exception e) {
                    }

                    loadRight = false;
                } else {
                    // Full-load branch (neither flag set): the parsed set replaces the view's
                    // data, and a new KLineRender gets the instrument id before it is attached.
                    final EntrySet entries = StockDataTest.parseKLineData(list, 0);
                    entries.computeStockIndex();
                    kLineLayout.post(new Runnable() {

                        @Override
                        public void run() {

                            kLineLayout.getKLineView().setEntrySet(entries);
                            KLineRender render = new KLineRender(activity);
                            kLineLayout.setInstID(marketBean.instID); //设置 合约
                            kLineLayout.getKLineView().setRender(render);
                            kLineLayout.getKLineView().notifyDataSetChanged();
                        }
                    });
                }
            }
        };
        // Only the 10604 listener is registered here; the 10603 one is registered in
        // requestTimeData before each request.
        WsManager.registerPushMsg("10604", recvListener_10604);
        /* <<<<<<<<<<<<<<<K 线网络请求 */
        // 右侧展开
        ivSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the five-level panel. The switch's right margin is 140dp while the panel
                // shows and 0 when hidden, with a 10dp bottom margin either way, and the icon
                // swaps to match.
                boolean isShow = marketTabView.getVisibility() == View.VISIBLE;
                marketTabView.setVisibility(isShow ? View.GONE : View.VISIBLE);
                int pix = ViewUtils.dpTopx(activity, isShow ? 0 : 140);
                ((RelativeLayout.LayoutParams) ivSwitch.getLayoutParams())
                        .setMargins(0, 0, pix, ViewUtils.dpTopx(activity, 10));

                ivSwitch.setImageDrawable(
                        ContextCompat.getDrawable(activity, isShow ? R.drawable.open_swtich : R.drawable.exch_close));
            }
        });

        /* >>>>>>>>>>>>>>> 指标的切换 MA boll */
        tvMAShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the choice in indicatorsType and redraws only when the BOLL flag
                // actually changes.
                tvMAShow.setSelected(true);
                tvBOLLShow.setSelected(false);

                InteractiveKLineView kLineView = kLineLayout.getKLineView();
                indicatorsType = 0;
                if (kLineView.isShowBoll()) {
                    kLineView.setShowBoll(false);
                    kLineView.notifyDataSetChanged();
                }
            }
        });
        tvBOLLShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvMAShow.setSelected(false);
                tvBOLLShow.setSelected(true);
                InteractiveKLineView kLineView = kLineLayout.getKLineView();
                indicatorsType = 1;
                if (!kLineView.isShowBoll()) {
                    kLineView.setShowBoll(true);
                    kLineView.notifyDataSetChanged();
                }
            }
        });
        /* <<<<<<<<<<<<<<<< 指标的切换 */

        tvVOL.setOnClickListener(v -> {
            // Each sub-chart tab clears the other three selections and passes its own trimmed
            // label to showChart.
            tvVOL.setSelected(true);
            tvMACD.setSelected(false);
            tvKDJ.setSelected(false);
            tvRSI.setSelected(false);
            showChart(tvVOL.getText().toString().trim());
        });

        tvMACD.setOnClickListener(v -> {
            tvVOL.setSelected(false);
            tvMACD.setSelected(true);
            tvKDJ.setSelected(false);
            tvRSI.setSelected(false);
            showChart(tvMACD.getText().toString().trim());
        });

        tvKDJ.setOnClickListener(v -> {
            tvVOL.setSelected(false);
            tvMACD.setSelected(false);
            tvKDJ.setSelected(true);
            tvRSI.setSelected(false);
            showChart(tvKDJ.getText().toString().trim());
        });

        tvRSI.setOnClickListener(v -> {
            tvVOL.setSelected(false);
            tvMACD.setSelected(false);
            tvKDJ.setSelected(false);
            tvRSI.setSelected(true);
            showChart(tvRSI.getText().toString().trim());
        });
    }

    /**
     * 分时网络请求
     */
    public void requestTimeData(int operFlag) {
        WsManager.unRegisterPushMsg("10603");
        WsManager.registerPushMsg("10603", recvListener_10603);

        // The reply goes to recvListener_10603, which rebuilds entrySet. marketCode 3 and
        // startIndex 0 are fixed, and operFlag is passed through from the caller.
        ReqMsg msg = new ReqMsg("10603");
        msg.add("instID", MarketParseUtils.instIdTagToSrc(marketBean.instID));
        msg.add("marketCode", 3);
        msg.add("oper_flag", operFlag);
        msg.add("startIndex", 0);
        msg.add("isReturnDateMinute", true);
        WsManager.asyncSend(WSUtils.mapToMsgModel(msg.build()), recvListener);
    }

    /**
     * 注册通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MarketEvent event) {
        // Quote pushes for any instrument arrive here on the main thread; updateView drops those
        // whose instID differs.
        updateView(event.getMarketBean());
    }

    /**
     * 更新View
     */
    private void updateView(MarketBean market) {
        // A matching bean replaces marketBean before anything is drawn, so every later read in
        // this method sees the new quote.
        if (!market.instID.equals(marketBean.instID))
            return;
        marketBean = market;
        setSettingView(marketBean);
        lastSettle = marketBean.lastSettle;
        if (lastSettle == 0) {
            lastSettle = marketBean.lastClose;
        }
        // The time-line branch runs only when a set exists and selectedChatName is "分时" or "两日".
        // Every other value, including the empty initial one, goes to the K-line branch.
        if (entrySet != null && entrySet.getEntryList() != null
                && ("分时".equals(selectedChatName) || "两日".equals(selectedChatName))) {

            // A six-digit quoteTime "HHmmss" is first turned into "HH:mm". For example, "093015"
            // becomes "09:30", which for Shanghai gold maps to position 420.
            int pos = timeChatTimeToPos(InstConfig.isSHGold(marketBean.instID), marketBean.quoteTime.length() == 6
                    ? marketBean.quoteTime.substring(0, 2) + ":" + marketBean.quoteTime.substring(2, 4) : marketBean.quoteTime);
            double market_volume = marketBean.volume;
            double lastPrice = marketBean.last;
            boolean isUpdateLast = false;
            boolean getLastMove = false;
            // With more than one day of points held, the chart holds two days and today's
            // positions follow yesterday's.
            int dayCount = InstConfig.isSHGold(marketBean.instID) ? 780 : 1440;
            if (entrySet.getEntryList().size() > dayCount) {
                pos = pos + dayCount;
            }
            // A position equal to the point count means the quote opens the next minute. A point
            // is appended with the previous close, 0 volume and the label for pos+1; for example,
            // with 420 points and pos 420, a 421st point is added.
            if (pos == entrySet.getEntryList().size()) { //  增加数
                Entry prevEntry = entrySet.getEntryList().get(entrySet.getEntryList().size() - 1);
                Entry entry = new Entry(prevEntry.getClose(), 0, timeChatGetTime(
                        InstConfig.isSHGold(marketBean.instID), pos + 1));
                entrySet.addEntry(entry);
                isUpdateLast = true;
                // If the highlight sat on what was the last point (now second-to-last),
                // getLastMove makes the chart follow the new last point.
                if (((TimeLineRender) timeLineLayout.getTimeLineView().getRender()).getEntrySet()
                        .getHighlightIndex() == entrySet.getEntryList()
                        .size() - 2) {// 高亮在原最后一点时跟随移动
                    getLastMove = true;
                }
            }
            Log.i("zyx_pos", "pos=   : " + pos);
            // This is also true right after an append, so the new point takes the quote's price
            // and volume delta at once. A position earlier than the last point, or further past
            // the end, changes nothing.
            if (pos == entrySet.getEntryList().size() - 1) {
                Entry entry = entrySet.getEntryList().get(pos);
                entry.setClose((float) lastPrice);
                // The delta uses lastVol from the previous quote, which is overwritten only
                // further down, so this must run before that assignment.
                entry.setVolume(entry.getVolume() + (int) (market_volume - lastVol));
                isUpdateLast = true;
            }
            if (isUpdateLast) {
                // Averages are recomputed over the whole set. If a highlight is active, the panel
                // is refreshed with the highlighted entry's new values.
                entrySet.computeTimeLineAverage();
                timeLineLayout.getTimeLineView().setEntrySet(entrySet);
                AbstractRender render = timeLineLayout.getTimeLineView().getRender();
                int highLightIndex = render.getEntrySet().getHighlightIndex();
                if (render.isHighlight()) {
                    timeLineLayout.getkLineHandler().onHighlight(render.getEntrySet().getHighlightEntry(),
                            highLightIndex, 0, 0);
                }
                if (highLightIndex == entrySet.getEntryList().size() - 1) {
                    getLastMove = true;
                }
                // When following, the chart moves to its right edge; otherwise it is only redrawn.
                if (getLastMove) {
                    timeLineLayout.getTimeLineView().move(timeLineLayout.getRight(), 0);
                } else {
                    timeLineLayout.getTimeLineView().invalidate();
                }
            }
        } else {
            EntrySet entrySet = kLineLayout.getKLineView().getRender().getEntrySet();
            if (entrySet != null && entrySet.getEntryList() != null && entrySet.getEntryList().size() != 0) {

                double market_volume = marketBean.volume;
                double lastPrice = marketBean.last;
                // The first five characters of tvTime ("MM-dd") become "MMdd" for comparison with
                // the last bar. This needs tvTime to hold at least five characters.
                String tvTimeText = tvTime.getText().toString().trim().substring(0, 5);
                String prevDayDate = tvTimeText.substring(0, 2) + tvTimeText.substring(3, 5);
                Entry lastEntry = entrySet.getEntryList().get(entrySet.getEntryList().size() - 1);
                String lastDate = lastEntry.getXLabel();
                boolean isDayK = false;
                boolean isMinuteK = false;
                // A 10-character label keeps characters 5–6 and 8–9 and counts as a day bar. An
                // 11-character label keeps characters 6–7 and 9–10 and counts as a minute bar.
                // Labels of other lengths update nothing.
                if (lastDate.length() == 10) {
                    lastDate = lastDate.substring(5, 7) + lastDate.substring(8, 10);
                    isDayK = true;
                } else if (lastDate.length() == 11) {
                    lastDate = lastDate.substring(6, 8) + lastDate.substring(9, 11);
                    isMinuteK = true;
                }
                if (isDayK) {
                    // A day bar is patched only when its month and day match those shown in
                    // tvTime; otherwise the bars are left unchanged.
                    if (prevDayDate.equals(lastDate)) {
                        // 更新
                        lastEntry.setClose((float) lastPrice);
                        lastEntry.setVolume(lastEntry.getVolume() + (int) (market_volume - lastVol));
                        entrySet.computeStockIndex();
                        kLineLayout.getKLineView().invalidate();
                    }
                } else if (isMinuteK) {
                    int pos = timeChatTimeToPos(InstConfig.isSHGold(marketBean.instID), marketBean.quoteTime);
                    int posDate = timeChatTimeToPos(InstConfig.isSHGold(marketBean.instID), lastDate + "30");

                    // Every period label shares one path: the last bar is patched only when the
                    // quote's position equals the position derived from that bar's label.
                    switch (selectedChatName) {
                        case "1分":
                        case "5分":
                        case "15分":
                        case "30分":
                        case "60分":
                        case "240分":
                        default:
                            if (pos == posDate) {
                                // 更新
                                lastEntry.setClose((float) lastPrice);
                                lastEntry.setVolume(lastEntry.getVolume() + (int) (market_volume - lastVol));
                                entrySet.computeStockIndex();
                                kLineLayout.getKLineView().notifyDataSetChanged();
                            }
                            break;
                    }

                }
            }
        }

        // The text panel is updated for every accepted quote, whichever chart is showing.
        String price = NumberUtils.formatInstPriceWithOutZero(marketBean.instID, marketBean.last, false);
        if (InstConfig.hasShowFiveDetail(marketBean.instID)) {
            marketTabView.updateMarketData(marketBean);
        }
        tvPrice.setText(price);
        tvHigh.setText(NumberUtils.formatInstPriceWithOutZero(marketBean.instID, marketBean.high, false));
        tvLow.setText(NumberUtils.formatInstPriceWithOutZero(marketBean.instID, marketBean.low, false));
        tvLastSettle.setText(NumberUtils.formatInstPriceWithOutZero(marketBean.instID, marketBean.lastSettle, false));
        tvOpen.setText(NumberUtils.formatInstPriceWithOutZero(marketBean.instID, marketBean.open, false));
        tvLastClose.setText(NumberUtils.formatInstPriceWithOutZero(marketBean.instID, marketBean.lastClose, false));
        // Stored after both chart branches, so the next quote's volume increment is measured from
        // this one.
        lastVol = marketBean.volume;
        tvVol.setText(marketBean.formatVolumeUnitWithOutZero());
        tvDiff.setText(NumberUtils.formatInstPriceWithOutZero(marketBean.instID, marketBean.upDown, true));
        tvFu.setText(marketBean.formatUpDownRate());
        /** 更新时间 */
        String tvTimeText = tvTime.getText().toString().trim();
        // An eight-digit quoteDate contributes its characters 4–5 and 6–7 as "MM-dd", keeping
        // whatever followed position 5 in the current text.
        if (marketBean.quoteDate != null && marketBean.quoteDate.length() == 8) {
            String mounth = marketBean.quoteDate.substring(4, 6);
            String day = marketBean.quoteDate.substring(6, 8);
            tvTime.setText(mounth + "-" + day + tvTimeText.substring(5));
        }

        try {
            String hour = "00";
            String min = "00";
            String sec = "00";
            // A six-digit quoteTime becomes "HH:mm:ss" after the first six characters of tvTime;
            // any other value is appended as it is. Both paths need tvTime to already hold six
            // characters.
            if (marketBean.quoteTime != null && marketBean.quoteTime.length() == 6) {
                hour = marketBean.quoteTime.substring(0, 2);
                min = marketBean.quoteTime.substring(2, 4);
                sec = marketBean.quoteTime.substring(4, 6);
                String tvTimeNow = tvTime.getText().toString().trim();
                tvTime.setText(
                        tvTimeNow.substring(0, 6) + hour + ":" + min + ":" + sec);
            } else {
                tvTimeText = tvTime.getText().toString().trim();
                tvTime.setText(tvTimeText.substring(0, 6) + marketBean.quoteTime);
            }
            // Price, change and rate are coloured by the sign of upDown. High, low and open use
            // the value equalsComparePrice returns for each.
            tvPrice.setTextColor(InstConfig.getUpDownTextViewColor(activity, marketBean.upDown));
            tvDiff.setTextColor(InstConfig.getUpDownTextViewColor(activity, marketBean.upDown));
            tvFu.setTextColor(InstConfig.getUpDownTextViewColor(activity, marketBean.upDown));
            tvHigh.setTextColor(InstConfig.getUpDownTextViewColor(activity, marketBean.equalsComparePrice(marketBean.high)));
            tvLow.setTextColor(InstConfig.getUpDownTextViewColor(activity, marketBean.equalsComparePrice(marketBean.low)));
            tvOpen.setTextColor(InstConfig.getUpDownTextViewColor(activity, marketBean.equalsComparePrice(marketBean.open)));
        } catch (NumberFormatException e) {
        }
        int state = MarketParseUtils.getTradeState(marketBean.tradeState);
        tvState.setText(MarketParseUtils.getTradeStateDesc(state));
        // The state label is selected only for state codes 5 and 7.
        tvState.setSelected(MarketParseUtils.getTradeState(marketBean.tradeState) == 5
                || MarketParseUtils.getTradeState(marketBean.tradeState) == 7);
    }

    //加载右侧数据
    public void loadRightData() {
        // 和加载最左侧数据是互斥的

        if (loadLeft) {
            // While a left load is pending, the right load retries every 500 ms on the main-thread
            // handler until the flag clears.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadRightData();
                }
            }, 500);
        } else {
            loadLeft = false;
            loadRight = true;
            loadData(2);
        }
    }

    public void loadLeftData() {
        // 和加载最右侧数据是互斥的
        if (loadRight) {
            // Mirror of loadRightData: it waits in 500 ms steps while a right load is pending. A
            // call made while a left load is already running is ignored.
            tvTimeChat.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadLeftData();
                }
            }, 500);
        } else {
            if (!loadLeft) {
                loadLeft = true;
                loadRight = false;
                // Hidden again in the prepend branch of the 10604 listener once the older bars
                // arrive.
                LeftLoadingImage.setVisibility(View.VISIBLE);
                loadData(1);
            }
        }
    }

    /**
     * 请求 K 线 数据
     *
     * @param type =2 加载新数据  =1 加载旧数据
     */
    protected void loadData(int type) {
        /** 请求前获得数据长度 */
        EntrySet es = kLineLayout.getKLineView().getRender().getEntrySet();
        // A full load (type 0 or no data yet) asks for 300 bars from position 0. An older-bars
        // load asks for 300 from size − 6, for example 294 with 300 bars held. A newer-bars load
        // asks for 2 from position 0. The parameter hides the type field, so the one-/two-day mode
        // plays no part here.
        int startPosition = 0;
        if (type == 0 || es == null || es.getEntryList() == null) {
            loadCount = 300;
        } else {
            // 加载数据
            if (type == 1) {
                loadCount = 300;
                startPosition = es.getEntryList().size() - 6;
            } else if (type == 2) {
                // 向右滑动
                loadCount = 2;
            }

        }
        // The branch of recvListener_10604 that handles this reply depends on loadLeft and
        // loadRight when the reply arrives, not on the type argument.
        ReqMsg msg = new ReqMsg("10604");
        msg.add("oper_flag", 1);
        msg.add("marketCode", 2);
        msg.add("instID", MarketParseUtils.instIdTagToSrc(marketBean.instID));
        msg.add("period", period);
        msg.add("period_scale", period_scale);
        msg.add("period_num", loadCount);
        msg.add("start_posi", startPosition);
        WsManager.asyncSend(WSUtils.mapToMsgModel(msg.build()), recvListener);
    }

    private void initUI() {
        // Time-line touch handler: a highlight swaps the normal header for the time panel and
        // cancelling restores it. Its refresh callbacks do nothing, since the time line loads
        // through requestTimeData.
        timeLineLayout.setKLineHandler(new KLineHandler() {
            @Override
            public void onRightRefresh() {

            }

            @Override
            public void onSingleTap(MotionEvent e, float x, float y) {

            }

            @Override
            public void onDoubleTap(MotionEvent e, float x, float y) {
                onKLineViewDoubleTap(e, x, y);
            }

            @Override
            public void onHighlight(Entry entry, int index, float x,
                                    float y) {
                llSelectChart.setVisibility(View.GONE);
                llHightLightTime.setVisibility(View.VISIBLE);
                llHightLightK.setVisibility(View.GONE);

                if (entry != null) {
                    tvHightTimeTime.setText(entry.getXLabel());
                    double lastColse = marketBean.lastSettle;
                    if (lastColse == 0) {
                        lastColse = marketBean.lastClose;
                    }
                    // Percent change is measured against the previous settle, or the previous
                    // close when settle is 0. For example, close 102 on a reference of 100 gives
                    // 2.0, and the price text is selected because 102 ≥ 100.
                    double upRate = (entry.getClose() - lastColse) / lastColse * 100;
                    String close = NumberUtils.formatInstPriceWithOutZero(marketBean.instID, entry.getClose(), false);
                    tvHightTimePrice.setText(close + " (" + NumberHelper.toFix2(upRate) + "%)");
                    tvHightTimePrice.setSelected(entry.getClose() >= lastColse);

                    String ave = NumberUtils.formatInstPriceWithOutZero(marketBean.instID, entry.getAverage(), false);
                    tvHightTimeAverage.setText(ave);
                    tvHightTimeAverage.setSelected(entry.getAverage() >= lastColse);
                    // For instruments isWindMarket accepts, a zero volume is shown as "--" instead
                    // of 0.
                    if (InstConfig.isWindMarket(marketBean.instID) && entry.getVolume() == 0) {
                        tvHightTimeVol.setText("--");
                    } else {
                        tvHightTimeVol.setText("" + entry.getVolume());
                    }

                }

            }

            @Override
            public void onCancelHighlight() {
                llSelectChart.setVisibility(View.VISIBLE);
                llHightLightTime.setVisibility(View.GONE);
            }

            @Override
            public void onLeftRefresh() {
            }
        });
        // K-line touch handler: a highlight fills the bar panel and both headers, the left edge
        // asks for older bars, and the right edge asks for newer ones.
        kLineLayout.setKLineHandler(new KLineHandler() {
            @Override
            public void onHighlight(Entry entry, int index, float x,
                                    float y) {
                llSelectChart.setVisibility(View.GONE);
                llHightLightK.setVisibility(View.VISIBLE);
                llHightLightTime.setVisibility(View.GONE);

                if (entry != null) {
                    // A bar's change is measured against the previous bar's close. For index 0 the
                    // first bar's open is used instead.
                    float lastClose = 0;
                    int lastPo = index - 1;
                    if (lastPo >= 0) {
                        Entry en = kLineLayout.getKLineView().getRender().getEntrySet().getEntryList().get(lastPo);
                        if (en != null) {
                            lastClose = en.getClose();
                        }
                    } else {
                        Entry en = kLineLayout.getKLineView().getRender().getEntrySet().getEntryList().get(0);
                        if (en != null) {
                            lastClose = en.getOpen();
                        }
                    }
                    // 开盘
                    float open = entry.getOpen();
                    tvHightKOpen.setText(
                            NumberUtils.formatInstPriceWithOutZero(marketBean.instID, entry.getOpen(), false));
                    // 收盘
                    float close = entry.getClose();
                    tvHightKClose.setText(
                            NumberUtils.formatInstPriceWithOutZero(marketBean.instID, entry.getClose(), false));
                    // 高
                    tvHightKHigh.setText(
                            NumberUtils.formatInstPriceWithOutZero(marketBean.instID, entry.getHigh(), false));
                    // 低
                    tvHightKLow.setText(
                            NumberUtils.formatInstPriceWithOutZero(marketBean.instID, entry.getLow(), false));
                    // 幅
                    tvHightKFu.setText(NumberHelper.toFix2((close - lastClose) / lastClose * 100) + "%");
                    // 差
                    tvHightKDiff.setText(
                            NumberUtils.formatInstPriceWithOutZero(marketBean.instID, close - lastClose, true));
                    // 设置是否上下
                    tvHightKOpen.setSelected(open >= lastClose);
                    // Each value is selected when it is at or above the reference; for example, a
                    // low of 98 against a previous close of 100 is not selected.
                    tvHightKClose.setSelected(close >= lastClose);
                    tvHightKHigh.setSelected(entry.getHigh() >= lastClose);
                    tvHightKLow.setSelected(entry.getLow() >= lastClose);
                    tvHightKFu.setSelected(close >= lastClose);
                    tvHightKDiff.setSelected(close >= lastClose);

                    // 成交量
                    int vol = entry.getVolume();
                    if (InstConfig.isWindMarket(marketBean.instID) && vol == 0) {
                        tvHightKVol.setText("--");
                    } else {
                        // Volumes of 10000 or more are shown in 万 units: 25000 gives toFix2(2.5)
                        // followed by 万.
                        if (vol < 10000) {
                            tvHightKVol.setText(vol + "");
                        } else {
                            String v = NumberHelper.toFix2(vol / 10000d);
                            tvHightKVol.setText(v + "万");
                        }
                    }
                    // 均价
                    tvHightKAverage.setText("--");
                    // 绘制 颜色
                    SizeColor sizeColor = kLineLayout.getKLineView().getRender().getSizeColor();
                    // The main header shows BOLL mid/upper/lower when the BOLL overlay is on,
                    // otherwise MA5/MA10/MA20. Each value is coloured like its line through
                    // getSpannableString.
                    SpannableString maSpan;
                    if (kLineLayout.getKLineView().isShowBoll()) {
                        String ma = String.format(getResources().getString(R.string.boll_highlight),
                                NumberUtils.formatInstPriceWithOutZero(marketBean.instID, entry.getMb(), false),
                                NumberUtils.formatInstPriceWithOutZero(marketBean.instID, entry.getUp(), false),
                                NumberUtils.formatInstPriceWithOutZero(marketBean.instID, entry.getDn(), false));
                        maSpan = getSpannableString(ma, sizeColor.getBollMidLineColor(), sizeColor.getBollUpperLineColor(), sizeColor.getBollLowerLineColor());
                    } else {
                        String ma = String.format(getResources().getString(R.string.ma_highlight),
                                NumberUtils.formatInstPriceWithOutZero(marketBean.instID, entry.getMa5(), false),
                                NumberUtils.formatInstPriceWithOutZero(marketBean.instID, entry.getMa10(), false),
                                NumberUtils.formatInstPriceWithOutZero(marketBean.instID, entry.getMa20(), false));
                        maSpan = getSpannableString(ma, sizeColor.getMa5Color(), sizeColor.getMa10Color(), sizeColor.getMa20Color());
                    }
                    MAText.setText(maSpan);
                    // The sub-header follows whichever sub-chart kLineLayout reports as shown,
                    // checked in the order MACD, KDJ, RSI, BOLL, VOL; when none matches it is left
                    // empty.
                    SpannableString stringSpan = new SpannableString("");
                    if (kLineLayout.isShownMACD()) {
                        String stockIndex = String.format(getResources().getString(R.string.macd_highlight),
                                NumberUtils.formatInstPriceWithOutZero(marketBean.instID, entry.getDiff(), false),
                                NumberUtils.formatInstPriceWithOutZero(marketBean.instID, entry.getDea(), false),
                                NumberUtils.formatInstPriceWithOutZero(marketBean.instID, entry.getMacd(), false));
                        stringSpan = getSpannableString(stockIndex, sizeColor.getDiffLineColor(), sizeColor.getDeaLineColor(), sizeColor.getMacdHighlightTextColor());
                    } else if (kLineLayout.isShownKDJ()) {
                        String stockIndex = String.format(getResources().getString(R.string.kdj_highlight),
                                NumberUtils.formatInstPriceWithOutZero(marketBean.instID, entry.getK(), false),
                                NumberUtils.formatInstPriceWithOutZero(marketBean.instID, entry.getD(), false),
                                NumberUtils.formatInstPriceWithOutZero(marketBean.instID, entry.getJ(), false));
                        stringSpan = getSpannableString(stockIndex, sizeColor.getKdjKLineColor(), sizeColor.getKdjDLineColor(), sizeColor.getKdjJLineColor());
                    } else if (kLineLayout.isShownRSI()) {
                        String stockIndex = String.format(getResources().getString(R.string.rsi_highlight),
                                NumberUtils.formatInstPriceWithOutZero(marketBean.instID, entry.getRsi1(), false),
                                NumberUtils.formatInstPriceWithOutZero(marketBean.instID, entry.getRsi2(), false),
                                NumberUtils.formatInstPriceWithOutZero(marketBean.instID, entry.getRsi3(), false));
                        stringSpan = getSpannableString(stockIndex, sizeColor.getRsi1LineColor(), sizeColor.getRsi2LineColor(), sizeColor.getRsi3LineColor());
                    } else if (kLineLayout.isShownBOLL()) {
                        String stockIndex = String.format(getResources().getString(R.string.boll_highlight),
                                NumberUtils.formatInstPriceWithOutZero(marketBean.instID, entry.getMb(), false),
                                NumberUtils.formatInstPriceWithOutZero(marketBean.instID, entry.getUp(), false),
                                NumberUtils.formatInstPriceWithOutZero(marketBean.instID, entry.getDn(), false));
                        stringSpan = getSpannableString(stockIndex, sizeColor.getBollMidLineColor(), sizeColor.getBollUpperLineColor(), sizeColor.getBollLowerLineColor());
                    } else if (kLineLayout.isShownVOL()) {
                        String stockIndex = String.format(getResources().getString(R.string.volume_highlight),
                                CalculateUtils.formatNumberWithDelimiterAndUnit(entry.getVolumeMa5()),
                                CalculateUtils.formatNumberWithDelimiterAndUnit(entry.getVolumeMa10()));
                        // VOL has only two values, so 0 is passed as the third colour.
                        stringSpan = getSpannableString(stockIndex, sizeColor.getMa5Color(), sizeColor.getMa10Color(), 0);
                    }
                    StockIndexText.setText(stringSpan);
                }

            }

            @Override
            public void onLeftRefresh() {
                // Goes through loadLeftData, so a pending right load delays it and a running left
                // load makes it a no-op.
                loadLeftData();
            }

            @Override
            public void onCancelHighlight() {
                llSelectChart.setVisibility(View.VISIBLE);
                llHightLightK.setVisibility(View.GONE);
                // Cancelling restores both idle headers: the MA resource text and the sub-chart
                // text from setStockIndexString.
                String nM = getResources().getString(R.string.ma_normal);
                MAText.setText(nM);
                setStockIndexString();
            }

            @Override
            public void onRightRefresh() {
                // Sets the flags and sends directly, without the waiting loop that loadRightData
                // uses.
                loadLeft = false;
                loadRight = true;
                RightLoadingImage.setVisibility(View.VISIBLE);
                loadData(2);
            }

            @Override
            public void onSingleTap(MotionEvent e, float x,
                                    float y) {
                KLineRender render = (KLineRender) kLineLayout.getKLineView().getRender();
            }

            @Override
            public void onDoubleTap(MotionEvent e, float x,
                                    float y) {
                onKLineViewDoubleTap(e, x, y);
            }
        });
    }

    /**
     * Reads "HH:mm" from characters 0–1 and 3–4. A minute of 60 rolls into the next hour, so
     * "23:60" is read as 00:00.
     */
    public static int timeChatTimeToPos(boolean isShanghaiGold, String time) {
        int hour = Integer.parseInt(time.substring(0, 2));
        int minute = Integer.parseInt(time.substring(3, 5));
        if (minute == 60) {
            hour = hour + 1;
            if (hour == 24) {
                hour = 0;
            }
            minute = 0;
        }

        if (isShanghaiGold) {
            int pos = 0;
            if (hour >= 20) {
                int offest = 20;
                pos = (int) (60.0f * (hour - offest) + minute);
            } else if (hour <= 2) {
                int offest = 4;
                pos = (int) (60.0f * (hour + offest) + minute);
            } else if (hour >= 9 && hour <= 11) {
                int offest = 9;
                int diff = 6 * 60 + 30;
                pos = (int) (60.0f * (hour - offest) + minute + diff);
            } else if (hour >= 13 && hour <= 15) {
                int offest = 13;
                int diff = 6 * 60 + 30;
                pos = (int) (60.0f * (hour - offest) + minute + diff - 30);
            }
            // 日盘按 9:00 起连续计算,与 timeChatGetTime 对应
            if (hour >= 20) {
                int offest = 20;
                pos = (int) (60.0f * (hour - offest) + minute);
            } else if (hour <= 2) {
                int offest = 4;
                pos = (int) (60.0f * (hour + offest) + minute);
            } else if (hour >= 9 && hour <= 15) {
                int offest = 9;
                int diff = 6 * 60 + 30;
                pos = (int) (60.0f * (hour - offest) + minute + diff);
            }
            // For Shanghai gold, the night session counts from 20:00 at 0 ("21:15" → 75) and
            // continues past midnight from 240 ("01:30" → 330). The day session counts from 09:00
            // at 390 ("10:30" → 480). Hours 3–8 and 16–19 give 0.
            return pos;
        } else {
            // Single day starting 06:00, so "07:05" -> 65. Hours before 06 wrap past midnight, so
            // "00:30" -> 1110.
            int offest = 6;
            // The +24 before the modulo keeps hours before 06 positive; for example, "05:59" gives
            // 23 × 60 + 59 = 1439, the last of 1440 positions.
            return (int) (60.0f * ((hour - offest + 24) % 24) + minute);
        }
    }

    /**
     * 根据折线的位置,获得该点的时间
     *
     * @param pos 位置
     * @return 该点的时间
     */
    public static String timeChatGetTime(boolean isShanghaiGold, int pos) {
        // Inverse of timeChatTimeToPos. For Shanghai gold a position past 780 is first shifted
        // back one day, so 1200 and 420 both give "09:30".
        int hour = 0;
        int min = 0;
        if (isShanghaiGold) {
            if (pos > 780) {
                pos = pos - 780;
            }
            // Positions up to 390 are the night session: hour blocks 0–3 become 20–23 and later
            // blocks wrap to 00; for example, 330 gives "01:30".
            if (pos <= 390) {
                hour = pos / 60;
                if (hour < 4) {
                    hour = hour + 20;
                } else {
                    hour = hour - 4;
                }
                min = pos % 60;
            } else {
                // 9:00
                pos = pos - 390;
                // Above 390 the count restarts at 09:00 with no gap; for example, 480 gives
                // "10:30".
                hour = 9;
                hour = hour + pos / 60;
                min = pos % 60;
            }
        } else {
            // Other instruments start at 06:00 and wrap after 24; for example, 1110 gives "00:30"
            // and 1440 gives "06:00" again.
            hour = pos / 60 + 6;
            min = pos % 60;
            if (hour >= 24) {
                hour = hour - 24;
            }
        }
        // Both parts are zero-padded to two digits, matching the "HH:mm" that timeChatTimeToPos
        // reads.
        String hourStr = hour < 10 ? "0" + hour : "" + hour;
        String minStr = min < 10 ? "0" + min : "" + min;
        return hourStr + ":" + minStr;
    }

    /**
     * Subclass hook called by updateView with each accepted bean, before any chart or text update.
     */
    protected abstract void setSettingView(MarketBean marketBean);

    /**
     * 显示图表
     *
     * @param chart VOL MACD KDJ RSI
     */
    public void showChart(String chart) {
        // "BOLL" switches the sub-chart without changing indexType. An unknown label changes
        // nothing but still refreshes the header and redraws.
        switch (chart) {
            case "VOL":
                indexType = 0;
                kLineLayout.showVOL();
                break;
            case "MACD":
                indexType = 1;
                kLineLayout.showMACD();
                break;
            case "KDJ":
                indexType = 2;
                kLineLayout.showKDJ();
                break;
            case "RSI":
                indexType = 3;
                kLineLayout.showRSI();
                break;
            case "BOLL":
                kLineLayout.showBOLL();
                break;
        }
        setStockIndexString();
        final InteractiveKLineView kLineView = kLineLayout.getKLineView();
        kLineView.notifyDataSetChanged();
    }

    /**
     * Picks the idle sub-chart header in the order MACD, KDJ, RSI, BOLL, VOL; VOL uses the fixed
     * text "VOL(5,10)" instead of a resource.
     */
    private void setStockIndexString() {
        String text = "";
        if (kLineLayout.isShownMACD()) {
            String stockIndexStr = getResources().getString(R.string.macd_normal);
            text = stockIndexStr;
        } else if (kLineLayout.isShownKDJ()) {
            String stockIndexStr = getResources().getString(R.string.kdj_normal);
            text = stockIndexStr;
        } else if (kLineLayout.isShownRSI()) {
            String stockIndexStr = getResources().getString(R.string.rsi_normal);
            text = stockIndexStr;
        } else if (kLineLayout.isShownBOLL()) {
            String stockIndexStr = getResources().getString(R.string.boll_normal);
            text = stockIndexStr;
        } else if (kLineLayout.isShownVOL()) {
            String stockIndexStr = "VOL(5,10)";
            text = stockIndexStr;
        }
        StockIndexText.setText(text);
    }

    /**
     * Subclass hook for double taps, called from both the time-line and the K-line handlers.
     */
    protected abstract void onKLineViewDoubleTap(MotionEvent e, float x, float y);

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MarketStateEvent event) {

    }

    /**
     * 调暗背景
     *
     * @param bgAlpha 透明度
     */
    protected void darkenBackground(Float bgAlpha) {
        // Applies bgAlpha as the window's alpha and turns on FLAG_DIM_BEHIND; passing 1f leaves
        // the window fully opaque.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * 改变文字颜色
     *
     * @param maString      以 ● 分隔的文字
     * @param colorLineMa5  第一段颜色
     * @param colorLineMa10 第二段颜色
     * @param colorLineMa20 第三段颜色
     */
    private SpannableString getSpannableString(String maString, int colorLineMa5, int colorLineMa10, int colorLineMa20) {
        // Splits on ● and colours each piece after the first. For "X●12●34●56", ●12 spans 1–4, ●34
        // spans 4–7 and ●56 spans 7–10, while text before the first ● keeps its default colour.
        // The text needs at least one ●, or strArr[1] is out of range.
        String equalsStr = "●";
        String[] strArr = maString.split("[" + equalsStr + "]");
        SpannableString spanString = new SpannableString(maString);
        int start_ma5 = strArr[0].length();
        int end_ma5 = start_ma5 + strArr[1].length() + 1;
        int end = maString.length();
        spanString.setSpan(new ForegroundColorSpan(colorLineMa5), start_ma5, end_ma5, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // With only one ●, the second colour runs from the end of the first piece to the end, and
        // the third colour goes unused.
        if (strArr.length > 2) {
            int end_ma10 = end_ma5 + strArr[2].length() + 1;
            spanString.setSpan(new ForegroundColorSpan(colorLineMa10), end_ma5, end_ma10, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spanString.setSpan(new ForegroundColorSpan(colorLineMa20), end_ma10, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            spanString.setSpan(new ForegroundColorSpan(colorLineMa10), end_ma5, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return spanString;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_CODE reply replaces the instrument and chart options; refreshCom in
        // onResume then reapplies them.
        if (resultCode == RESULT_CODE) {
            marketBean = (MarketBean) data.getSerializableExtra("marketBean");
            type = data.getIntExtra("type", 0);
            indicatorsType = data.getIntExtra("indicatorsType", 0);
            indexType = data.getIntExtra("indexType", 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes both push listeners so replies stop reaching this activity once it is destroyed.
        WsManager.unRegisterPushMsg("10603", recvListener_10603);
        WsManager.unRegisterPushMsg("10604", recvListener_10604);
    }

    private boolean showFiveDetailView() {

        // The five-level panel and its toggle share one visibility from hasShowFiveDetail; the
        // same check gates marketTabView.updateMarketData in updateView.
        boolean isVDS = InstConfig.hasShowFiveDetail(marketBean.instID);
        if (isVDS) {
            ivSwitch.setVisibility(View.VISIBLE);
            marketTabView.setVisibility(View.VISIBLE);
        } else {
            ivSwitch.setVisibility(View.GONE);
            marketTabView.setVisibility(View.GONE);
        }
        return isVDS;
    }

    public String getCurrentInstId() {
        return marketBean.instID;
    }
}
