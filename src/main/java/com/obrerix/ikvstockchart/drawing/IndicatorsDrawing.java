/*
 * Draws per-candle indicator labels or bitmaps on a candlestick chart. onInit stores the render
 * and content rectangle and prepares the paints. onComputeOver then walks the visible index range.
 * For each candle it builds high, body and low points in index/value space, maps them to pixels
 * through the render, and anchors the entry's indicator text or image at the top or bottom point.
 * It needs onInit to have run first, since it reads the stored render.
 */
package com.obrerix.ikvstockchart.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.obrerix.ikvstockchart.bean.IndicatorBean;
import com.obrerix.ikvstockchart.compat.ViewUtils;
import com.obrerix.ikvstockchart.config.InstConfig;
import com.obrerix.ikvstockchart.entry.Entry;
import com.obrerix.ikvstockchart.entry.EntrySet;
import com.obrerix.ikvstockchart.entry.SizeColor;
import com.obrerix.ikvstockchart.render.AbstractRender;

import java.text.DecimalFormat;
import java.util.Map;

public class IndicatorsDrawing implements IDrawing {

    private static final boolean DEBUG = false;
    private static final String TAG = "ExtremeDrawing";
    private String instID;
    private Context context;
    private DecimalFormat decimalFormatter = new DecimalFormat("0.00");

    private AbstractRender render;
    private float candleBorderSize;

    private float extremumToRight;

    private Paint candlePaint;
    private Paint extremumPaint;
    private Paint extremumBGPaint;

    private final RectF kLineRect = new RectF();
    /**
     * Four x,y pairs: the high point, the upper body edge, the lower body edge and the low point
     * of one candle, reused for every index.
     */
    private float[] candleLineBuffer = new float[4 * 2];

    private float height ;
    private float width_flag ;

    public IndicatorsDrawing setContext(Context context) {
        this.context = context;
        return this;
    }

    public void setInstID(String instID) {
        // 根据品种的小数位数生成格式，如 2 位 -> "0.00"
        int pointNum = InstConfig.getPointNum(instID);
        String format = "0";
        // The dot is appended only on the first pass, so a point count of 0 or less leaves the
        // integer pattern "0", and 3 gives "0.000".
        for (int i = 0; i < pointNum; i++) {
            if (i == 0) {
                format += ".";
            }
            format += "0";
        }
        this.decimalFormatter = new DecimalFormat(format);
        this.instID = instID;
    }



    @Override
    public void onInit(final RectF contentRect, AbstractRender render) {
        this.render = render;
        SizeColor sizeColor = render.getSizeColor();

        // Created only once, so the border size is read from the first SizeColor only; later
        // onInit calls keep the old stroke width.
        if (candlePaint == null) {
            candlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            candlePaint.setStyle(Paint.Style.FILL);
            candleBorderSize = sizeColor.getCandleBorderSize();
            candlePaint.setStrokeWidth(candleBorderSize);
        }

        if (extremumPaint == null) {
            extremumPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        // Text size and colour are reapplied on every init, so they follow the current SizeColor.
        extremumPaint.setTextSize(sizeColor.getCandleExtremumLabelSize());
        extremumPaint.setColor(sizeColor.candleExtremumLableBGColor);

        if (extremumBGPaint == null) {
            extremumBGPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            extremumBGPaint.setStyle(Paint.Style.FILL);
            extremumBGPaint.setColor(sizeColor.candleExtremumLableBGColor);
        }
        height = 45f;
        width_flag = 40f;
        // Copied so the clip in onComputeOver uses the content area given at init time.
        kLineRect.set(contentRect);

        extremumToRight = kLineRect.right - 150f;
    }

    /**
     * Left empty; points are mapped per candle inside onComputeOver instead.
     */
    @Override
    public void computePoint(int startIndex, int stopIndex, int indexWidth) {

    }

    @Override
    public void onComputeOver(Canvas canvas, int startIndex, int stopIndex, float indexWidth, float scaledSpaceHalf) {

        EntrySet entrySet = render.getEntrySet();
        SizeColor sizeColor = render.getSizeColor();

        canvas.save();
        // Clipping keeps labels near the edges from drawing outside the chart area; the restore
        // below must stay paired with this save.
        canvas.clipRect(kLineRect);
        for (int i = startIndex; i < stopIndex; i++) {

            Entry entry = ViewUtils.setUpCandlePaint(candlePaint, entrySet, i, sizeColor);

            // All four points share x = i + 0.5, the centre of slot i before mapping.
            candleLineBuffer[0] = candleLineBuffer[2] = candleLineBuffer[4] = candleLineBuffer[6] = i + 0.5f;
            // Index 3 always gets the larger of open and close. For example, open 10 and close 8
            // give [3]=10, [5]=8, while open 8 and close 10 give [3]=10, [5]=8 as well.
            if (entry.getOpen() > entry.getClose()) {
                // 1.蜡烛绘制区域（实心）
                candleLineBuffer[1] = entry.getHigh();
                candleLineBuffer[3] = entry.getOpen();
                candleLineBuffer[5] = entry.getClose();
                candleLineBuffer[7] = entry.getLow();
            }
            else {
                // 2.蜡烛绘制区域（空心）
                candleLineBuffer[1] = entry.getHigh();
                candleLineBuffer[3] = entry.getClose();
                candleLineBuffer[5] = entry.getOpen();
                candleLineBuffer[7] = entry.getLow();
            }

            // Converts the buffer in place, so from here on it holds pixel coordinates.
            render.mapPoints(candleLineBuffer);

            Map<Integer, IndicatorBean> indicatorMap = entrySet.getIndicatorMap();
            if (indicatorMap.containsKey(i)) {
                IndicatorBean indicatorBean = indicatorMap.get(i);
                if (indicatorBean != null){
                    float textX = 0, textY = 0;

                    // leftTop, and any unknown or null position, anchor at the high point; both
                    // bottom positions anchor at the low point. RIGHT alignment places the text to
                    // the left of the anchor.
                    if ("leftTop".equals(indicatorBean.position)) { // 向左画
                        extremumPaint.setTextAlign(Paint.Align.RIGHT);
                        textX = candleLineBuffer[0];
                        textY = candleLineBuffer[1];
                    }else if ("leftBottom".equals(indicatorBean.position)){
                        extremumPaint.setTextAlign(Paint.Align.RIGHT);
                        textX = candleLineBuffer[6];
                        textY = candleLineBuffer[7];
                    }else if ("rightBottom".equals(indicatorBean.position)){
                        extremumPaint.setTextAlign(Paint.Align.LEFT);
                        textX = candleLineBuffer[6];
                        textY = candleLineBuffer[7];
                    }else {
                        extremumPaint.setTextAlign(Paint.Align.LEFT);
                        textX = candleLineBuffer[0];
                        textY = candleLineBuffer[1];
                    }
                    // type 2: 图片，type 1: 文字
                    if (indicatorBean.type == 2){
                        if (indicatorBean.bitmap != null){
                            // The bitmap's top-left corner is always the low point, whatever the
                            // position value.
                            canvas.drawBitmap(indicatorBean.bitmap, candleLineBuffer[6], candleLineBuffer[7], extremumPaint);
                        }
                    }else if (indicatorBean.type == 1){
                        // The y value is the text baseline, so at a top anchor the text sits above
                        // the high point. Types other than 1 and 2 draw nothing.
                        canvas.drawText(indicatorBean.text, textX, textY, extremumPaint);
                    }
                }
            }
        }
        canvas.restore();
    }

    @Override
    public void onDrawOver(Canvas canvas) {

    }
}
