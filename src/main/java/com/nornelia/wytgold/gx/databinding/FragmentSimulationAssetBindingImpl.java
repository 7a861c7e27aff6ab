/*
 * Binds the simulation asset fragment to a SimulationAssetViewModel. It shows four amounts from
 * the custFun LiveData or, when the hideAsset LiveData holds true, the money_hide string in their
 * place. mDirtyFlags carries the change bits: 0x1 hideAsset changed, 0x2 custFun changed, 0x4 a
 * new view model, 0x8 a full invalidate; executeBindings adds derived bits from 0x10 to 0x800 that
 * choose between shown and hidden texts. The two LiveData objects are watched through local field
 * slots 0 and 1, whose callbacks arrive in onFieldChange. Each rebind reads hideAsset first,
 * because its value decides whether custFun is read at all, then updates the selected state of the
 * icon at mboundView1, the click and refresh commands, and the four texts.
 */
package com.nornelia.wytgold.gx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nornelia.wytgold.gx.R;

public class FragmentSimulationAssetBindingImpl extends FragmentSimulationAssetBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no included layouts. Views with ids but no expressions get indices 9 to 13,
        // after the bound views at 0 to 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_gess, 9);
        sViewsWithIds.put(R.id.iv_gess_icon, 10);
        sViewsWithIds.put(R.id.tv_gess, 11);
        sViewsWithIds.put(R.id.tv_gess_act, 12);
        sViewsWithIds.put(R.id.tv_select_gess, 13);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;

    public FragmentSimulationAssetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: 0 the refresh layout (the root), 1 the icon, 2 tvMoney, 3 to 5 the other
        // texts, 6 to 8 the LinearLayouts with click commands, 9 to 13 the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentSimulationAssetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are reserved, one for each LiveData registered in executeBindings.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.refreshLayout.setTag(null);
        this.tvMoney.setTag(null);
        setRootTag(root);
        // Starts a full bind so the texts and commands reflect the view model from the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside every mask executeBindings checks (0xf, 0xc and 0xd), so every
                // group is rebound, and the derived bits follow from hideAsset.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no included bindings here, so only this binding's own bits decide.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the only variable accepted. Any other id leaves state unchanged and returns
        // false.
        if (3 == variableId) {
            setViewModel((com.nornelia.wytgold.gx.vm.SimulationAssetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.nornelia.wytgold.gx.vm.SimulationAssetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both the 0xc and 0xd masks, so a new view model rebinds the commands, the
            // icon and the texts, and re-registers both LiveData slots through the 0xf branch.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 for hideAsset, 1 for
        // custFun.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHideAsset((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelCustFun((androidx.lifecycle.MutableLiveData<com.nornelia.wytgold.gx.bean.RspQueryCustAllInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHideAsset(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHideAsset, int fieldId) {
        // A value change arrives with fieldId 0. Setting 0x1 makes the next pass re-read hideAsset
        // and redo the icon and the texts.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCustFun(androidx.lifecycle.MutableLiveData<com.nornelia.wytgold.gx.bean.RspQueryCustAllInfo> ViewModelCustFun, int fieldId) {
        // 0x2 leads into the 0xf branch, so hideAsset is read again before deciding whether
        // custFun's new values are shown.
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
        // Every value starts as null or false. A missing view model or an empty LiveData therefore
        // leads to null texts and an unselected icon.
        long dirtyFlags = 0;
        java.lang.String viewModelCustFunTotalEquity = null;
        java.lang.String viewModelCustFunPosDeposit = null;
        com.nornelia.wytgold.gx.bean.RspQueryCustAllInfo viewModelCustFunValue = null;
        java.lang.String viewModelCustFunCanUsedDeposit = null;
        java.lang.String viewModelCustFunFunUsPerce = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelHideAssetEvent = null;
        boolean viewModelHideAssetValueViewModelCustFunViewModelCustFu = false;
        com.nornelia.wytgold.gx.vm.SimulationAssetViewModel viewModel = mViewModel;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelItemDefDirectionEvent = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnRefreshCommand = null;
        java.lang.Boolean viewModelHideAssetValue = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelItemDayStatementEvent = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelHideAsset = null;
        androidx.lifecycle.MutableLiveData<com.nornelia.wytgold.gx.bean.RspQueryCustAllInfo> viewModelCustFun = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelItemHistoryInfoEvent = null;

        synchronized(this) {
            // Snapshot and clear under the lock. Bits set by LiveData callbacks after this point
            // start a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0xfL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hideAsset
                        viewModelHideAsset = viewModel.hideAsset;
                    }
                    // Registering slot 0 even with a null LiveData replaces whatever was watched
                    // there before, for example after the view model is swapped.
                    updateLiveDataRegistration(0, viewModelHideAsset);


                    if (viewModelHideAsset != null) {
                        // read viewModel.hideAsset.getValue()
                        viewModelHideAssetValue = viewModelHideAsset.getValue();
                    }

                    // A null value counts as false, so the amounts are shown until hideAsset holds
                    // true.
                    if (viewModelHideAssetValue != null) {
                        // read viewModel.hideAsset.getValue().booleanValue()
                        viewModelHideAssetValueViewModelCustFunViewModelCustFu = viewModelHideAssetValue;
                    }
                    // 0x20/0x80/0x200/0x800 mark the hidden texts, 0x10/0x40/0x100/0x400 the values from custFun
                        if(viewModelHideAssetValueViewModelCustFunViewModelCustFu) {
                                // Example: hideAsset true sets 0xaa0. None of those bits is in
                                // 0x550, so custFun is not read below and all four texts become
                                // money_hide.
                                dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                // Example: false or null sets 0x550, which opens the custFun
                                // branch and enables each getter below.
                                dirtyFlags |= 0x10L;
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x400L;
                        }


                // The commands depend only on the view model object. They are re-read on 0x4 or
                // 0x8 and not when either LiveData changes.
                if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hideAssetEvent
                        viewModelHideAssetEvent = viewModel.hideAssetEvent;
                        // read viewModel.itemDefDirectionEvent
                        viewModelItemDefDirectionEvent = viewModel.itemDefDirectionEvent;
                        // read viewModel.onRefreshCommand
                        viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                        // read viewModel.itemDayStatementEvent
                        viewModelItemDayStatementEvent = viewModel.itemDayStatementEvent;
                        // read viewModel.itemHistoryInfoEvent
                        viewModelItemHistoryInfoEvent = viewModel.itemHistoryInfoEvent;
                    }
                }


                // 0x550 is exactly the four show bits, so this branch runs only when hideAsset is
                // not true. custFun is then read and registered in slot 1.
                if ((dirtyFlags & 0x550L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.custFun
                            viewModelCustFun = viewModel.custFun;
                        }
                        updateLiveDataRegistration(1, viewModelCustFun);


                        if (viewModelCustFun != null) {
                            // read viewModel.custFun.getValue()
                            viewModelCustFunValue = viewModelCustFun.getValue();
                        }


                        // A null custFun value leaves all four texts null. Each getter sits behind
                        // its own show bit; here all four bits are set together by the branch
                        // above.
                        if (viewModelCustFunValue != null) {
                            if ((dirtyFlags & 0x10L) != 0) {
                                // read viewModel.custFun.getValue().getTotalEquity()
                                viewModelCustFunTotalEquity = viewModelCustFunValue.getTotalEquity();
                            }
                            if ((dirtyFlags & 0x100L) != 0) {
                                // read viewModel.custFun.getValue().getCanUsedDeposit()
                                viewModelCustFunCanUsedDeposit = viewModelCustFunValue.getCanUsedDeposit();
                            }
                            if ((dirtyFlags & 0x40L) != 0) {
                                // read viewModel.custFun.getValue().getPosDeposit()
                                viewModelCustFunPosDeposit = viewModelCustFunValue.getPosDeposit();
                            }
                            if ((dirtyFlags & 0x400L) != 0) {
                                // read viewModel.custFun.getValue().getFunUsPerce()
                                viewModelCustFunFunUsPerce = viewModelCustFunValue.getFunUsPerce();
                            }
                        }
                }
                // Replaces whatever was read. Each string is looked up through the Resources of
                // the view that will show it.
                if(viewModelHideAssetValueViewModelCustFunViewModelCustFu) {
                        viewModelCustFunTotalEquity = tvMoney.getResources().getString(R.string.money_hide);
                        viewModelCustFunPosDeposit = mboundView3.getResources().getString(R.string.money_hide);
                        viewModelCustFunCanUsedDeposit = mboundView4.getResources().getString(R.string.money_hide);
                        viewModelCustFunFunUsPerce = mboundView5.getResources().getString(R.string.money_hide);
                }
        }
        // 0xd covers a hideAsset change, a new view model and a full invalidate. A change to
        // custFun alone (0x2) leaves the icon's selected state as it was.
        if ((dirtyFlags & 0xdL) != 0) {

            this.mboundView1.setSelected(viewModelHideAssetValueViewModelCustFunViewModelCustFu);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // A click on the icon runs hideAssetEvent. Clicks on mboundView6, 7 and 8 run
            // itemHistoryInfoEvent, itemDayStatementEvent and itemDefDirectionEvent.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelHideAssetEvent, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView6, viewModelItemHistoryInfoEvent, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView7, viewModelItemDayStatementEvent, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView8, viewModelItemDefDirectionEvent, false);
            // Only refresh is wired; load-more gets null.
            me.goldze.mvvmhabit.binding.viewadapter.smartRefresh.ViewAdapter.onRefreshAndLoadMoreCommand(this.refreshLayout,
                    viewModelOnRefreshCommand, (me.goldze.mvvmhabit.binding.command.BindingCommand) null);
        }
        // Texts are set on any of the four input bits, since both LiveData objects and the view
        // model can change what is shown.
        if ((dirtyFlags & 0xfL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelCustFunPosDeposit);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelCustFunCanUsedDeposit);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelCustFunFunUsPerce);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMoney, viewModelCustFunTotalEquity);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
