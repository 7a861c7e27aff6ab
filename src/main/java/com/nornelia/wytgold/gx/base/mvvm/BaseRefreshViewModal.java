/*
 * View model base for screens with pull-to-refresh only. A subclass calls finishRefresh with the
 * outcome of its request. The single-shot event inside the lazily created RefreshChangeLiveData
 * carries that outcome to BaseRefreshActivity or BaseRefreshFragment, which end the refresh
 * animation.
 */
package com.nornelia.wytgold.gx.base.mvvm;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.ToolbarBaseViewModel;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;

public class BaseRefreshViewModal<T extends BaseModel> extends ToolbarBaseViewModel<T> {
    public BaseRefreshViewModal(Application application) {
        this(application,null);
    }

    public BaseRefreshViewModal(Application application, T model) {
        super(application, model);
    }


    /**
     * Goes through getRefresh, so the event holder is created here if the view has not asked for
     * it yet.
     */
    public void finishRefresh(boolean finish){
        //关闭刷新
        getRefresh().getFinishRefreshingEvent().setValue(finish);
    }

    /**
     * 刷新事件
     */
    private RefreshChangeLiveData refresh;

    /**
     * Lazily creates the holder on first call and returns the same instance afterwards, so every
     * caller observes and posts on one object.
     */
    public RefreshChangeLiveData getRefresh() {
        if (refresh == null) {
            refresh = new RefreshChangeLiveData();
        }
        return refresh;
    }

    /**
     * Container for the refresh and load-more events. Each getter creates its event on first use
     * and then returns that same instance, so the view model and the observing view share it.
     */
    public final class RefreshChangeLiveData extends SingleLiveEvent {
        private   SingleLiveEvent<Boolean> finishRefreshingEvent;
        private   SingleLiveEvent<Boolean> finishLoadmoreEvent;



        public   SingleLiveEvent<Boolean> getFinishRefreshingEvent(){
            finishRefreshingEvent = createLiveData(finishRefreshingEvent);

            return finishRefreshingEvent;
        }

        public   SingleLiveEvent<Boolean> getFinishLoadmoreEvent(){
            finishLoadmoreEvent = createLiveData(finishLoadmoreEvent);
            return finishLoadmoreEvent;
        }




        private <T> SingleLiveEvent<T> createLiveData(SingleLiveEvent<T> liveData) {
            if (liveData == null) {
                liveData = new SingleLiveEvent<>();
            }
            return liveData;
        }

        @Override
        public void observe(LifecycleOwner owner, Observer observer) {
            super.observe(owner, observer);
        }
    }
}
