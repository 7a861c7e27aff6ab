/*
 * Binds the safe-manage layout to a ToolbarBaseViewModel by forwarding its toolbarViewModel to the
 * included toolbar binding; the two rows are mapped by id and receive no bound values. Two dirty
 * bits drive the work: 0x1 for a new view model and 0x2 for a full invalidate. executeBindings
 * acts when either bit is present and then runs the toolbar's pending bindings in the same pass.
 */
package com.nornelia.wytgold.gx.databinding;

import android.view.View;

public class ActivitySafeManageBindingImpl extends ActivitySafeManageBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: the root at 0, the toolbar include at 1, and the two id-mapped rows at 2 and
        // 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {com.nornelia.wytgold.gx.R.layout.layout_toolbar});
        // The rows have no binding expressions, so they are found by id; these slots must match
        // the casts in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.nornelia.wytgold.gx.R.id.rl_change_password, 2);
        sViewsWithIds.put(com.nornelia.wytgold.gx.R.id.rl_fingerprint_password, 3);
    }
    private final LayoutToolbarBinding mboundView0;
    private final android.widget.LinearLayout mboundView01;

    public ActivitySafeManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivitySafeManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields, hence an onFieldChange that always returns false.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            );
        this.mboundView0 = (com.nornelia.wytgold.gx.databinding.LayoutToolbarBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Without this bit, a screen with no view model would never pass the 0x3 check and
                // the toolbar would stay unbound.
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
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 3 is the view model; other ids return false.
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
            // Flags then hold 0x1; since 0x1 & 0x3 is nonzero, the next pass re-reads
            // toolbarViewModel.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar binding gets the same owner so its LiveData expressions can observe.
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
            // Taking and zeroing the flags under one lock keeps any bits set during binding for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.goldze.mvvmhabit.base.ToolbarBaseViewModel viewModel = mViewModel;
        me.goldze.mvvmhabit.base.ToolbarBaseViewModel viewModelToolbarViewModel = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null view model leaves the toolbar model null, and that null is still pushed to
            // the toolbar below.
            if (viewModel != null) {
                // read viewModel.toolbarViewModel
                viewModelToolbarViewModel = viewModel.toolbarViewModel;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView0.setToolbarViewModel(viewModelToolbarViewModel);
        }
        // Runs the toolbar's own bindings immediately rather than on its separate schedule.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
