/*
 * Drives an abstract quote screen with an intraday time-line chart and a K-line chart, fed by a
 * MarketChatViewModel. initData copies Intent extras into the view model, asks it to build the
 * line views, then wires touch and indicator-tab listeners. initViewObservable subscribes to
 * view-model events that patch the last point or bar as quotes arrive, or rebuild, prepend or
 * append K-line history. Older (left) and newer (right) history loads are serialized through the
 * loadLeft and loadRight flags: each retries after 500 ms while the other is running, and the
 * history observer reads the flags to choose how to merge the data and then clears them.
 * Subclasses supply the double-tap behaviour.
 */
package com.nornelia.wytgold.gx.activity.mvvm;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.Observer;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.base.MyApplication;
import com.nornelia.wytgold.gx.base.mvvm.BaseAppActivity;
import com.nornelia.wytgold.gx.databinding.ActivityMarketChatMvvmVBinding;
import com.nornelia.wytgold.gx.manage.market.MarketBean;
import com.nornelia.wytgold.gx.utils.ToastUtil;
import com.nornelia.wytgold.gx.vm.MarketChatViewModel;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.obrerix.ikvstockchart.InteractiveKLineView;
import com.obrerix.ikvstockchart.KLineHandler;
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

/**
 * @Desc: 行情
 */
public abstract class MarketChatMvvmVActivity extends BaseAppActivity<ActivityMarketChatMvvmVBinding, MarketChatViewModel> {
    /**
     * onActivityResult re-reads the screen settings only when a returning activity reports this
     * result code.
     */
    protected final int RESULT_CODE = 2000;

    /**
     * Both the time-line and the K-line handlers forward their double taps here.
     */
    protected abstract void onKLineViewDoubleTap();

    @Override
    public void initData() {
        super.initData();
        // Pull-to-refresh on the right edge is off; newer bars are fetched by loadRightData when a
        // quote reaches the next bar's slot.
        binding.kLineLayout.getKLineView().setEnableRightRefresh(false);
        // Settings must be in the view model before initLineView runs and before any observer
        // calls marketBean.getValue().
        initDataSetting(getIntent());
        viewModel.initLineView();
        initListener();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Patches the intraday line with the latest quote, appending a point when the quote
        // reaches the next minute slot.
        viewModel.uc.updataTimeView.observe(this, o -> {
            boolean update = false;
            boolean move = false;
            MarketBean marketBean = viewModel.marketBean.getValue();
            // A six-character quoteTime such as "093015" becomes "09:30" before it is mapped to a
            // slot index; other lengths are passed through unchanged.
            int posHis = InstConfig.timeChatTimeToPos(InstConfig.isSHGold(marketBean.instID), marketBean.quoteTime.length() == 6
                    ? marketBean.quoteTime.substring(0, 2) + ":" + marketBean.quoteTime.substring(2, 4) : marketBean.quoteTime);

            //补位
            if (posHis == viewModel.entrySet.getEntryList().size()) {
                Entry pre = viewModel.entrySet.getEntryList().get(viewModel.entrySet.getEntryList().size() - 1);
                Entry newEntry = new Entry(pre.getClose(), 0, InstConfig.timeChatGetTime(InstConfig.isSHGold(viewModel.marketBean.getValue().instID), posHis + 1));
                viewModel.entrySet.addEntry(newEntry);
                TimeLineRender timeLineRender = ((TimeLineRender) binding.timeLineLayout.getTimeLineView().getRender());
                EntrySet entrySet = timeLineRender.getEntrySet();
                // The highlight was on the old last point, so the view should scroll to follow the
                // new one.
                if (entrySet.getHighlightIndex() == viewModel.entrySet.getEntryList().size() - 2) {
                    move = true;
                }
                update = true;
            }
            // Only the last point is updated. Quotes mapping to any other slot fall through both
            // checks and leave the chart untouched.
            if (posHis == viewModel.entrySet.getEntryList().size() - 1) {
                Entry entry = viewModel.entrySet.getEntryList().get(posHis);
                entry.setClose((float) (marketBean.last));
                // Volume grows by the difference between the quote's volume and viewModel.lastVol,
                // not by the raw quote volume.
                entry.setVolume(entry.getVolume() + (int) (marketBean.volume - viewModel.lastVol));
                update = true;
            }

            if (update) {
                // The average line depends on every close, so it is recomputed before the set is
                // handed back to the view.
                viewModel.entrySet.computeTimeLineAverage();
                binding.timeLineLayout.getTimeLineView().setEntrySet(viewModel.entrySet);
                AbstractRender render = binding.timeLineLayout.getTimeLineView().getRender();
                int count = render.getEntrySet().getHighlightIndex();
                boolean isHighLight = render.isHighlight();
                if (isHighLight) {
                    // Re-sends the highlighted entry to the layout's handler so that values shown
                    // for it reflect the patched close and volume.
                    binding.timeLineLayout.getkLineHandler().onHighlight(render.getEntrySet().getHighlightEntry(), count, 0, 0);
                }
                // 高亮在最后一根时跟随移动
                if (count == viewModel.entrySet.getEntryList().size() - 1) {
                    move = true;
                }
                if (move) {
                    // Moving by the layout's right edge scrolls the newest point into view;
                    // otherwise a plain redraw keeps the current scroll.
                    binding.timeLineLayout.getTimeLineView().move(binding.timeLineLayout.getRight(), 0);
                } else {
                    binding.timeLineLayout.getTimeLineView().invalidate();
                }
            }
        });
        // Patches the last K-line bar with the latest quote, or requests newer bars when the quote
        // has moved into the next bar.
        viewModel.uc.updataKLineView.observe(this, o -> {
            MarketBean marketBean = viewModel.marketBean.getValue();
            EntrySet entrySet = binding.kLineLayout.getKLineView().getRender().getEntrySet();
            // Nothing to patch before the first history load has filled the chart.
            if (entrySet == null || entrySet.getEntryList() == null || entrySet.getEntryList().size() == 0) {
                return;
            }
            String selectedType = viewModel.selectedChatName;
            double last = marketBean.last;
            double volume = marketBean.volume;
            String time2 = binding.tvTime.getText().toString().trim();
            {
                // Assumes tvTime starts with "HH:mm"; for example, "14:05:10" gives time2 "1405".
                // Text shorter than five characters would throw here.
                String time2Part = time2.substring(0, 5);
                time2 = time2Part.substring(0, 2) + time2Part.substring(3, 5);
            }
            Entry entryLast = entrySet.getEntryList().get(entrySet.getEntryList().size() - 1);
            String entryTm = entryLast.getXLabel();
            // A 10-character label such as "2021-11-27" yields "1127", which is compared with the
            // four digits taken from tvTime.
            if (entryTm.length() == 10) {//2021-11-27
                String entryTm2 = entryTm.substring(5, 7) + entryTm.substring(8, 10);
                if (time2.equals(entryTm2)) {
                    entryLast.setClose((float) last);
                    entryLast.setVolume(entryLast.getVolume() + (int) (volume - viewModel.lastVol));
                    entrySet.computeStockIndex();
                    binding.kLineLayout.getKLineView().invalidate();
                }
            } else if (entryTm.length() == 11) {
                // An 11-character label such as "11-27 14:05" yields "1405". Appending "30" gives
                // a six-digit time that is mapped to a slot, like the quote time.
                String entryTm2 = entryTm.substring(6, 8) + entryTm.substring(9, 11);
                int posHis = InstConfig.timeChatTimeToPos(InstConfig.isSHGold(marketBean.instID), marketBean.quoteTime);
                int posHis2 = InstConfig.timeChatTimeToPos(InstConfig.isSHGold(marketBean.instID), entryTm2 + "30");
                // dt is the bar width in minutes, taken from the selected tab name; "1分" and any
                // unknown name give 1.
                int dt = 0;
                switch (selectedType) {
                    case "5分":
                        dt = 5;
                        break;
                    case "15分":
                        dt = 15;
                        break;
                    case "30分":
                        dt = 30;
                        break;
                    case "60分":
                        dt = 60;
                        break;
                    case "240分":
                        dt = 240;
                        break;
                    case "1分":
                    default:
                        dt = 1;
                        break;
                }
                // Same slot: the quote belongs to the last bar. Exactly dt slots ahead: a new bar
                // has begun, so newer history is loaded. Any other gap is ignored.
                if (posHis == posHis2) {
                    entryLast.setClose((float) last);
                    entryLast.setVolume(entryLast.getVolume() + (int) (volume - viewModel.lastVol));
                    entrySet.computeStockIndex();
                    binding.kLineLayout.getKLineView().notifyDataSetChanged();
                } else {
                    if (posHis == posHis2 + dt) {
                        loadRightData();
                    }
                }
            }

        });
        viewModel.uc.updataTabView.observe(this, o -> {
            // Pushes the latest quote into the tab strip.
            binding.marketTabView.updateMarketData(viewModel.marketBean.getValue());
        });
        // Time-line history has arrived. The point capacity is 780 for instruments that
        // InstConfig.isSHGold matches and 1440 for all others.
        viewModel.uc.upData10603.observe(this, o -> {
            SizeColor tmp = binding.timeLineLayout.getTimeLineView().getRender().getSizeColor();
            tmp.setTimeLineMaxCount(InstConfig.isSHGold(viewModel.marketBean.getValue().instID) ? 780 : 1440);
            binding.timeLineLayout.getTimeLineView().getRender().setSizeColor(tmp);
            binding.timeLineLayout.setInstID(viewModel.marketBean.getValue().instID);

            // The entry set is attached in a posted runnable, so it runs from the view's message
            // queue after the size settings above.
            binding.kLineLayout.post(new Runnable() {
                @Override
                public void run() {
                    binding.timeLineLayout.getTimeLineView().setEntrySet(viewModel.entrySet);
                    binding.timeLineLayout.getTimeLineView().notifyDataSetChanged();
                }
            });
        });
        // K-line history has arrived. loadLeft is checked before loadRight, giving type 0 for a
        // full load, 1 to prepend older bars and 2 to append newer ones.
        viewModel.uc.upData10604.observe(this, list -> {
            int type = 0;
            if (loadLeft) {
                type = 1;
            } else if (loadRight) {
                type = 2;
            }
            switch (type) {
                case 0:
                    EntrySet entrySet = StockDataTest.parseKLineData(list, type);
                    entrySet.computeStockIndex();
                    binding.kLineLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            binding.kLineLayout.getKLineView().setEntrySet(entrySet);

                            // A full load replaces the render with a fresh KLineRender after the
                            // new entry set is attached, then redraws.
                            KLineRender kLineRender = new KLineRender(MarketChatMvvmVActivity.this);
                            binding.kLineLayout.setInstID(viewModel.marketBean.getValue().instID);
                            binding.kLineLayout.getKLineView().setRender(kLineRender);
                            binding.kLineLayout.getKLineView().notifyDataSetChanged();
                        }
                    });
                    break;
                case 1:
                    EntrySet entrySetMore = StockDataTest.parseKLineData(list, type);
                    binding.kLineLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            // Older bars are inserted at the front, and indices are recomputed
                            // over the whole set after the insertion.
                            binding.kLineLayout.getKLineView().getRender().getEntrySet().insertFirst(entrySetMore.getEntryList());
                            binding.kLineLayout.getKLineView().getRender().getEntrySet().computeStockIndex();
                            binding.kLineLayout.getKLineView().notifyDataSetChanged();
                            // refreshComplete receives false when the reply held no bars, and the
                            // toast tells the user there is no more data.
                            binding.kLineLayout.getKLineView().refreshComplete(entrySetMore.getEntryList().size() > 0);
                            if (entrySetMore.getEntryList().size() == 0) {
                                ToastUtil.showToast("没有更多数据了");
                            }
                        }
                    });
                    // The flag is cleared at once, before the posted runnable runs, so another
                    // load can start while the merge is still queued.
                    loadLeft = false;
                    break;
                case 2:
                    EntrySet entrySetMore2 = StockDataTest.parseKLineData(list, type);
                    entrySetMore2.computeStockIndex();
                    // Captured before posting; the runnable checks it only for null.
                    EntrySet entrySetOld = binding.kLineLayout.getKLineView().getRender().getEntrySet();
                    try {
                        binding.kLineLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                if (entrySetOld != null && entrySetOld.getEntryList() != null) {
                                    KLineRender render = (KLineRender) (binding.kLineLayout.getKLineView().getRender());
                                    // Comparing the last visible index with the bar count before
                                    // the append tells the view whether the user was at the newest
                                    // bar. That result is passed to notifyDataSetChanged.
                                    int maxVisible = render.getMaxVisibleIndex();
                                    EntrySet entrySet = binding.kLineLayout.getKLineView().getRender().getEntrySet();

                                    int count = entrySet.getEntryList().size();
                                    entrySet.addEntries(entrySetMore2.getEntryList());
                                    binding.kLineLayout.getKLineView().notifyDataSetChanged(maxVisible == count);
                                    binding.kLineLayout.getKLineView().refreshComplete();
                                    int count2 = entrySetMore2.getEntryList().size();

                                }
                            }
                        });
                    } catch (Exception e) {

                    }
                    loadRight = false;
                    break;
            }
        });

    }

    /**
     * Missing int extras default to 0. This method runs both at start-up and when a result with
     * RESULT_CODE comes back.
     */
    private void initDataSetting(Intent intent) {
        viewModel.marketBean.setValue((MarketBean) intent.getSerializableExtra("marketBean"));
        viewModel.type = intent.getIntExtra("type", 0);
        viewModel.indicatorsType = (intent.getIntExtra("indicatorsType", 0));
        viewModel.indexType = (intent.getIntExtra("indexType", 0));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the stored indicator choices each time the screen returns to the foreground.
        refreshCom();
    }

    /**
     * Replays the saved choices through performClick, so the tab listeners set the selection
     * state, the view-model fields and the chart panels in one path.
     */
    protected void refreshCom() {
        //主图指标
        if (viewModel.indicatorsType == 0) {
            // indicatorsType values other than 0 or 1 click neither tab.
            binding.tvMAShow.performClick();
        } else if (viewModel.indicatorsType == 1) {
            binding.tvBOLLShow.performClick();
        }

        //K线指标
        if (viewModel.indexType == 0) {
            // An instrument without volume cannot show VOL, so the sub-chart falls back to MACD
            // (indexType 1).
            if (!InstConfig.isHasVolume(viewModel.marketBean.getValue().instID)) {
                viewModel.indexType = 1;
            }
        }

        //副图指标
        int visibility = InstConfig.isHasVolume(viewModel.marketBean.getValue().instID) ? View.VISIBLE : View.GONE;
        binding.tvVOL.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(binding.tvVOL, visibility);
        if (viewModel.indexType == 0) {
            binding.tvVOL.performClick();
        } else if (viewModel.indexType == 1) {
            binding.tvMACD.performClick();
        } else if (viewModel.indexType == 2) {
            binding.tvKDJ.performClick();
        } else if (viewModel.indexType == 3) {
            binding.tvRSI.performClick();
        }
    }

    private void initListener() {
        // The time-line handler only forwards double taps; highlight, tap and refresh callbacks do
        // nothing.
        binding.timeLineLayout.setKLineHandler(new KLineHandler() {
            @Override
            public void onHighlight(Entry entry, int entryIndex, float x, float y) {
            }

            @Override
            public void onCancelHighlight() {

            }

            @Override
            public void onDoubleTap(MotionEvent e, float x, float y) {
                onKLineViewDoubleTap();
            }

            @Override
            public void onSingleTap(MotionEvent e, float x, float y) {


            }

            @Override
            public void onLeftRefresh() {

            }


            @Override
            public void onRightRefresh() {

            }


        });
        // The K-line handler is wired the same way. Older bars are requested through loadLeftData,
        // not through onLeftRefresh.
        binding.kLineLayout.setKLineHandler(new KLineHandler() {
            @Override
            public void onHighlight(Entry entry, int entryIndex, float x, float y) {
            }

            @Override
            public void onCancelHighlight() {

            }

            @Override
            public void onDoubleTap(MotionEvent e, float x, float y) {
                onKLineViewDoubleTap();
            }

            @Override
            public void onSingleTap(MotionEvent e, float x, float y) {


            }

            @Override
            public void onLeftRefresh() {

            }


            @Override
            public void onRightRefresh() {

            }


        });
        // MA and BOLL are mutually exclusive main-chart overlays. A redraw happens only when the
        // BOLL state actually changes.
        binding.tvMAShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                binding.tvMAShow.setSelected(true);
                binding.tvBOLLShow.setSelected(false);
                InteractiveKLineView view = binding.kLineLayout.getKLineView();
                viewModel.indicatorsType = 0;
                if (view.isShowBoll()) {
                    view.setShowBoll(false);
                    view.notifyDataSetChanged();
                }
            }
        });
        binding.tvBOLLShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                binding.tvMAShow.setSelected(false);
                binding.tvBOLLShow.setSelected(true);
                InteractiveKLineView view = binding.kLineLayout.getKLineView();
                viewModel.indicatorsType = 1;
                if (!view.isShowBoll()) {
                    view.setShowBoll(true);
                    view.notifyDataSetChanged();
                }
            }
        });
        // The four sub-chart tabs select exactly one tab. Each passes its own label text to
        // showChart, so those texts must match showChart's case labels.
        binding.tvVOL.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            binding.tvVOL.setSelected(true);
            binding.tvMACD.setSelected(false);
            binding.tvKDJ.setSelected(false);
            binding.tvRSI.setSelected(false);
            showChart(binding.tvVOL.getText().toString().trim());
        });
        binding.tvMACD.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            binding.tvVOL.setSelected(false);
            binding.tvMACD.setSelected(true);
            binding.tvKDJ.setSelected(false);
            binding.tvRSI.setSelected(false);
            showChart(binding.tvMACD.getText().toString().trim());
        });
        binding.tvKDJ.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            binding.tvVOL.setSelected(false);
            binding.tvMACD.setSelected(false);
            binding.tvKDJ.setSelected(true);
            binding.tvRSI.setSelected(false);
            showChart(binding.tvKDJ.getText().toString().trim());
        });
        binding.tvRSI.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            binding.tvVOL.setSelected(false);
            binding.tvMACD.setSelected(false);
            binding.tvKDJ.setSelected(false);
            binding.tvRSI.setSelected(true);
            showChart(binding.tvRSI.getText().toString().trim());
        });
    }

    /**
     * Appends newer bars. While a left load is running, this retries every 500 ms on the main
     * handler until that load's flag is cleared.
     */
    public void loadRightData() {
        if (loadLeft) {
            MyApplication.mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadRightData();
                }
            }, 500);
            return;
        }
        // The flags tell the upData10604 observer to append the reply (type 2) rather than replace
        // the chart.
        loadLeft = false;
        loadRight = true;
        viewModel.loadData(2, binding.kLineLayout.getKLineView().getRender().getEntrySet());
    }

    /**
     * Prepends older bars. This waits in 500 ms steps while a right load is running, and ignores
     * the call if a left load is already running.
     */
    public synchronized void loadLeftData() {
        if (loadRight) {
            MyApplication.mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadLeftData();
                }
            }, 500);
            return;
        }
        if (loadLeft) {
            return;
        }
        loadLeft = true;
        loadRight = false;
        viewModel.loadData(1, binding.kLineLayout.getKLineView().getRender().getEntrySet());
    }

    /**
     * Set by the load methods and cleared by the upData10604 observer once the reply is merged.
     */
    public boolean loadLeft;
    public boolean loadRight;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returned settings replace the stored ones. They take effect in onResume, which runs
        // after this and replays them.
        if (resultCode == RESULT_CODE) {
            initDataSetting(data);
        }
    }

    /**
     * Maps a tab label to a sub-chart panel and records it in indexType. "BOLL" shows the panel
     * but leaves indexType alone. Unknown labels change nothing, yet still refresh the label
     * string and redraw.
     */
    public void showChart(String lable) {
        switch (lable) {
            case "VOL":
                viewModel.indexType = 0;
                binding.kLineLayout.showVOL();
                break;
            case "MACD":
                viewModel.indexType = 1;
                binding.kLineLayout.showMACD();
                break;
            case "KDJ":
                viewModel.indexType = 2;
                binding.kLineLayout.showKDJ();
                break;
            case "BOLL":
                binding.kLineLayout.showBOLL();
                break;
            case "RSI":
                viewModel.indexType = 3;
                binding.kLineLayout.showRSI();
                break;
            default:
        }
        setStockIndexString();
        binding.kLineLayout.getKLineView().notifyDataSetChanged();
    }

    /**
     * Picks the text for the active indicator in the order MACD, KDJ, RSI, BOLL, then VOL, leaving
     * it empty when none is shown. The result is published through the view model for the
     * highlight display.
     */
    public void setStockIndexString() {
        String stockIndex = "";
        if (binding.kLineLayout.isShownMACD()) {
            stockIndex = getResources().getString(R.string.macd_normal);
        } else if (binding.kLineLayout.isShownKDJ()) {
            stockIndex = getResources().getString(R.string.kdj_normal);
        } else if (binding.kLineLayout.isShownRSI()) {
            stockIndex = getResources().getString(R.string.rsi_normal);
        } else if (binding.kLineLayout.isShownBOLL()) {
            stockIndex = getResources().getString(R.string.boll_normal);
        } else {
            if (binding.kLineLayout.isShownVOL()) {
                stockIndex = "VOL(5,10)";
            }
        }

        viewModel.kLightPresenter.kLineHightLightStockIndex.setValue(stockIndex);
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // Layout inflated for this screen.
        return R.layout.activity_market_chat_mvvm_v;
    }
}
