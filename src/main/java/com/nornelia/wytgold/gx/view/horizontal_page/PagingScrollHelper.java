package com.nornelia.wytgold.gx.view.horizontal_page;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Makes a horizontal RecyclerView scroll by whole pages of its own width: a drag or fling ends on
 * the next or previous page, and a short drag springs back.
 */
public class PagingScrollHelper {

    private RecyclerView mRecyclerView;
    private onPageChangeListener mOnPageChangeListener;
    /** Total horizontal scroll from the start, in pixels. */
    private int offsetX = 0;
    /** Scroll offset when the current drag began. */
    private int startX = 0;
    private int currentPage = 0;

    public void setUpRecycleView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        offsetX = 0;
        startX = 0;
        currentPage = 0;
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                int page = currentPage;
                if (velocityX > 0) {
                    page++;
                } else if (velocityX < 0) {
                    page--;
                }
                scrollToPage(page);
                return true;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    startX = offsetX;
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int width = pageWidth();
                    if (width == 0) {
                        return;
                    }
                    if (offsetX % width != 0) {
                        // A slow drag settles here: past a quarter page it moves on, otherwise back.
                        int page = currentPage;
                        int moved = offsetX - startX;
                        if (Math.abs(moved) > width / 4) {
                            page += moved > 0 ? 1 : -1;
                        }
                        scrollToPage(page);
                    } else {
                        setCurrentPage(offsetX / width);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                offsetX += dx;
            }
        });
    }

    public void setOnPageChangeListener(onPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    private int pageWidth() {
        return mRecyclerView.getWidth() - mRecyclerView.getPaddingLeft() - mRecyclerView.getPaddingRight();
    }

    private void scrollToPage(int page) {
        int width = pageWidth();
        if (width == 0) {
            return;
        }
        int maxPage = (mRecyclerView.computeHorizontalScrollRange() - 1) / width;
        page = Math.max(0, Math.min(page, maxPage));
        int maxOffset = Math.max(0, mRecyclerView.computeHorizontalScrollRange()
                - mRecyclerView.computeHorizontalScrollExtent());
        int dx = Math.min(page * width, maxOffset) - offsetX;
        if (dx != 0) {
            mRecyclerView.smoothScrollBy(dx, 0);
        }
        setCurrentPage(page);
    }

    private void setCurrentPage(int page) {
        if (page != currentPage) {
            currentPage = page;
            if (mOnPageChangeListener != null) {
                mOnPageChangeListener.onPageChange(page);
            }
        }
    }

    public interface onPageChangeListener {
        void onPageChange(int index);
    }
}
