/*
 * Fills a white shape that covers the whole view except a curved bite taken out of its top edge.
 * The paint colour is fixed in the constructor, and the shape is rebuilt on each draw from the
 * measured size.
 */
package com.nornelia.wytgold.gx.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.nornelia.wytgold.gx.R;

public class ArcView extends View  {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ArcView(@NonNull Context context) {
        this(context,null);
    }

    public ArcView(@NonNull Context context,
            @androidx.annotation.Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ArcView(@NonNull Context context,
            @androidx.annotation.Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(context.getColor(R.color.colorWhite));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Path path = new Path();
        // The path runs down the left edge, along the bottom and up the right edge. It then curves
        // back to the origin, with its control point at bottom centre. For a 200x100 view the
        // curve's lowest point is (100, 50), so the fill at the centre covers only the lower half.
        path.moveTo(0,0);
        path.lineTo(0,getMeasuredHeight());
        path.lineTo(getMeasuredWidth(),getMeasuredHeight());
        path.lineTo(getMeasuredWidth(),0);
        // Integer division: for an odd width, the control point lands half a pixel left of centre.
        path.quadTo(getMeasuredWidth()/2,getMeasuredHeight(),0,0);

        canvas.drawPath(path,paint);
    }
}
