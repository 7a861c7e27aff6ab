/*
 * Pushes TabMineViewModel's state into the Mine tab's views using six dirty bits in mDirtyFlags.
 * setViewModel, invalidateAll and the change callbacks set bits and request a rebind, and
 * executeBindings reads and clears them, then updates only the views whose inputs are marked.
 * Three LiveData fields and one ObservableList are registered as local fields 0 to 3, and a change
 * to any of them reaches onFieldChange, which turns it into bits 0x1 to 0x8. The commands are
 * plain fields, and the items list is handed to the RecyclerView adapter together with
 * itemBinding.
 */
package com.nornelia.wytgold.gx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nornelia.wytgold.gx.BR;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.vm.TabMineViewModel;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * Binds the "Mine" tab to TabMineViewModel: pull-to-refresh, the login and profile headers, the
 * nick name and masked phone of infoBean, the funds of custInfoBean shown while
 * loginSuccessVisible is VISIBLE, the entry grid (items with itemBinding) and the click rows.
 * Slots 1 to 16 are bound views, 17 to 26 id-only views that TabMineFragment drives.
 */
public class FragmentTabMineBindingImpl extends FragmentTabMineBinding {

    /**
     * This layout has no includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ten id-only views get slots 17 to 26, and mapBindings finds them by id rather than
        // by binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_head, 17);
        sViewsWithIds.put(R.id.tv_branch, 18);
        sViewsWithIds.put(R.id.tv_up_rate, 19);
        sViewsWithIds.put(R.id.tv_down_rate, 20);
        sViewsWithIds.put(R.id.ll_market_bg, 21);
        sViewsWithIds.put(R.id.lv_up_word, 22);
        sViewsWithIds.put(R.id.lv_down_word, 23);
        sViewsWithIds.put(R.id.line_invite, 24);
        sViewsWithIds.put(R.id.ll_cid, 25);
        sViewsWithIds.put(R.id.tv_cid, 26);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Market row (slot 10); clicking it runs onClickMarketAction.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    /**
     * Service row (slot 13); clicking it runs callServiceOnClick.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    /**
     * Row in slot 14; clicking it runs wxAccountOnClick.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    /**
     * Row in slot 15; clicking it runs aboutUsOnClick.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    /**
     * Row in slot 16; clicking it runs moreOnClick.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView16;
    /**
     * Shows infoBean's user_nickname.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Shows user_auth_phone after it has passed through NumberUtils.formatPhone.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * Funds block whose visibility comes from loginSuccessVisible.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    /**
     * Shows custInfoBean's total equity.
     */
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * Shows custInfoBean's floating surplus.
     */
    @NonNull
    private final android.widget.TextView mboundView8;
    /**
     * Shows custInfoBean's usable balance.
     */
    @NonNull
    private final android.widget.TextView mboundView9;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * 27 slots in total: 0 to 16 are found by binding tag, and 17 to 26 come from sViewsWithIds.
     */
    public FragmentTabMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentTabMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observed fields: infoBean, custInfoBean, loginSuccessVisible and the items list.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[17]
            , (android.view.View) bindings[24]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[21]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            );
        // The tagged views in slots 1 to 16 have their binding tags cleared once each is held in a
        // field.
        this.llInvite.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        this.rlLoginState.setTag(null);
        this.rlLoginSuccessState.setTag(null);
        // Stores this binding on the root view so that it can later be found from that view.
        setRootTag(root);
        // Sets bit 0x20, which every mask in executeBindings includes, so the first pass evaluates
        // every expression.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x20 on its own already selects every block.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This layout has no included bindings, so only this binding's own bits count.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for id 3; any other id is ignored and reported as not set.
        boolean variableSet = true;
        // 3 is the id of the viewModel variable
        if (3 == variableId) {
            setViewModel((TabMineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TabMineViewModel ViewModel) {
        // Sets bit 0x10, which is also part of every mask. For example, 0x10 & 0x31 = 0x10, so all
        // fields are read again and the four observers move over to the new model's fields. A null
        // model leaves texts and commands null and the visibility at 0.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Index 3 is the ObservableList, registered with updateRegistration rather than the
        // LiveData variant; its notifications also come through here.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelInfoBean((androidx.lifecycle.MutableLiveData<com.nornelia.wytgold.gx.bean.UserInfoBean>) object, fieldId);
            case 1 :
                return onChangeViewModelCustInfoBean((androidx.lifecycle.MutableLiveData<com.nornelia.wytgold.gx.bean.RspQueryCustAllInfo>) object, fieldId);
            case 2 :
                return onChangeViewModelLoginSuccessVisible((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelItems((androidx.databinding.ObservableList<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelInfoBean(androidx.lifecycle.MutableLiveData<com.nornelia.wytgold.gx.bean.UserInfoBean> ViewModelInfoBean, int fieldId) {
        // Only a whole-value change (BR._all) marks bit 0x1; any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCustInfoBean(androidx.lifecycle.MutableLiveData<com.nornelia.wytgold.gx.bean.RspQueryCustAllInfo> ViewModelCustInfoBean, int fieldId) {
        // Same rule as above, marking 0x2 for custInfoBean.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoginSuccessVisible(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLoginSuccessVisible, int fieldId) {
        // Same rule as above, marking 0x4 for loginSuccessVisible.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.databinding.ObservableList<java.lang.Integer> ViewModelItems, int fieldId) {
        // Marks 0x8 when the items list reports with fieldId BR._all.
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
            // Reading and clearing under the lock means a change made during this pass sets fresh
            // bits and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        TabMineViewModel viewModel = mViewModel;
        // Every value starts out null or 0, and that default is what the views receive when the
        // model, a LiveData or its value is missing.
        androidx.lifecycle.MutableLiveData<com.nornelia.wytgold.gx.bean.UserInfoBean> viewModelInfoBean = null;
        com.nornelia.wytgold.gx.bean.UserInfoBean viewModelInfoBeanGetValue = null;
        java.lang.String viewModelInfoBeanUserNickname = null;
        java.lang.String viewModelInfoBeanUserAuthPhone = null;
        java.lang.String numberUtilsFormatPhoneViewModelInfoBeanUserAuthPhone = null;
        androidx.lifecycle.MutableLiveData<com.nornelia.wytgold.gx.bean.RspQueryCustAllInfo> viewModelCustInfoBean = null;
        com.nornelia.wytgold.gx.bean.RspQueryCustAllInfo viewModelCustInfoBeanGetValue = null;
        java.lang.String viewModelCustInfoBeanGetTotalEquity = null;
        java.lang.String viewModelCustInfoBeanGetFloatSurplus = null;
        java.lang.String viewModelCustInfoBeanGetCanUserBal = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelLoginSuccessVisible = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelLoginSuccessVisibleGetValue = 0;
        androidx.databinding.ObservableList<java.lang.Integer> viewModelItems = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemBinding = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnRefreshCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelGoLoginOnClick = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelGoUserInfoOnClick = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnClickMarketAction = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelInviteOnClick = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelCallServiceOnClick = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelWxAccountOnClick = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelAboutUsOnClick = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelMoreOnClick = null;

        // 0x3f covers all six bits; when none are set, nothing is read.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is infoBean 0x1 plus the model 0x10 and full 0x20 bits. A profile update alone
            // gives 0x1 & 0x31 = 0x1, so only the nickname and phone are read again.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.infoBean
                        viewModelInfoBean = viewModel.infoBean;
                    }
                    // Runs even when the field is null, which drops the slot 0 observer left on
                    // the previous model.
                    updateLiveDataRegistration(0, viewModelInfoBean);


                    if (viewModelInfoBean != null) {
                        // read viewModel.infoBean.getValue()
                        viewModelInfoBeanGetValue = viewModelInfoBean.getValue();
                    }


                    // infoBean starts null, so the header texts stay empty until the profile arrives.
                    if (viewModelInfoBeanGetValue != null) {
                        // read viewModel.infoBean.getValue().user_nickname
                        viewModelInfoBeanUserNickname = viewModelInfoBeanGetValue.user_nickname;
                        // read viewModel.infoBean.getValue().user_auth_phone
                        viewModelInfoBeanUserAuthPhone = viewModelInfoBeanGetValue.user_auth_phone;
                    }


                    // read NumberUtils.formatPhone(viewModel.infoBean.getValue().user_auth_phone); null gives ""
                    numberUtilsFormatPhoneViewModelInfoBeanUserAuthPhone = com.nornelia.wytgold.gx.manage.market.NumberUtils.formatPhone(viewModelInfoBeanUserAuthPhone);
            }
            // 0x32 is custInfoBean 0x2 plus the model and full bits.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.custInfoBean
                        viewModelCustInfoBean = viewModel.custInfoBean;
                    }
                    updateLiveDataRegistration(1, viewModelCustInfoBean);


                    if (viewModelCustInfoBean != null) {
                        // read viewModel.custInfoBean.getValue()
                        viewModelCustInfoBeanGetValue = viewModelCustInfoBean.getValue();
                    }


                    // While custInfoBean holds null, the three fund strings stay null and the fund
                    // text views receive null.
                    if (viewModelCustInfoBeanGetValue != null) {
                        // read viewModel.custInfoBean.getValue().getTotalEquity()
                        viewModelCustInfoBeanGetTotalEquity = viewModelCustInfoBeanGetValue.getTotalEquity();
                        // read viewModel.custInfoBean.getValue().getFloatSurplus()
                        viewModelCustInfoBeanGetFloatSurplus = viewModelCustInfoBeanGetValue.getFloatSurplus();
                        // read viewModel.custInfoBean.getValue().getCanUserBal()
                        viewModelCustInfoBeanGetCanUserBal = viewModelCustInfoBeanGetValue.getCanUserBal();
                    }
            }
            // 0x34 is loginSuccessVisible 0x4 plus the model and full bits.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loginSuccessVisible
                        viewModelLoginSuccessVisible = viewModel.loginSuccessVisible;
                    }
                    updateLiveDataRegistration(2, viewModelLoginSuccessVisible);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loginSuccessVisible.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelLoginSuccessVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoginSuccessVisible != null ? viewModelLoginSuccessVisible.getValue() : null);
            }
            // 0x38 is items 0x8 plus the model and full bits. A list change alone gives 0x8 & 0x38
            // = 0x8, so both items and itemBinding are read again.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.items
                        viewModelItems = viewModel.items;
                        // read viewModel.itemBinding
                        viewModelItemBinding = viewModel.itemBinding;
                    }
                    // updateRegistration is used because items is an ObservableList and not
                    // LiveData; a null list drops the slot 3 registration.
                    updateRegistration(3, viewModelItems);
            }
            // The commands are plain fields, reread only on a new model or a full invalidate.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // All nine commands are read together, so replacing the model replaces
                        // every click and refresh handler at once.
                        viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                        viewModelGoLoginOnClick = viewModel.goLoginOnClick;
                        viewModelGoUserInfoOnClick = viewModel.goUserInfoOnClick;
                        viewModelOnClickMarketAction = viewModel.onClickMarketAction;
                        viewModelInviteOnClick = viewModel.inviteOnClick;
                        viewModelCallServiceOnClick = viewModel.callServiceOnClick;
                        viewModelWxAccountOnClick = viewModel.wxAccountOnClick;
                        viewModelAboutUsOnClick = viewModel.aboutUsOnClick;
                        viewModelMoreOnClick = viewModel.moreOnClick;
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x30L) != 0) {
            // api target 1

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llInvite, viewModelInviteOnClick, false);
            // Each row's click is rebound to the matching command of the current model.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView10, viewModelOnClickMarketAction, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView13, viewModelCallServiceOnClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView14, viewModelWxAccountOnClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView15, viewModelAboutUsOnClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView16, viewModelMoreOnClick, false);
            // Pull-to-refresh only; the tab has no load-more.
            me.goldze.mvvmhabit.binding.viewadapter.smartRefresh.ViewAdapter.onRefreshAndLoadMoreCommand(this.refreshLayout, viewModelOnRefreshCommand, (me.goldze.mvvmhabit.binding.command.BindingCommand)null);
            // Both header states are clickable; which one shows is not set by this binding.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.rlLoginState, viewModelGoLoginOnClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.rlLoginSuccessState, viewModelGoUserInfoOnClick, false);
        }
        // The nickname and phone text are updated only when infoBean, the model or everything
        // changes.
        if ((dirtyFlags & 0x31L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelInfoBeanUserNickname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, numberUtilsFormatPhoneViewModelInfoBeanUserAuthPhone);
        }
        // The unboxed Integer goes straight to setVisibility, so the LiveData must hold a View
        // visibility constant; with no value, safeUnbox gives 0, which equals View.VISIBLE.
        if ((dirtyFlags & 0x34L) != 0) {
            // api target 1

            this.mboundView6.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelLoginSuccessVisibleGetValue);
            // VdsAgent receives the same visibility value right after the view does.
            VdsAgent.onSetViewVisibility((View) this.mboundView6, androidxDatabindingViewDataBindingSafeUnboxViewModelLoginSuccessVisibleGetValue);
        }
        // The three fund texts are updated together, only when custInfoBean, the model or
        // everything changes.
        if ((dirtyFlags & 0x32L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelCustInfoBeanGetTotalEquity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelCustInfoBeanGetFloatSurplus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelCustInfoBeanGetCanUserBal);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // api target 1

            // itemBinding is not observed; it is reread with the list, a new model or a full invalidate.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelItems, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null, (androidx.recyclerview.widget.AsyncDifferConfig) null);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.infoBean
        flag 1 (0x2L): viewModel.custInfoBean
        flag 2 (0x4L): viewModel.loginSuccessVisible
        flag 3 (0x8L): viewModel.items
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
