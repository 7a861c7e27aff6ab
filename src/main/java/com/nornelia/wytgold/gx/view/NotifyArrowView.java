/*
 * Fills a triangle that points left, using a default colour set in the constructor. setColor swaps
 * the paint colour and redraws. The shape is rebuilt from the current width and height on each
 * draw.
 */
package com.nornelia.wytgold.gx.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class NotifyArrowView extends View {
    private Paint paint;

    public NotifyArrowView(Context context) {
        this(context, null);
    }

    public NotifyArrowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NotifyArrowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        //画笔样式为填充
        paint.setStyle(Paint.Style.FILL);
        //定义画笔为抗锯齿
        paint.setAntiAlias(true);
        //设置画笔颜色以默认颜色为例
        paint.setColor(Color.parseColor("#B3000000"));
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //获取视图的宽高
        int width = getWidth();
        int height = getHeight();
        //创建一个路径
        Path path = new Path();
        //moveTo 起始点，lineTo 连线到下一点
        path.moveTo(width, 0);
        // The right edge is the triangle's base, and the tip sits at the left middle. A 20x30 view
        // gives the points (20,0), (20,30) and (0,15). For an odd height, integer division rounds
        // the tip up by half a pixel.
        path.lineTo(width, height);
        path.lineTo(0, height / 2);
        // Closing the path joins the tip back to the top-right corner, so the fill is a full
        // triangle.
        path.close();
        canvas.drawPath(path, paint);
    }

    public void setColor(int color){
        paint.setColor(color);
        // Without invalidate, the new colour would not show until something else forced a redraw.
        this.invalidate();
    }
}
