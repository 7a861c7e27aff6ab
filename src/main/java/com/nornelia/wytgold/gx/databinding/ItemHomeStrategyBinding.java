/*
 * Exposes the strategy card's view handles, the bound JSONObject item with its getter, and static
 * inflate and bind factories tied to R.layout.item_home_strategy. cardView, ivType and tvType are
 * public final, so code outside the binding can set them, while the concrete subclass writes only
 * title and date. setItem is abstract, and the concrete binding marks the item dirty and requests
 * a rebind.
 */
package com.nornelia.wytgold.gx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alibaba.fastjson.JSONObject;
import com.nornelia.wytgold.gx.R;

/**
 * Binding for item_home_strategy, one strategy card of the home pager. Type label, icon and click
 * are set by StrategyAdapter.
 */
public abstract class ItemHomeStrategyBinding extends ViewDataBinding {
    /**
     * These handles are final and are set once in the constructor from the views the subclass
     * located.
     */
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageView ivType;
    @NonNull
    public final TextView tvType;
    @Bindable
    protected JSONObject mItem;

    protected ItemHomeStrategyBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CardView cardView, ImageView ivType, TextView tvType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.ivType = ivType;
        this.tvType = tvType;
    }

    public abstract void setItem(@Nullable JSONObject item);

    @Nullable
    public JSONObject getItem() {
        return mItem;
    }

    @NonNull
    public static ItemHomeStrategyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, and attachToRoot true adds the card to root
        // straight away.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemHomeStrategyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemHomeStrategyBinding>inflateInternal(inflater, R.layout.item_home_strategy, root, attachToRoot, component);
    }

    @NonNull
    public static ItemHomeStrategyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemHomeStrategyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates without a parent, so the caller has to attach the returned view.
        return ViewDataBinding.<ItemHomeStrategyBinding>inflateInternal(inflater, R.layout.item_home_strategy, null, false, component);
    }

    public static ItemHomeStrategyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemHomeStrategyBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view came from item_home_strategy.
        return (ItemHomeStrategyBinding)bind(component, view, R.layout.item_home_strategy);
    }
}
