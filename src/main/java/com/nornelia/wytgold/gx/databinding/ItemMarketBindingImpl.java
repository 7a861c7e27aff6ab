/*
 * Fills one quote row from a MarketBean and a MarketListViewModel. Each setter stores its input,
 * ORs its bit into mDirtyFlags under the object lock and requests a rebind. executeBindings later
 * copies and clears the flags in one locked step and uses the bits to pick which views to write.
 * An item change redraws the name, code, price with its colour and the rate text. The rate
 * background depends on both inputs, so it is redrawn when either one changes.
 */
package com.nornelia.wytgold.gx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nornelia.wytgold.gx.BR;
import com.nornelia.wytgold.gx.manage.market.MarketBean;
import com.nornelia.wytgold.gx.manage.market.NumberUtils;
import com.nornelia.wytgold.gx.vm.MarketListViewModel;
import com.obrerix.ikvstockchart.config.InstConfig;

/**
 * One quote row: name and code, last price in the up/down colour, and the change rate on the
 * background the view model picks for its sign. A bean without a quote (last <= 0) shows "--".
 * Flags: 0x1 item, 0x2 viewModel, 0x4 full invalidate.
 */
public class ItemMarketBindingImpl extends ItemMarketBinding {

    /**
     * Both are null because the layout has no included layouts and no views found only by id, so
     * mapBindings picks up the tagged views alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ItemMarketBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, 0 to 4: slot 0 is the root LinearLayout, and 1 to 4 are the text views for
        // name, code, price and rate.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemMarketBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        // The layout tags only served mapBindings in finding the views, so each one is cleared
        // once its view is stored.
        this.llHightlight.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Stores this binding on the root view so that a later bind on the same view returns this
        // instance.
        setRootTag(root);
        // Marks everything dirty so the first pass fills all views even if no setter is ever
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 on its own passes both the 0x5 and 0x7 masks, so a full rebind updates every
                // view without setting the input bits.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from a setter or invalidateAll until the next executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than item and viewModel, so the caller learns this layout
        // does not declare it; a value of the wrong type fails the cast.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((MarketBean) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((MarketListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable MarketBean Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding hear the change now, while requestRebind only schedules
        // executeBindings, so several setters in a row share one pass.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable MarketListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy, then clear under the lock: a setter that runs during the rest of the pass sets
            // its bit again and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MarketBean item = mItem;
        MarketListViewModel viewModel = mViewModel;
        java.lang.String itemInstID = null;
        java.lang.String itemName = null;
        double itemLast = 0.0;
        double itemUpDownRate = 0.0;
        java.lang.String itemFormatUpDownRate = null;
        int itemEqualsComparePrice = 0;
        java.lang.String nameText = null;
        java.lang.String showCodeText = null;
        boolean noQuote = false;
        java.lang.String lastText = null;
        java.lang.String rateText = null;
        int upDownColor = 0;
        android.graphics.drawable.Drawable viewModelGetRateDrawable = null;

        // Example: after only setViewModel, dirtyFlags is 0x2. 0x2 & 0x7 is nonzero, so the item
        // fields are still read for the rate drawable. 0x2 & 0x5 is 0, so the texts and the price
        // colour stay as they were.
        if ((dirtyFlags & 0x7L) != 0) {

                // A null item leaves these at null and 0.0, so the price and rate texts become
                // "--".
                if (item != null) {
                    itemInstID = item.instID;
                    itemName = item.name;
                    itemLast = item.last;
                    itemUpDownRate = item.upDownRate;
                }
            if ((dirtyFlags & 0x5L) != 0) {

                    if (item != null) {
                        itemFormatUpDownRate = item.formatUpDownRate();
                        itemEqualsComparePrice = item.equalsComparePrice(itemLast);
                    }
                    // InstConfig.getInstName(item.instID) ?? item.name
                    nameText = InstConfig.getInstName(itemInstID);
                    if (nameText == null) {
                        nameText = itemName;
                    }
                    showCodeText = InstConfig.getShowCode(itemInstID);
                    // Zero or a negative last price counts as no quote. For example, last 0.0
                    // gives "--" for both price and rate, while the colour is still computed from
                    // the compare result.
                    noQuote = itemLast <= 0;
                    lastText = noQuote ? "--" : NumberUtils.formatInstPrice(itemInstID, itemLast, false);
                    rateText = noQuote ? "--" : itemFormatUpDownRate;
                    // The compare result stays 0 for a null item; the context for the colour is
                    // taken from the row root.
                    upDownColor = InstConfig.getUpDownTextViewColor(getRoot().getContext(), itemEqualsComparePrice);
            }

                if (viewModel != null) {
                    // Computed outside the 0x5 block because the drawable must also change when
                    // only the view model is swapped; a null view model leaves it null.
                    viewModelGetRateDrawable = viewModel.getRateDrawable(itemUpDownRate);
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, nameText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, showCodeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, lastText);
            // The colour is set directly on the price view, in the same pass as its text.
            this.mboundView3.setTextColor(upDownColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, rateText);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null drawable clears the background of the rate view.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView4, viewModelGetRateDrawable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
