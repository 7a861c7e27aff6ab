/*
 * Holds typed references to five repeated entries in the home_icon_action layout. Entry n consists
 * of a RelativeLayout rlN, a TextView actionN and an ImageView hotN, with n from 1 to 5. A
 * TabHomeViewModel and a HomeBean are also declared as binding variables. The inflate overloads
 * pass R.layout.home_icon_action to ViewDataBinding.inflateInternal, and bind wraps a view that is
 * already inflated. A concrete subclass fills the fifteen final fields through the protected
 * constructor and implements the abstract setters; the getters return the fields it writes.
 */
package com.nornelia.wytgold.gx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.bean.HomeBean;
import com.nornelia.wytgold.gx.vm.TabHomeViewModel;

public abstract class HomeIconActionBinding extends ViewDataBinding {
    @NonNull
    public final TextView action1;
    @NonNull
    public final TextView action2;
    @NonNull
    public final TextView action3;
    @NonNull
    public final TextView action4;
    @NonNull
    public final TextView action5;
    @NonNull
    public final ImageView hot1;
    @NonNull
    public final ImageView hot2;
    @NonNull
    public final ImageView hot3;
    @NonNull
    public final ImageView hot4;
    @NonNull
    public final ImageView hot5;
    @NonNull
    public final RelativeLayout rl1;
    @NonNull
    public final RelativeLayout rl2;
    @NonNull
    public final RelativeLayout rl3;
    @NonNull
    public final RelativeLayout rl4;
    @NonNull
    public final RelativeLayout rl5;
    @Bindable
    protected TabHomeViewModel mViewModel;
    @Bindable
    protected HomeBean mItem;

    /**
     * The parameters come grouped by type: all five actions, then all five hot images, then all
     * five layouts. A subclass must pass its views in that grouped order, even if the views sit in
     * a different order in the layout.
     */
    protected HomeIconActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView action1, TextView action2, TextView action3, TextView action4, TextView action5,
        ImageView hot1, ImageView hot2, ImageView hot3, ImageView hot4, ImageView hot5,
        RelativeLayout rl1, RelativeLayout rl2, RelativeLayout rl3, RelativeLayout rl4,
        RelativeLayout rl5) {
        super(_bindingComponent, _root, _localFieldCount);
        this.action1 = action1;
        this.action2 = action2;
        this.action3 = action3;
        this.action4 = action4;
        this.action5 = action5;
        this.hot1 = hot1;
        this.hot2 = hot2;
        this.hot3 = hot3;
        this.hot4 = hot4;
        this.hot5 = hot5;
        this.rl1 = rl1;
        this.rl2 = rl2;
        this.rl3 = rl3;
        this.rl4 = rl4;
        this.rl5 = rl5;
    }

    /**
     * Whether a new view model causes a rebind is decided by the implementing class.
     */
    public abstract void setViewModel(@Nullable TabHomeViewModel viewModel);

    @Nullable
    public TabHomeViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setItem(@Nullable HomeBean item);

    @Nullable
    public HomeBean getItem() {
        return mItem;
    }

    /**
     * With attachToRoot false, root only supplies layout params, and getRoot() still needs to be
     * added to a parent by the caller.
     */
    @NonNull
    public static HomeIconActionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HomeIconActionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<HomeIconActionBinding>inflateInternal(inflater, R.layout.home_icon_action, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so layout params on the layout's root are not resolved against a
     * container.
     */
    @NonNull
    public static HomeIconActionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HomeIconActionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<HomeIconActionBinding>inflateInternal(inflater, R.layout.home_icon_action, null, false, component);
    }

    /**
     * Requires the root view of an inflated home_icon_action layout, because the base bind
     * resolves the binding by that layout id before the cast.
     */
    public static HomeIconActionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomeIconActionBinding bind(@NonNull View view, @Nullable Object component) {
        return (HomeIconActionBinding)bind(component, view, R.layout.home_icon_action);
    }
}
