/*
 * Implements the binding for home_small_padding, whose root RelativeLayout is its only mapped
 * view. The constructor maps the view tree into a one-slot array, stores the root, tags it with
 * this binding and calls invalidateAll. invalidateAll sets a nonzero dirty flag and schedules a
 * rebind. setVariable routes variable ids to setItem and setViewModel, which only store their
 * values. executeBindings writes nothing to views and just clears the flag, so hasPendingBindings
 * turns false once a pass has run; mDirtyFlags is read and written under the instance lock.
 */
package com.nornelia.wytgold.gx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class HomeSmallPaddingBindingImpl extends HomeSmallPaddingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public HomeSmallPaddingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root into an array of size 1; with no id table, slot 0 holds only
        // the root view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private HomeSmallPaddingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, which matches onFieldChange never handling one.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can later be looked up from the view.
        setRootTag(root);
        // Runs last, after the root field and tag are set, so the scheduled pass sees a complete
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true until executeBindings
                // clears it.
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
        boolean variableSet = true;
        // 1 is the "item" variable id, 3 the "viewModel" one
        if (1 == variableId) {
            setItem((com.nornelia.wytgold.gx.bean.HomeBean) variable);
        }
        else if (3 == variableId) {
            setViewModel((com.nornelia.wytgold.gx.vm.TabHomeViewModel) variable);
        }
        else {
            // Any other id returns false, telling the caller this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.nornelia.wytgold.gx.bean.HomeBean Item) {
        // Only stores the value; it sets no dirty flag and requests no rebind, so the views stay
        // unchanged.
        this.mItem = Item;
    }
    @Override
    public void setViewModel(@Nullable com.nornelia.wytgold.gx.vm.TabHomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change notification ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to views, so clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
