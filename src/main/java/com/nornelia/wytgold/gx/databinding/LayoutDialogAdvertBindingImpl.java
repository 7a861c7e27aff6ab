/*
 * Concrete advert binding: mapBindings puts the RelativeLayout root in slot 0, the bound image in
 * slot 1 and the close icon, found by id, in slot 2. Setting the viewModel URL marks flag 0x1 and
 * requests a rebind, and executeBindings hands the URL to Glide to load into image whenever the
 * URL flag or the full-invalidate flag 0x2 is set. Nothing is observed, so a rebind follows only
 * setViewModel, setVariable or invalidateAll.
 */
package com.nornelia.wytgold.gx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.nornelia.wytgold.gx.BR;
import com.nornelia.wytgold.gx.R;

/**
 * Loads the advert picture from the viewModel variable (an image URL) into image. close and the
 * image click are wired by DialogUtils. Flags: 0x1 viewModel, 0x2 full invalidate.
 */
public class LayoutDialogAdvertBindingImpl extends LayoutDialogAdvertBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // close carries no binding expression, so it is located by its id and stored at slot 2;
        // the 3 passed to mapBindings counts slots 0 to 2.
        sViewsWithIds.put(R.id.close, 2);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public LayoutDialogAdvertBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutDialogAdvertBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        // Only image and the root have their tags cleared; close was found by id rather than by
        // tag.
        this.image.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The initial full-invalidate flag makes the first pass call Glide even while viewModel is
        // still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        if (BR.viewModel == variableId) {
            // A value that is not a String fails this cast with ClassCastException.
            setViewModel((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable java.lang.String ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps a pending full-invalidate flag set alongside the URL flag.
            mDirtyFlags |= 0x1L;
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
            // Taking and clearing the flags in one locked step lets a setViewModel during the pass
            // schedule a further rebind.
            mDirtyFlags = 0;
        }
        java.lang.String viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {

            // Glide.with(image) scopes the request to the view's host, and each rebind starts a
            // load of the current URL into image that replaces any earlier request for that view.
            Glide.with(this.image).load(viewModel).into(this.image);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
