/*
 * Fills one row's text from item.getTimeStr(); the edit and delete icons are found by id and
 * passed to the superclass untouched. setItem sets flag 0x1 and requests a rebind. executeBindings
 * takes and clears the flags under the lock, and rewrites the text when an item change or a full
 * invalidate is pending. No fields are observed, so a change inside the same PushTimeBean shows
 * only after setItem or invalidateAll is called again.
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
 * Shows one do-not-disturb interval as "HH:mm-HH:mm". The edit and delete buttons are wired by
 * PushSettingActivity. Flags: 0x1 item, 0x2 full invalidate.
 */
public class ItemPushTimeIntervalBindingImpl extends ItemPushTimeIntervalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the edit and delete icons to slots 2 and 3; the root (0) and the text (1) are found
        // by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_push_time_edit, 2);
        sViewsWithIds.put(R.id.iv_item_push_close, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ItemPushTimeIntervalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root, text, edit icon, delete icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemPushTimeIntervalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone passes the 0x3 mask, so the first pass sets the text.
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
        if (BR.item == variableId) {
            setItem((com.nornelia.wytgold.gx.bean.PushTimeBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.nornelia.wytgold.gx.bean.PushTimeBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // Setting the same instance again still forces the text to be recomputed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Take-and-clear under the lock, so a setItem during the pass gets its own later pass.
            mDirtyFlags = 0;
        }
        com.nornelia.wytgold.gx.bean.PushTimeBean item = mItem;
        java.lang.String itemTimeStr = null;

        // Example: after setItem alone the flags are 0x1, and 0x1 & 0x3 is nonzero, so the text is
        // replaced, or cleared when item is null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    // Called on every qualifying pass rather than cached; its return value is
                    // exactly what the row shows.
                    itemTimeStr = item.getTimeStr();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemTimeStr);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
