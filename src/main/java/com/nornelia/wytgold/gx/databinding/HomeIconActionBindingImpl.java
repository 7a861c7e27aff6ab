/*
 * Concrete binding for home_icon_action. The constructor maps the fifteen entry views plus the
 * root into one array, regroups them by type for the parent constructor and calls invalidateAll so
 * a pass is requested. setVariable routes ids 1 and 3 to setItem and setViewModel, which only
 * store the values. mDirtyFlags, guarded by this object's lock, records pending work.
 * executeBindings clears it without writing to any view.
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

public class HomeIconActionBindingImpl extends HomeIconActionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow the layout in triples: entry n gets rl at 3n-2, action at 3n-1 and hot at
        // 3n. For entry 3 that gives rl_3 at 7, action_3 at 8 and hot_3 at 9. With slot 0 for the
        // root, the highest slot is 15, so the array size is 16.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_1, 1);
        sViewsWithIds.put(R.id.action_1, 2);
        sViewsWithIds.put(R.id.hot_1, 3);
        sViewsWithIds.put(R.id.rl_2, 4);
        sViewsWithIds.put(R.id.action_2, 5);
        sViewsWithIds.put(R.id.hot_2, 6);
        sViewsWithIds.put(R.id.rl_3, 7);
        sViewsWithIds.put(R.id.action_3, 8);
        sViewsWithIds.put(R.id.hot_3, 9);
        sViewsWithIds.put(R.id.rl_4, 10);
        sViewsWithIds.put(R.id.action_4, 11);
        sViewsWithIds.put(R.id.hot_4, 12);
        sViewsWithIds.put(R.id.rl_5, 13);
        sViewsWithIds.put(R.id.action_5, 14);
        sViewsWithIds.put(R.id.hot_5, 15);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public HomeIconActionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 16 must stay one more than the largest slot in sViewsWithIds, or the reads
        // from bindings would go past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private HomeIconActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The triples are unpacked into the parent's grouped order. Actions come from slots 2, 5,
        // 8, 11 and 14, hot images from 3, 6, 9, 12 and 15, and layouts from 1, 4, 7, 10 and 13.
        // Adding an entry means extending both the slot map and each group here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Resets the root's tag, after which setRootTag links this binding to the root view so a
        // later lookup from that view returns it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A nonzero value makes hasPendingBindings return true until executeBindings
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
     * Id 1 goes to setItem and id 3 to setViewModel. Any other id returns false and changes
     * nothing. A value of the wrong class for id 1 or 3 throws ClassCastException at the cast.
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
     * Only assigns the field; no flag is set, so this call requests no rebind.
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
     * Always returns false, matching the zero local field count given to the parent constructor.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Zeroes the flags under the lock and leaves all fifteen views untouched. The all-ones initial
     * value of mDirtyFlags is overwritten by invalidateAll at the end of the constructor.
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
