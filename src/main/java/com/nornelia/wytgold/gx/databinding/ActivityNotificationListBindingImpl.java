/*
 * Connects the paged notification list to a NotificationListViewModel. The constructor finds four
 * views with mapBindings. Then setViewModel or invalidateAll sets a bit in mDirtyFlags and
 * schedules a rebind, and executeBindings reads the refresh, load-more and toolbar fields and
 * hands them to the refresh layout and the toolbar include. Bits are swapped out under the
 * object's lock, so a change during a pass causes another pass.
 */
package com.nornelia.wytgold.gx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.vm.NotificationListViewModel;

import me.goldze.mvvmhabit.base.ToolbarBaseViewModel;

/**
 * Binds the notification list: pull-to-refresh and load-more (slot 1) run the paging commands of
 * the view model, and the toolbar include (slot 2) gets its toolbar model. The list (slot 3) is
 * filled by NotificationListActivity. Nothing is observed.
 */
public class ActivityNotificationListBindingImpl extends ActivityNotificationListBinding {

    /**
     * Shared by every instance and built once in the static block.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots, the same count the constructor passes to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"layout_toolbar"},
            new int[] {2},
            new int[] {R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Found by view id because executeBindings never writes to the list.
        sViewsWithIds.put(R.id.rv_list, 3);
    }
    // views
    @NonNull
    private final com.nornelia.wytgold.gx.databinding.LayoutToolbarBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityNotificationListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Each slot in the returned array is cast by the private constructor, so a layout whose
        // views change type fails there.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityNotificationListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields. The list goes in before the refresh layout because that is
        // the superclass constructor's parameter order, not slot order.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            );
        this.mboundView0 = (com.nornelia.wytgold.gx.databinding.LayoutToolbarBinding) bindings[2];
        // Makes the toolbar binding route its rebind requests through this one.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        // refreshLayout is the superclass field set by the super call, so its binding tag can only
        // be cleared after that call.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first frame binds whatever model is present, even none.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-refresh bit replaces the pending bits instead of joining them.
                mDirtyFlags = 0x2L;
        }
        // The include has its own flags and must be invalidated on its own.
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
        // Pending work in the toolbar include counts as pending here.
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
            setViewModel((NotificationListViewModel) variable);
        }
        else {
            // Unknown ids return false so the caller knows this layout lacks them.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable NotificationListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: the constructor leaves 0x2, and this bit makes it 0x3; one pass clears it
            // to 0.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding that variable 3 changed; the views themselves wait
        // for the scheduled pass.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar include shares this screen's lifecycle owner.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so no change ever needs a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the bits under the lock keeps a concurrent setViewModel from
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        NotificationListViewModel viewModel = mViewModel;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnRefreshCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnLoadMoreCommand = null;
        ToolbarBaseViewModel viewModelToolbarViewModel = null;

        // Either bit re-reads all three fields: 0x1 after setViewModel, or 0x2 after
        // invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves all three locals null, so the refresh layout gets null
                // commands and the toolbar a null model.
                if (viewModel != null) {
                    // read viewModel.onRefreshCommand
                    viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                    // read viewModel.onLoadMoreCommand
                    viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                    // read viewModel.toolbarViewModel
                    viewModelToolbarViewModel = viewModel.toolbarViewModel;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.mboundView0.setToolbarViewModel(viewModelToolbarViewModel);
            // Both commands come from one snapshot of the model, so swapping the model replaces
            // the pair together.
            me.goldze.mvvmhabit.binding.viewadapter.smartRefresh.ViewAdapter.onRefreshAndLoadMoreCommand(this.refreshLayout, viewModelOnRefreshCommand, viewModelOnLoadMoreCommand);
        }
        // Runs the include's bindings in this pass, after its model was set just above.
        executeBindingsOn(mboundView0);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
