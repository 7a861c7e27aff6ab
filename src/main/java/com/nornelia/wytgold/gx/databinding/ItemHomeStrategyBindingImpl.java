/*
 * Binds one strategy JSONObject to a card. setItem stores the object and sets bit 0x1, while
 * invalidateAll sets 0x2. The framework's later executeBindings call snapshots and clears those
 * bits under the binding's lock, reads "title" and "date", and writes them into two inner
 * TextViews. The card, icon and label views are only located for the base-class handles, and this
 * class never writes them.
 */
package com.nornelia.wytgold.gx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nornelia.wytgold.gx.BR;
import com.nornelia.wytgold.gx.R;

/**
 * Shows title and date of one strategy JSONObject. Type label, icon and the card click are set by
 * StrategyAdapter. Flags: 0x1 item, 0x2 full invalidate.
 */
public class ItemHomeStrategyBindingImpl extends ItemHomeStrategyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These three views have ids but no binding expressions, so they are found by id and put
        // into slots 3 to 5.
        sViewsWithIds.put(R.id.cardView, 3);
        sViewsWithIds.put(R.id.iv_type, 4);
        sViewsWithIds.put(R.id.tv_type, 5);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemHomeStrategyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 6 slots: the root FrameLayout, the title and date TextViews, then
        // cardView, ivType and tvType.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemHomeStrategyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Removes the tags that mapBindings read, for the root and both bound text views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first pass writes both text views, even when no item has been set
        // yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough, because 0x2 alone already passes the 0x3 mask in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false, and an item that is not a JSONObject throws
        // ClassCastException.
        if (BR.item == variableId) {
            setItem((com.alibaba.fastjson.JSONObject) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.alibaba.fastjson.JSONObject Item) {
        this.mItem = Item;
        synchronized(this) {
            // With a full invalidate pending, the flags become 0x2 | 0x1 = 0x3, and one pass
            // handles both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (count 0), so nothing here triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags inside the lock means a setItem made during binding is
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alibaba.fastjson.JSONObject item = mItem;
        java.lang.String itemTitle = null;
        java.lang.String itemDate = null;

        // For example, after setItem alone the flags are 0x1, and 0x1 & 0x3 = 0x1, so the values
        // are read. Flags of 0 skip all the work.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null item, or a missing key, leaves the string null, and that null is still
                // written to the view.
                if (item != null) {
                    itemTitle = item.getString("title");
                    itemDate = item.getString("date");
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemDate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
