/*
 * View model base for paginated lists. It holds the page counters and the shared list and reports
 * results to the view through three single-shot events. The refresh and load-more commands set
 * currPage and isLoadMore, then call the subclass's requestListData. The subclass answers with
 * notifyListView for a page of results, or with finishRefresh or finishLoadMore(false) on failure.
 * notifyListView replaces or extends the list, posts a data-changed event and then the matching
 * finish event. The list activity and fragment turn these into adapter and SmartRefreshLayout
 * calls.
 */
package com.nornelia.wytgold.gx.base.mvvm;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.ToolbarBaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;

public abstract class  BaseRefreshListViewModal<T extends BaseModel> extends ToolbarBaseViewModel<T> {

    /**
     * Not assigned in this class, and the list views compare currPage with it to decide whether
     * another page exists.
     */
    protected int totalPage = 1;//最大页数

    protected int currPage = 1;//当前页

    /**
     * Tells notifyListView whether to append to the list (true) or replace it (false).
     */
    protected boolean isLoadMore;

    /**
     * The list shown by the adapter; notifyListView changes it in place rather than replacing the
     * object.
     */
    public List list = new ArrayList();

    public BaseRefreshListViewModal(Application application) {
        this(application,null);
    }

    public BaseRefreshListViewModal(Application application, T model) {
        super(application, model);
    }

    /**
     * 下拉刷新
     */
    public BindingCommand onRefreshCommand=new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // A refresh always restarts at page 1 and replaces the list, and false is passed for
            // showloading.
            currPage =1;
            isLoadMore = false;

            requestListData(false);
        }
    });



    /**
     * 上拉加载更多
     */
    public BindingCommand onLoadMoreCommand=new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The page is advanced before the request, so requestListData reads the page to fetch
            // from currPage, and a failed load-more rolls it back.
            currPage ++ ;
            isLoadMore = true;

            requestListData(false);
        }
    });

    /**
     * Example: with 10 items shown, a refresh delivering 10 leaves 10, while a load-more
     * delivering 10 leaves 20. The data-changed event is posted before the finish event.
     */
    protected void notifyListView(List nList){

        if(!isLoadMore)
            list.clear();

        list.addAll(nList);

        notifyDataSetChanged();

        if(isLoadMore)  finishLoadMore(true);
        else            finishRefresh(true);

        // Reset so a later response is treated as a refresh unless the load-more command sets the
        // flag again.
        isLoadMore = false;
    }

    /**
     * Uses the refresh field directly, so getRefresh must have run first; the list views call it
     * when they register their observers.
     */
    protected void finishRefresh(boolean finish){
        //关闭刷新
        refresh.getFinishRefreshingEvent().setValue(finish);
    }

    protected void finishLoadMore(boolean finish){

        // A failure undoes the increment from the load-more command, so the next attempt asks for
        // the same page again.
        if(!finish)
            currPage --;

        refresh.getFinishLoadmoreEvent().setValue(finish);
    }

    protected void notifyDataSetChanged(){
        // Posts a null value, which the list views treat as a change to the whole data set.
        refresh.getNotifyDataSetChangedEvent().call();
    }

    protected void notifyDataSetChanged(int position){
        refresh.getNotifyDataSetChangedEvent().setValue(position);
    }

    /**
     * 刷新事件
     */
    private RefreshChangeLiveData refresh;

    public RefreshChangeLiveData getRefresh() {
        if (refresh == null) {
            refresh = new RefreshChangeLiveData();
        }
        return refresh;
    }

    /**
     * Container for the three events; it is itself never given a value here. Each getter creates
     * its event on first access and then returns that same instance, so the view model and the
     * observing view share one object.
     */
    public final class RefreshChangeLiveData extends SingleLiveEvent {
        private   SingleLiveEvent<Boolean> finishRefreshingEvent;
        private   SingleLiveEvent<Boolean> finishLoadmoreEvent;
        private   SingleLiveEvent<Integer> notifyDataSetChangedEvent;

        public   SingleLiveEvent<Boolean> getFinishRefreshingEvent(){
            finishRefreshingEvent = createLiveData(finishRefreshingEvent);

            return finishRefreshingEvent;
        }

        public   SingleLiveEvent<Boolean> getFinishLoadmoreEvent(){
            finishLoadmoreEvent = createLiveData(finishLoadmoreEvent);
            return finishLoadmoreEvent;
        }


        public   SingleLiveEvent<Integer> getNotifyDataSetChangedEvent() {
            notifyDataSetChangedEvent = createLiveData(notifyDataSetChangedEvent);
            return notifyDataSetChangedEvent;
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

    /**
     * 请求列表数据
     */
    public abstract void requestListData(boolean showloading);
}
