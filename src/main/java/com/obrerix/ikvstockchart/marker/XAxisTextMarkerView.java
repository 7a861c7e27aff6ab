/*
 * Draws a boxed label along the bottom edge of the chart's content area, centred under the
 * highlighted x position. The label shows either the highlighted entry's x label or its volume,
 * depending on a flag. onInitMarkerView must run before onDrawMarkerView, because it stores the
 * content rect and the render and creates the paints and font metrics that drawing reads. On each
 * draw the box is placed, clamped to the content area, filled, outlined and then given its centred
 * text.
 */
package com.obrerix.ikvstockchart.marker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.obrerix.ikvstockchart.align.XMarkerAlign;
import com.obrerix.ikvstockchart.compat.ViewUtils;
import com.obrerix.ikvstockchart.entry.Entry;
import com.obrerix.ikvstockchart.entry.SizeColor;
import com.obrerix.ikvstockchart.render.AbstractRender;

import java.math.BigDecimal;

public class XAxisTextMarkerView implements IMarkerView {
    private static final String TAG = "XAxisTextMarkerView";

    /**
     * Copy of the viewport rect. It bounds the horizontal clamping, and its bottom edge is where
     * the box rests.
     */
    private final RectF contentRect = new RectF();

    /**
     * Metrics for markerTextPaint at its current text size, used to centre text vertically in the
     * box.
     */
    private final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();

    /**
     * Reused on every draw to hold the box, drawn inset by the half border width on each side.
     */
    private final RectF markerInsets = new RectF(0, 0, 0, 0);

    private Paint markerTextPaint;

    private Paint markerBGPaint;

    private Paint markerBorderPaint;

    private final int height;

    /**
     * Half the border stroke width. It is recomputed each time onInitMarkerView runs.
     */
    private float inset = 0;

    private AbstractRender render;

    private XMarkerAlign xMarkerAlign;
    private Context context;

    public XAxisTextMarkerView(int markerHeight, Context context) {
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
        //增加背景
        if (markerBGPaint == null) {
            markerBGPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            markerBGPaint.setStyle(Paint.Style.FILL);
            markerBGPaint.setColor(sizeColor.markerBGColor);
        }

        markerBorderPaint.setStrokeWidth(sizeColor.getMarkerBorderSize());
        markerBorderPaint.setColor(sizeColor.getMarkerBorderColor());

        // A stroke straddles its path, so pulling the rect in by half the stroke width keeps the
        // whole border inside the box; a width of 2 gives an inset of 1.
        inset = markerBorderPaint.getStrokeWidth() / 2f;

        xMarkerAlign = sizeColor.getXMarkerAlign();
    }

    @Override
    public void onDrawMarkerView(Canvas canvas, float xPoint, float yPoint) {

        // Nothing is drawn when x is outside the content area's horizontal span or no entry is
        // highlighted.
        if (contentRect.left <= xPoint && xPoint <= contentRect.right) {
            Entry highlightEntry = render.getEntrySet().getHighlightEntry();
            if (highlightEntry != null) {
                float dateWidth = markerTextPaint.measureText(is_Vol_flag ? (highlightEntry.getVolume() + "") : highlightEntry.getXLabel());
                // Adds 50 px of padding to the measured text, so text 80 px wide gives a 130 px
                // box.
                dateWidth =dateWidth + 50;
                float markerStart = xPoint - dateWidth / 2f;
                // The box is clamped to the content area. With left 0 and xPoint 40, a 130 px box
                // would start at -25 and moves to 0. With right 1000 and xPoint 980, it would
                // start at 915 and moves to 870.
                if (markerStart < contentRect.left) {
                    markerStart = contentRect.left;
                }
                if (markerStart > contentRect.right - dateWidth) {
                    markerStart = contentRect.right - dateWidth;
                }
                markerInsets.left = markerStart + inset;
                markerInsets.top = contentRect.bottom - height + inset;
                markerInsets.right = markerInsets.left + dateWidth - inset * 2;
                markerInsets.bottom = markerInsets.top + height - inset * 2;

                canvas.drawRect(markerInsets, markerBGPaint);
                canvas.drawRect(markerInsets, markerBorderPaint);
                if(is_Vol_flag){
                    int vol = highlightEntry.getVolume();
                    String vol_show = "";
                    // Example: a volume of 123456 becomes getNum(12.3456), which gives "12.35"
                    // plus the suffix. A volume of 9999 is shown as "9999".
                    if(vol >= 10000){
                        vol_show = (getNum(vol/10000f) + "万");
                    }else{
                        vol_show = (""+vol);
                    }
                    // fontMetrics.top is negative and bottom is positive, so this baseline puts
                    // the middle of the font's extent at the box's vertical centre.
                    canvas.drawText(vol_show,
                            markerInsets.left + markerInsets.width() / 2f,
                            (markerInsets.top + markerInsets.bottom - fontMetrics.top - fontMetrics.bottom) / 2f,
                            markerTextPaint);
                }else{
                    canvas.drawText(highlightEntry.getXLabel(),
                            markerInsets.left + markerInsets.width() / 2f,
                            (markerInsets.top + markerInsets.bottom - fontMetrics.top - fontMetrics.bottom) / 2f,
                            markerTextPaint);
                }
            }
        }
    }

    public boolean isIs_Vol_flag() {
        return is_Vol_flag;
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public XAxisTextMarkerView setIs_Vol_flag(boolean is_Vol_flag) {
        this.is_Vol_flag = is_Vol_flag;
        return this;
    }

    private boolean is_Vol_flag= false;//是否显示vol的flag；

    /**
     * Builds a BigDecimal from the exact float value, rounds half up to two decimals, then formats
     * with exactly two digits, so 5.0 gives "5.00".
     */
    public String getNum(float data){
        BigDecimal bigVal = new BigDecimal(data);
        double fVal = bigVal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return String.format("%.2f", fVal);
    }
}
