/*
 * Connects the settings layout to a MoreSettingViewModel. The constructor finds every view once
 * through mapBindings. Then setViewModel or invalidateAll sets a bit in mDirtyFlags and schedules
 * a rebind, and executeBindings later reads the two click commands and the toolbar model from the
 * view model and hands them to the rows and the toolbar include. The bits are read and cleared
 * under the object's lock, so a change made while a pass runs sets a bit again and leads to
 * another pass.
 */
package com.nornelia.wytgold.gx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.vm.MoreSettingViewModel;

import me.goldze.mvvmhabit.base.ToolbarBaseViewModel;

/**
 * Binds the settings screen: the two protocol rows (slots 1 and 2) run the view model's commands
 * and the toolbar include (slot 3) gets the toolbar model. The other rows are id-only slots 4 to
 * 12 that MoreSettingActivity wires itself. Nothing is observed.
 */
public class ActivityMoreSettingBindingImpl extends ActivityMoreSettingBinding {

    /**
     * Built once in the static block and shared by every instance of this binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slot numbers in the array that mapBindings returns.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots, the same count the constructor passes to mapBindings; each slot number
        // used below must stay under 13.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The include belongs to the root at slot 0, and its binding goes into slot 3, where the
        // constructor casts it to LayoutToolbarBinding.
        sIncludes.setIncludes(0,
            new String[] {"layout_toolbar"},
            new int[] {3},
            new int[] {R.layout.layout_toolbar});
        // Views listed here are found by view id rather than by a binding tag. Their slot number
        // decides which superclass constructor argument receives them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_item_my_bank_card, 4);
        sViewsWithIds.put(R.id.ll_item_reset_password, 5);
        sViewsWithIds.put(R.id.ll_push_setting, 6);
        sViewsWithIds.put(R.id.ll_safe_setting, 7);
        sViewsWithIds.put(R.id.rl_clear_cache, 8);
        sViewsWithIds.put(R.id.tv_cache, 9);
        sViewsWithIds.put(R.id.rl_version, 10);
        sViewsWithIds.put(R.id.tv_version, 11);
        sViewsWithIds.put(R.id.rl_login_out, 12);
    }
    // views
    @NonNull
    private final com.nornelia.wytgold.gx.databinding.LayoutToolbarBinding mboundView0;
    /**
     * The root at slot 0; it is kept only so its tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    /**
     * Kept as a field because every pass of executeBindings sets the click command on this row,
     * and on the row below.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Public entry point that takes a freshly inflated root and finds its views before the private
     * constructor casts them.
     */
    public ActivityMoreSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array from mapBindings is indexed by the slot numbers in the static tables. If the
        // layout's views change type, the casts in the private constructor fail with a
        // ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityMoreSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, which is why onFieldChange has nothing to handle. The
        // arguments follow the superclass constructor's parameter order, not slot order: slot 12
        // comes before slot 10, and slot 9 before slot 11.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (com.nornelia.wytgold.gx.databinding.LayoutToolbarBinding) bindings[3];
        // Registers the toolbar binding as contained in this one, so its rebind requests go
        // through this binding.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view, which leaves the view's tag
        // free.
        this.mboundView01.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view, so a later bind call on the same root can find it.
        setRootTag(root);
        // Marks everything dirty so the first frame binds whatever model is present. With no model
        // yet, the rows get null commands.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of or-ing: the full-refresh bit 0x2 replaces any pending bits,
                // including the all-ones start value. Because executeBindings masks with 0x3, 0x2
                // alone is enough to re-read everything.
                mDirtyFlags = 0x2L;
        }
        // The include keeps its own dirty flags, so it must be invalidated separately.
        mboundView0.invalidateAll();
        // Only schedules executeBindings; the pass does not run during this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still waiting in the toolbar include counts as pending here, even when this
        // binding's own flags are clear.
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
            setViewModel((MoreSettingViewModel) variable);
        }
        else {
            // Any other id is rejected, so the caller learns that this layout does not declare
            // that variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MoreSettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: the constructor's invalidateAll leaves 0x2, so setting the model gives 0x2
            // | 0x1 = 0x3, and one pass clears both bits.
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change listeners on this binding that variable 3 changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so anything lifecycle-aware that it binds follows this
        // screen.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields registered, no observable ever reports a change here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setViewModel that arrives during the pass
            // sets a fresh bit instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        MoreSettingViewModel viewModel = mViewModel;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelProtocolOneClick = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelProtocolTwoClick = null;
        ToolbarBaseViewModel viewModelToolbarViewModel = null;

        // Either bit triggers a full re-read: 0x1 from setViewModel, or 0x2 from invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {

                // With no model, all three locals stay null, so both rows lose their commands and
                // the toolbar include gets a null model.
                if (viewModel != null) {
                    // read viewModel.protocolOneClick
                    viewModelProtocolOneClick = viewModel.protocolOneClick;
                    // read viewModel.protocolTwoClick
                    viewModelProtocolTwoClick = viewModel.protocolTwoClick;
                    // read viewModel.toolbarViewModel
                    viewModelToolbarViewModel = viewModel.toolbarViewModel;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.mboundView0.setToolbarViewModel(viewModelToolbarViewModel);
            // All three values come from one snapshot of the model, so swapping the model replaces
            // them together.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelProtocolOneClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelProtocolTwoClick, false);
        }
        // Runs the toolbar include's pending bindings in this same pass, after its model was set
        // just above, so it need not wait for a frame of its own.
        executeBindingsOn(mboundView0);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
