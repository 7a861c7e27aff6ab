/*
 * A single-line TextView that scrolls its text as a marquee without needing real focus. Every
 * constructor applies the same setup. The repeat limit starts at -1, and setMarqueeNum can change
 * it at any time.
 */
package com.nornelia.wytgold.gx.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 *  跑马灯auto
 */
public class MarqueeTextView extends AppCompatTextView {
    private int marqueeNum = -1;

    public MarqueeTextView(Context context) {
        super(context);
        setAttr();
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAttr();
    }

    public MarqueeTextView(Context context, AttributeSet attrs,
                           int defStyle) {
        super(context, attrs, defStyle);
        setAttr();
    }

    @Override
    public boolean isFocused() {
        // TextView runs the marquee only for a focused or selected view. Reporting focus on every
        // call keeps the text scrolling even when the view never takes focus.
        return true;  //不能改为false
    }

    public void setMarqueeNum(int num) {
        marqueeNum = num;
        // The new count takes effect through the same setter the constructor used.
        setMarqueeRepeatLimit(marqueeNum);
    }

    private void setAttr() {

        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats without end; the limit is applied here and again by setMarqueeNum.
        setMarqueeRepeatLimit(marqueeNum);
        setSingleLine(true);
    }
}
