/*
 * Requests a refresh for one of five sections; the one-argument constructor leaves mIsLoadMore
 * false, while the two-argument form sets it.
 */
package com.nornelia.wytgold.gx.event;

public class RefreshDealEvent {
    public Event mEvent;
    public boolean mIsLoadMore = false;

    public RefreshDealEvent(Event event) {
        mEvent = event;
    }

    public RefreshDealEvent(Event event, boolean isLoadMore) {
        mEvent = event;
        mIsLoadMore = isLoadMore;
    }

    public enum Event {
        FUND, ChiCang, WeiTuo, CloudOrder, ChengJiao
    }
}
