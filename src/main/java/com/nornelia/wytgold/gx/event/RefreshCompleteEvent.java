/*
 * Reports a finished refresh for one of two sources; isLoadMore starts false and isNoMore true
 * until set.
 */
package com.nornelia.wytgold.gx.event;

public class RefreshCompleteEvent {
    public Event mEvent;
    public boolean isLoadMore = false;
    public boolean isNoMore = true;

    public RefreshCompleteEvent(Event event){
        mEvent = event;
    }

    public enum Event {
        DealNew, DealMN
    }
}
