/*
 * Drives the home title bar from a TabHomeViewModel: the title text, click commands for the left
 * icon, right icon and unread hint, the visibility of the badge view and of the hint, and the hint
 * text built from the unread count. setViewModel sets flag 0x10, and changes in the model's
 * observable title or its three LiveData values arrive through onFieldChange as flags 0x1 to 0x8.
 * executeBindings reads only the model parts whose flags are set, re-registers the observed
 * objects and then writes only the views those flags touch.
 */
package com.nornelia.wytgold.gx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nornelia.wytgold.gx.BR;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.vm.TabHomeViewModel;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * Binds the home title bar to TabHomeViewModel: the title, the two icon commands, the unread
 * badge and the unread-count hint under the bar. Slot 0 is the root, 1 to 5 the bound views and
 * 6 the toolbar row (id only).
 */
public class LayoutHomeToolbarBindingImpl extends LayoutHomeToolbarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // toolbar has no binding, so it is found by id and stored at slot 6; the 7 given to
        // mapBindings covers slots 0 to 6, of which 1 is ivLeft, 3 tvTitle, 4 ivRightIcon, 2 the
        // badge and 5 the hint.
        sViewsWithIds.put(R.id.toolbar, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The badge view, whose only binding is its visibility from notifyUnReadVisibility.
     */
    @NonNull
    private final android.view.View mboundView2;
    /**
     * The unread hint, which receives text from unReadCount, visibility from unReadHintVisibility
     * and the unReadHintClick command.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutHomeToolbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutHomeToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observed fields: titleText, notifyUnReadVisibility, unReadCount, unReadHintVisibility.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // Only views that held binding tags are cleared; toolbar, located by id, is left alone.
        this.ivLeft.setTag(null);
        this.ivRightIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Starting from the full-invalidate flag means the first pass refreshes every view, even
        // before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 lies in every view mask (0x31, 0x32, 0x34, 0x38, 0x30), so a full
                // invalidate rereads all model fields and rewrites all views.
                mDirtyFlags = 0x20L;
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
        // 3 is the id of the viewModel variable
        if (3 == variableId) {
            // A value of any other type fails this cast with ClassCastException.
            setViewModel((TabHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TabHomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is also in every mask, so a new model, or null, refreshes every view, and the
            // observers on the old model's fields are swapped during that pass.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration in
        // executeBindings; returning true tells the base class to request a rebind, and an unknown
        // slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitleText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelNotifyUnReadVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelUnReadCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelUnReadHintVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitleText(androidx.databinding.ObservableField<java.lang.String> ViewModelTitleText, int fieldId) {
        // Only a whole-value change (BR._all) sets the title flag; a notification for any other
        // property id is ignored and no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2, which reaches only the badge visibility through mask 0x32.
     */
    private boolean onChangeViewModelNotifyUnReadVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelNotifyUnReadVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x4, which rebuilds only the hint text through mask 0x34.
     */
    private boolean onChangeViewModelUnReadCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelUnReadCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x8, which reaches only the hint visibility through mask 0x38.
     */
    private boolean onChangeViewModelUnReadHintVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelUnReadHintVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing the flags under the lock means a change arriving mid-pass sets
            // new flags and schedules another rebind rather than being dropped.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        TabHomeViewModel viewModel = mViewModel;
        // Every local starts at null or 0, so with no model, or a null field, the views get null
        // text, visibility 0 (View.VISIBLE) and null commands.
        androidx.databinding.ObservableField<java.lang.String> viewModelTitleText = null;
        java.lang.String viewModelTitleTextGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelNotifyUnReadVisibility = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelNotifyUnReadVisibilityGetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelUnReadCount = null;
        java.lang.Integer viewModelUnReadCountGetValue = null;
        java.lang.String javaLangStringViewModelUnReadCountJavaLangString = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelUnReadHintVisibility = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelUnReadHintVisibilityGetValue = 0;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelTitleLeftClick = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelTitleRightClick = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelUnReadHintClick = null;

        // 0x3f is the union of all six flags; with none set the whole read phase is skipped and
        // every write test below also fails.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Mask 0x31 is titleText, the model and full invalidate; the title is reread when any
            // of them changed.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleText
                        viewModelTitleText = viewModel.titleText;
                    }
                    // Called even with null so a listener left on a previous model's
                    // ObservableField is dropped; slot 0 matches case 0 in onFieldChange.
                    updateRegistration(0, viewModelTitleText);


                    if (viewModelTitleText != null) {
                        // read viewModel.titleText.get()
                        viewModelTitleTextGet = viewModelTitleText.get();
                    }
            }
            // Mask 0x32 covers notifyUnReadVisibility; its value goes to setVisibility unchanged,
            // so it must hold one of View's visibility constants, and safeUnbox turns a null value
            // into 0, which shows the badge.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.notifyUnReadVisibility
                        viewModelNotifyUnReadVisibility = viewModel.notifyUnReadVisibility;
                    }
                    // LiveData slots are observed through the binding's lifecycle owner, so
                    // without one set by setLifecycleOwner their changes do not reach
                    // onFieldChange.
                    updateLiveDataRegistration(1, viewModelNotifyUnReadVisibility);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.notifyUnReadVisibility.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelNotifyUnReadVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNotifyUnReadVisibility != null ? viewModelNotifyUnReadVisibility.getValue() : null);
            }
            // Mask 0x34 covers unReadCount, the model and full invalidate; the hint text is
            // rebuilt from it.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.unReadCount
                        viewModelUnReadCount = viewModel.unReadCount;
                    }
                    updateLiveDataRegistration(2, viewModelUnReadCount);


                    // A null count, from no model or no value, is concatenated as the four
                    // characters null; a count of 3 gives the fixed prefix, then 3, then the fixed
                    // suffix.
                    if (viewModelUnReadCount != null) {
                        // read viewModel.unReadCount.getValue()
                        viewModelUnReadCountGetValue = viewModelUnReadCount.getValue();
                    }


                    // read ("您有" + viewModel.unReadCount.getValue()) + "条未读消息"
                    javaLangStringViewModelUnReadCountJavaLangString = ("\u60a8\u6709" + viewModelUnReadCountGetValue) + "\u6761\u672a\u8bfb\u6d88\u606f";
            }
            // Mask 0x38 covers unReadHintVisibility; as with the badge, a null value unboxes to 0,
            // which leaves the hint visible.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.unReadHintVisibility
                        viewModelUnReadHintVisibility = viewModel.unReadHintVisibility;
                    }
                    updateLiveDataRegistration(3, viewModelUnReadHintVisibility);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.unReadHintVisibility.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelUnReadHintVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelUnReadHintVisibility != null ? viewModelUnReadHintVisibility.getValue() : null);
            }
            // The three commands are plain fields, not observed, so they are reread only when the
            // model itself changes (0x10) or on a full invalidate (0x20).
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleLeftClick
                        viewModelTitleLeftClick = viewModel.titleLeftClick;
                        // read viewModel.titleRightClick
                        viewModelTitleRightClick = viewModel.titleRightClick;
                        // read viewModel.unReadHintClick
                        viewModelUnReadHintClick = viewModel.unReadHintClick;
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x30L) != 0) {
            // api target 1

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivLeft, viewModelTitleLeftClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivRightIcon, viewModelTitleRightClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView5, viewModelUnReadHintClick, false);
        }
        // The badge at slot 2 gets its visibility set, and the same value is then passed to
        // VdsAgent.onSetViewVisibility.
        if ((dirtyFlags & 0x32L) != 0) {
            // api target 1

            this.mboundView2.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelNotifyUnReadVisibilityGetValue);
            VdsAgent.onSetViewVisibility((View) this.mboundView2, androidxDatabindingViewDataBindingSafeUnboxViewModelNotifyUnReadVisibilityGetValue);
        }
        // The hint text is written only when its flag group changed; a visibility-only change
        // leaves the text untouched.
        if ((dirtyFlags & 0x34L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, javaLangStringViewModelUnReadCountJavaLangString);
        }
        // mboundView5 takes text and visibility from separate flag groups, so each can change
        // without rewriting the other.
        if ((dirtyFlags & 0x38L) != 0) {
            // api target 1

            this.mboundView5.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelUnReadHintVisibilityGetValue);
            VdsAgent.onSetViewVisibility((View) this.mboundView5, androidxDatabindingViewDataBindingSafeUnboxViewModelUnReadHintVisibilityGetValue);
        }
        // The mask matches the title read above, so viewModelTitleTextGet has been computed in the
        // same pass whenever this write runs.
        if ((dirtyFlags & 0x31L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelTitleTextGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.titleText
        flag 1 (0x2L): viewModel.notifyUnReadVisibility
        flag 2 (0x4L): viewModel.unReadCount
        flag 3 (0x8L): viewModel.unReadHintVisibility
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
