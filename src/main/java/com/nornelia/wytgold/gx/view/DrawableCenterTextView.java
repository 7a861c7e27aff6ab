/*
 * A TextView that can place one drawable on a chosen side. When that drawable is on the left or
 * right, it centres the drawable and the text together. setImageInView sets the drawable, and
 * onDraw shifts the canvas before the normal text drawing runs.
 */
package com.nornelia.wytgold.gx.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可以设置 drawableleft 和drawableright和文字整体居中
 *
 */
@SuppressLint("AppCompatCustomView")
public class DrawableCenterTextView extends AppCompatTextView {
    /**
     * Side codes for setImageInView. Any other value loads the drawable but leaves the current
     * ones unchanged.
     */
    public static final int LEFT   = 1;
    public static final int RIGHT  = 2;
    public static final int TOP    = 3;
    public static final int BOTTOM = 4;

    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageInView(int where, @DrawableRes int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        // setCompoundDrawables draws each drawable at its own bounds, so the bounds must be set
        // first. The width comes from the intrinsic width and the height from the minimum height.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
        switch (where) {
            case LEFT:
                // Every case passes all four slots, so each call clears whichever drawable was set
                // before.
                this.setCompoundDrawables(drawable, null, null, null);
                break;
            case RIGHT:
                this.setCompoundDrawables(null, null, drawable, null);
                break;
            case TOP:
            	this.setCompoundDrawables(null, drawable, null, null);
                break;
            case BOTTOM:
                this.setCompoundDrawables(null, null, null, drawable);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 先得到四个图片 0123对应->左上右下
        Drawable drawableLeft = getCompoundDrawables()[0];
        // The width is measured as if all the text sits on one line. For width 300, text 100,
        // drawable 40 and padding 10, the body is 150 wide and the canvas shifts by 75.
        if (drawableLeft != null) {
            // 计算总长度
            float textWidth = getPaint().measureText(getText().toString());
            int   drawablePadding = getCompoundDrawablePadding();
            int   drawableWidth = 0;
            drawableWidth = drawableLeft.getIntrinsicWidth();
            float bodyWidth = textWidth + drawableWidth + drawablePadding;
            canvas.translate((getWidth() - bodyWidth) / 2, 0);
        }

        // Top and bottom drawables get no centring shift here.
        Drawable drawableRight = getCompoundDrawables()[2];
        if (drawableRight != null) {
            float textWidth = getPaint().measureText(getText().toString());
            int   drawablePadding = getCompoundDrawablePadding();
            int   drawableWidth = 0;
            drawableWidth = drawableRight.getIntrinsicWidth();
            float bodyWidth = textWidth + drawableWidth + drawablePadding;
            // Sets the right padding to the width left over beside the body, and zeroes the other
            // three paddings. Width 300 with body 150 gives right padding 150 plus a 75 shift.
            setPadding(0, 0, (int) (getWidth() - bodyWidth), 0);
            canvas.translate((getWidth() - bodyWidth) / 2, 0);
        }
        // Drawing runs after the translate, so the shift applies to the drawable and the text
        // alike.
        super.onDraw(canvas);
    }
}
