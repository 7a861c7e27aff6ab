/*
 * Keeps a login screen's views in step with a LoginTwoViewModel in both directions. Each change is
 * recorded as a bit in mDirtyFlags: the five observed LiveData fields (local ids 0–4) set bits 0x1
 * to 0x10, replacing the view model sets 0x20, and invalidateAll sets 0x40. executeBindings takes
 * and clears those bits, re-reads only the view-model fields whose bits are set, and pushes the
 * values into the matching views. The three inverse listeners go the other way: they copy edited
 * phone and password text and the checkbox state back into the view model's LiveData. They are
 * attached once, on the full-invalidate pass.
 */
package com.nornelia.wytgold.gx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.nornelia.wytgold.gx.vm.LoginTwoViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class ActivityLoginTwoBindingImpl extends ActivityLoginTwoBinding {

    /**
     * Both this and sViewsWithIds are set to null in the static block. So mapBindings resolves
     * only the tagged bound views and no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Runs when the password field's text changes. It reads the current text and stores it in
     * viewModel.password via setValue. It does nothing while the view model or its password
     * LiveData is null, so edits made before a view model is set are not stored.
     */
    private InverseBindingListener etPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password.get()
            //is viewModel.password.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPassword);
            // localize variables for thread safety
            // viewModel.password != null
            boolean viewModelPasswordJavaLangObjectNull = false;
            // viewModel
            LoginTwoViewModel viewModel = mViewModel;
            // viewModel.password
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassword = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPassword = viewModel.password;

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {

                    viewModelPassword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Mirrors the password listener for the phone field. The edited text goes into
     * viewModel.phone, and the listener is skipped while the view model or that LiveData is null.
     */
    private InverseBindingListener etPhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phone.get()
            //is viewModel.phone.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPhone);
            // localize variables for thread safety
            // viewModel.phone != null
            boolean viewModelPhoneJavaLangObjectNull = false;
            // viewModel.phone
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhone = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            LoginTwoViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPhone = viewModel.phone;

                viewModelPhoneJavaLangObjectNull = (viewModelPhone) != (null);
                if (viewModelPhoneJavaLangObjectNull) {

                    viewModelPhone.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies the checkbox state of mboundView9 into viewModel.protocolCheck. The value is a
     * primitive boolean, so it is autoboxed into the Boolean LiveData.
     */
    private InverseBindingListener mboundView9androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.protocolCheck.get()
            //is viewModel.protocolCheck.set(mboundView9.isChecked())
            boolean callbackArg_0 = mboundView9.isChecked();
            // localize variables for thread safety
            // viewModel.protocolCheck != null
            boolean viewModelProtocolCheckJavaLangObjectNull = false;
            // viewModel
            LoginTwoViewModel viewModel = mViewModel;
            // viewModel.protocolCheck
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelProtocolCheck = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelProtocolCheck = viewModel.protocolCheck;

                viewModelProtocolCheckJavaLangObjectNull = (viewModelProtocolCheck) != (null);
                if (viewModelProtocolCheckJavaLangObjectNull) {

                    viewModelProtocolCheck.setValue(callbackArg_0);
                }
            }
        }
    };
    // views
    private final android.widget.LinearLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.CheckBox mboundView9;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the flags to 0x40.
     */
    private long mDirtyFlags = -1L;

    public ActivityLoginTwoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve is the number of views the layout tags for binding, indexes 0 to 11. mapBindings
        // fills the bindings array at those indexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityLoginTwoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 tells the base how many observable local fields exist, and it matches ids 0–4 used
        // with updateLiveDataRegistration. Indexes 4, 2, 1, 5 and 6 become the public view fields
        // held by the base class.
        super(bindingComponent, root, 5
                , (android.widget.EditText) bindings[4]
                , (android.widget.EditText) bindings[2]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[6]
        );
        // Clears the binding tags that the layout placed on each view, leaving the view tag free
        // for other use.
        this.etPassword.setTag(null);
        this.etPhone.setTag(null);
        this.ivBa.setTag(null);
        this.ivSwichPasswrod.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.CheckBox) bindings[9];
        this.mboundView9.setTag(null);
        this.tvLogin.setTag(null);
        // Links this binding to the root view so the data binding library can find it from that
        // view later.
        setRootTag(root);
        // Schedules the first full bind, so every view gets its initial values and listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // This assigns rather than ORs, replacing any pending bits with 0x40 alone. Every
                // mask in executeBindings includes 0x40 (0x7f, 0x60, 0x61, 0x62, 0x64, 0x68, 0x70
                // and 0x40 itself), so this one bit refreshes everything.
                mDirtyFlags = 0x40L;
        }
        // Asks the library to run executeBindings on a later frame rather than immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, from a LiveData change, a new view model or an invalidate, means a
            // rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id this layout does not declare, which tells the caller
        // the value was not accepted.
        boolean variableSet = true;
        // 3 is the id of the viewModel variable
        if (3 == variableId) {
            setViewModel((LoginTwoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LoginTwoViewModel ViewModel) {
        // The field is written before the lock, but executeBindings reads it afresh on its next
        // run, so the new view model is picked up there.
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x20 sits in every view-model mask except the 0x40-only one. For example, 0x20 &
            // 0x61 = 0x20, so all fields and commands are re-read, but the text watchers and
            // checkbox listener are not reinstalled.
            mDirtyFlags |= 0x20L;
        }
        // Id 3 is the same id handled in setVariable. It notifies anything observing the bindable
        // viewModel property.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateLiveDataRegistration in executeBindings.
        // Returning true makes the base class schedule a rebind, and unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProtocolCheck((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelPhone((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelClearBtnVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelEnabledLogin((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    // field id 0 marks a change of the whole value
    private boolean onChangeViewModelProtocolCheck(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelProtocolCheck, int fieldId) {
        // Bit 0x1 makes executeBindings re-read protocolCheck and set the checkbox.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 causes the phone value to be re-read and written into etPhone.
     */
    private boolean onChangeViewModelPhone(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 causes clearBtnVisibility to be re-read and applied to mboundView3.
     */
    private boolean onChangeViewModelClearBtnVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelClearBtnVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 causes enabledLogin to be re-read and applied to tvLogin.
     */
    private boolean onChangeViewModelEnabledLogin(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnabledLogin, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 causes the password value to be re-read and written into etPassword.
     */
    private boolean onChangeViewModelPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the flags and zeroing them under one lock means a change that arrives mid-bind
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once, so every block in this pass uses the same instance.
        LoginTwoViewModel viewModel = mViewModel;
        boolean viewModelProtocolCheckGet = false;
        java.lang.String viewModelGetPassword = null;
        java.lang.String viewModelGetPhone = null;
        int viewModelClearBtnVisibilityGet = 0;
        boolean viewModelEnabledLoginGet = false;
        MutableLiveData<java.lang.Boolean> viewModelProtocolCheck = null;
        MutableLiveData<java.lang.String> viewModelPhone = null;
        MutableLiveData<java.lang.Integer> viewModelClearBtnVisibility = null;
        MutableLiveData<java.lang.Boolean> viewModelEnabledLogin = null;
        MutableLiveData<java.lang.String> viewModelPassword = null;
        BindingCommand<java.lang.String> viewModelPasswordTextChange = null;
        BindingCommand<java.lang.String> viewModelPhoneTextChange = null;
        BindingCommand<java.lang.Boolean> viewModelOnFocusChangeCommand = null;
        BindingCommand viewModelLoginEventCommand = null;
        BindingCommand viewModelGoCodeLoginActonClick = null;
        BindingCommand viewModelGoFogetPasswordActonClickCommand = null;
        BindingCommand viewModelClearUserNameOnClickCommand = null;
        BindingCommand viewModelPasswordShowSwitchOnClickCommand = null;
        BindingCommand viewModelBackEventCommand = null;
        BindingCommand viewModelProtocolOneClick = null;
        BindingCommand viewModelProtocolTwoClick = null;

        // 0x7f covers all seven bits. When none are set, nothing is read, and all later masks are
        // subsets of it, so no view is touched.
        if ((dirtyFlags & 0x7fL) != 0) {
            // Commands are only re-read when the view model is replaced or everything is
            // invalidated. With a null view model they stay null and are passed as null to the
            // adapters.
            if ((dirtyFlags & 0x60L) != 0) {
                if (viewModel != null) {
                    // read the commands of viewModel
                    viewModelLoginEventCommand = viewModel.loginEvent;
                    viewModelGoFogetPasswordActonClickCommand = viewModel.goFogetPasswordActonClick;
                    viewModelOnFocusChangeCommand = viewModel.onFocusChangeCommand;
                    viewModelPasswordShowSwitchOnClickCommand = viewModel.passwordShowSwitchOnClickCommand;
                    viewModelPasswordTextChange = viewModel.passwordTextChange;
                    viewModelClearUserNameOnClickCommand = viewModel.clearUserNameOnClickCommand;
                    viewModelBackEventCommand = viewModel.backEvent;
                    viewModelGoCodeLoginActonClick = viewModel.goCodeLoginActonClick;
                    viewModelProtocolTwoClick = viewModel.protocolTwoClick;
                    viewModelProtocolOneClick = viewModel.protocolOneClick;
                    viewModelPhoneTextChange = viewModel.phoneTextChange;
                }
            }
            // 0x61 is the protocol bit plus 0x20 and 0x40. For example, a phone-only change (0x2)
            // gives 0x2 & 0x61 = 0, so this block is skipped.
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    // read viewModel.protocolCheck
                    viewModelProtocolCheck = viewModel.protocolCheck;
                }
                // Moves the observer for local id 0 from any previous LiveData to this one, or
                // drops it when null. That way later changes reach onFieldChange case 0. The
                // library observes LiveData only once a lifecycle owner is set on the binding.
                // safeUnbox turns a null value into false.
                updateLiveDataRegistration(0, viewModelProtocolCheck);
                // read viewModel.protocolCheck.get()
                viewModelProtocolCheckGet = ViewDataBinding.safeUnbox(viewModelProtocolCheck != null ? viewModelProtocolCheck.getValue() : null);
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    // read viewModel.phone
                    viewModelPhone = viewModel.phone;
                }
                // A null LiveData or a null value leaves viewModelGetPhone null, and that null is
                // what setText receives.
                updateLiveDataRegistration(1, viewModelPhone);
                if (viewModelPhone != null) {
                    // read viewModel.phone.get()
                    viewModelGetPhone = viewModelPhone.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    // read viewModel.clearBtnVisibility
                    viewModelClearBtnVisibility = viewModel.clearBtnVisibility;
                }
                // safeUnbox turns a null Integer into 0, which equals View.VISIBLE, so the clear
                // button shows until a value is posted.
                updateLiveDataRegistration(2, viewModelClearBtnVisibility);
                // read viewModel.clearBtnVisibility.get()
                viewModelClearBtnVisibilityGet = ViewDataBinding.safeUnbox(viewModelClearBtnVisibility != null ? viewModelClearBtnVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (viewModel != null) {
                    // read viewModel.enabledLogin
                    viewModelEnabledLogin = viewModel.enabledLogin;
                }
                // A null enabledLogin or a null value unboxes to false, so the login view is
                // disabled in that case.
                updateLiveDataRegistration(3, viewModelEnabledLogin);
                // read viewModel.enabledLogin.get()
                viewModelEnabledLoginGet = ViewDataBinding.safeUnbox(viewModelEnabledLogin != null ? viewModelEnabledLogin.getValue() : null);
            }
            if ((dirtyFlags & 0x70L) != 0) {
                if (viewModel != null) {
                    // read viewModel.password
                    viewModelPassword = viewModel.password;
                }
                // Registered under id 4, which onFieldChange routes to onChangeViewModelPassword.
                updateLiveDataRegistration(4, viewModelPassword);
                if (viewModelPassword != null) {
                    // read viewModel.password.get()
                    viewModelGetPassword = viewModelPassword.getValue();
                }
            }
        }

        // Every click, focus and text-change command is rebound together whenever the view model
        // changes or everything is invalidated.
        if ((dirtyFlags & 0x60L) != 0) {
            me.goldze.mvvmhabit.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.etPassword, viewModelPasswordTextChange);
            me.goldze.mvvmhabit.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.etPhone, viewModelPhoneTextChange);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onFocusChangeCommand(this.etPhone, viewModelOnFocusChangeCommand);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivBa, viewModelBackEventCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivSwichPasswrod, viewModelPasswordShowSwitchOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView10, viewModelProtocolOneClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView11, viewModelProtocolTwoClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelClearUserNameOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView7, viewModelGoCodeLoginActonClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView8, viewModelGoFogetPasswordActonClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvLogin, viewModelLoginEventCommand, false);
        }
        // Password text is pushed only when the password LiveData, the view model or everything
        // changed.
        if ((dirtyFlags & 0x70L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, viewModelGetPassword);
        }
        // The inverse listeners read mViewModel each time they fire, so they are installed only
        // once, on the 0x40 pass. Replacing the view model (0x20) does not need them reattached.
        if ((dirtyFlags & 0x40L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhoneandroidTextAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView9, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView9androidCheckedAttrChanged);
        }
        // Phone text is pushed when the phone LiveData, the view model or everything changed.
        if ((dirtyFlags & 0x62L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, viewModelGetPhone);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // The unboxed int from clearBtnVisibility goes straight into setVisibility.
            this.mboundView3.setVisibility(viewModelClearBtnVisibilityGet);
        }
        // Sets the checkbox from protocolCheck when bit 0x1, 0x20 or 0x40 is set.
        if ((dirtyFlags & 0x61L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView9, viewModelProtocolCheckGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // Enables or disables the login view from enabledLogin when bit 0x8, 0x20 or 0x40 is
            // set.
            this.tvLogin.setEnabled(viewModelEnabledLoginGet);
        }
    }
}
