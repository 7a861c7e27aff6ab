/*
 * Binds the perfect-info layout to a ToolbarBaseViewModel, whose only use here is handing its
 * toolbarViewModel to the included toolbar binding. The constructor maps the inflated views into a
 * six-slot array, keeps the toolbar sub-binding and the root, then marks everything dirty.
 * setViewModel sets a dirty bit and requests a rebind; executeBindings later consumes the bits,
 * pushes the toolbar model and runs the toolbar's own pending bindings. The dirty-bit field is
 * written by the setters and read by executeBindings, so every access holds this object's lock.
 */
package com.nornelia.wytgold.gx.databinding;

import android.view.View;

public class ActivityPerfectInfoBindingImpl extends ActivityPerfectInfoBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, contains one include, the toolbar layout, which lands in slot 1 of the
        // bindings array; the six slots are the root, the toolbar and the four id-mapped views
        // below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {com.nornelia.wytgold.gx.R.layout.layout_toolbar});
        // Views with no binding expression are found by id and placed in fixed slots 2 to 5; the
        // constructor casts those slots, so the slot numbers must stay in step with the casts.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.nornelia.wytgold.gx.R.id.ll_head, 2);
        sViewsWithIds.put(com.nornelia.wytgold.gx.R.id.iv_head, 3);
        sViewsWithIds.put(com.nornelia.wytgold.gx.R.id.et_name, 4);
        sViewsWithIds.put(com.nornelia.wytgold.gx.R.id.tv_submit, 5);
    }
    private final LayoutToolbarBinding mboundView0;
    private final android.widget.LinearLayout mboundView01;

    public ActivityPerfectInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityPerfectInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, since nothing in this layout watches LiveData or observables; that
        // is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (com.nornelia.wytgold.gx.databinding.LayoutToolbarBinding) bindings[1];
        // Registers the toolbar as a child binding so it follows this binding's rebinds.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with the single invalidate bit 0x2 and
        // schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 lets executeBindings pass its 0x3 check even when no view model was ever
                // set, so the toolbar is still bound once with null.
                mDirtyFlags = 0x2L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending work here.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setViewModel((me.goldze.mvvmhabit.base.ToolbarBaseViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(me.goldze.mvvmhabit.base.ToolbarBaseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 records a new view model; for example, flags 0x1 & 0x3 = 0x1, so the next
            // pass re-reads toolbarViewModel.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means changes that arrive during the bind set
            // fresh bits for the following pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.goldze.mvvmhabit.base.ToolbarBaseViewModel viewModel = mViewModel;
        me.goldze.mvvmhabit.base.ToolbarBaseViewModel viewModelToolbarViewModel = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.toolbarViewModel
                viewModelToolbarViewModel = viewModel.toolbarViewModel;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView0.setToolbarViewModel(viewModelToolbarViewModel);
        }
        // Runs the toolbar's pending bindings now, in the same pass, rather than waiting for its
        // own scheduled rebind.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
