/*
 * Concrete binding for home_gaoshou. The constructor maps the layout's views into an array once,
 * passes them to the parent constructor and then calls invalidateAll so a first pass is requested.
 * setVariable sends ids 1 and 3 to setItem and setViewModel, which only keep the values.
 * mDirtyFlags, guarded by synchronized(this), tracks pending work, and executeBindings clears it
 * without updating any view.
 */
package com.nornelia.wytgold.gx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nornelia.wytgold.gx.R;

public class HomeGaoshouBindingImpl extends HomeGaoshouBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each id a slot from 1 to 4. Slot 0 is the root LinearLayout, so mapBindings is
        // called with a size of 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_action, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_more, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public HomeGaoshouBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array indexed by these slot numbers, and the private constructor
        // depends on that numbering.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HomeGaoshouBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow parameter order. recyclerView is slot 4 but comes first, and the two
        // TextViews are passed as slot 3 then slot 2.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Resets the root's tag, after which setRootTag links the root view to this binding so a
        // later lookup from that view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A nonzero value here makes hasPendingBindings return true until executeBindings
                // writes 0, and requestRebind then asks for that pass to run.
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

    /**
     * Id 1 maps to setItem, id 3 to setViewModel, and any other id returns false with nothing
     * changed. The cast throws ClassCastException if a known id receives an object of the wrong
     * class.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setItem((com.nornelia.wytgold.gx.bean.HomeBean) variable);
        }
        else if (3 == variableId) {
            setViewModel((com.nornelia.wytgold.gx.vm.TabHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the item without raising a dirty flag, so this call requests no rebind.
     */
    @Override
    public void setItem(@Nullable com.nornelia.wytgold.gx.bean.HomeBean Item) {
        this.mItem = Item;
    }
    @Override
    public void setViewModel(@Nullable com.nornelia.wytgold.gx.vm.TabHomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    /**
     * Returns false for every field, in line with the local field count of 0 passed to the parent.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only zeroes the flags under the lock. The all-ones initializer of mDirtyFlags is replaced by
     * invalidateAll before the constructor returns.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
