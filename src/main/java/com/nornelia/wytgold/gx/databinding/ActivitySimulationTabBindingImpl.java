/*
 * Connects a ToolbarBaseViewModel to the toolbar include of the simulation tabs screen.
 * setViewModel marks a dirty bit and asks for a rebind. executeBindings later takes and clears the
 * bits under the lock, reads viewModel.toolbarViewModel, hands it to the nested toolbar binding,
 * and then flushes that binding's own work. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each also reach the nested binding, so the two stay in step.
 */
package com.nornelia.wytgold.gx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nornelia.wytgold.gx.R;

import me.goldze.mvvmhabit.base.ToolbarBaseViewModel;

/**
 * Binds the simulation tabs screen. Only the toolbar include (slot 1) is bound; the tab layout
 * (slot 2) and pager (slot 3) are id-only and set up by SimulationTabActivity.
 */
public class ActivitySimulationTabBindingImpl extends ActivitySimulationTabBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 4 matches the slot count given to mapBindings: the root is 0, the toolbar
        // include 1, the tab layout 2 and the pager 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.vp_deal, 3);
    }
    // views
    @NonNull
    private final com.nornelia.wytgold.gx.databinding.LayoutToolbarBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public ActivitySimulationTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree once and fills a four-entry array by slot, which
        // the private constructor then casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivitySimulationTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable is tracked here, which is why onFieldChange can
        // simply return false.
        super(bindingComponent, root, 0
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        this.mboundView0 = (com.nornelia.wytgold.gx.databinding.LayoutToolbarBinding) bindings[1];
        // Registering the include as contained makes it a child of this binding rather than a
        // free-standing one.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        // This leaves bit 0x2 set, so the first executeBindings pushes the toolbar model even if
        // no view model was ever set; in that case the include receives null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending bits with the full-refresh bit 0x2. That
                // bit falls inside the 0x3 mask, so the next pass rebinds everything.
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
        // A clean outer binding still reports pending work while the toolbar include has unflushed
        // changes.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the id of the viewModel variable
        if (3 == variableId) {
            // For id 3, any object that is not a ToolbarBaseViewModel throws ClassCastException
            // here; null passes through and clears the model.
            setViewModel((ToolbarBaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ToolbarBaseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding learn that property 3 changed before the rebind is scheduled.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no registered observables, so no field change can ever ask for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and then zeroed under the same lock. A change flagged during the
            // pass lands in mDirtyFlags and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        ToolbarBaseViewModel viewModel = mViewModel;
        ToolbarBaseViewModel viewModelToolbarViewModel = null;

        // Mask 0x3 matches the view-model bit or the full-refresh bit. After setViewModel alone,
        // dirtyFlags is 0x1 and 0x1 & 0x3 is nonzero, so the toolbar model is read again.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.toolbarViewModel
                    viewModelToolbarViewModel = viewModel.toolbarViewModel;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.mboundView0.setToolbarViewModel(viewModelToolbarViewModel);
        }
        // This runs whatever the dirty bits are, so the toolbar include flushes its own pending
        // changes in the same pass.
        executeBindingsOn(mboundView0);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
