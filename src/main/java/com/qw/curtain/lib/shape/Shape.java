package com.qw.curtain.lib.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Form of a hole cut into the curtain around a highlighted view.
 */
public interface Shape {
    /**
     * Draws the hole for the view's area rect (padding included) with paint.
     */
    void drawShape(Canvas canvas, Paint paint, RectF rect);
}
