/*
 * Hosts an intraday time-line chart: a FrameLayout holding one InteractiveKLineView drawn by a
 * TimeLineRender, with a volume sub-index and axis text markers attached. The constructor reads
 * pixel sizes from resources, then initUI builds the renderer chain and adds the view. Gesture
 * callbacks go through an internal handler that forwards each event to an optional caller-supplied
 * KLineHandler. setInstID configures the markers and renderer for an instrument and decides
 * whether volume shows, combining the instrument's config with the showVolume flag that
 * setVolIndexEnable also writes.
 */
package com.obrerix.ikvstockchart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.obrerix.ikvstockchart.compat.ViewUtils;
import com.obrerix.ikvstockchart.config.InstConfig;
import com.obrerix.ikvstockchart.drawing.HighlightDrawing;
import com.obrerix.ikvstockchart.drawing.KLineVolumeHighlightDrawing;
import com.obrerix.ikvstockchart.drawing.StockIndexYLabelDrawing;
import com.obrerix.ikvstockchart.drawing.TimeLineVolumeDrawing;
import com.obrerix.ikvstockchart.entry.Entry;
import com.obrerix.ikvstockchart.entry.StockKLineVolumeIndex;
import com.obrerix.ikvstockchart.marker.XAxisTextMarkerView;
import com.obrerix.ikvstockchart.marker.YAxisTextMarkerView;
import com.obrerix.ikvstockchart.render.TimeLineRender;

public class TimeLineChatLayout extends FrameLayout {

    private Context context;
    /**
     * These pixel heights are read before initUI runs, because initUI passes them to the markers
     * and the volume index.
     */
    private int stockMarkerViewHeight;
    private int stockIndexViewHeight;
    private int stockIndexTabHeight;
    /**
     * Caller's listener, which may be null; gesture events are dropped while it is unset.
     */
    private KLineHandler kLineHandler;
    private InteractiveKLineView timeView;
    private TimeLineRender timeLineRender;
    private StockKLineVolumeIndex kLineVolumeIndex;
    private YAxisTextMarkerView yAxisTextMarkerView;

    /**
     * Remembers the caller's volume choice so that later setInstID calls cannot turn volume back
     * on after it was disabled.
     */
    private boolean showVolume = true;

    public TimeLineChatLayout(Context context) {
        this(context,null);
    }


    public TimeLineChatLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeLineChatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        stockMarkerViewHeight = context.getResources().getDimensionPixelOffset(R.dimen.stock_marker_view_height);
        stockIndexViewHeight = context.getResources().getDimensionPixelOffset(R.dimen.stock_index_view_height);
        stockIndexTabHeight = context.getResources().getDimensionPixelOffset(R.dimen.stock_index_tab_height);
        initUI(context,attrs, defStyleAttr);
    }

    private void initUI(Context context, AttributeSet attrs, int defStyleAttr) {
        //分时图
        timeView = new InteractiveKLineView(context);
        timeView.setRender(new TimeLineRender());
        // This is the same TimeLineRender set on the line above, cast back so its chart-specific
        // setters can be called.
        timeLineRender = (TimeLineRender) timeView.getRender();
        timeLineRender.setSizeColor(ViewUtils.getSizeColor(context, attrs, defStyleAttr));
        // The forwarding handler is installed once and reads the kLineHandler field on every
        // event, so setKLineHandler can swap listeners at any time without touching the view.
        timeView.setKLineHandler(new KLineHandler(){
            @Override
            public void onLeftRefresh() {
                if(null != kLineHandler){
                    kLineHandler.onLeftRefresh();
                }
            }

            @Override
            public void onRightRefresh() {
                if(null != kLineHandler){
                    kLineHandler.onRightRefresh();
                }
            }

            @Override
            public void onSingleTap(MotionEvent e, float x, float y) {
                if(null != kLineHandler){
                    kLineHandler.onSingleTap(e,x,y);
                }
            }

            @Override
            public void onDoubleTap(MotionEvent e, float x, float y) {
                if(null != kLineHandler){
                    kLineHandler.onDoubleTap(e,x,y);
                }
            }

            @Override
            public void onHighlight(Entry entry, int stockIndex, float x, float y) {
                if(null != kLineHandler){
                    kLineHandler.onHighlight(entry, stockIndex, x, y);
                }
            }

            @Override
            public void onCancelHighlight() {
                if(null != kLineHandler){
                    kLineHandler.onCancelHighlight();
                }
            }
        });
        // The volume index gets bar, Y-label and highlight drawings; its highlight carries its own
        // X-axis marker.
        HighlightDrawing kLineVolumeHighlightDrawing = new KLineVolumeHighlightDrawing();
        XAxisTextMarkerView xAxisTextMarkerView = new XAxisTextMarkerView(stockMarkerViewHeight, context);
        xAxisTextMarkerView.setIs_Vol_flag(true);
        kLineVolumeHighlightDrawing.addMarkerView(xAxisTextMarkerView);
        kLineVolumeIndex = new StockKLineVolumeIndex(stockIndexViewHeight);
        kLineVolumeIndex.addDrawing(new TimeLineVolumeDrawing());
        kLineVolumeIndex.addDrawing(new StockIndexYLabelDrawing());
        kLineVolumeIndex.addDrawing(kLineVolumeHighlightDrawing);
        timeLineRender.addStockIndex(kLineVolumeIndex);
        // Only the Y marker is kept in a field, because setInstID must pass it the instrument ID;
        // the main X marker needs no later updates.
        yAxisTextMarkerView = new YAxisTextMarkerView(stockMarkerViewHeight, context);
        timeLineRender.addMarkerView(yAxisTextMarkerView);
        timeLineRender.addMarkerView(new XAxisTextMarkerView(stockMarkerViewHeight, context));

        addView(timeView);
    }

    public void setInstID(String instrumentID) {
        // Defaults to a session that does not start from the day session, with an empty trading
        // day.
        setInstID(instrumentID, false, "");
    }

    /**
     * 设置品种
     *
     * @param instrumentID
     */
    public void setInstID(String instrumentID, boolean isNightStartFromDay, String currentTradingDay) {
        yAxisTextMarkerView.setInstID(instrumentID);
        timeLineRender.setIsChinaFlag(instrumentID, isNightStartFromDay, currentTradingDay);
        // Volume shows only if both checks pass: with showVolume false it stays hidden even for an
        // instrument with volume, and with showVolume true it is still hidden when InstConfig
        // reports no volume.
        boolean hasVolume = showVolume && InstConfig.isHasVolume(instrumentID);
        kLineVolumeIndex.setEnable(hasVolume);
    }

    /**
     * Applies at once without consulting InstConfig, so enabling here can show volume for an
     * instrument without it until the next setInstID recomputes.
     */
    public void setVolIndexEnable(boolean enable) {
        this.showVolume = enable;
        kLineVolumeIndex.setEnable(enable);
    }

    /**
     * Gives callers the inner chart view so they can configure it directly.
     */
    public InteractiveKLineView getTimeLineView() {
        return timeView;
    }

    public void setKLineHandler(KLineHandler kLineHandler) {
        this.kLineHandler = kLineHandler;
    }

    public KLineHandler getkLineHandler() {
        return kLineHandler;
    }
}
