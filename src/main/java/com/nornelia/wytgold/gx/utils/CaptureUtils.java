package com.nornelia.wytgold.gx.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class CaptureUtils {

    /**
     * Draws the view, as laid out now, into a new bitmap of its size. The background is whatever
     * the view itself draws.
     */
    public static Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
}
