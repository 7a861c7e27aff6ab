/*
 * Keeps the activity_login_one views and a LoginOneViewModel in step in both directions. Six
 * MutableLiveData fields of the model are observed in slots 0 to 5; each change sets one bit in
 * mDirtyFlags, setViewModel sets 0x40 and invalidateAll sets 0x80. executeBindings takes and
 * clears the bits, then rereads and redraws only the parts whose masks match. Edits in etCode,
 * etPhone and the checkbox travel back through three InverseBindingListeners that write straight
 * into the model's LiveData. Click and text-change commands are attached again whenever the model
 * or the whole binding is invalidated.
 */
package com.nornelia.wytgold.gx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.vm.LoginOneViewModel;

public class ActivityLoginOneBindingImpl extends ActivityLoginOneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only tv_fingerprint is found by id, at slot 11; the other bound views are found through
        // their tags, so the slot numbers used in the constructor must match the layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_fingerprint, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.CheckBox mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etCodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when etCode's text changes; it reads mViewModel at call time, so installing this
        // listener once still covers any later setViewModel.
        @Override
        public void onChange() {
            // Inverse of viewModel.code.get()
            //         is viewModel.code.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCode);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.code
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCode = null;
            // viewModel.code != null
            boolean viewModelCodeJavaLangObjectNull = false;
            // viewModel
            LoginOneViewModel viewModel = mViewModel;



            // With no model or no code LiveData the typed text is dropped: the view keeps it, but
            // nothing is stored.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCode = viewModel.code;

                viewModelCodeJavaLangObjectNull = (viewModelCode) != (null);
                if (viewModelCodeJavaLangObjectNull) {




                    // The write reaches onChangeViewModelCode through slot 1, which sets flag 0x2
                    // and schedules a pass that sets etCode's text from the stored value.
                    viewModelCode.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener etPhoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same path as the code listener but for etPhone and viewModel.phone; one boolean is
        // reused, first for the model check and then for the LiveData check.
        @Override
        public void onChange() {
            // Inverse of viewModel.phone.get()
            //         is viewModel.phone.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPhone);
            // localize variables for thread safety
            // viewModel
            LoginOneViewModel viewModel = mViewModel;
            // viewModel.phone != null
            boolean viewModelPhoneJavaLangObjectNull = false;
            // viewModel.phone
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhone = null;



            viewModelPhoneJavaLangObjectNull = (viewModel) != (null);
            if (viewModelPhoneJavaLangObjectNull) {


                viewModelPhone = viewModel.phone;

                viewModelPhoneJavaLangObjectNull = (viewModelPhone) != (null);
                if (viewModelPhoneJavaLangObjectNull) {




                    // Sets flag 0x10 via slot 4, so the next pass reads phone back into etPhone.
                    viewModelPhone.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView8androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies the checkbox state into protocolCheck; isChecked gives a primitive that is boxed
        // by setValue.
        @Override
        public void onChange() {
            // Inverse of viewModel.protocolCheck.get()
            //         is viewModel.protocolCheck.set((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView8.isChecked();
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            LoginOneViewModel viewModel = mViewModel;
            // viewModel.protocolCheck != null
            boolean viewModelProtocolCheckJavaLangObjectNull = false;
            // viewModel.protocolCheck
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelProtocolCheck = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelProtocolCheck = viewModel.protocolCheck;

                viewModelProtocolCheckJavaLangObjectNull = (viewModelProtocolCheck) != (null);
                if (viewModelProtocolCheckJavaLangObjectNull) {




                    // Sets flag 0x4 via slot 2, so the box's checked state is reapplied from the
                    // stored value.
                    viewModelProtocolCheck.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = -1L;

    /**
     * mapBindings walks root into a 12-slot array, indices 0 to 11, which the private constructor
     * casts to the view types.
     */
    public ActivityLoginOneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityLoginOneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order of the public views is 3 etCode, 2 etPhone, 1 ivBa, 11 tvFingerprint, 4
        // tvGetCode and 6 tvLogin; slots 0, 5, 7, 8, 9 and 10 fill the private fields. The 6 is
        // the number of LiveData slots observed.
        super(bindingComponent, root, 6
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tag each bound view carried for mapBindings; tvFingerprint, found by id, is
        // left as is.
        this.etCode.setTag(null);
        this.etPhone.setTag(null);
        this.ivBa.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.CheckBox) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvGetCode.setTag(null);
        this.tvLogin.setTag(null);
        // Registers this binding on root, then invalidateAll forces a first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags, overwriting the initial -1 so that only bit
                // 0x80 is set. Every mask in executeBindings includes 0x80, so the first pass
                // reads all six LiveData and the commands and installs the watchers.
                mDirtyFlags = 0x80L;
        }
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, counts as pending.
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
            setViewModel((LoginOneViewModel) variable);
        }
        else {
            // Returning false tells the caller that this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LoginOneViewModel ViewModel) {
        // Sets only 0x40, not 0x80. Every section rereads the model and re-registers its LiveData,
        // but the watchers and checkbox listener in the 0x80 block are not reinstalled; that works
        // because they read mViewModel when they fire.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Notifies observers of this binding's viewModel property before the rebind is scheduled.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings, and
        // slot n maps to flag 1<<n; for example, slot 4 (phone) sets 0x10.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCodeBtnText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelProtocolCheck((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelEnabledSendCode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelPhone((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelEnabledLogin((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        // Unknown slots report no change and set no flag.
        return false;
    }
    private boolean onChangeViewModelCodeBtnText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCodeBtnText, int fieldId) {
        // Only fieldId 0 sets the bit and returns true; any other fieldId leaves the flags alone.
        // The five handlers below follow the same rule with their own bits.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProtocolCheck(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelProtocolCheck, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabledSendCode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnabledSendCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhone(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabledLogin(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnabledLogin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change that lands during the pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.codeBtnText
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCodeBtnText = null;
        // viewModel.code != null
        boolean viewModelCodeJavaLangObjectNull = false;
        // viewModel.phone != null
        boolean viewModelPhoneJavaLangObjectNull = false;
        // viewModel.protocolCheck
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelProtocolCheck = null;
        // viewModel.enabledSendCode
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEnabledSendCode = null;
        // androidxDatabindingViewDataBindingSafeUnboxViewModelEnabledSendCode
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelEnabledSendCode = false;
        // androidxDatabindingViewDataBindingSafeUnboxViewModelEnabledLogin
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelEnabledLogin = false;
        // viewModel
        LoginOneViewModel viewModel = mViewModel;
        // viewModel.enabledLogin
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEnabledLogin = null;
        // viewModel.code
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCode = null;
        // androidxDatabindingViewDataBindingSafeUnboxViewModelProtocolCheck
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelProtocolCheck = false;
        // viewModel.phone
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhone = null;
        // viewModel.codeBtnText.getValue()
        java.lang.String viewModelCodeBtnTextGetValue = null;
        // viewModel.code.getValue()
        java.lang.String viewModelCodeGetValue = null;
        // viewModel.enabledSendCode.getValue()
        java.lang.Boolean viewModelEnabledSendCodeGetValue = null;
        // viewModel.phone.getValue()
        java.lang.String viewModelPhoneGetValue = null;
        // viewModel.loginEvent
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelLoginEvent = null;
        // viewModel.goPasswordLoginOnClick
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelGoPasswordLoginOnClick = null;
        // viewModel.backEvent
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelBackEvent = null;
        // viewModel.protocolTwoClick
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelProtocolTwoClick = null;
        // viewModel.protocolOneClick
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelProtocolOneClick = null;
        // viewModel.phoneTextChange
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.String> viewModelPhoneTextChange = null;
        // viewModel.codeTextChange
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.String> viewModelCodeTextChange = null;

        // 0xff covers all eight flags, so no reads happen when nothing is dirty; the view updates
        // below test their own masks.
        if ((dirtyFlags & 0xffL) != 0) {



                // read viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
            // 0xc0 (a model change or a full invalidation) refreshes the seven commands; with a
            // null model they stay null and are passed on as null.
            if ((dirtyFlags & 0xc0L) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        // read the view model's commands
                        viewModelLoginEvent = viewModel.loginEvent;
                        viewModelGoPasswordLoginOnClick = viewModel.goPasswordLoginOnClick;
                        viewModelBackEvent = viewModel.backEvent;
                        viewModelProtocolTwoClick = viewModel.protocolTwoClick;
                        viewModelProtocolOneClick = viewModel.protocolOneClick;
                        viewModelPhoneTextChange = viewModel.phoneTextChange;
                        viewModelCodeTextChange = viewModel.codeTextChange;
                    }
            }
            // Each block uses 0xc0 plus its own bit. For example, a change to enabledSendCode
            // gives 0x8, which matches only 0xc8, so only that LiveData is reread and only
            // tvGetCode's enabled state is set.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.codeBtnText
                        viewModelCodeBtnText = viewModel.codeBtnText;
                    }
                    // Runs even when the model is null, so a null here drops the earlier
                    // observation held in slot 0.
                    updateLiveDataRegistration(0, viewModelCodeBtnText);


                    if (viewModelCodeBtnText != null) {
                        // read viewModel.codeBtnText.getValue()
                        viewModelCodeBtnTextGetValue = viewModelCodeBtnText.getValue();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.code
                        viewModelCode = viewModel.code;

                        // read viewModel.code != null
                        viewModelCodeJavaLangObjectNull = (viewModelCode) != (null);
                    }
                    updateLiveDataRegistration(1, viewModelCode);


                    if (viewModelCodeJavaLangObjectNull) {
                        // read viewModel.code.getValue()
                        viewModelCodeGetValue = viewModelCode.getValue();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.protocolCheck
                        viewModelProtocolCheck = viewModel.protocolCheck;
                    }
                    updateLiveDataRegistration(2, viewModelProtocolCheck);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.protocolCheck.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelProtocolCheck = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProtocolCheck != null ? viewModelProtocolCheck.getValue() : null);
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.enabledSendCode
                        viewModelEnabledSendCode = viewModel.enabledSendCode;
                    }
                    updateLiveDataRegistration(3, viewModelEnabledSendCode);


                    if (viewModelEnabledSendCode != null) {
                        // read viewModel.enabledSendCode.getValue()
                        viewModelEnabledSendCodeGetValue = viewModelEnabledSendCode.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.enabledSendCode.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelEnabledSendCode = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnabledSendCodeGetValue);
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.phone
                        viewModelPhone = viewModel.phone;

                        // read viewModel.phone != null
                        viewModelPhoneJavaLangObjectNull = (viewModelPhone) != (null);
                    }
                    updateLiveDataRegistration(4, viewModelPhone);


                    if (viewModelPhoneJavaLangObjectNull) {
                        // read viewModel.phone.getValue()
                        viewModelPhoneGetValue = viewModelPhone.getValue();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.enabledLogin
                        viewModelEnabledLogin = viewModel.enabledLogin;
                    }
                    updateLiveDataRegistration(5, viewModelEnabledLogin);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.enabledLogin.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelEnabledLogin = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnabledLogin != null ? viewModelEnabledLogin.getValue() : null);
            }
        }
        // The updates use the same masks as the reads, so a view is written only in a pass where
        // its value was read; otherwise the locals would still hold their null or false defaults.
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCode, viewModelCodeGetValue);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // The text-change commands are attached again each time 0xc0 matches, reading the
            // model's current commands.
            me.goldze.mvvmhabit.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.etCode, viewModelCodeTextChange);
            me.goldze.mvvmhabit.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.etPhone, viewModelPhoneTextChange);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivBa, viewModelBackEvent, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView10, viewModelProtocolTwoClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView7, viewModelGoPasswordLoginOnClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView9, viewModelProtocolOneClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvLogin, viewModelLoginEvent, false);
        }
        // Bit 0x80 is set only by invalidateAll, so these setups run on the first pass and on
        // later full invalidations, never for a model swap alone.
        if ((dirtyFlags & 0x80L) != 0) {

            // The text watchers carry only the inverse listeners; the before, on and after
            // callbacks are null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCodeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhoneandroidTextAttrChanged);
            // The notice depends on no variable, so it is built only here, from a fixed prefix,
            // the app_name string resource and a fixed suffix.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, ("· 未注册的手机号验证后自动创建" + this.mboundView5.getResources().getString(R.string.app_name)) + "账户");
            // Links the checkbox's checked changes to the inverse listener, with no extra
            // OnCheckedChangeListener.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView8, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView8androidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, viewModelPhoneGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // A null protocolCheck value unchecks the box through the safeUnbox result.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView8, androidxDatabindingViewDataBindingSafeUnboxViewModelProtocolCheck);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            this.tvGetCode.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelEnabledSendCode);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // tvGetCode's label follows codeBtnText; a null model or value sets the label to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGetCode, viewModelCodeBtnTextGetValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // tvLogin stays disabled while enabledLogin is missing or holds null.
            this.tvLogin.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelEnabledLogin);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.codeBtnText
        flag 1 (0x2L): viewModel.code
        flag 2 (0x4L): viewModel.protocolCheck
        flag 3 (0x8L): viewModel.enabledSendCode
        flag 4 (0x10L): viewModel.phone
        flag 5 (0x20L): viewModel.enabledLogin
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
