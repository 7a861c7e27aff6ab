/*
 * Pairs a count, zero until the constructor sets it, with one of four deal list categories.
 */
package com.nornelia.wytgold.gx.event;

/**
 * 交易列表数量
 **/

public class DealListCountEvent {
    public Event mEvent;
    public int count = 0;

    public DealListCountEvent(Event event, int count) {
        mEvent = event;
        this.count = count;
    }

    public enum Event {
        ChiCang, WeiTuo, CloudOrder, ChengJiao
    }
}
