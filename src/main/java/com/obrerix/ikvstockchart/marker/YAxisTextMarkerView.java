/*
 * Draws price markers at the highlighted y position. A box at the left edge of the content area
 * shows the highlighted entry's close. When the entry set supplies a nonzero reference level, a
 * second box at the right edge shows the close's percent change from that level. Text colour marks
 * a rise, fall or no change, measured against that level or, when there is none, against the
 * entry's open. setInstID sets how many decimals both texts use. onInitMarkerView must run before
 * drawing.
 */
package com.obrerix.ikvstockchart.marker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.obrerix.ikvstockchart.align.YMarkerAlign;
import com.obrerix.ikvstockchart.compat.ViewUtils;
import com.obrerix.ikvstockchart.config.InstConfig;
import com.obrerix.ikvstockchart.entry.Entry;
import com.obrerix.ikvstockchart.entry.SizeColor;
import com.obrerix.ikvstockchart.render.AbstractRender;

import java.text.DecimalFormat;

/**
 * 捆绑MarkerView 标记
 */
public class YAxisTextMarkerView implements IMarkerView {
    private static final String TAG = "YAxisTextMarkerView";

    private final RectF contentRect = new RectF();

    private final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();

    /**
     * Formats both the price and the percentage. It starts at two decimals until setInstID
     * replaces it.
     */
    private DecimalFormat decimalFormatter = new DecimalFormat("0.00");

    private final float[] pointCache = new float[2];

    private final RectF markerInsets = new RectF(0, 0, 0, 0);

    /**
     * Box for the percent change, placed flush with the content's right edge. It is only
     * recomputed and drawn when the reference level is nonzero.
     */
    private final RectF markerInsets_right = new RectF(0, 0, 0, 0);

    private Paint markerTextPaint;

    private Paint markerBGPaint;

    private Paint markerBorderPaint;

    private final int height;

    private float inset = 0;

    private AbstractRender render;

    private YMarkerAlign yMarkerAlign;
    private Context context;

    /**
     * Adds one zero after the point for each decimal InstConfig reports for the instrument: 0
     * gives "0", 2 gives "0.00", 3 gives "0.000".
     */
    public void setInstID(String instID) {
        int point = InstConfig.getPointNum(instID);
        String fmtStr = "0";
        for (int i = 0; i < point; i++) {
            if (i == 0) fmtStr = fmtStr + ".";
            fmtStr = fmtStr + "0";
        }
        this.decimalFormatter = new DecimalFormat(fmtStr);
        this.instID = instID;
    }

    private String instID;

    public YAxisTextMarkerView(int markerHeight, Context context) {
        height = markerHeight;
        this.context = context;
    }

    @Override
    public void onInitMarkerView(RectF viewPortHandlerRect, AbstractRender render) {
        contentRect.set(viewPortHandlerRect);
        this.render = render;
        SizeColor sizeColor = render.getSizeColor();

        if (markerTextPaint == null) {
            markerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            markerTextPaint.setTextAlign(Paint.Align.CENTER);
        }
        markerTextPaint.setColor(sizeColor.getMarkerTextColor());
        markerTextPaint.setTextSize(ViewUtils.dpTopx(context, sizeColor.getMarkerTextSize()));
        markerTextPaint.getFontMetrics(fontMetrics);

        if (markerBorderPaint == null) {
            markerBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            markerBorderPaint.setStyle(Paint.Style.STROKE);
        }
        if (markerBGPaint == null) {
            markerBGPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            markerBGPaint.setStyle(Paint.Style.FILL);
            markerBGPaint.setColor(sizeColor.markerBGColor);
        }

        markerBorderPaint.setStrokeWidth(sizeColor.getMarkerBorderSize());
        markerBorderPaint.setColor(sizeColor.getMarkerBorderColor());

        inset = markerBorderPaint.getStrokeWidth() / 2f;

        yMarkerAlign = sizeColor.getYMarkerAlign();
    }

    @Override
    public void onDrawMarkerView(Canvas canvas, float xPoint, float yPoint) {

        // Draws only when y lies within the content area's vertical span.
        if (contentRect.top <= yPoint && yPoint <= contentRect.bottom) {
            Entry highlightEntry = render.getEntrySet().getHighlightEntry();
            // Reference level from the entry set; 0 means there is none.
            float changeAll = render.getEntrySet().getTimeYLabel();
            float close = highlightEntry.getClose();
            float open = highlightEntry.getOpen();
            //设置字体颜色
            SizeColor sizeColor = render.getSizeColor();
            // With no reference, the colour compares close to open. Otherwise it compares close to
            // the reference. Equal values use the neutral colour.
            if (changeAll == 0f) {//如果为空，则使用K线的收盘和开盘比较
                if (close > open) {
                    markerTextPaint.setColor(sizeColor.getIncreasingColor());
                } else if (close < open) {
                    markerTextPaint.setColor(sizeColor.getDecreasingColor());
                } else {
                    markerTextPaint.setColor(sizeColor.getNeutralColor());
                }
            } else {
                if (close > changeAll) {
                    markerTextPaint.setColor(sizeColor.getIncreasingColor());
                } else if (close < changeAll) {
                    markerTextPaint.setColor(sizeColor.getDecreasingColor());
                } else {
                    markerTextPaint.setColor(sizeColor.getNeutralColor());
                }
            }
            //显示文字
            String markerDate = decimalFormatter.format(close);
            String change;
            if (changeAll != 0f) {
                // Example: close 10.5 with reference 10 gives 5, shown as "5.00%" under the
                // default pattern.
                change = decimalFormatter.format((close - changeAll) / changeAll * 100f) + "%";
            } else {
                change = "";
            }
            float dateWidth = markerTextPaint.measureText(markerDate);
            // The width comes only from the price text plus 50 px padding. The change box reuses
            // this width, so both boxes are the same size.
            dateWidth =dateWidth + 50;
            // Centres the box on yPoint, using integer division of height. With height 40, top 0
            // and yPoint 10, the start is -10 and is clamped to 0. With bottom 500 and yPoint 495,
            // the start is 475 and is clamped to 460.
            float markerStart = yPoint - (height / 2);
            if (markerStart < contentRect.top) {
                markerStart = contentRect.top;
            }
            if (markerStart > contentRect.bottom - height) {
                markerStart = contentRect.bottom - height;
            }
            markerInsets.left = contentRect.left + inset;
            if (changeAll != 0f) {
                // Subtracting the width from the right edge makes the change box end at the
                // content's right side.
                markerInsets_right.left = contentRect.right - dateWidth + inset;
            }
            markerInsets.top = markerStart + inset;
            markerInsets.right = markerInsets.left + dateWidth - inset * 2;
            markerInsets.bottom = markerInsets.top + height - inset * 2;

            if (changeAll != 0f) {
                markerInsets_right.top = markerStart + inset;
                markerInsets_right.right = markerInsets_right.left + dateWidth - inset * 2;
                markerInsets_right.bottom = markerInsets_right.top + height - inset * 2;
            }

            canvas.drawRect(markerInsets, markerBGPaint);
            canvas.drawRect(markerInsets, markerBorderPaint);
            // Same vertical centring as the x-axis marker: the midpoint of the font's extent sits
            // at the box centre.
            canvas.drawText(markerDate,
                    markerInsets.left + markerInsets.width() / 2f,
                    (markerInsets.top + markerInsets.bottom - fontMetrics.top - fontMetrics.bottom) / 2f,
                    markerTextPaint);
            // The change text uses the same paint colour chosen for the price above.
            if (changeAll != 0f) {
                canvas.drawRect(markerInsets_right, markerBGPaint);
                canvas.drawRect(markerInsets_right, markerBorderPaint);
                canvas.drawText(change,
                        markerInsets_right.left + markerInsets_right.width() / 2f,
                        (markerInsets_right.top + markerInsets_right.bottom - fontMetrics.top - fontMetrics.bottom) / 2f,
                        markerTextPaint);
            }
        }
    }
}
