/*
 * Builds a horizontal row of tabs, one inflated item per title, and tracks which one is
 * highlighted. setTitles rebuilds the row and wires each item's click to setSelect. setSelect
 * recolors every item and notifies the listener. lastSelected is shared by both methods, so
 * choosing the same tab again does nothing. setTitles resets it, so no tab is highlighted until
 * setSelect is called.
 */
package com.nornelia.wytgold.gx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nornelia.wytgold.gx.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

public class TabView extends LinearLayout {
    /**
     * Index of the highlighted child. -1 means none, so setSelect(0) takes effect right after
     * setTitles.
     */
    private int lastSelected = -1;

    public interface onSelectedListener {
        void onSelected(int index);
    }

    public TabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(LinearLayout.HORIZONTAL);
    }

    public TabView(Context context) {
        this(context, null);
    }

    public TabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private onSelectedListener onSelectedListener;

    public onSelectedListener getOnSelectedListener() {
        return onSelectedListener;
    }

    /**
     * Returns this so the call can be chained. The listener may be null, in which case selections
     * are not reported.
     */
    public TabView setOnSelectedListener(TabView.onSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
        return this;
    }

    public void setTitles(List<String> titles) {
        // A null or empty list leaves the current tabs and selection untouched.
        if (titles == null || titles.size() == 0) return;

        removeAllViews();
        lastSelected = -1;

        for (int i = 0; i < titles.size(); i++) {
            String title = titles.get(i);

            // Inflating with this as root appends the item as the last child. Because the row was
            // just cleared, child i is the item for title i.
            View.inflate(getContext(), R.layout.view_item_tab_title, this);

            View childAt = getChildAt(i);
            TextView tv_title = childAt.findViewById(R.id.tv_title);
            tv_title.setText(title);

            // Each click handler keeps its own copy of the index. A click on the tab that is
            // already selected is ignored by setSelect.
            final int position = i;
            childAt.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                setSelect(position);
            });
        }
    }

    public void setTitle(int index, String content) {
        // An out-of-range index makes getChildAt return null. The exception that follows is caught
        // and printed, so the call does nothing.
        try {
            View childAt = getChildAt(index);
            TextView tv_title = childAt.findViewById(R.id.tv_title);
            tv_title.setText(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSelect(int index) {
        // Both checks run before any recoloring, so a repeated or invalid index changes nothing
        // and fires no callback.
        if (index == lastSelected) return;
        if (index < 0 || index >= getChildCount()) return;

        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            if (index != i) {
                TextView tv_title = childAt.findViewById(R.id.tv_title);
                tv_title.setTextColor(getContext().getResources().getColor(R.color.colorTVMain));

                View view_tag = childAt.findViewById(R.id.view_tag);
                view_tag.setBackgroundColor(0);
            } else {
                TextView tv_title = childAt.findViewById(R.id.tv_title);
                tv_title.setTextColor(getContext().getResources().getColor(R.color.colorAction));

                View view_tag = childAt.findViewById(R.id.view_tag);
                view_tag.setBackgroundColor(getContext().getResources().getColor(R.color.colorAction));

                // The listener fires once per change, while the loop is still running, so items
                // after index still show their old colors at that moment.
                if (onSelectedListener != null) onSelectedListener.onSelected(index);
            }
        }

        lastSelected = index;
    }

}
