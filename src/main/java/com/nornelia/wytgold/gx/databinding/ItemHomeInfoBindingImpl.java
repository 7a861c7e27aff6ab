/*
 * Binds one fastjson JSONObject to a home-page news row. setItem stores the object and sets a
 * dirty bit, and the framework later calls executeBindings. That pass reads the title, date, count
 * and imageUrl strings, then pushes them into three TextViews and, through Glide, into the
 * ImageView. A single mDirtyFlags long, guarded by synchronizing on the binding, records what
 * changed between setItem or invalidateAll and the next bind pass.
 */
package com.nornelia.wytgold.gx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.nornelia.wytgold.gx.BR;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.config.GlideOptions;

/**
 * Shows one news item of the home page from its JSONObject: title, date, read count and picture.
 * tvType is filled by the adapter. Flags: 0x1 item, 0x2 full invalidate.
 */
public class ItemHomeInfoBindingImpl extends ItemHomeInfoBinding {

    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // tv_type has an id but no binding expression, so mapBindings finds it by id and puts it
        // in slot 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_type, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemHomeInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 6 views: slots 0 to 4 are the tagged views read in the
        // private constructor, and slot 5 is found through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemHomeInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.ivImage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCount.setTag(null);
        this.tvTime.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Sets the full-invalidate bit so the first bind pass writes every view, even before
        // setItem is called.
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
        // Only the item variable is known, so any other id returns false and the caller can tell
        // the value was not applied. A value for item that is not a JSONObject throws
        // ClassCastException at the cast.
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
            // OR keeps a pending full invalidate, so a setItem right after construction gives 0x2
            // | 0x1 = 0x3 before the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered (local field count 0), so
        // nothing here triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setItem that arrives while views are being
            // set leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alibaba.fastjson.JSONObject item = mItem;
        java.lang.String itemTitle = null;
        java.lang.String itemDate = null;
        java.lang.String itemCount = null;
        java.lang.String itemImageUrl = null;

        // The 0x3 mask covers both bits. For example, after setItem alone the flags are 0x1, and
        // 0x1 & 0x3 = 0x1, so the item is read.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null item, or a missing key, leaves the string null, and those nulls are still
                // written into the views below.
                if (item != null) {
                    // keys of HomeBean.InfoBean
                    itemTitle = item.getString("title");
                    itemDate = item.getString("date");
                    itemCount = item.getString("count");
                    itemImageUrl = item.getString("imageUrl");
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Glide.with(view) ties the load to that view, and whatever GlideOptions.getOptions
            // returns is applied to the request.
            Glide.with(this.ivImage).load(itemImageUrl).apply(GlideOptions.getOptions()).into(this.ivImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCount, itemCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, itemDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
