/*
 * Shows an empty view in place of the list whenever the adapter has no items. An observer is moved
 * to each adapter passed to setAdapter, and it calls checkIfEmpty on changes, inserts and
 * removals. checkIfEmpty flips the visibility of both views and reports each change to VdsAgent.
 * The check runs only once both an adapter and an empty view are present, in either order.
 */
package me.goldze.mvvmhabit.base;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * <p>描述：在recyclerview为空时，显示空布局</p>
 */
class MyRecyclerView extends SwipeRecyclerView {
    private static final String TAG = "EmptyRecyclerView";

    private View emptyView;

    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Example: with 0 items the empty view becomes VISIBLE and the list GONE; with 3 items it is
     * the reverse.
     */
    private void checkIfEmpty() {
        if (emptyView != null && getAdapter() != null) {
            final boolean emptyViewVisible = getAdapter().getItemCount() == 0;
            final int emptyVisibility = emptyViewVisible ? VISIBLE : GONE;
            emptyView.setVisibility(emptyVisibility);
            VdsAgent.onSetViewVisibility(emptyView, emptyVisibility);
            final int listVisibility = emptyViewVisible ? GONE : VISIBLE;
            setVisibility(listVisibility);
            VdsAgent.onSetViewVisibility(this, listVisibility);
        }
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        final RecyclerView.Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            // Detaching from the old adapter stops its later changes from toggling this view.
            oldAdapter.unregisterAdapterDataObserver(adapterDataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(adapterDataObserver);
        }

        // Registering the observer fires no callback, so the first state is computed here.
        checkIfEmpty();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        // Lets the empty view be set before or after the adapter.
        checkIfEmpty();
    }

    /**
     * Range changes and moves are not overridden because they do not alter the item count.
     */
    private final RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            Log.i(TAG, "onItemRangeInserted" + itemCount);
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };
}
