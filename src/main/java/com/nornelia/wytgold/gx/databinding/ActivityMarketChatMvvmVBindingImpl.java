/*
 * Binds the market chart screen to a MarketChatViewModel. When the view model is set, when the
 * whole binding is invalidated, or when its marketBean LiveData emits, executeBindings reads the
 * current MarketBean once. It formats the bean's prices through NumberUtils using the bean's
 * instID, picks text colors through InstConfig from the bean's equalsComparePrice results, and
 * writes text, colors and one visibility to the views. Change bits build up in mDirtyFlags under
 * the object's lock until the next executeBindings uses them all in one pass. The included toolbar
 * binding gets the same lifecycle owner, invalidation and pending checks, and receives the view
 * model's toolbarViewModel.
 */
package com.nornelia.wytgold.gx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.growingio.android.sdk.autoburry.VdsAgent;

import me.goldze.mvvmhabit.base.ToolbarBaseViewModel;

/**
 * Concrete binding whose views come from a 52-slot array built by mapBindings; only slot 0 of the
 * observable fields is used, for the marketBean LiveData.
 */
public class ActivityMarketChatMvvmVBindingImpl extends ActivityMarketChatMvvmVBinding  {

    /**
     * The single include: layout_toolbar is placed inside the view at binding index 1, and its
     * binding occupies index 14 of the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps resource ids to slots 15 through 51 of the bindings array so mapBindings can place
     * those views by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 52 is the total slot count and must match the size passed to mapBindings in the public
        // constructor, so indices run from 0 to 51.
        sIncludes = new ViewDataBinding.IncludedLayouts(52);
        sIncludes.setIncludes(1, 
            new String[] {"layout_toolbar"},
            new int[] {14},
            new int[] {com.nornelia.wytgold.gx.R.layout.layout_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.nornelia.wytgold.gx.R.id.settle_price_ll, 15);
        sViewsWithIds.put(com.nornelia.wytgold.gx.R.id.volume_ll, 16);
        sViewsWithIds.put(com.nornelia.wytgold.gx.R.id.ll_hight_light_time, 17);
        sViewsWithIds.put(com.nornelia.wytgold.gx.R.id.tv_hight_time_time, 18);
        sViewsWithIds.put(com.nornelia.wytgold.gx.R.id.tv_hight_time_price, 19);
        sViewsWithIds.put(com.nornelia.wytgold.gx.R.id.tv_hight_time_average, 20);
        sViewsWithIds.put(com.nornelia.wytgold.gx.R.id.tv_hight_time_vol, 21);
        sViewsWithIds.put(com.nornelia.wytgold.gx.R.id.ll_hight_light_k, 22);
        sViewsWithIds.put(com.nornelia.wytgold.gx.R.id.tv_hight_k_open, 23);
        sViewsWithIds.put(com.nornelia.wytgold.gx.R.id.tv_hight_k_close, 24);
        sViewsWithIds.put(com.nornelia.wytgold.gx.R.id.tv_hight_k_high, 25);
        sViewsWithIds.put(com.nornelia.wytgold.gx.R.id.tv_hight_k_low, 26);
        sViewsWithIds.put(com.nornelia.wytgold.gx.R.id.tv_hight_k_fu, 27);
        sViewsWithIds.put(com.nornelia.wytgold.gx.R.id.tv_hight_k_diff, 28);
        sViewsWithIds.put(com.nornelia.wytgold.gx.R.id.tv_hight_k_vol, 29);
        sViewsWithIds.put(com.nornelia.wytgold.gx.R.id.tv_hight_k_average, 30);
        sViewsWithIds.put(com.nornelia.wytgold.gx.R.id.ll_select_chart, 31);
        sViewsWithIds.put(com.nornelia.wytgold.gx.R.id.tv_time_chat, 32);
        sViewsWithIds.put(com.nornelia.wytgold.gx.R.id.tv_day_k, 33);
        sViewsWithIds.put(com.nornelia.wytgold.gx.R.id.tv_week_k, 34);
        sViewsWithIds.put(com.nornelia.wytgold.gx.R.id.tv_other_k, 35);
        sViewsWithIds.put(com.nornelia.wytgold.gx.R.id.icon_arrow_down, 36);
        sViewsWithIds.put(com.nornelia.wytgold.gx.R.id.rl_time_chat, 37);
        sViewsWithIds.put(com.nornelia.wytgold.gx.R.id.timeLineLayout, 38);
        sViewsWithIds.put(com.nornelia.wytgold.gx.R.id.market_tab_view, 39);
        sViewsWithIds.put(com.nornelia.wytgold.gx.R.id.iv_switch, 40);
        sViewsWithIds.put(com.nornelia.wytgold.gx.R.id.kLineLayout, 41);
        sViewsWithIds.put(com.nornelia.wytgold.gx.R.id.MA_Text, 42);
        sViewsWithIds.put(com.nornelia.wytgold.gx.R.id.StockIndex_Text, 43);
        sViewsWithIds.put(com.nornelia.wytgold.gx.R.id.ll_expma, 44);
        sViewsWithIds.put(com.nornelia.wytgold.gx.R.id.iv_setting, 45);
        sViewsWithIds.put(com.nornelia.wytgold.gx.R.id.tv_MA_show, 46);
        sViewsWithIds.put(com.nornelia.wytgold.gx.R.id.tv_BOLL_show, 47);
        sViewsWithIds.put(com.nornelia.wytgold.gx.R.id.tv_VOL, 48);
        sViewsWithIds.put(com.nornelia.wytgold.gx.R.id.tv_MACD, 49);
        sViewsWithIds.put(com.nornelia.wytgold.gx.R.id.tv_KDJ, 50);
        sViewsWithIds.put(com.nornelia.wytgold.gx.R.id.tv_RSI, 51);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Binding of the included toolbar layout rather than a View, so it is invalidated, checked for
     * pending work, rebound and given the lifecycle owner explicitly alongside this binding.
     */
    @NonNull
    private final com.nornelia.wytgold.gx.databinding.LayoutToolbarBinding mboundView1;
    /**
     * Shows the last price from formatInstPrice, colored by the comparison result for last.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Shows the up/down amount, the only price formatted with true as the third argument, and uses
     * the same color as the last price.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * VISIBLE only when InstConfig.isSHGoldDefer returns true for the current instID, otherwise
     * GONE.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    /**
     * Shows the high price, colored by equalsComparePrice applied to high.
     */
    @NonNull
    private final android.widget.TextView mboundView8;
    /**
     * Shows the low price, colored by equalsComparePrice applied to low.
     */
    @NonNull
    private final android.widget.TextView mboundView9;

    /**
     * mapBindings walks root and fills a 52-element array with the views and the include binding
     * described by sIncludes and sViewsWithIds, and the private constructor then unpacks that
     * array.
     */
    public ActivityMarketChatMvvmVBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }
    private ActivityMarketChatMvvmVBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves one observable slot, slot 0, which executeBindings uses for
        // the marketBean LiveData; the remaining arguments are views taken from the mapped array
        // by index.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[40]
            , (com.obrerix.ikvstockchart.InteractiveKLineLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[31]
            , (com.nornelia.wytgold.gx.view.MarketTabView) bindings[39]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[15]
            , (com.obrerix.ikvstockchart.TimeLineChatLayout) bindings[38]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[34]
            , (android.widget.LinearLayout) bindings[16]
            );
        // The tags on bound views were needed only while mapBindings located them, so each one is
        // reset to null.
        this.llCapture.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.nornelia.wytgold.gx.databinding.LayoutToolbarBinding) bindings[14];
        // Links the toolbar binding to this one as its container.
        setContainedBinding(this.mboundView1);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvFu.setTag(null);
        this.tvLastClose.setTag(null);
        this.tvLastSettle.setTag(null);
        this.tvOpen.setTag(null);
        this.tvState.setTag(null);
        this.tvTime.setTag(null);
        this.tvVol.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding for that view can
        // find it.
        setRootTag(root);
        // Schedules the first full bind; without it the views would keep their layout defaults
        // until some value changed.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x4 instead of OR-ing a bit in. Both masks in executeBindings, 0x7
     * and 0x6, include that bit, so the next pass recomputes everything; the toolbar keeps its own
     * flags and is invalidated separately.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        mboundView1.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit or the included toolbar has pending
     * bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sets a variable by id: only id 4 is accepted, and a value that is not a MarketChatViewModel
     * makes the cast throw ClassCastException. Any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the variable id of viewmodel
        if (4 == variableId) {
            setViewmodel((com.nornelia.wytgold.gx.vm.MarketChatViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x2, which both the 0x7 market pass and the 0x6 toolbar pass test, then notifies
     * listeners of property 4 and requests a rebind. Null is accepted; the next pass then sets the
     * state, time, rate and volume text to null and formats prices from instID null and 0.
     */
    @Override
    public void setViewmodel(@Nullable com.nornelia.wytgold.gx.vm.MarketChatViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Forwards the owner to the toolbar binding, so both bindings observe with the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Runs when an observed field reports a change; local field 0 is the marketBean LiveData
     * registered in executeBindings, and any other slot is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelMarketBean((androidx.lifecycle.MutableLiveData<com.nornelia.wytgold.gx.manage.market.MarketBean>) object, fieldId);
        }
        return false;
    }
    /**
     * A change with fieldId 0 sets bit 0x1 and returns true so a rebind follows. Bit 0x1 is in
     * mask 0x7 but not in 0x6, so a new MarketBean value refreshes the prices without touching the
     * toolbar.
     */
    private boolean onChangeViewmodelMarketBean(androidx.lifecycle.MutableLiveData<com.nornelia.wytgold.gx.manage.market.MarketBean> ViewmodelMarketBean, int fieldId) {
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

    /**
     * Copies and clears mDirtyFlags under the lock, so a change that arrives while the views are
     * being written sets a fresh bit and leads to another pass rather than being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when the view model, its LiveData or the current value is null: strings
        // stay null, doubles stay 0 and comparison results stay 0.
        java.lang.String viewmodelMarketBeanFormatUpDownRate = null;
        int viewmodelMarketBeanEqualsComparePriceBeanLowPriceBeanHighBeanOpenBeanLastEqualsCom = 0;
        java.lang.String viewmodelMarketBeanFormatVolumeUnitWithOutZero = null;
        double viewmodelMarketBeanHigh = 0;
        int viewmodelMarketBeanEqualsComparePriceBeanLast = 0;
        double viewmodelMarketBeanClose = 0;
        double viewmodelMarketBeanLowPrice = 0;
        double viewmodelMarketBeanLastSettle = 0;
        double viewmodelMarketBeanOpen = 0;
        java.lang.String stateDesc = null;
        java.lang.String closePrice = null;
        java.lang.String highPrice = null;
        double viewmodelMarketBeanUpDown = 0;
        int viewmodelMarketBeanEqualsComparePriceBeanLowPriceBeanHighBeanOpen = 0;
        int viewmodelMarketBeanEqualsComparePriceBeanLastSettleBeanOpenBeanHigh = 0;
        java.lang.String instID = null;
        com.nornelia.wytgold.gx.manage.market.MarketBean viewmodelMarketBeanValue = null;
        int visibleVisibleGone = 0;
        java.lang.String lastSettlePrice = null;
        java.lang.String openPrice = null;
        java.lang.String upDownPrice = null;
        java.lang.String timeTimeDesc = null;
        double viewmodelMarketBeanLast = 0;
        java.lang.String lastPrice = null;
        boolean instConfigIsSHGoldDefer = false;
        com.nornelia.wytgold.gx.vm.MarketChatViewModel viewmodel = mViewmodel;
        java.lang.String lowPrice = null;
        int upDownTextViewColorLow = 0;
        int upDownTextViewColorHigh = 0;
        int upDownTextViewColorOpen = 0;
        int upDownTextViewColorLast = 0;
        ToolbarBaseViewModel viewmodelToolbarViewModel = null;
        androidx.lifecycle.MutableLiveData<com.nornelia.wytgold.gx.manage.market.MarketBean> viewmodelMarketBean = null;

        // Market values are recomputed when the LiveData value changed (0x1), the view model
        // changed (0x2) or everything was invalidated (0x4).
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewmodel != null) {
                    // read viewmodel.marketBean
                    viewmodelMarketBean = viewmodel.marketBean;
                }
            // Called even when viewmodelMarketBean is null, so switching to a null view model, or
            // to one whose marketBean is null, drops the observer that slot 0 held on the previous
            // LiveData.
            updateLiveDataRegistration(0, viewmodelMarketBean);


                // The value is read after registering, so the views reflect whatever the LiveData
                // holds at this moment.
                if (viewmodelMarketBean != null) {
                    // read viewmodel.marketBean.getValue()
                    viewmodelMarketBeanValue = viewmodelMarketBean.getValue();
                }


                // Takes every field from one MarketBean instance, so all text in a pass comes from
                // the same snapshot.
                if (viewmodelMarketBeanValue != null) {
                    // read viewmodel.marketBean.low
                    viewmodelMarketBeanLowPrice = viewmodelMarketBeanValue.low;
                    // read viewmodel.marketBean.formatUpDownRate()
                    viewmodelMarketBeanFormatUpDownRate = viewmodelMarketBeanValue.formatUpDownRate();
                    // read viewmodel.marketBean.high
                    viewmodelMarketBeanHigh = viewmodelMarketBeanValue.high;
                    // read viewmodel.marketBean.formatVolumeUnitWithOutZero()
                    viewmodelMarketBeanFormatVolumeUnitWithOutZero = viewmodelMarketBeanValue.formatVolumeUnitWithOutZero();
                    // read viewmodel.marketBean.close
                    viewmodelMarketBeanClose = viewmodelMarketBeanValue.close;
                    // read viewmodel.marketBean.lastSettle
                    viewmodelMarketBeanLastSettle = viewmodelMarketBeanValue.lastSettle;
                    // read viewmodel.marketBean.open
                    viewmodelMarketBeanOpen = viewmodelMarketBeanValue.open;
                    // read viewmodel.marketBean.getStateDesc()
                    stateDesc = viewmodelMarketBeanValue.getStateDesc();
                    // read viewmodel.marketBean.upDown
                    viewmodelMarketBeanUpDown = viewmodelMarketBeanValue.upDown;
                    // read viewmodel.marketBean.getTimeDesc()
                    timeTimeDesc = viewmodelMarketBeanValue.getTimeDesc();
                    // read viewmodel.marketBean.instID
                    instID = viewmodelMarketBeanValue.instID;
                    // read viewmodel.marketBean.last
                    viewmodelMarketBeanLast = viewmodelMarketBeanValue.last;
                }


                // equalsComparePrice receives the bean's own low, high, open and last; each int
                // result later picks a text color through InstConfig.getUpDownTextViewColor.
                if (viewmodelMarketBeanValue != null) {
                    // read viewmodel.marketBean.equalsComparePrice(viewmodelMarketBeanLowPrice)
                    viewmodelMarketBeanEqualsComparePriceBeanLowPriceBeanHighBeanOpen = viewmodelMarketBeanValue.equalsComparePrice(viewmodelMarketBeanLowPrice);
                    // read viewmodel.marketBean.equalsComparePrice(viewmodelMarketBeanHigh)
                    viewmodelMarketBeanEqualsComparePriceBeanLastSettleBeanOpenBeanHigh = viewmodelMarketBeanValue.equalsComparePrice(viewmodelMarketBeanHigh);
                    // read viewmodel.marketBean.equalsComparePrice(viewmodelMarketBeanOpen)
                    viewmodelMarketBeanEqualsComparePriceBeanLowPriceBeanHighBeanOpenBeanLastEqualsCom = viewmodelMarketBeanValue.equalsComparePrice(viewmodelMarketBeanOpen);
                    // read viewmodel.marketBean.equalsComparePrice(viewmodelMarketBeanLast)
                    viewmodelMarketBeanEqualsComparePriceBeanLast = viewmodelMarketBeanValue.equalsComparePrice(viewmodelMarketBeanLast);
                }
            // Also runs when the bean is null, in which case every price is formatted from instID
            // null and 0. Only last goes through formatInstPrice; the other six use
            // formatInstPriceWithOutZero.
            if((dirtyFlags & 0x7L) != 0) {
                    // read NumberUtils.formatInstPriceWithOutZero(instID,viewmodelMarketBeanHigh,false)
                    highPrice = com.nornelia.wytgold.gx.manage.market.NumberUtils.formatInstPriceWithOutZero(instID, viewmodelMarketBeanHigh,false);
                    // read NumberUtils.formatInstPriceWithOutZero(instID,viewmodelMarketBeanLastSettle,false)
                    lastSettlePrice = com.nornelia.wytgold.gx.manage.market.NumberUtils.formatInstPriceWithOutZero(instID, viewmodelMarketBeanLastSettle,false);
                    // read NumberUtils.formatInstPriceWithOutZero(instID,viewmodelMarketBeanUpDown,true)
                    upDownPrice = com.nornelia.wytgold.gx.manage.market.NumberUtils.formatInstPriceWithOutZero(instID, viewmodelMarketBeanUpDown,true);

                    // read NumberUtils.formatInstPriceWithOutZero(instID,viewmodelMarketBeanClose,false)
                    closePrice = com.nornelia.wytgold.gx.manage.market.NumberUtils.formatInstPriceWithOutZero(instID, viewmodelMarketBeanClose,false);
                    // read NumberUtils.formatInstPriceWithOutZero(instID,viewmodelMarketBeanOpen,false)
                    openPrice = com.nornelia.wytgold.gx.manage.market.NumberUtils.formatInstPriceWithOutZero(instID, viewmodelMarketBeanOpen,false);
                    // read NumberUtils.formatInstPriceWithOutZero(instID,viewmodelMarketBeanLowPrice,false)
                    lowPrice = com.nornelia.wytgold.gx.manage.market.NumberUtils.formatInstPriceWithOutZero(instID, viewmodelMarketBeanLowPrice,false);
                    // read NumberUtils.formatInstPrice(instID,viewmodelMarketBeanLast,false)
                    lastPrice = com.nornelia.wytgold.gx.manage.market.NumberUtils.formatInstPrice(instID, viewmodelMarketBeanLast,false);

                    // read InstConfig.isSHGoldDefer(instID)
                    instConfigIsSHGoldDefer = com.obrerix.ikvstockchart.config.InstConfig.isSHGoldDefer(instID);

                    if((dirtyFlags & 0x7L) != 0) {
                        if(instConfigIsSHGoldDefer) {
                                dirtyFlags |= 0x10L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                        }
                    }

                    // read InstConfig.isSHGoldDefer(instID) ? View.VISIBLE : View.GONE
                    visibleVisibleGone = ((instConfigIsSHGoldDefer) ? (View.VISIBLE) : (View.GONE));
            }

                // read getRoot().getContext(),viewmodelMarketBeanEqualsComparePriceBeanLowPriceBeanHighBeanOpen
                upDownTextViewColorLow = com.obrerix.ikvstockchart.config.InstConfig.getUpDownTextViewColor(getRoot().getContext(),viewmodelMarketBeanEqualsComparePriceBeanLowPriceBeanHighBeanOpen);
                // read getRoot().getContext(),viewmodelMarketBeanEqualsComparePriceBeanLastSettleBeanOpenBeanHigh
                upDownTextViewColorHigh = com.obrerix.ikvstockchart.config.InstConfig.getUpDownTextViewColor(getRoot().getContext(),viewmodelMarketBeanEqualsComparePriceBeanLastSettleBeanOpenBeanHigh);
                // read getRoot().getContext(),viewmodelMarketBeanEqualsComparePriceBeanLowPriceBeanHighBeanOpenBeanLastEqualsCom
                upDownTextViewColorOpen = com.obrerix.ikvstockchart.config.InstConfig.getUpDownTextViewColor(getRoot().getContext(),viewmodelMarketBeanEqualsComparePriceBeanLowPriceBeanHighBeanOpenBeanLastEqualsCom);
                // read getRoot().getContext(),viewmodelMarketBeanEqualsComparePriceBeanLast
                upDownTextViewColorLast = com.obrerix.ikvstockchart.config.InstConfig.getUpDownTextViewColor(getRoot().getContext(),viewmodelMarketBeanEqualsComparePriceBeanLast);
        }
        // The toolbar view model is re-read only when the view model itself changed or on a full
        // invalidation (0x6); a new MarketBean value alone (0x1) skips this step.
        if ((dirtyFlags & 0x6L) != 0) {

                // read viewmodel.toolbarViewModel
                viewmodelToolbarViewModel = ((viewmodel != null) ? viewmodel.toolbarViewModel : null);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Passes null to the toolbar when no view model is set.
            mboundView1.setToolbarViewModel(viewmodelToolbarViewModel);
        }
        // The last price, the up/down amount and tvFu share the last-price color, while high, low
        // and open each use their own comparison result.
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView2.setTextColor(upDownTextViewColorLast);
            this.mboundView3.setTextColor(upDownTextViewColorLast);
            this.mboundView5.setVisibility(visibleVisibleGone);
            // Reports to VdsAgent the same visibility value that was just applied to the view.
            VdsAgent.onSetViewVisibility((View) this.mboundView5, visibleVisibleGone);
            this.mboundView8.setTextColor(upDownTextViewColorHigh);
            this.mboundView9.setTextColor(upDownTextViewColorLow);
            this.tvFu.setTextColor(upDownTextViewColorLast);
            this.tvOpen.setTextColor(upDownTextViewColorOpen);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, lastPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, upDownPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, highPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, lowPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFu, viewmodelMarketBeanFormatUpDownRate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLastClose, closePrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLastSettle, lastSettlePrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOpen, openPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvState, stateDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, timeTimeDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVol, viewmodelMarketBeanFormatVolumeUnitWithOutZero);
        }
        // Runs the toolbar's pending bindings inside this pass, after it has received its view
        // model, so it binds the current toolbarViewModel.
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.marketBean
        flag 1 (0x2L): viewmodel
        flag 2 (0x4L): null
        flag 3 (0x8L): InstConfig.isSHGoldDefer(instID) ? View.VISIBLE : View.GONE
        flag 4 (0x10L): InstConfig.isSHGoldDefer(instID) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
