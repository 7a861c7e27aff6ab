/*
 * Connects the push-setting layout to a PushSettingViewModel. A push-switch LiveData drives a
 * status label, a do-not-disturb LiveData drives a SwitchButton and the visibility of the
 * time-interval list, and an observable items list fills the main RecyclerView. Changes reach the
 * binding through onFieldChange, which turns each watched field into a dirty bit; executeBindings
 * then copies and clears the bits and updates only the views whose masks intersect them. The
 * switch also writes back, because its checked-change listener pushes the user's choice into
 * notDisturbSwitch. The included toolbar receives the view model's toolbarViewModel and is bound
 * at the end of each pass.
 */
package com.nornelia.wytgold.gx.databinding;

import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.AsyncDifferConfig;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.kyleduo.switchbutton.SwitchButton;

import me.goldze.mvvmhabit.base.ToolbarBaseViewModel;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class ActivityPushSettingBindingImpl extends ActivityPushSettingBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: the root at 0, bound views at 1 to 5, and the included toolbar at 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {6},
            new int[] {com.nornelia.wytgold.gx.R.layout.layout_toolbar});
        // Every mapped view here carries a binding expression, so each is located through its
        // binding tag and no id table is needed.
        sViewsWithIds = null;
    }
    private final LayoutToolbarBinding mboundView0;
    private final android.widget.LinearLayout mboundView01;
    private final android.widget.LinearLayout mboundView1;
    private final android.widget.TextView mboundView2;
    private final SwitchButton mboundView4;
    /**
     * The write-back half of the switch binding: it fires when the SwitchButton's checked state
     * changes and copies the new state into viewModel.notDisturbSwitch.
     */
    private androidx.databinding.InverseBindingListener mboundView4androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.notDisturbSwitch
            //         is viewModel.notDisturbSwitch.setValue((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView4.isChecked();
            // localize variables for thread safety
            // viewModel
            com.nornelia.wytgold.gx.vm.PushSettingViewModel viewModel = mViewModel;
            // viewModel.notDisturbSwitch != null
            boolean viewModelNotDisturbSwitchJavaLangObjectNull = false;
            // viewModel.notDisturbSwitch
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelNotDisturbSwitch = null;



            // Nothing is written when the view model or its LiveData is null, so a toggle before
            // setViewModel only changes the view.
            viewModelNotDisturbSwitchJavaLangObjectNull = (viewModel) != (null);
            if (viewModelNotDisturbSwitchJavaLangObjectNull) {


                viewModelNotDisturbSwitch = viewModel.notDisturbSwitch;

                viewModelNotDisturbSwitchJavaLangObjectNull = (viewModelNotDisturbSwitch) != (null);
                if (viewModelNotDisturbSwitchJavaLangObjectNull) {




                    // The new value comes back as dirty bit 0x2, and setChecked is then called
                    // with the same value; the adapter only touches the view when the value
                    // differs, so the round trip stops there.
                    viewModelNotDisturbSwitch.setValue(((java.lang.Boolean) callbackArg_0));
                }
            }
        }
    };

    public ActivityPushSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityPushSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed fields, matching the onFieldChange cases: 0 is pushSwitch, 1 is
        // notDisturbSwitch and 2 is items.
        super(bindingComponent, root, 3
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        // Slot 6 is the included toolbar declared in sIncludes.
        this.mboundView0 = (com.nornelia.wytgold.gx.databinding.LayoutToolbarBinding) bindings[6];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        // Each setTag(null) clears the binding tag that mapBindings used to find the view.
        this.mboundView01.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (com.kyleduo.switchbutton.SwitchButton) bindings[4];
        this.mboundView4.setTag(null);
        this.recyclerView.setTag(null);
        this.rvTimeInterval.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x10 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is part of every mask tested in executeBindings, so a full invalidate
                // refreshes every view, and it is the only bit that attaches the switch listeners.
                mDirtyFlags = 0x10L;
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
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 3 is the viewModel variable; any other id returns false so the caller can tell the
        // value was not applied.
        if (3 == variableId) {
            setViewModel((com.nornelia.wytgold.gx.vm.PushSettingViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(com.nornelia.wytgold.gx.vm.PushSettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 marks a new view model; every view-model-dependent mask (0x19, 0x1c, 0x18,
            // 0x1a) includes it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the toolbar's LiveData expressions observe; without a
        // lifecycle owner, LiveData fields are not observed.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each registered field to its bit: 0x1 is pushSwitch, 0x2 is notDisturbSwitch and
        // 0x4 is items; any unknown id returns false and no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPushSwitch((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelNotDisturbSwitch((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelItems((androidx.databinding.ObservableList<com.nornelia.wytgold.gx.config.url.ApiConfig.NotifyBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPushSwitch(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelPushSwitch, int fieldId) {
        // Only fieldId 0 sets the bit; a true result asks the base class to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNotDisturbSwitch(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelNotDisturbSwitch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.databinding.ObservableList<com.nornelia.wytgold.gx.config.url.ApiConfig.NotifyBean> ViewModelItems, int fieldId) {
        // List changes mark bit 0x4, so the adapter block reruns with the current list and item
        // binding.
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
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock; bits set while the views are being updated carry
            // over to the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelPushSwitch = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelNotDisturbSwitch = null;
        ItemBinding viewModelItemBinding = null;
        java.lang.Boolean viewModelPushSwitchJavaLangObjectNull = null;
        boolean viewModelPushSwitch = false;
        com.nornelia.wytgold.gx.vm.PushSettingViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelPushSwitch1 = null;
        ToolbarBaseViewModel viewModelToolbarViewModel = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnClickPushCheck = null;
        androidx.databinding.ObservableList<com.nornelia.wytgold.gx.config.url.ApiConfig.NotifyBean> viewModelItems = null;
        java.lang.Boolean viewModelNotDisturbSwitchJavaLangObjectNull = null;
        boolean viewModelNotDisturbSwitch1 = false;
        int viewModelNotDisturbSwitchViewVISIBLEViewGONE = 0;

        // 0x1f is the union of all five inputs; if none is set, the reads are skipped and only the
        // toolbar child is bound.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 means pushSwitch, view model or invalidate. For example, a pushSwitch change
            // gives flags 0x1: 0x1 & 0x19 is nonzero, so the label is recomputed, while 0x1 & 0x18
            // = 0 leaves the toolbar and the click command alone.
            if ((dirtyFlags & 0x19L) != 0) {
                    // read viewModel.pushSwitch
                    viewModelPushSwitch1 = viewModel != null ? viewModel.pushSwitch : null;
                    // Re-registers field 0 on the current LiveData, or on nothing when it is null,
                    // so replacing the view model moves the observer to the new pushSwitch.
                    updateLiveDataRegistration(0, viewModelPushSwitch1);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.pushSwitch)
                    viewModelPushSwitchJavaLangObjectNull = viewModelPushSwitch1 != null ? viewModelPushSwitch1.getValue() : null;
                    // safeUnbox turns a null LiveData or a null value into false, so the label
                    // then shows its second text.
                    viewModelPushSwitch = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPushSwitchJavaLangObjectNull);
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelPushSwitch) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.pushSwitch) ? "已开启" : "未开启(点击去开启)"
                    androidxDatabindingViewDataBindingSafeUnboxViewModelPushSwitch = ((viewModelPushSwitch) ? ("已开启") : ("未开启(点击去开启)"));
            }
            // 0x1c means items, view model or invalidate; items and itemBinding are read together
            // so the adapter receives a matching pair.
            if ((dirtyFlags & 0x1cL) != 0) {

                    // read viewModel.items
                    viewModelItems = viewModel != null ? viewModel.items : null;
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel != null ? viewModel.itemBinding : null;
                    // Watching the ObservableList is what routes its changes to bit 0x4.
                    updateRegistration(2, viewModelItems);
            }
            // With a null view model both values stay null, so the toolbar is given null and the
            // row gets a null command.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onClickPushCheck
                        viewModelOnClickPushCheck = viewModel.onClickPushCheck;
                        // read viewModel.toolbarViewModel
                        viewModelToolbarViewModel = viewModel.toolbarViewModel;
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    // read viewModel.notDisturbSwitch
                    viewModelNotDisturbSwitch = viewModel != null ? viewModel.notDisturbSwitch : null;
                    updateLiveDataRegistration(1, viewModelNotDisturbSwitch);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.notDisturbSwitch)
                    viewModelNotDisturbSwitchJavaLangObjectNull = viewModelNotDisturbSwitch != null ? viewModelNotDisturbSwitch.getValue() : null;
                    // null becomes false, which leaves the switch unchecked and the interval list
                    // GONE.
                    viewModelNotDisturbSwitch1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNotDisturbSwitchJavaLangObjectNull);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelNotDisturbSwitch1) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.notDisturbSwitch) ? View.VISIBLE : View.GONE
                viewModelNotDisturbSwitchViewVISIBLEViewGONE = ((viewModelNotDisturbSwitch1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.mboundView0.setToolbarViewModel(viewModelToolbarViewModel);
            // Attaches the view model's command as the click handler of the push row.
            ViewAdapter.onClickCommand(this.mboundView1, viewModelOnClickPushCheck, false);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Shows the push status label chosen above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, androidxDatabindingViewDataBindingSafeUnboxViewModelPushSwitch);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView4, viewModelNotDisturbSwitch1);
            this.rvTimeInterval.setVisibility(viewModelNotDisturbSwitchViewVISIBLEViewGONE);
            // Reports the same visibility value to VdsAgent right after setting it.
            VdsAgent.onSetViewVisibility((View) this.rvTimeInterval, viewModelNotDisturbSwitchViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The listener object never changes, so it is attached only when the 0x10 bit is set,
            // which happens on the constructor's invalidateAll or a later full invalidate.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView4, (CompoundButton.OnCheckedChangeListener) null, mboundView4androidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Passes only the item binding and the list; the adapter, id, holder-factory and
            // differ arguments are null.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelItems, (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null, (AsyncDifferConfig) null);
        }
        // Binds the toolbar after its view model has been set above.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
