/*
 * Binds the service agreement fragment layout to a ServiceAgreementViewModel. The constructor maps
 * the inflated view tree into an array by binding index, keeps the root LinearLayout and the
 * included toolbar binding, and schedules a first full bind. setViewModel and invalidateAll record
 * what changed as bits in mDirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits, passes the view model's toolbar view model to the toolbar binding and its refresh
 * command to the refresh layout, then runs the toolbar's own pending bindings. The toolbar binding
 * is invalidated, checked for pending work and given the lifecycle owner along with this one.
 */
package com.nornelia.wytgold.gx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import me.goldze.mvvmhabit.base.ToolbarBaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.smartRefresh.ViewAdapter;

public class FragmentServiceAgreementBindingImpl extends FragmentServiceAgreementBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root view at index 0 includes layout_toolbar, whose binding is stored at index 2 of
        // the bindings array, sized for 4 slots in all.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {2},
            new int[] {com.nornelia.wytgold.gx.R.layout.layout_toolbar});
        // recyclerView has no binding expression but is still found by id and stored at index 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.nornelia.wytgold.gx.R.id.recyclerView, 3);
    }
    // views
    @NonNull
    private final com.nornelia.wytgold.gx.databinding.LayoutToolbarBinding toolbarBinding;
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FragmentServiceAgreementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills 4 slots: 0 the root LinearLayout, 1 the
        // refresh layout, 2 the toolbar binding, 3 the recycler view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentServiceAgreementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means this binding observes no LiveData or observable fields,
        // which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[3]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            );
        this.toolbarBinding = (com.nornelia.wytgold.gx.databinding.LayoutToolbarBinding) bindings[2];
        // Registers the toolbar as a child binding so that its rebinds are driven through this
        // one.
        setContainedBinding(this.toolbarBinding);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that data binding used to find these views during mapping.
        this.rootLayout.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x2 alone is enough because executeBindings treats
                // it and the view-model bit 0x1 alike, through the mask 0x3.
                mDirtyFlags = 0x2L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work exists if this binding has any dirty bit set or the included toolbar
            // still has work of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 is the only id accepted. Any other id returns false, so the caller can
        // tell the variable was not set.
        if (3 == variableId) {
            setViewModel((com.nornelia.wytgold.gx.vm.ServiceAgreementViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.nornelia.wytgold.gx.vm.ServiceAgreementViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 marks a new view model. notifyPropertyChanged uses the same id 3 that
            // setVariable accepts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }


    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the same owner to the included toolbar binding, which keeps its own.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock. A setter that runs after this point sets fresh
            // bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nornelia.wytgold.gx.vm.ServiceAgreementViewModel viewModel = mViewModel;
        BindingCommand viewModelOnRefreshCommand = null;
        ToolbarBaseViewModel viewModelToolbarViewModel = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null view model, both values stay null and are still passed to the toolbar
            // binding and the adapter.
            if (viewModel != null) {
                // read viewModel.onRefreshCommand
                viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                // read viewModel.toolbarViewModel
                viewModelToolbarViewModel = viewModel.toolbarViewModel;
            }
            this.toolbarBinding.setToolbarViewModel(viewModelToolbarViewModel);
            // Only a refresh command is bound; load-more gets null.
            ViewAdapter.onRefreshAndLoadMoreCommand(this.refreshLayout, viewModelOnRefreshCommand, (BindingCommand) null);
        }
                // This runs outside the dirty check, so the toolbar's own pending changes are
                // applied even when none of this binding's bits were set.
                executeBindingsOn(toolbarBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
