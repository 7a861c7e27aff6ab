/*
 * Fills one notification row from a NotifyFlowBean: the unread dot's visibility, the title, the
 * formatted date and the content. setItem and invalidateAll set bits in mDirtyFlags under the lock
 * and request a rebind. executeBindings copies and clears the flags, then writes all four views
 * whenever either bit is set. The unread state is read from NotifyManager on every pass, so
 * rebinding the same item can change the dot.
 */
package com.nornelia.wytgold.gx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nornelia.wytgold.gx.BR;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.bean.NotifyFlowBean;
import com.nornelia.wytgold.gx.manage.NotifyManager;
import com.nornelia.wytgold.gx.utils.DateUtils;
import com.nornelia.wytgold.gx.vm.NotificationListViewModel;

/**
 * One notification: unread dot, title, time and content. The view model is only held for the
 * layout (tvDetails is a child-click view of the adapter). Flags: 0x1 item, 0x2 full invalidate.
 */
public class ItemNoticeBindingImpl extends ItemNoticeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the tv_details id to slot 5, so mapBindings finds that view by id while slots 0 to
        // 4 come from binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_details, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.view.View mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ItemNoticeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root, 1 the dot view, 2 to 4 the title, date and content texts, and
        // 5 the details view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemNoticeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 goes to the base class as tvDetails; its tag is not cleared here because it was
        // found by id.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Runs a full rebind so the first pass happens even before setItem.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-invalidate bit passes the 0x3 mask, so every view is written.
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
        // Returns false for any id other than item and viewModel.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((NotifyFlowBean) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((NotificationListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable NotifyFlowBean Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        // The rebind is deferred, so setting several items quickly ends in one pass for the last
        // one.
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable NotificationListViewModel ViewModel) {
        // No expression reads the view model, so no rebind is needed.
        this.mViewModel = ViewModel;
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
            // Copy and clear under the lock, so a setter during the pass marks a fresh rebind.
            mDirtyFlags = 0;
        }
        NotifyFlowBean item = mItem;
        java.lang.String itemNotifyTitle = null;
        java.lang.String itemNotifyContent = null;
        java.lang.String itemCDateText = null;
        // read state lives in NotifyManager, so every rebind (notifyDataSetChanged) asks again
        int unReadVisible = View.GONE;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null item leaves the defaults null and GONE, so the texts are emptied and the
                // dot is hidden.
                if (item != null) {
                    itemNotifyTitle = item.notify_title;
                    itemNotifyContent = item.notify_content;
                    // The bean's c_date is formatted with the year/month/day hour:minute pattern.
                    itemCDateText = DateUtils.getStringByFormat(item.c_date, "yyyy/MM/dd HH:mm");
                    unReadVisible = NotifyManager.getInstance().getUnReadVisible(item);
                }
        }
        // Both checks use 0x3, so any pass that computes the values also writes them.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setVisibility(unReadVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemNotifyTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemCDateText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemNotifyContent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
