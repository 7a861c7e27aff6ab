/*
 * A row of page indicators: setSize inflates one item view per page and selects the first, and
 * setSelect marks exactly one child as selected.
 */
package com.nornelia.wytgold.gx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.nornelia.wytgold.gx.R;

public class RvIndicatorView extends LinearLayout {
    public RvIndicatorView(Context context) {
        this(context, null);
    }

    public RvIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RvIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSize(int size) {
        // Existing dots are removed first, so repeated calls never stack indicators.
        removeAllViews();
        for (int i = 0; i < size; i++) {
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_news_banner, this, false);
            if (i == 0) {
                inflate.setSelected(true);
            }
            addView(inflate);
        }
    }

    public void setSelect(int pos) {
        // Out-of-range positions leave the selection unchanged. A negative position deselects
        // every dot.
        if (pos >= getChildCount()) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == pos);
        }
    }
}
