package com.obrerix.ikvstockchart;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.obrerix.ikvstockchart.entry.StockIndex;

/**
 * K 线图布局：一个 InteractiveKLineView（默认使用 KLineRender），主图下方显示一个指标图（默认 VOL）。
 */
public class InteractiveKLineLayout extends FrameLayout {

    private final InteractiveKLineView kLineView;

    public InteractiveKLineLayout(Context context) {
        this(context, null);
    }

    public InteractiveKLineLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InteractiveKLineLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        kLineView = new InteractiveKLineView(context);
        addView(kLineView);
    }

    public InteractiveKLineView getKLineView() {
        return kLineView;
    }

    public void setKLineHandler(KLineHandler kLineHandler) {
        kLineView.setKLineHandler(kLineHandler);
    }

    /**
     * 设置品种，价格按其小数位数显示
     */
    public void setInstID(String instID) {
        kLineView.setInstID(instID);
    }

    public void showVOL() {
        kLineView.setStockIndexType(StockIndex.VOL);
    }

    public void showMACD() {
        kLineView.setStockIndexType(StockIndex.MACD);
    }

    public void showKDJ() {
        kLineView.setStockIndexType(StockIndex.KDJ);
    }

    public void showRSI() {
        kLineView.setStockIndexType(StockIndex.RSI);
    }

    public void showBOLL() {
        kLineView.setStockIndexType(StockIndex.BOLL);
    }

    public boolean isShownVOL() {
        return kLineView.getStockIndexType() == StockIndex.VOL;
    }

    public boolean isShownMACD() {
        return kLineView.getStockIndexType() == StockIndex.MACD;
    }

    public boolean isShownKDJ() {
        return kLineView.getStockIndexType() == StockIndex.KDJ;
    }

    public boolean isShownRSI() {
        return kLineView.getStockIndexType() == StockIndex.RSI;
    }

    public boolean isShownBOLL() {
        return kLineView.getStockIndexType() == StockIndex.BOLL;
    }
}
