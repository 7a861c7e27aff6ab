/*
 * Holds the rows of a quote list: list mirrors, by position, the instrument codes in
 * mShowInstList, and is filled from MarketManager. A quote event from EventBus replaces the single
 * row at its code's index and tells the view which row changed, through both notifyDataChangeEvent
 * and notifyObservable. Changes to the optional list rebuild all rows, but only when mIsOptional
 * is set.
 */
package com.nornelia.wytgold.gx.vm;

import android.app.Application;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableField;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.event.OpenAccountSuccessEvent;
import com.nornelia.wytgold.gx.event.OptionalEvent;
import com.nornelia.wytgold.gx.manage.market.MarketBean;
import com.nornelia.wytgold.gx.manage.market.MarketEvent;
import com.nornelia.wytgold.gx.manage.market.MarketManager;

import java.util.ArrayList;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 行情列表的viewmodel
 */

public class MarketListViewModel extends BaseViewModel<BaseModel> {
    public boolean mIsOptional;
    /**
     * Row order follows this list; the list.set calls in the event handlers rely on list having
     * the same positions.
     */
    public ArrayList<String> mShowInstList = new ArrayList<>();

    public MarketListViewModel(@NonNull Application application) {
        super(application);
    }

    public ArrayList<MarketBean> list = new ArrayList<>();
    /**
     * Appends without clearing; resetMarketList is the variant that empties list first. call()
     * fires without an index, meaning the whole list changed.
     */
    public void setListDate(){
        list.addAll(MarketManager.getInstance().getMarket(mShowInstList));
        uc.notifyDataChangeEvent.call();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MarketEvent event) {
        // A negative index means the quote's instrument is not shown here, and the event is
        // dropped.
        int index = event.findIndex(mShowInstList);
        if (index >= 0) {
            list.set(index, event.getMarketBean());
            uc.notifyDataChangeEvent.setValue(index);
            // ObservableField.set notifies only when the value changes: notifyChange makes a
            // repeated update to the same row reach the list too.
            uc.notifyObservable.set(index);
            uc.notifyObservable.notifyChange();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OpenAccountSuccessEvent event) {

        // Setting the same bean again at each position leaves the data unchanged; it only raises
        // the row-changed signals so those two rows redraw.
        int pos6 = mShowInstList.indexOf("NYAuTN06");
        int pos12 = mShowInstList.indexOf("NYAuTN12");
        if(pos6 >= 0){
            list.set(pos6, list.get(pos6));
            uc.notifyDataChangeEvent.setValue(pos6);
            uc.notifyObservable.set(pos6);
        }
        if(pos12 >= 0){
            list.set(pos12, list.get(pos12));
            uc.notifyDataChangeEvent.setValue(pos12);
            uc.notifyObservable.set(pos12);
        }

    }

    //添加自选成功或者移除自选成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOptionalEvent(OptionalEvent event) {
        // Only the optional-list screen reloads. The code list is replaced by the stored optional
        // list before the rows are rebuilt.
        if (mIsOptional){
            mShowInstList = MarketManager.getInstance().getOptionalList( getApplication());
            resetMarketList();
        }
    }

    public void resetMarketList(){
        ArrayList<MarketBean> sourList = MarketManager.getInstance().getMarket(mShowInstList);
        list.clear();
        list.addAll(sourList);
        uc.notifyDataChangeEvent.call();
    }

    /**
     * 刷新列表时使用,实现列表内部刷新
     */
    public final class UIChangeObservable {
        public final SingleLiveEvent<Integer> notifyDataChangeEvent = new SingleLiveEvent<>();

        //使用此类也能刷新列表内部的布局
        public final ObservableField<Integer> notifyObservable = new ObservableField<>();

    }

    public MarketListViewModel.UIChangeObservable uc = new MarketListViewModel.UIChangeObservable();

    /**
     * Chooses by sign only: negative gives the down shape, positive the up shape, and zero or NaN
     * the default, since both comparisons are false for NaN.
     */
    public Drawable getRateDrawable(double rate) {
        if (rate < 0) {
            return ContextCompat.getDrawable(getApplication(), R.drawable.shape_item_market_list_rate_down);
        } else if (rate > 0) {
            return ContextCompat.getDrawable(getApplication(), R.drawable.shape_item_market_list_rate_up);
        } else {
            return ContextCompat.getDrawable(getApplication(), R.drawable.shape_item_market_list_rate_def);
        }
    }
}
