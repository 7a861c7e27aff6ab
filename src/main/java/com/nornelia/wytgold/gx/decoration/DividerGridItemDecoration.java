/*
 * Reserves and paints divider lines between the cells of a RecyclerView grid. getItemOffsets
 * leaves a gap of the divider's intrinsic height to the right of and below each cell, and onDraw
 * paints the divider into those gaps. Both use the same last-row and last-column tests, so the
 * drawn lines match the reserved space. The span count comes from a GridLayoutManager, or is 1 for
 * any other layout manager, which makes each item the last column.
 */
package com.nornelia.wytgold.gx.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornelia.wytgold.gx.R;

/**
 * Grid divider: a line right of every cell except the last column and below every cell except
 * the last row, drawn with the same divider_rv drawable as DividerItemDecoration.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;

    public DividerGridItemDecoration(Context context) {
        // Loaded once here and reused for every draw and offset.
        mDivider = context.getResources().getDrawable(R.drawable.divider_rv);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        // With no adapter, itemCount is 0, so rows is 0 and isLastRow compares against -1, which
        // no valid position matches.
        int itemCount = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // The intrinsic height is used as the thickness of both the horizontal and the vertical
        // lines.
        int size = mDivider.getIntrinsicHeight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            // Children that have no adapter position yet, or any longer, get no dividers.
            if (pos == RecyclerView.NO_POSITION) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (!isLastRow(pos, spanCount, itemCount)) {
                int top = child.getBottom() + params.bottomMargin;
                // The line reaches size pixels past the right edge, so it also fills the corner
                // where it meets the vertical line.
                mDivider.setBounds(child.getLeft() - params.leftMargin, top, child.getRight() + params.rightMargin + size, top + size);
                mDivider.draw(c);
            }
            if (!isLastColumn(pos, spanCount)) {
                int left = child.getRight() + params.rightMargin;
                mDivider.setBounds(left, child.getTop() - params.topMargin, left + size, child.getBottom() + params.bottomMargin);
                mDivider.draw(c);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        int itemCount = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        int pos = parent.getChildAdapterPosition(view);
        int size = mDivider.getIntrinsicHeight();
        // A view without a position gives pos -1, and (-1 + 1) % spanCount is 0, so it gets no
        // right gap.
        outRect.set(0, 0, isLastColumn(pos, spanCount) ? 0 : size, isLastRow(pos, spanCount, itemCount) ? 0 : size);
    }

    private boolean isLastColumn(int pos, int spanCount) {
        // Example with spanCount 3: positions 2, 5 and 8 give 3, 6 and 9, which are multiples of
        // 3, so those cells are last in their rows.
        return (pos + 1) % spanCount == 0;
    }

    private boolean isLastRow(int pos, int spanCount, int itemCount) {
        // Rounds up. Example: 7 items in 3 columns gives (7 + 2) / 3 = 3 rows; position 6 is in
        // row 6 / 3 = 2, the last one, while position 5 is in row 1.
        int rows = (itemCount + spanCount - 1) / spanCount;
        return pos / spanCount == rows - 1;
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        }
        return 1;
    }
}
