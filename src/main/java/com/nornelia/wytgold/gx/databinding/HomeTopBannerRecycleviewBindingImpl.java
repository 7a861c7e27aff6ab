/*
 * Implements the binding for home_top_banner_recycleview, mapping four views that have ids and the
 * RelativeLayout root. The static id table fixes which slot of the mapBindings array each view
 * lands in. The private constructor casts those slots into the parent's fields, tags the root and
 * calls invalidateAll to set a nonzero dirty flag and schedule a rebind. setVariable dispatches to
 * setters that only store their values, and executeBindings clears the flag without touching any
 * view. All dirty-flag access happens under the instance lock.
 */
package com.nornelia.wytgold.gx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nornelia.wytgold.gx.R;

public class HomeTopBannerRecycleviewBindingImpl extends HomeTopBannerRecycleviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots start at 1 because slot 0 is reserved for the root; the highest slot, 4, sets the
        // array size of 5 used below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_pager_banner, 1);
        sViewsWithIds.put(R.id.indicator_banner, 2);
        sViewsWithIds.put(R.id.market_recyclerView, 3);
        sViewsWithIds.put(R.id.rv_indicator, 4);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public HomeTopBannerRecycleviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 5 covers the root at slot 0 and the four views with ids in slots 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HomeTopBannerRecycleviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 goes to indicatorBanner, 3 to marketRecyclerView, 4 to rvIndicator and 1 to
        // viewPagerBanner. Each cast must match the view type declared for that id, or
        // construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (com.shizhefei.view.indicator.FixedIndicatorView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.nornelia.wytgold.gx.view.RvIndicatorView) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find the root, then setRootTag stores
        // this binding there instead.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so the scheduled pass sees every field already assigned.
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
        // Only stores the value; nothing is marked dirty and no rebind is requested.
        this.mItem = Item;
    }
    @Override
    public void setViewModel(@Nullable com.nornelia.wytgold.gx.vm.TabHomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change notification ever reaches this binding.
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
