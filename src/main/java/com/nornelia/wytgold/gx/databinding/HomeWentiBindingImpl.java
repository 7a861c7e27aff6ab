/*
 * Implements the binding for home_wenti, whose root is a LinearLayout and whose four views with
 * ids are mapped into array slots 1 to 4. The private constructor casts those slots into the
 * parent's fields, clears and resets the root tag, then calls invalidateAll. invalidateAll sets a
 * nonzero dirty flag under the instance lock and schedules a rebind. setVariable sends ids to
 * setters that only store values, and executeBindings merely clears the flag. hasPendingBindings
 * therefore reports true only between an invalidation and the next pass.
 */
package com.nornelia.wytgold.gx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nornelia.wytgold.gx.R;

public class HomeWentiBindingImpl extends HomeWentiBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, so the ids take slots 1 to 4 and the array passed to mapBindings
        // needs size 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_action, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_more, 3);
        sViewsWithIds.put(R.id.rv_issue, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public HomeWentiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 5 equals the root plus the four views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HomeWentiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 goes to rlAction, 4 to rvIssue, 3 to tvMore and 2 to tvTitle. This order differs
        // from the id table's order, so both must be edited together.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // The root here is a LinearLayout; the cast fails if the layout's root type changes.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after all fields and the root tag are set, so the scheduled pass sees a complete
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that invalidateAll and executeBindings use to write.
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
        // Only stores the value; it marks nothing dirty and requests no rebind.
        this.mItem = Item;
    }
    @Override
    public void setViewModel(@Nullable com.nornelia.wytgold.gx.vm.TabHomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this always reports that nothing changed.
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
