/*
 * Keeps the password field and login button of the identity check in step with an
 * AuthenticationViewModel. Two LiveData fields are observed as local fields 0 and 1: a change sets
 * bit 0x1 or 0x2 through onFieldChange, setViewModel sets 0x4 and invalidateAll sets 0x8.
 * executeBindings takes the bits, re-reads only what each mask selects, renews the LiveData
 * observers, and writes text, enabled state, commands and the toolbar model. Typing flows back
 * through the inverse listener into viewModel.password, so the text travels both ways.
 */
package com.nornelia.wytgold.gx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.vm.AuthenticationViewModel;

import me.goldze.mvvmhabit.base.ToolbarBaseViewModel;

/**
 * Binds the identity check: the password field two-way to viewModel.password, the login button's
 * enabled state to viewModel.enabledLogin, and the toolbar include (slot 3) to the toolbar model.
 */
public class FragmentAuthenticationBindingImpl extends FragmentAuthenticationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 4 matches mapBindings: the root is slot 0, the password field 1, the login text
        // 2 and the toolbar include 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"layout_toolbar"},
            new int[] {3},
            new int[] {R.layout.layout_toolbar});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.nornelia.wytgold.gx.databinding.LayoutToolbarBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Reads the field's current text and writes it into viewModel.password. If either the view
        // model or its password LiveData is null, the edit is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.password.getValue()
            //         is viewModel.password.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPassword);
            // localize variables for thread safety
            AuthenticationViewModel viewModel = mViewModel;
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassword = null;
            boolean viewModelPasswordJavaLangObjectNull = false;



            // One flag is reused for two null checks, first on the view model and then on its
            // password LiveData.
            viewModelPasswordJavaLangObjectNull = (viewModel) != (null);
            if (viewModelPasswordJavaLangObjectNull) {


                viewModelPassword = viewModel.password;

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {




                    // This change reaches the password observer, which sets bit 0x1; the next pass
                    // then writes the same string back into the field.
                    viewModelPassword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentAuthenticationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // All four slots are filled in one walk of the root view tree before the private
        // constructor casts them by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentAuthenticationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed LiveData fields: password (0x1) and enabledLogin (0x2).
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The tag is cleared once the view has been mapped into its slot.
        this.etPassword.setTag(null);
        this.mboundView0 = (com.nornelia.wytgold.gx.databinding.LayoutToolbarBinding) bindings[3];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.tvLogin.setTag(null);
        setRootTag(root);
        // This sets 0x8, so the first pass matches every mask and also attaches the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside every mask (0xd, 0xe, 0xc) and is the only bit that attaches the
                // text watcher, so a full invalidation attaches it again.
                mDirtyFlags = 0x8L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The outer binding still reports pending work while the toolbar include has unflushed
        // changes.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the id of the viewModel variable
        if (3 == variableId) {
            setViewModel((AuthenticationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AuthenticationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Property 3 is announced before the rebind that will re-read every field of the new
        // model.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // The slot ids must match the ones given to updateLiveDataRegistration: 0 for password
            // and 1 for enabledLogin.
            case 0 :
                return onChangeViewModelPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelEnabledLogin((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPassword, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks the password bit; any other id
        // returns false and requests nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabledLogin(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnabledLogin, int fieldId) {
        // Same rule as for password: only fieldId 0 sets bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared atomically, so a change made during this pass
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        AuthenticationViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassword = null;
        java.lang.String viewModelPasswordGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEnabledLogin = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelEnabledLoginGetValue = false;
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.String> viewModelPasswordTextChange = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelLoginEvent = null;
        ToolbarBaseViewModel viewModelToolbarViewModel = null;

        // 0xf covers all four bits, so any dirty state enters the read phase.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is password, view model or full refresh. A change to enabledLogin alone gives
            // 0x2 & 0xd = 0, so the password text is not rewritten.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.password
                        viewModelPassword = viewModel.password;
                    }
                    // This runs even when viewModelPassword is null, so an observer left on an
                    // earlier LiveData is dropped when the model goes away.
                    updateLiveDataRegistration(0, viewModelPassword);


                    if (viewModelPassword != null) {
                        // read viewModel.password.getValue()
                        viewModelPasswordGetValue = viewModelPassword.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enabledLogin
                        viewModelEnabledLogin = viewModel.enabledLogin;
                    }
                    // Slot 1 is renewed in the same way, also when the new value is null.
                    updateLiveDataRegistration(1, viewModelEnabledLogin);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.enabledLogin.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelEnabledLoginGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnabledLogin != null ? viewModelEnabledLogin.getValue() : null);
            }
            // 0xc is view model or full refresh. The commands and toolbar model are plain fields,
            // read again only when the model itself is set or everything is invalidated.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.passwordTextChange
                        viewModelPasswordTextChange = viewModel.passwordTextChange;
                        // read viewModel.loginEvent
                        viewModelLoginEvent = viewModel.loginEvent;
                        // read viewModel.toolbarViewModel
                        viewModelToolbarViewModel = viewModel.toolbarViewModel;
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, viewModelPasswordGetValue);
        }
        // Uses the same 0xc mask as the reads, so both commands and the toolbar model are pushed
        // together.
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            me.goldze.mvvmhabit.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.etPassword, viewModelPasswordTextChange);
            // A null view model hands null to the include.
            this.mboundView0.setToolbarViewModel(viewModelToolbarViewModel);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvLogin, viewModelLoginEvent, false);
        }
        // Only the first pass attaches the watcher; it reads mViewModel when it fires.
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPasswordandroidTextAttrChanged);
        }
        // Example: enabledLogin changes to true and sets 0x2; 0x2 & 0xe is nonzero, so
        // setEnabled(true) runs.
        if ((dirtyFlags & 0xeL) != 0) {
            // api target 1

            this.tvLogin.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelEnabledLoginGetValue);
        }
        // The toolbar include is flushed on every pass, whatever the dirty bits are.
        executeBindingsOn(mboundView0);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.password
        flag 1 (0x2L): viewModel.enabledLogin
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
