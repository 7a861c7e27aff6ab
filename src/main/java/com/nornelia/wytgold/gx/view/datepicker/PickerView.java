/*
 * Keeps the items, a selected index and a pixel drag offset. onDraw lays out up to seven rows
 * around the centre from these, touch events change the offset, and moveBy() shifts the index
 * whenever the offset passes half a row. On release settle() reports the selected string and then
 * glides or snaps the offset back to zero. With looping on, indices wrap modulo the list size;
 * with it off, the ends stop the drag.
 */
package com.nornelia.wytgold.gx.view.datepicker;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Scrolling wheel of strings. The selected item is drawn large in the middle, its neighbours
 * smaller and fainter above and below. Dragging moves the wheel; on release it settles on the
 * nearest item and reports it to the OnSelectListener.
 */
public class PickerView extends View {

    /**
     * Rows shown above, and as many below, the centre; the view height is split into 2 * 2 + 1 = 5
     * rows.
     */
    private static final int VISIBLE_ABOVE = 2;

    private final List<String> mDataList = new ArrayList<>();
    /**
     * Kept within 0..size-1 whenever the list is non-empty.
     */
    private int mSelectedIndex;
    /** Drag offset of the wheel from the selected item, in pixels (positive = moved down). */
    private float mOffset;
    /**
     * Last touch y, so each ACTION_MOVE adds only the movement since the previous event.
     */
    private float mLastY;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mMaxTextSize;
    private final float mMinTextSize;
    private final int mSelectedColor = Color.parseColor("#212121");
    private final int mNormalColor = Color.parseColor("#9E9E9E");

    private boolean mCanScroll = true;
    private boolean mCanScrollLoop = true;
    private boolean mCanShowAnim = true;
    private ValueAnimator mAnimator;
    private OnSelectListener mOnSelectListener;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        mMinTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics());
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    public void setDataList(List<String> dataList) {
        cancelAnim();
        mDataList.clear();
        if (dataList != null) {
            mDataList.addAll(dataList);
        }
        // A new list always resets the choice to its first item; callers pick another with
        // setSelected afterwards.
        mSelectedIndex = 0;
        mOffset = 0;
        invalidate();
    }

    /**
     * Shows the item at index without reporting it to the listener.
     */
    public void setSelected(int index) {
        // Out-of-range indices are ignored and the current choice stays.
        if (index < 0 || index >= mDataList.size()) {
            return;
        }
        cancelAnim();
        mSelectedIndex = index;
        mOffset = 0;
        invalidate();
    }

    public void setCanScroll(boolean canScroll) {
        mCanScroll = canScroll;
    }

    public void setCanScrollLoop(boolean canLoop) {
        // Looping changes which rows onDraw shows near the ends, hence the redraw.
        mCanScrollLoop = canLoop;
        invalidate();
    }

    /**
     * With animation the wheel glides back onto the nearest item on release; without, it jumps.
     */
    public void setCanShowAnim(boolean canShowAnim) {
        mCanShowAnim = canShowAnim;
    }

    /**
     * Call when the owner goes away so a running glide stops and the listener is released.
     */
    public void onDestroy() {
        cancelAnim();
        mOnSelectListener = null;
    }

    private float itemHeight() {
        // e.g. a 250 px tall view gives 50 px rows.
        return getHeight() / (2f * VISIBLE_ABOVE + 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = mDataList.size();
        if (size == 0 || getHeight() == 0) {
            return;
        }
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        // One extra row past each visible edge is drawn so a row sliding in during a drag already
        // shows.
        for (int i = -VISIBLE_ABOVE - 1; i <= VISIBLE_ABOVE + 1; i++) {
            int index = mSelectedIndex + i;
            if (mCanScrollLoop) {
                // The double modulo keeps the index non-negative, e.g. -1 with size 12 wraps to
                // 11.
                index = ((index % size) + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            float y = centerY + i * itemHeight + mOffset;
            // Size and opacity fall off with the distance from the middle.
            float scale = Math.max(0f, 1f - Math.abs(y - centerY) / (centerY + itemHeight));
            mPaint.setTextSize(mMinTextSize + (mMaxTextSize - mMinTextSize) * scale);
            // Only the centre row gets the dark colour, and only while the drag has moved it less
            // than half a row.
            mPaint.setColor(i == 0 && Math.abs(mOffset) < itemHeight / 2 ? mSelectedColor : mNormalColor);
            // setColor also resets the alpha, so the fade must be applied after it.
            mPaint.setAlpha((int) (80 + 175 * scale));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // Subtracting the midpoint of ascent and descent centres the glyphs vertically on y.
            canvas.drawText(mDataList.get(index), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A locked wheel or one with fewer than two items gets no dragging and passes the event to
        // View.
        if (!mCanScroll || mDataList.size() < 2) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelAnim();
                mLastY = event.getY();
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger down makes the offset positive, which moveBy() turns into
                // earlier items.
                mOffset += event.getY() - mLastY;
                mLastY = event.getY();
                moveBy();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                break;
        }
        // Returning true keeps this view receiving the rest of the gesture.
        return true;
    }

    /**
     * Turns a drag of more than half an item into a change of the selected item.
     */
    private void moveBy() {
        float itemHeight = itemHeight();
        int size = mDataList.size();
        // Example: with 50 px rows, a 130 px offset steps back three items (130, 80, 30 each
        // exceed 25) and leaves -20.
        while (mOffset > itemHeight / 2) {
            if (!mCanScrollLoop && mSelectedIndex == 0) {
                // At the first item without looping, the offset is capped at half a row so the
                // wheel stops at its end.
                mOffset = Math.min(mOffset, itemHeight / 2);
                break;
            }
            // Adding size before the modulo lets index 0 wrap to the last item.
            mSelectedIndex = (mSelectedIndex - 1 + size) % size;
            mOffset -= itemHeight;
        }
        while (mOffset < -itemHeight / 2) {
            if (!mCanScrollLoop && mSelectedIndex == size - 1) {
                mOffset = Math.max(mOffset, -itemHeight / 2);
                break;
            }
            mSelectedIndex = (mSelectedIndex + 1) % size;
            mOffset += itemHeight;
        }
    }

    private void settle() {
        // Report first, so a listener that rebuilds this wheel does not cut the glide short.
        float offset = mOffset;
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelect(this, mDataList.get(mSelectedIndex));
        }
        if (mCanShowAnim && offset != 0) {
            // Glides from the saved offset back to 0 in 150 ms, redrawing on each frame.
            mAnimator = ValueAnimator.ofFloat(offset, 0);
            mAnimator.setDuration(150);
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mOffset = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            mAnimator.start();
        } else {
            mOffset = 0;
            invalidate();
        }
    }

    private void cancelAnim() {
        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.cancel();
        }
        // Clearing the reference means null always stands for no glide in progress.
        mAnimator = null;
    }

    public interface OnSelectListener {
        void onSelect(View view, String selected);
    }
}
