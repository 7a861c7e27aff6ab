/*
 * Keeps a toolbar layout's title, right-hand text and icon, their visibilities and three click
 * handlers in step with a ToolbarBaseViewModel. Changes arrive in two ways: setToolbarViewModel
 * marks the whole model dirty, and a change in any observed field of the model marks its own bit
 * through onFieldChange; either way a rebind is requested. executeBindings then takes and clears
 * the dirty bits under the lock, rereads only the parts whose bits are set, moves the field
 * observers onto the current model's fields and writes the results into the views. mDirtyFlags is
 * the shared state, and every read or write of it holds the lock on this binding.
 */
package com.nornelia.wytgold.gx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nornelia.wytgold.gx.BR;
import com.growingio.android.sdk.autoburry.VdsAgent;

import me.goldze.mvvmhabit.base.ToolbarBaseViewModel;

/**
 * Binds the five toolbar observables of ToolbarBaseViewModel (title, right text and its
 * visibility, right icon and its visibility) and the three click commands. Slot 0 is the root,
 * slots 1 to 4 are the bound views.
 */
public class LayoutToolbarBindingImpl extends LayoutToolbarBinding {

    /**
     * Both are null, so mapBindings looks for no included layouts and no extra id-only views, only
     * the tagged views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutToolbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The resulting array has 5 slots, filled in the order given in the class comment.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 observed fields: localFieldId 0 to 4 in onFieldChange, dirty bits 0x1 to 0x10.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Each view's tag is cleared, so the tag is free for other code once the views have been
        // found.
        this.ivBack.setTag(null);
        this.ivRightIcon.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvRightText.setTag(null);
        this.tvTitle.setTag(null);
        // Ties the root view to this binding.
        setRootTag(root);
        // No model is set yet, so the first executeBindings writes null texts, zero visibilities
        // and null commands into the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 (flag 6) is covered by every mask in executeBindings (0x61, 0x62, 0x64,
                // 0x68, 0x70, 0x60), so setting it alone rereads and rewrites everything.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including one that a field change set after the last
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 2, which tells the caller that this binding has no
        // such variable.
        boolean variableSet = true;
        // 2 is the id of the toolbarViewModel variable
        if (2 == variableId) {
            setToolbarViewModel((ToolbarBaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setToolbarViewModel(@Nullable ToolbarBaseViewModel ToolbarViewModel) {
        // The field is written outside the lock; executeBindings copies it into a local once and
        // uses only that copy.
        this.mToolbarViewModel = ToolbarViewModel;
        synchronized(this) {
            // 0x20 is flag 5, the model itself, and every mask in executeBindings includes it, so
            // a new model refreshes all views.
            mDirtyFlags |= 0x20L;
        }
        // Tells listeners of this binding that variable 2 has changed.
        notifyPropertyChanged(2);
        // Schedules executeBindings instead of writing the views now, so several changes can be
        // handled in one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index that executeBindings passed to updateRegistration: 0 title, 1
        // right text, 2 right text visibility, 3 right icon, 4 right icon visibility. A true
        // result asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarViewModelTitleText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeToolbarViewModelRightText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeToolbarViewModelRightTextVisibleObservable((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeToolbarViewModelRightIcon((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeToolbarViewModelRightIconVisibleObservable((androidx.databinding.ObservableInt) object, fieldId);
        }
        // An unknown index sets no bit and asks for no rebind.
        return false;
    }
    private boolean onChangeToolbarViewModelTitleText(androidx.databinding.ObservableField<java.lang.String> ToolbarViewModelTitleText, int fieldId) {
        // Only a whole-value change (BR._all) counts. Example: titleText.set("x") arrives here,
        // sets 0x1, and the next pass runs only the 0x61 blocks, so only tvTitle is rewritten.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarViewModelRightText(androidx.databinding.ObservableField<java.lang.String> ToolbarViewModelRightText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarViewModelRightTextVisibleObservable(androidx.databinding.ObservableInt ToolbarViewModelRightTextVisibleObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 also makes executeBindings fetch the icon's drawable again.
     */
    private boolean onChangeToolbarViewModelRightIcon(androidx.databinding.ObservableInt ToolbarViewModelRightIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarViewModelRightIconVisibleObservable(androidx.databinding.ObservableInt ToolbarViewModelRightIconVisibleObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits are taken and cleared in one locked step, so a change that comes in while the views
        // are being written sets a fresh bit and leads to another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        ToolbarBaseViewModel toolbarViewModel = mToolbarViewModel;
        androidx.databinding.ObservableField<java.lang.String> toolbarViewModelTitleText = null;
        java.lang.String toolbarViewModelTitleTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> toolbarViewModelRightText = null;
        java.lang.String toolbarViewModelRightTextGet = null;
        androidx.databinding.ObservableInt toolbarViewModelRightTextVisibleObservable = null;
        int toolbarViewModelRightTextVisibleObservableGet = 0;
        androidx.databinding.ObservableInt toolbarViewModelRightIcon = null;
        int toolbarViewModelRightIconGet = 0;
        android.graphics.drawable.Drawable toolbarViewModelGetDrawableToolbarViewModelRightIcon = null;
        androidx.databinding.ObservableInt toolbarViewModelRightIconVisibleObservable = null;
        int toolbarViewModelRightIconVisibleObservableGet = 0;
        me.goldze.mvvmhabit.binding.command.BindingCommand toolbarViewModelBackOnClick = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand toolbarViewModelRightTextOnClick = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand toolbarViewModelRightIconOnClick = null;

        // 0x7f covers all seven flags; with no bit set, nothing is read here, and every write
        // below is skipped as well, since each of their masks lies inside 0x7f.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is this part's own bit 0x1 plus the model bit 0x20 and the full bit 0x40.
            // Example: with only rightText changed, dirtyFlags is 0x2, so only the 0x62 block runs
            // and the title is neither read nor rewritten.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (toolbarViewModel != null) {
                        // read toolbarViewModel.titleText
                        toolbarViewModelTitleText = toolbarViewModel.titleText;
                    }
                    // Runs with null too, so a replaced model's observer is dropped.
                    updateRegistration(0, toolbarViewModelTitleText);


                    // With no model, or a model whose titleText is null, the title stays null and
                    // tvTitle is given null text.
                    if (toolbarViewModelTitleText != null) {
                        // read toolbarViewModel.titleText.get()
                        toolbarViewModelTitleTextGet = toolbarViewModelTitleText.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (toolbarViewModel != null) {
                        // read toolbarViewModel.rightText
                        toolbarViewModelRightText = toolbarViewModel.rightText;
                    }
                    // Index 1 here is the localFieldId that onFieldChange maps to the right-text
                    // handler.
                    updateRegistration(1, toolbarViewModelRightText);


                    if (toolbarViewModelRightText != null) {
                        // read toolbarViewModel.rightText.get()
                        toolbarViewModelRightTextGet = toolbarViewModelRightText.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (toolbarViewModel != null) {
                        // read toolbarViewModel.rightTextVisibleObservable
                        toolbarViewModelRightTextVisibleObservable = toolbarViewModel.rightTextVisibleObservable;
                    }
                    updateRegistration(2, toolbarViewModelRightTextVisibleObservable);


                    // With no model the visibility stays 0, which is View.VISIBLE, so the right
                    // text shows until a model hides it.
                    if (toolbarViewModelRightTextVisibleObservable != null) {
                        // read toolbarViewModel.rightTextVisibleObservable.get()
                        toolbarViewModelRightTextVisibleObservableGet = toolbarViewModelRightTextVisibleObservable.get();
                    }
            }
            // 0x68 is bit 0x8 with the model and full bits; a new icon value means both a new int
            // and a new drawable.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (toolbarViewModel != null) {
                        // read toolbarViewModel.rightIcon
                        toolbarViewModelRightIcon = toolbarViewModel.rightIcon;
                    }
                    updateRegistration(3, toolbarViewModelRightIcon);


                    if (toolbarViewModelRightIcon != null) {
                        // read toolbarViewModel.rightIcon.get()
                        toolbarViewModelRightIconGet = toolbarViewModelRightIcon.get();
                    }


                    // The drawable depends on the icon value read just above, so this call must
                    // come after that read.
                    if (toolbarViewModel != null) {
                        // read toolbarViewModel.getDrawable(toolbarViewModel.rightIcon.get()); 0 gives no drawable
                        toolbarViewModelGetDrawableToolbarViewModelRightIcon = toolbarViewModel.getDrawable(toolbarViewModelRightIconGet);
                    }
            }
            // 0x70 is bit 0x10 with the model and full bits.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (toolbarViewModel != null) {
                        // read toolbarViewModel.rightIconVisibleObservable
                        toolbarViewModelRightIconVisibleObservable = toolbarViewModel.rightIconVisibleObservable;
                    }
                    updateRegistration(4, toolbarViewModelRightIconVisibleObservable);


                    if (toolbarViewModelRightIconVisibleObservable != null) {
                        // read toolbarViewModel.rightIconVisibleObservable.get()
                        toolbarViewModelRightIconVisibleObservableGet = toolbarViewModelRightIconVisibleObservable.get();
                    }
            }
            // The commands are plain fields, reread only on a new model or a full invalidate.
            if ((dirtyFlags & 0x60L) != 0) {

                    // With no model, all three commands stay null and are passed to the views as
                    // null.
                    if (toolbarViewModel != null) {
                        // read toolbarViewModel.backOnClick
                        toolbarViewModelBackOnClick = toolbarViewModel.backOnClick;
                        // read toolbarViewModel.rightTextOnClick
                        toolbarViewModelRightTextOnClick = toolbarViewModel.rightTextOnClick;
                        // read toolbarViewModel.rightIconOnClick
                        toolbarViewModelRightIconOnClick = toolbarViewModel.rightIconOnClick;
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x60L) != 0) {
            // api target 1

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivBack, toolbarViewModelBackOnClick, false);
            // The three click handlers are rebound only when the model changes or everything is
            // invalidated, since the commands are not observed.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivRightIcon, toolbarViewModelRightIconOnClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvRightText, toolbarViewModelRightTextOnClick, false);
        }
        // Runs when the icon value changes, with the drawable fetched for that value.
        if ((dirtyFlags & 0x68L) != 0) {
            // api target 1

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivRightIcon, toolbarViewModelGetDrawableToolbarViewModelRightIcon);
        }
        // The int goes straight to setVisibility, so the model's observable must hold one of the
        // View visibility constants.
        if ((dirtyFlags & 0x70L) != 0) {
            // api target 1

            this.ivRightIcon.setVisibility(toolbarViewModelRightIconVisibleObservableGet);
            // VdsAgent gets the same view and visibility value right after the change.
            VdsAgent.onSetViewVisibility((View) this.ivRightIcon, toolbarViewModelRightIconVisibleObservableGet);
        }
        // Only the right-text bit, the model bit or the full bit rewrites tvRightText.
        if ((dirtyFlags & 0x62L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRightText, toolbarViewModelRightTextGet);
        }
        // Same visibility handling as for the right icon, on tvRightText.
        if ((dirtyFlags & 0x64L) != 0) {
            // api target 1

            this.tvRightText.setVisibility(toolbarViewModelRightTextVisibleObservableGet);
            VdsAgent.onSetViewVisibility((View) this.tvRightText, toolbarViewModelRightTextVisibleObservableGet);
        }
        // Written last; the order of these view writes does not matter, because each one uses only
        // values read above.
        if ((dirtyFlags & 0x61L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, toolbarViewModelTitleTextGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): toolbarViewModel.titleText
        flag 1 (0x2L): toolbarViewModel.rightText
        flag 2 (0x4L): toolbarViewModel.rightTextVisibleObservable
        flag 3 (0x8L): toolbarViewModel.rightIcon
        flag 4 (0x10L): toolbarViewModel.rightIconVisibleObservable
        flag 5 (0x20L): toolbarViewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
