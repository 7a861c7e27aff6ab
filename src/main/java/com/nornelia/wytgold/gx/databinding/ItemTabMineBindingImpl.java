/*
 * Draws one mine-tab entry from an index and a view model and routes its click back to the view
 * model. Either setter raises its flag and requests a rebind. executeBindings then recomputes icon
 * and title together when any flag is set, and attaches the click listener only on a full
 * invalidate. Clicks reach _internalCallbackOnClick through the OnClickListener wrapper built in
 * the constructor with source id 1. That method reads the current item and view model, so a click
 * always uses the latest values.
 */
package com.nornelia.wytgold.gx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nornelia.wytgold.gx.BR;
import com.nornelia.wytgold.gx.vm.TabMineViewModel;

/**
 * One mine-tab grid entry: icon viewModel.getRes(item), title viewModel.TITLES[item], and a click
 * that calls viewModel.onItemClick(item). Flags: 0x1 item, 0x2 viewModel, 0x4 full invalidate.
 */
public class ItemTabMineBindingImpl extends ItemTabMineBinding implements com.nornelia.wytgold.gx.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts and no views exposed by id; all three views are found by tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemTabMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root, icon, title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemTabMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so changes inside the view model are not picked up until a setter
        // or invalidateAll runs.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.nornelia.wytgold.gx.generated.callback.OnClickListener(this, 1);
        // mCallback1 is created before this call, because the pass it schedules attaches the
        // callback to the root.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes both masks, so the first pass sets icon, title and click listener.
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
        // Any id other than BR.item or BR.viewModel returns false.
        if (BR.item == variableId) {
            setItem((java.lang.Integer) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((TabMineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable java.lang.Integer Item) {
        this.mItem = Item;
        synchronized(this) {
            // Either flag alone recomputes both icon and title, since both depend on item and
            // viewModel.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable TabMineViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 marks a new view model, which may supply different titles and icons for the same
            // index.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Take-and-clear under the lock, so a setter that runs during the pass gets its own
            // later pass.
            mDirtyFlags = 0;
        }
        java.lang.Integer item = mItem;
        TabMineViewModel viewModel = mViewModel;
        int androidxDatabindingViewDataBindingSafeUnboxItem = 0;
        java.lang.String[] viewModelTITLES = null;
        java.lang.String viewModelTITLESItem = null;
        android.graphics.drawable.Drawable viewModelGetResItem = null;

        // Example: setItem(2) with a view model set gives flags 0x1, and 0x1 & 0x7 is nonzero, so
        // getRes(2) and TITLES[2] are shown; without a view model both stay null and the row is
        // cleared.
        if ((dirtyFlags & 0x7L) != 0) {

                // A null item unboxes to 0.
                androidxDatabindingViewDataBindingSafeUnboxItem = androidx.databinding.ViewDataBinding.safeUnbox(item);
                if (viewModel != null) {
                    viewModelTITLES = viewModel.TITLES;
                    // getRes receives the unboxed index; how it treats an index outside its
                    // entries is up to the view model.
                    viewModelGetResItem = viewModel.getRes(androidxDatabindingViewDataBindingSafeUnboxItem);
                }
                // getFromArray gives null for a null array or an index out of range
                viewModelTITLESItem = getFromArray(viewModelTITLES, androidxDatabindingViewDataBindingSafeUnboxItem);
        }
        // Set once per full invalidate; it still serves later items because the callback reads
        // mItem when clicked.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, viewModelGetResItem);
            // A null title from getFromArray clears the text rather than keeping the old one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTITLESItem);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        java.lang.Integer item = mItem;
        TabMineViewModel viewModel = mViewModel;

        // A null view model makes the click a no-op; a null item is passed on as 0.
        if (viewModel != null) {
            viewModel.onItemClick(androidx.databinding.ViewDataBinding.safeUnbox(item));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
