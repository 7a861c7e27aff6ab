/*
 * Draws a divider drawable in gaps it reserves beside RecyclerView items. getItemOffsets adds the
 * drawable's intrinsic height below each item in vertical mode, or its intrinsic width to the
 * right in horizontal mode. onDraw then paints the drawable into that gap for each attached child,
 * inset by the parent's padding plus configurable start and end padding. With showLastLine false,
 * the draw methods skip the children of the last laid-out row, sized by the layout manager's span
 * count.
 */
package com.nornelia.wytgold.gx.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.nornelia.wytgold.gx.R;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * HORIZONTAL_LIST and VERTICAL_LIST reuse the LinearLayout constants and are the only values
     * setOrientation accepts.
     */
    public static final int HORIZONTAL_LIST = LinearLayout.HORIZONTAL;

    public static final int VERTICAL_LIST = LinearLayout.VERTICAL;

    @SuppressWarnings("unused")
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    /**
     * Sizes both the reserved offsets and the painted bars, so its intrinsic size is the gap
     * thickness.
     */
    private Drawable mDivider;

    private int mOrientation;
    /**
     * Extra insets at the start and end of each bar: left and right for vertical lists, top and
     * bottom for horizontal ones.
     */
    private int dividerPaddingStart = 0, dividerPaddingEnd = 0;
    private boolean mShowLastLine;

    public DividerItemDecoration(Context context, int orientation, boolean showLastLine) {
        this.mShowLastLine = showLastLine;
        mDivider = context.getResources().getDrawable(R.drawable.divider_rv);
        setOrientation(orientation);
    }
     // 默认最后一行显示间隔线
    public DividerItemDecoration(Context context, int orientation) {
        this(context, orientation, true);
    }

    /**
     * Any other value throws IllegalArgumentException, so the draw and offset code treats every
     * non-vertical orientation as horizontal.
     */
    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (mOrientation == VERTICAL_LIST) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft()+dividerPaddingStart;
        final int right = parent.getWidth() - parent.getPaddingRight()-dividerPaddingEnd;
        final int childCount;
        // Example: 3 spans and 7 children give moreLine 1, so 6 bars are drawn; 6 children give
        // moreLine 0, so 3 are drawn and a full row is dropped; with no children the count goes
        // negative and nothing is drawn.
        if (mShowLastLine){
            childCount = parent.getChildCount();
        }else {
            int spanCount = getSpanCount(parent);
            int itemCount = parent.getChildCount();
            int moreLine = itemCount % spanCount;
            childCount = itemCount - (moreLine == 0 ? spanCount : moreLine);
        }
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView layoutManager = new RecyclerView(parent.getContext());
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bar starts just under the child's bottom margin, where getItemOffsets left room.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop()+dividerPaddingStart;
        final int bottom = parent.getHeight() - parent.getPaddingBottom()-dividerPaddingEnd;
        final int childCount;
        // Same last-row arithmetic as drawVertical, applied to the bars on the right of each
        // child.
        if (mShowLastLine){
            childCount = parent.getChildCount();
        }else {
            int spanCount = getSpanCount(parent);
            int itemCount = parent.getChildCount();
            int moreLine = itemCount % spanCount;
            childCount = itemCount - (moreLine == 0 ? spanCount : moreLine);
        }
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDivider.getIntrinsicWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    /**
     * The gap is reserved for every item, including ones whose bar the last-row rule skips.
     */
    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (mOrientation == VERTICAL_LIST) {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }

    /**
     * Uses the grid or staggered grid span count, otherwise 1, so linear lists skip only their
     * last child when last lines are hidden.
     */
    private int getSpanCount(RecyclerView parent) {
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }else {
            spanCount = 1;
        }
        return spanCount;
    }

    /**
     * Read on each draw pass; item offsets stay unchanged.
     */
    public void setPaddingStartAndEnd(int paddingStart, int paddingEnd) {
        this.dividerPaddingStart = paddingStart;
        this.dividerPaddingEnd = paddingEnd;
    }
}
