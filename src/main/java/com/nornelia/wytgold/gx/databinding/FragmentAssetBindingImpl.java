/*
 * Binds the asset screen to an AssetViewModel. Two LiveData values drive it: a Boolean that hides
 * the amounts, and a customer info bean that supplies balances, profit and a fund usage rate.
 * Setting the view model, or a change in either LiveData, sets a bit in mDirtyFlags and schedules
 * a rebind. executeBindings then takes the bits, re-registers both LiveData observers at slots 0
 * and 1, and reads the bean fields it needs. Within a pass, the hide flag adds branch bits to a
 * local copy; these choose the masked string or the bean value for each amount. Click and refresh
 * commands are rewired only when the view model is replaced or everything is invalidated.
 */
package com.nornelia.wytgold.gx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nornelia.wytgold.gx.R;

public class FragmentAssetBindingImpl extends FragmentAssetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. Only slots 13 to 18 come from this id map; mapBindings
        // places slots 0 to 12 from the layout, which is why the array has 19 entries.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_gess, 13);
        sViewsWithIds.put(R.id.iv_gess_icon, 14);
        sViewsWithIds.put(R.id.tv_gess, 15);
        sViewsWithIds.put(R.id.tv_gess_act, 16);
        sViewsWithIds.put(R.id.tv_select_gess, 17);
        sViewsWithIds.put(R.id.icon_explain, 18);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    public FragmentAssetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentAssetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves observable slots 0 (hideAsset) and 1 (custFun), the ids later passed to
        // updateLiveDataRegistration. The casts must follow the base constructor's parameter
        // order.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
            , (com.nornelia.wytgold.gx.view.ShippingSpaceView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[17]
            );
        // Each bound view's tag is cleared once mapBindings has placed it in the array.
        this.llDayStatement.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.refreshLayout.setTag(null);
        this.shippingSpaceView.setTag(null);
        this.tvFu.setTag(null);
        this.tvMoney.setTag(null);
        setRootTag(root);
        // Starts with the invalidate-all bit, so the first pass reads every view model value and
        // wires every command.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 belongs to every top-level mask (0xf, 0xe, 0xd, 0xc), so this bit alone
                // drives a full pass.
                mDirtyFlags = 0x8L;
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
        // Any id other than 3 returns false. A value that is not an AssetViewModel fails the cast.
        boolean variableSet = true;
        // 3 is the id of the viewModel variable
        if (3 == variableId) {
            setViewModel((com.nornelia.wytgold.gx.vm.AssetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.nornelia.wytgold.gx.vm.AssetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 marks the view model as replaced, which makes the next pass re-read every
            // field and rewire the commands.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is hideAsset and 1 is
        // custFun. Returning true makes the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHideAsset((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelCustFun((androidx.lifecycle.MutableLiveData<com.nornelia.wytgold.gx.bean.RspQueryCustAllInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHideAsset(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHideAsset, int fieldId) {
        // A LiveData update is reported with fieldId 0, and only that sets the hideAsset bit 0x1.
        // Any other id is ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelCustFun(androidx.lifecycle.MutableLiveData<com.nornelia.wytgold.gx.bean.RspQueryCustAllInfo> ViewModelCustFun, int fieldId) {
        // Same pattern as for hideAsset, but a custFun update sets bit 0x2.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are copied and cleared under the lock, so changes arriving during the pass
            // schedule another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        boolean viewModelHideAssetGetValue = false;
        androidx.lifecycle.MutableLiveData<com.nornelia.wytgold.gx.bean.RspQueryCustAllInfo> viewModelCustFun = null;
        java.lang.String viewModelCustFunFloatSurplus = null;
        com.nornelia.wytgold.gx.vm.AssetViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelHideAsset = null;
        com.nornelia.wytgold.gx.bean.RspQueryCustAllInfo viewModelCustFunValue = null;
        float viewModelCustFunFunUsPerceDouble = 0;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelItemOutInGoldEvent = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnRefreshCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelHideAssetEvent = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelItemDefDirectionEvent = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelItemDayStatementEvent = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelItemHistoryInfoEvent = null;

        // 0xf means hideAsset, custFun, the view model or invalidate-all changed.
        if ((dirtyFlags & 0xfL) != 0) {

                // Commands are re-read only for a new view model or a full invalidation (0xc). A
                // LiveData change alone keeps the commands already wired.
                if ((dirtyFlags & 0xcL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.itemOutInGoldEvent
                        viewModelItemOutInGoldEvent = viewModel.itemOutInGoldEvent;
                        // read viewModel.onRefreshCommand
                        viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                        // read viewModel.hideAssetEvent
                        viewModelHideAssetEvent = viewModel.hideAssetEvent;
                        // read viewModel.itemDefDirectionEvent
                        viewModelItemDefDirectionEvent = viewModel.itemDefDirectionEvent;
                        // read viewModel.itemDayStatementEvent
                        viewModelItemDayStatementEvent = viewModel.itemDayStatementEvent;
                        // read viewModel.itemHistoryInfoEvent
                        viewModelItemHistoryInfoEvent = viewModel.itemHistoryInfoEvent;
                    }
                }
                if (viewModel != null) {
                    // read viewModel.hideAsset
                    viewModelHideAsset = viewModel.hideAsset;
                }
            // Registration is redone every pass, so the observer follows the current LiveData, or
            // is removed when the view model or field is null.
            updateLiveDataRegistration(0, viewModelHideAsset);


                if (viewModelHideAsset != null) {
                    // read viewModel.hideAsset.getValue()
                    viewModelHideAssetGetValue = ViewDataBinding.safeUnbox(viewModelHideAsset.getValue());
                }
            // The branch bits exist only in the local copy. With hideAsset true, bits 0x20 to
            // 0x8000 are set; otherwise 0x10, 0x40, 0x100, 0x400, 0x1000 and 0x4000 are set, which
            // sum to 0x5550. For example, setViewModel with hideAsset false gives 0x4 | 0x5550 =
            // 0x5554.
            if((dirtyFlags & 0xfL) != 0) {
                if(viewModelHideAssetGetValue) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
            }
                // Skipped when only hideAsset changed (0x1), so custFun is not read here in that
                // case.
                if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.custFun
                            viewModelCustFun = viewModel.custFun;
                        }
                    updateLiveDataRegistration(1, viewModelCustFun);


                        if (viewModelCustFun != null) {
                            // read viewModel.custFun.getValue()
                            viewModelCustFunValue = viewModelCustFun.getValue();
                        }


                        // With no bean, the profit text stays null and the usage rate stays 0.
                        if (viewModelCustFunValue != null) {
                            // read viewModel.custFun.getValue().getFloatSurplus()
                            viewModelCustFunFloatSurplus = viewModelCustFunValue.getFloatSurplus();
                            // read viewModel.custFun.getValue().getFunUsPerceDouble()
                            viewModelCustFunFunUsPerceDouble = viewModelCustFunValue.getFunUsPerceDouble();
                        }
                }
        }
        java.lang.String viewModelHideAssetBooleanMoneyHideViewModelCustFunR_float_surplus = null;
        java.lang.String viewModelHideAssetBooleanMoneyHideViewModelCustFunGetTotalEquity = null;
        java.lang.String viewModelHideAssetBooleanMoneyHideViewModelCustFunGetFreezeFunds = null;
        java.lang.String viewModelHideAssetBooleanMoneyHideViewModelCustFunGetCanUsedDeposit = null;
        java.lang.String viewModelHideAssetBooleanMoneyHideViewModelCustFunGetCanGetBal = null;
        java.lang.String viewModelHideAssetBooleanMoneyHideViewModelCustFunGetPosDeposit = null;
        int colorViewModelCustFunR_float_surplus = 0;
        java.lang.String viewModelHideAssetBooleanViewModelCustFunGetTotalEquity = null;
        java.lang.String viewModelHideAssetBooleanViewModelCustFunGetFreezeFunds = null;
        java.lang.String viewModelHideAssetBooleanViewModelCustFunGetCanUsedDeposit = null;
        java.lang.String viewModelHideAssetBooleanViewModelCustFunGetCanGetBal = null;
        java.lang.String viewModelHideAssetBooleanViewModelCustFunGetPosDeposit = null;
        java.lang.String viewModelCanGetBalText = null;

        // The mask 0x5550 is exactly the false-branch bits, so this block runs only when amounts
        // are shown. It reads custFun again because the earlier read is skipped when only
        // hideAsset changed.
        if ((dirtyFlags & 0x5550L) != 0) {

                if (viewModel != null) {
                    // read viewModel.custFun
                    viewModelCustFun = viewModel.custFun;
                }
            updateLiveDataRegistration(1, viewModelCustFun);

                if (viewModelCustFun != null) {
                    // read viewModel.custFun.getValue()
                    viewModelCustFunValue = viewModelCustFun.getValue();
                }

                // Bit 0x40 derives the profit text color from r_float_surplus, converted to a
                // number by parseSurplusOrZero.
                if((dirtyFlags & 0x40L) != 0) {

                        viewModelHideAssetBooleanMoneyHideViewModelCustFunR_float_surplus = viewModelCustFunValue != null ? viewModelCustFunValue.r_float_surplus : null;
                        colorViewModelCustFunR_float_surplus = com.obrerix.ikvstockchart.config.InstConfig.getUpDownTextViewColorWhite(getRoot().getContext(), parseSurplusOrZero(viewModelHideAssetBooleanMoneyHideViewModelCustFunR_float_surplus));
                }

                // Each remaining false-branch bit fetches one amount from the bean, and a null
                // bean yields null.
                if((dirtyFlags & 0x4000L) != 0) {

                        viewModelHideAssetBooleanMoneyHideViewModelCustFunGetFreezeFunds = ((viewModelCustFunValue) != null) ? viewModelCustFunValue.getFreezeFunds() : null;
                }

                if((dirtyFlags & 0x400L) != 0) {

                        viewModelHideAssetBooleanMoneyHideViewModelCustFunGetPosDeposit = ((viewModelCustFunValue) != null) ? viewModelCustFunValue.getPosDeposit() : null;
                }

                if((dirtyFlags & 0x100L) != 0) {

                        viewModelHideAssetBooleanMoneyHideViewModelCustFunGetCanUsedDeposit = ((viewModelCustFunValue) != null) ? viewModelCustFunValue.getCanUsedDeposit() : null;
                }

                if((dirtyFlags & 0x10L) != 0) {

                        viewModelHideAssetBooleanMoneyHideViewModelCustFunGetTotalEquity = ((viewModelCustFunValue) != null) ? viewModelCustFunValue.getTotalEquity() : null;
                }

                if((dirtyFlags & 0x1000L) != 0) {

                        viewModelHideAssetBooleanMoneyHideViewModelCustFunGetCanGetBal = ((viewModelCustFunValue) != null) ? viewModelCustFunValue.getCanGetBal() : null;
                }
        }
        // When hideAsset is true, each amount becomes the money_hide string and the bean values
        // are ignored. When it is false, the values read in the 0x5550 block are used.
        if ((dirtyFlags & 0xfL) != 0) {

                viewModelHideAssetBooleanViewModelCustFunGetTotalEquity = viewModelHideAssetGetValue ? tvMoney.getResources().getString(R.string.money_hide) : viewModelHideAssetBooleanMoneyHideViewModelCustFunGetTotalEquity;
                viewModelHideAssetBooleanViewModelCustFunGetFreezeFunds = viewModelHideAssetGetValue ? mboundView6.getResources().getString(R.string.money_hide) : viewModelHideAssetBooleanMoneyHideViewModelCustFunGetFreezeFunds;
                viewModelHideAssetBooleanViewModelCustFunGetCanUsedDeposit = viewModelHideAssetGetValue ? mboundView5.getResources().getString(R.string.money_hide) : viewModelHideAssetBooleanMoneyHideViewModelCustFunGetCanUsedDeposit;
                viewModelHideAssetBooleanViewModelCustFunGetCanGetBal = viewModelHideAssetGetValue ? mboundView9.getResources().getString(R.string.money_hide) : viewModelHideAssetBooleanMoneyHideViewModelCustFunGetCanGetBal;
                viewModelHideAssetBooleanViewModelCustFunGetPosDeposit = viewModelHideAssetGetValue ? mboundView4.getResources().getString(R.string.money_hide) : viewModelHideAssetBooleanMoneyHideViewModelCustFunGetPosDeposit;
                if(viewModelHideAssetGetValue) {
                        // hidden assets show the profit in white
                    colorViewModelCustFunR_float_surplus = getColorFromResource(tvFu, R.color.colorWhite);
                }
                // withdrawable funds label: prefix + balance + currency unit
                viewModelCanGetBalText = "\u53ef\u63d0\u8d44\u91d1" + viewModelHideAssetBooleanViewModelCustFunGetCanGetBal + "\u5143";
        }
        // These texts refresh on any 0xf change, so toggling hideAsset updates every amount.
        if ((dirtyFlags & 0xfL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelHideAssetBooleanViewModelCustFunGetPosDeposit);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelHideAssetBooleanViewModelCustFunGetCanUsedDeposit);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelHideAssetBooleanViewModelCustFunGetFreezeFunds);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llDayStatement, viewModelItemDayStatementEvent, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelHideAssetEvent, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView10, viewModelItemHistoryInfoEvent, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView12, viewModelItemDefDirectionEvent, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView8, viewModelItemOutInGoldEvent, false);
            // Only a refresh command is given; the load-more command is null.
            me.goldze.mvvmhabit.binding.viewadapter.smartRefresh.ViewAdapter.onRefreshAndLoadMoreCommand(this.refreshLayout, viewModelOnRefreshCommand, (me.goldze.mvvmhabit.binding.command.BindingCommand)null);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Mask 0xd leaves out a custFun-only change (0x2), since that cannot alter the
            // selected state.
            this.mboundView1.setSelected(viewModelHideAssetGetValue);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelCanGetBalText);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // A color is always computed before this point: white when hidden, otherwise from bit
            // 0x40.
            this.tvFu.setTextColor(colorViewModelCustFunR_float_surplus);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A hideAsset-only change (0x1) skips this, keeping the usage rate and profit text as
            // last set. The profit text comes from getFloatSurplus whatever hideAsset is; only its
            // color follows the flag.
            com.nornelia.wytgold.gx.view.viewadapter.ViewAdapter.setFundUsageRate(this.shippingSpaceView, viewModelCustFunFunUsPerceDouble);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFu, viewModelCustFunFloatSurplus);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMoney, viewModelHideAssetBooleanViewModelCustFunGetTotalEquity);
        }
    }
    // A missing or non-numeric profit is treated as no profit.
    private static double parseSurplusOrZero(@Nullable String text) {
        // Null input and NumberFormatException both yield 0. For example, "12.5" gives 12.5, "-3"
        // gives -3.0 and "abc" gives 0.
        if (text == null) {
            return 0;
        }
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.hideAsset
        flag 1 (0x2L): viewModel.custFun
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidate all
        flags 4-15 (0x10L-0x8000L): viewModel.hideAsset.getValue() false / true branches
    flag mapping end*/
}
