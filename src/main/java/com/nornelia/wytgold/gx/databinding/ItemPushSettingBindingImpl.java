/*
 * Keeps one push-type row in step with a NotifyBean: the text shows NotifyBusiName, and the switch
 * mirrors the LiveData pushSwitch in both directions. setItem and LiveData changes only set bits
 * in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and updates only the views whose inputs changed. When the user toggles the switch, the
 * inverse listener writes the checked state back into pushSwitch, which the binding itself
 * observes in slot 0.
 */
package com.nornelia.wytgold.gx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nornelia.wytgold.gx.BR;
import com.nornelia.wytgold.gx.config.url.ApiConfig;

/**
 * One push type: its name and a switch bound both ways to item.pushSwitch, which the save of
 * PushSettingViewModel reads. Flags: 0x1 item.pushSwitch, 0x2 item, 0x4 full invalidate.
 */
public class ItemPushSettingBindingImpl extends ItemPushSettingBinding {

    /**
     * Both are null because the layout includes no other layouts and exposes no view by id; all
     * three views are found by their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Root row, name text and switch, held privately because the layout gives them no ids.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final com.kyleduo.switchbutton.SwitchButton mboundView2;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView2androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the switch's checked state changes; it reads mItem at call time and drops the
        // value when item or its pushSwitch is null.
        @Override
        public void onChange() {
            // Inverse of item.pushSwitch.getValue()
            //         is item.pushSwitch.setValue((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView2.isChecked();
            ApiConfig.NotifyBean item = mItem;
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> itemPushSwitch = null;

            if (item != null) {
                itemPushSwitch = item.pushSwitch;
                if (itemPushSwitch != null) {
                    // MutableLiveData.setValue must be called on the main thread, and it notifies
                    // the observer registered in executeBindings.
                    itemPushSwitch.setValue(((java.lang.Boolean) callbackArg_0));
                }
            }
        }
    };

    public ItemPushSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 3-slot array indexed by the views' binding tags: root, text, switch.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemPushSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: slot 0 is item.pushSwitch, matching updateLiveDataRegistration(0,
        // ...) and case 0 of onFieldChange.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.kyleduo.switchbutton.SwitchButton) bindings[2];
        this.mboundView2.setTag(null);
        // Links the root view to this binding, so DataBindingUtil.getBinding can find it from the
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is harmless, because 0x4 alone passes every mask in
                // executeBindings, so the first pass sets text, checked state and listener.
                mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings instead of running it now, so several setter calls collapse
        // into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that the setters and executeBindings use.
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
        // Any other id returns false, telling the caller that the variable is not part of this
        // layout.
        if (BR.item == variableId) {
            setItem((ApiConfig.NotifyBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ApiConfig.NotifyBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x2 makes the next pass re-read both NotifyBusiName and pushSwitch, since a new item
            // may hold a different LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field; other ids return false and request no rebind.
                return onChangeItemPushSwitch((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemPushSwitch(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ItemPushSwitch, int fieldId) {
        // Only BR._all marks the switch dirty; a true return lets the base class request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means a change that arrives during
            // the pass sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ApiConfig.NotifyBean item = mItem;
        java.lang.String itemNotifyBusiName = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> itemPushSwitch = null;
        java.lang.Boolean itemPushSwitchGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxItemPushSwitchGetValue = false;

        // 0x7 matches any flag, so pushSwitch is re-read after a LiveData change, a new item or a
        // full invalidate.
        if ((dirtyFlags & 0x7L) != 0) {

            // The name depends only on item, so a pushSwitch-only change (0x1) skips this read.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (item != null) {
                        itemNotifyBusiName = item.NotifyBusiName;
                    }
            }

                if (item != null) {
                    itemPushSwitch = item.pushSwitch;
                }
                // Moves the slot-0 observer to the current LiveData, or drops it when null, so the
                // old item's switch no longer triggers rebinds.
                updateLiveDataRegistration(0, itemPushSwitch);


                if (itemPushSwitch != null) {
                    itemPushSwitchGetValue = itemPushSwitch.getValue();
                }
                // A null Boolean, from a null item, a null LiveData or an unset value, unboxes to
                // false, so the switch shows off.
                androidxDatabindingViewDataBindingSafeUnboxItemPushSwitchGetValue = androidx.databinding.ViewDataBinding.safeUnbox(itemPushSwitchGetValue);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Example: flags 0x1 alone fail the 0x6 mask, so a switch change leaves the text
            // untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemNotifyBusiName);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs for any flag, since the checked state depends on both the item and its
            // LiveData.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView2, androidxDatabindingViewDataBindingSafeUnboxItemPushSwitchGetValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on a full invalidate; the plain OnCheckedChangeListener slot is null,
            // so only the inverse listener reacts to toggles.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView2, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView2androidCheckedAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.pushSwitch
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
