/*
 * Fills one notification-type row: an icon from the type, the unread badge, the type name, the
 * date and the latest title. Each setter ORs its bit into mDirtyFlags under the lock and requests
 * a rebind, and executeBindings copies and clears the flags. The icon and texts are redrawn only
 * on item or full changes. The badge is redrawn on item, view model or full changes, because its
 * count comes from the view model for the item's type.
 */
package com.nornelia.wytgold.gx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nornelia.wytgold.gx.BR;
import com.nornelia.wytgold.gx.bean.NotifyTypeBean;
import com.nornelia.wytgold.gx.config.NotifyConfig;
import com.nornelia.wytgold.gx.vm.NotificationTypeListViewModel;

/**
 * One notification type: its icon, the unread badge (hidden at 0), name, date and latest title.
 * Flags: 0x1 item, 0x2 viewModel, 0x4 full invalidate.
 */
public class ItemNotifyTypeBindingImpl extends ItemNotifyTypeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no includes and no views found only by id, mapBindings finds the six tagged views.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public ItemNotifyTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root, 1 the icon, 2 the badge, and 3 to 5 the name, date and title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemNotifyTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Forces a first full pass before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes both the 0x5 and 0x7 masks, so every view is redrawn.
                mDirtyFlags = 0x4L;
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
            setItem((NotifyTypeBean) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((NotificationTypeListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable NotifyTypeBean Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        // Listeners hear the change at once, while the rebind is deferred so that several setters
        // share one pass.
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable NotificationTypeListViewModel ViewModel) {
        // This view model feeds the badge count, so a change marks its bit and requests a rebind.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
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
            // Copy and clear under the lock, so a setter during the pass schedules a new one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NotifyTypeBean item = mItem;
        NotificationTypeListViewModel viewModel = mViewModel;
        int itemNotifyBusiType = 0;
        java.lang.String itemTypeName = null;
        java.lang.String itemCDate = null;
        java.lang.String itemNotifyTitle = null;
        android.graphics.drawable.Drawable typeIcon = null;
        int viewModelGetunReadSize = 0;
        java.lang.String unReadText = null;
        int unReadVisibility = 0;

        if ((dirtyFlags & 0x7L) != 0) {

                // The type is read under the wider mask because both the icon (item changes) and
                // the unread count (view model changes) need it; a null item gives type 0.
                if (item != null) {
                    itemNotifyBusiType = item.notify_busi_type;
                }
            if ((dirtyFlags & 0x5L) != 0) {

                    if (item != null) {
                        itemTypeName = item.type_name;
                        itemCDate = item.c_date;
                        itemNotifyTitle = item.notify_title;
                    }
                    // The icon is looked up by type, so a null item gets the icon for type 0.
                    typeIcon = NotifyConfig.typeToIcon(itemNotifyBusiType);
            }

                if (viewModel != null) {
                    // the read state lives in NotifyManager, so each rebind asks again
                    viewModelGetunReadSize = viewModel.getunReadSize(itemNotifyBusiType);
                }
                // Example: a count of 3 gives the text "3" and a visible badge. A count of 0,
                // including the case of a null view model, gives "0" and a hidden badge.
                unReadText = java.lang.String.valueOf(viewModelGetunReadSize);
                unReadVisibility = viewModelGetunReadSize != 0 ? View.VISIBLE : View.GONE;
        }
        // After only setViewModel the flags are 0x2, and 0x2 & 0x5 is 0, so the icon and texts
        // keep their values and only the badge below is redrawn.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, typeIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemTypeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemCDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, itemNotifyTitle);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The text is set even when the badge is hidden, so it holds "0" while GONE.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, unReadText);
            this.mboundView2.setVisibility(unReadVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
