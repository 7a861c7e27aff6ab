/*
 * Keeps the fingerprint settings views in step with FingerprintSettingViewModel through a
 * dirty-bit scheme. setViewModel, invalidateAll and the LiveData change callbacks each set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and updates only the views whose inputs are marked. The three LiveData fields are
 * registered as local fields 0 to 2, so a change reaches onFieldChange, which turns the field
 * index into its bit. The protocol check box also writes back into the model through an inverse
 * listener, and the included toolbar binding is invalidated, rebound and given the lifecycle owner
 * along with this one.
 */
package com.nornelia.wytgold.gx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.vm.FingerprintSettingViewModel;

import me.goldze.mvvmhabit.base.ToolbarBaseViewModel;

/**
 * Binds the fingerprint settings: the switch (slot 1) shows openSwitch and is enabled only when
 * the device supports fingerprints, the protocol box (slot 2) is two-way bound to protocolSwitch,
 * the protocol link (slot 3) opens the protocol page, and the toolbar include is slot 4. The
 * switch's own change listener is set by FingerprintSettingFragment.
 */
public class FragmentFingerprintSettingBindingImpl extends FragmentFingerprintSettingBinding {

    /**
     * Describes the single include under the root, whose binding lands in slot 4.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for five slots, the same count that the public constructor passes to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Index 0 is the root view that holds the include; the three parallel arrays give the
        // include's tag name, its slot and its layout resource.
        sIncludes.setIncludes(0,
            new String[] {"layout_toolbar"},
            new int[] {4},
            new int[] {R.layout.layout_toolbar});
        // There are no id-only views, so every slot is found by its binding tag or through the
        // include.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.nornelia.wytgold.gx.databinding.LayoutToolbarBinding mboundView0;
    /**
     * Root LinearLayout, slot 0.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    /**
     * Protocol check box; its checked state is both read from and written to protocolSwitch.
     */
    @NonNull
    private final android.widget.CheckBox mboundView2;
    /**
     * Protocol text view; clicking it runs the model's onClickProtocol command.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView2androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the check box's checked state changes and copies it into protocolSwitch. With
        // no view model, or a null protocolSwitch, the new state stays on the view and is not
        // stored anywhere.
        @Override
        public void onChange() {
            // Inverse of viewModel.protocolSwitch.getValue()
            //         is viewModel.protocolSwitch.setValue((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView2.isChecked();
            // localize variables for thread safety
            FingerprintSettingViewModel viewModel = mViewModel;
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelProtocolSwitch = null;
            boolean viewModelProtocolSwitchJavaLangObjectNull = false;



            // One boolean serves both null checks, first for the view model and then for its
            // protocolSwitch field.
            viewModelProtocolSwitchJavaLangObjectNull = (viewModel) != (null);
            if (viewModelProtocolSwitchJavaLangObjectNull) {


                viewModelProtocolSwitch = viewModel.protocolSwitch;

                viewModelProtocolSwitchJavaLangObjectNull = (viewModelProtocolSwitch) != (null);
                if (viewModelProtocolSwitchJavaLangObjectNull) {




                    // MutableLiveData.setValue must run on the main thread, which holds here
                    // because the check box reports changes from its own UI callback.
                    viewModelProtocolSwitch.setValue(((java.lang.Boolean) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Maps the five slots out of the inflated tree, building the toolbar binding from sIncludes,
     * then passes the array to the private constructor.
     */
    public FragmentFingerprintSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentFingerprintSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed LiveData fields: openSwitch (0x1), fingerpintEnabled (0x2), protocolSwitch (0x4).
        super(bindingComponent, root, 3
            , (com.kyleduo.switchbutton.SwitchButton) bindings[1]
            );
        // The toolbar binding is registered as contained so that this binding can drive its
        // rebinds.
        this.mboundView0 = (com.nornelia.wytgold.gx.databinding.LayoutToolbarBinding) bindings[4];
        setContainedBinding(this.mboundView0);
        // Each view's binding tag was only needed by mapBindings, so it is cleared once the view
        // is held in a field.
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView2 = (android.widget.CheckBox) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.switchBtn.setTag(null);
        // Stores this binding on the root view so that it can later be found from that view.
        setRootTag(root);
        // Sets bit 0x10, so the first pass reads every expression and attaches the check box
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 is part of every mask that executeBindings tests,
                // so bits that were already set add nothing.
                mDirtyFlags = 0x10L;
        }
        // The toolbar's own state is not covered by these flags, so it is invalidated separately.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending if any bit of this binding is set, or if the included toolbar still has
        // work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for variable id 3; any other id is ignored and reported as not set,
        // and a value of the wrong type for id 3 throws ClassCastException.
        boolean variableSet = true;
        // 3 is the id of the viewModel variable
        if (3 == variableId) {
            setViewModel((FingerprintSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FingerprintSettingViewModel ViewModel) {
        // The model is stored before bit 0x8 is set, so the pass that the bit triggers reads the
        // new model. A null model is allowed: every value then unboxes to false, which leaves the
        // switch unchecked and disabled and the box unchecked.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Notifies listeners of the @Bindable viewModel property that it has changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // LiveData registrations observe only while an owner is set; the toolbar gets the same
        // owner so that its LiveData updates too.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration; returning true asks for a
        // rebind, and an unknown index returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOpenSwitch((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelFingerpintEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelProtocolSwitch((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOpenSwitch(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelOpenSwitch, int fieldId) {
        // A LiveData value change arrives with fieldId 0; any other id is ignored and causes no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFingerpintEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelFingerpintEnabled, int fieldId) {
        // Same rule as above, marking bit 0x2 for fingerpintEnabled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProtocolSwitch(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelProtocolSwitch, int fieldId) {
        // Same rule as above, marking bit 0x4 for protocolSwitch.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the bits inside the lock means a change made during this pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        FingerprintSettingViewModel viewModel = mViewModel;
        // Every value starts out null or false, and that default is what the views receive when
        // the model or a field is missing.
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelOpenSwitch = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelOpenSwitchGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelFingerpintEnabled = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelFingerpintEnabledGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelProtocolSwitch = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelProtocolSwitchGetValue = false;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnClickProtocol = null;
        ToolbarBaseViewModel viewModelToolbarViewModel = null;

        // 0x1f is the union of all five bits; when none are set, nothing is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is openSwitch 0x1, model 0x8 and full 0x10. For example, a new model sets 0x8,
            // and 0x8 & 0x19 = 0x8, so openSwitch is read again.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.openSwitch
                        viewModelOpenSwitch = viewModel.openSwitch;
                    }
                    // Runs even when the field is null, which drops the slot 0 observer that was
                    // attached to the previous model's LiveData.
                    updateLiveDataRegistration(0, viewModelOpenSwitch);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.openSwitch.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelOpenSwitchGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOpenSwitch != null ? viewModelOpenSwitch.getValue() : null);
            }
            // 0x1a is fingerpintEnabled 0x2 plus the model and full bits.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.fingerpintEnabled
                        viewModelFingerpintEnabled = viewModel.fingerpintEnabled;
                    }
                    updateLiveDataRegistration(1, viewModelFingerpintEnabled);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.fingerpintEnabled.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelFingerpintEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFingerpintEnabled != null ? viewModelFingerpintEnabled.getValue() : null);
            }
            // 0x1c is protocolSwitch 0x4 plus the model and full bits.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.protocolSwitch
                        viewModelProtocolSwitch = viewModel.protocolSwitch;
                    }
                    updateLiveDataRegistration(2, viewModelProtocolSwitch);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.protocolSwitch.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelProtocolSwitchGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProtocolSwitch != null ? viewModelProtocolSwitch.getValue() : null);
            }
            // Only the model and full bits apply here, because onClickProtocol and
            // toolbarViewModel are plain fields that report no changes.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onClickProtocol
                        viewModelOnClickProtocol = viewModel.onClickProtocol;
                        // read viewModel.toolbarViewModel
                        viewModelToolbarViewModel = viewModel.toolbarViewModel;
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {
            // api target 1

            this.mboundView0.setToolbarViewModel(viewModelToolbarViewModel);
            // Rebinds the protocol link's click to whatever command the current model holds.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelOnClickProtocol, false);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // api target 1

            // setChecked skips an unchanged state, so the inverse listener does not echo back.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView2, androidxDatabindingViewDataBindingSafeUnboxViewModelProtocolSwitchGetValue);
        }
        // Bit 0x10 is set only by invalidateAll, so the inverse listener, which never changes, is
        // attached on the first pass; the plain change-listener argument is null.
        if ((dirtyFlags & 0x10L) != 0) {
            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView2, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView2androidCheckedAttrChanged);
        }
        // The switch shows openSwitch, but no inverse listener is attached to it here, so toggling
        // it does not write back to the model.
        if ((dirtyFlags & 0x19L) != 0) {
            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchBtn, androidxDatabindingViewDataBindingSafeUnboxViewModelOpenSwitchGetValue);
        }
        // A fingerpintEnabled value of false, or no value at all, disables the switch.
        if ((dirtyFlags & 0x1aL) != 0) {
            // api target 1

            this.switchBtn.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelFingerpintEnabledGetValue);
        }
        // The toolbar binding runs its pending work at the end of this pass, so a new
        // toolbarViewModel shows at once.
        executeBindingsOn(mboundView0);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.openSwitch
        flag 1 (0x2L): viewModel.fingerpintEnabled
        flag 2 (0x4L): viewModel.protocolSwitch
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
